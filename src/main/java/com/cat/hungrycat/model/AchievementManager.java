/*
 * A singleton, built on first use, that mirrors LocalUserData's stored achievement scores in
 * Achievement objects, one per type in ordinal order. updateAchievements is the only place that
 * changes them: it folds one board's GameStatistics into each score and writes the new score back
 * to LocalUserData.
 */
package com.cat.hungrycat.model;

import android.content.Context;

import com.cat.engine.sound.SoundManager;
import com.cat.engine.sound.Sounds;
import com.cat.hungrycat.activity.MainActivity;

import java.util.ArrayList;

/**
 * Holds one achievement per type, with the score the player has stored for it. The game hands
 * over the statistics of each board when it ends, won or lost.
 */
public class AchievementManager {

	private static AchievementManager instance = null;

	/** The MainActivity the manager is built with: its engine plays the achievement sound. */
	private final Context context;

	/** One achievement per type, in the order of the types */
	private final ArrayList<Achievement> achievements = new ArrayList<Achievement>();

	private AchievementManager(Context pContext) {
		context = pContext;
		for (AchievementType type : AchievementType.values()) {
			Achievement achievement = new Achievement(type);
			// Scores are stored by the type's ordinal, so changing the order of AchievementType
			// changes which stored score each achievement reads.
			achievement.setSavedScore(LocalUserData.getInstance(pContext).getAchievementScore(type.ordinal()));
			achievements.add(achievement);
		}
	}

	public static AchievementManager getInstance(Context pContext) {
		if (instance == null)
			instance = new AchievementManager(pContext);
		return instance;
	}

	/**
	 * Reads the stored scores again.
	 */
	public static void reload(Context pContext) {
		// Replaces the instance, so a list obtained from the old one through getAchievements no
		// longer changes.
		instance = new AchievementManager(pContext);
	}

	public ArrayList<Achievement> getAchievements() {
		return achievements;
	}

	public int getNbAchievementsAchieved() {
		int nbAchieved = 0;
		for (Achievement achievement : achievements) {
			if (achievement.isAchieved())
				nbAchieved++;
		}
		return nbAchieved;
	}

	/**
	 * Called by the game when a board ends, won or lost, with what the board produced. Each score
	 * becomes the stored one plus the board's value, or the best of the two, and is stored when it
	 * changed. A newly achieved one plays the achievement sound.
	 */
	public void updateAchievements(GameStatistics pStatistics) {
		for (Achievement achievement : achievements) {
			AchievementType type = achievement.getType();
			int value = type.getValue(pStatistics);
			// With 40 stored, an adding type and a value of 36 give 76, while a best-of type and a
			// value of 30 keep 40.
			int score = type.isAdding() ? achievement.getSavedScore() + value : Math.max(achievement.getSavedScore(), value);
			if (score == achievement.getSavedScore())
				continue;
			// Read before the new score is set, so the sound plays only on the update that turns
			// isAchieved from false to true.
			boolean wasAchieved = achievement.isAchieved();
			achievement.setSavedScore(score);
			LocalUserData.getInstance(context).setAchievementScore(type.ordinal(), score);
			if (!wasAchieved && achievement.isAchieved())
				SoundManager.getInstance(((MainActivity) context).getEngine(), context).getSound(Sounds.SOUND_ACHIEVEMENT).play();
		}
	}
}
