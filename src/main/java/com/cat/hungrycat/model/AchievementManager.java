package com.cat.hungrycat.model;

import android.content.Context;

/**
 * (Finished by the achievements' issue.)
 */
public class AchievementManager {

	private static AchievementManager instance = null;

	public static AchievementManager getInstance(Context pContext) {
		if (instance == null)
			instance = new AchievementManager();
		return instance;
	}

	public static void reload(Context pContext) {
	}

	public int getNbAchievementsAchieved() {
		return 0;
	}

	/**
	 * Called by the game when a board ends, won or lost, with what the board produced.
	 */
	public void updateAchievements(GameStatistics pStatistics) {
	}
}
