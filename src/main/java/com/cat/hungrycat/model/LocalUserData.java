/*
 * Keeps the player's options and per-board progress in a private SharedPreferences file, and loads
 * the three option flags once, when the single instance is built. The option setters only change
 * the fields in memory, and nothing reaches storage until saveOptions writes all three. Board
 * scores and stars are read from storage each time, under keys built from the board id. The theme
 * and total sums are built from those per-board reads.
 */
package com.cat.hungrycat.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cat.engine.utils.CatjongUtils;

/**
 * The player's data, kept in SharedPreferences: the options (all on until changed) and, per
 * board, the best score and the best stars.
 */
public class LocalUserData {

	/**
	 * The shared instance, built on the first getInstance call; later calls ignore the context
	 * they pass.
	 */
	private static LocalUserData instance = null;

	private final SharedPreferences preferences;

	private boolean shouldPlaySound;
	private boolean shouldTutorialsBeDisplayed;
	private boolean vibrationShouldBeActivated;

	private LocalUserData(Context pContext) {
		// Each option key that was never saved reads as true, so every option starts on.
		preferences = pContext.getSharedPreferences("userData", Context.MODE_PRIVATE);
		shouldPlaySound = preferences.getBoolean("sound", true);
		shouldTutorialsBeDisplayed = preferences.getBoolean("tutorial", true);
		vibrationShouldBeActivated = preferences.getBoolean("vibrate", true);
	}

	public static LocalUserData getInstance(Context pContext) {
		if (instance == null) {
			// Holds the application context rather than the one passed, so the long-lived instance
			// keeps no activity.
			instance = new LocalUserData(pContext.getApplicationContext());
		}
		return instance;
	}

	public void saveOptions() {
		preferences.edit()
				.putBoolean("sound", shouldPlaySound)
				.putBoolean("tutorial", shouldTutorialsBeDisplayed)
				.putBoolean("vibrate", vibrationShouldBeActivated)
				.commit();
	}

	public int getHighscore(int pLevel) {
		// A board that was never saved reads as 0, which is also what the sums below add for it.
		return preferences.getInt("score_" + pLevel, 0);
	}

	public int getStarsForLevel(int pLevel) {
		return preferences.getInt("stars_" + pLevel, 0);
	}

	/**
	 * Keeps the best score and the best stars the board has had.
	 */
	public void saveLevel(int pLevel, int pScore, int pStars) {
		// Only ever raises each value: a saved 120 and a new 90 keeps 120. Score and stars are
		// compared apart, so the best score and the best stars may come from different plays.
		preferences.edit()
				.putInt("score_" + pLevel, Math.max(pScore, getHighscore(pLevel)))
				.putInt("stars_" + pLevel, Math.max(pStars, getStarsForLevel(pLevel)))
				.commit();
	}

	public int getScoreForTheme(int pThemeId) {
		int score = 0;
		// Theme t covers boards t*LEVELS_PER_THEME up to, but not including,
		// (t+1)*LEVELS_PER_THEME. With 9 boards a theme, theme 2 sums boards 18 to 26.
		for (int level = pThemeId * CatjongUtils.LEVELS_PER_THEME; level < (pThemeId + 1) * CatjongUtils.LEVELS_PER_THEME; level++)
			score += getHighscore(level);
		return score;
	}

	public int getStarsForTheme(int pThemeId) {
		int stars = 0;
		for (int level = pThemeId * CatjongUtils.LEVELS_PER_THEME; level < (pThemeId + 1) * CatjongUtils.LEVELS_PER_THEME; level++)
			stars += getStarsForLevel(level);
		return stars;
	}

	public int getTotalScore() {
		int score = 0;
		for (int theme = 0; theme < CatjongUtils.NB_THEMES; theme++)
			score += getScoreForTheme(theme);
		return score;
	}

	public int getStars() {
		int stars = 0;
		for (int theme = 0; theme < CatjongUtils.NB_THEMES; theme++)
			stars += getStarsForTheme(theme);
		return stars;
	}

	public int getMaxStars() {
		// Three stars are the most GameScene.getStars gives a board.
		return CatjongUtils.NB_THEMES * CatjongUtils.LEVELS_PER_THEME * 3;
	}

	public boolean isShouldPlaySound() {
		return shouldPlaySound;
	}

	public void setShouldPlaySound(boolean pShouldPlaySound) {
		// This only changes memory; saveOptions must run for the change to outlive the process.
		shouldPlaySound = pShouldPlaySound;
	}

	public boolean isShouldTutorialsBeDisplayed() {
		return shouldTutorialsBeDisplayed;
	}

	public void setShouldTutorialsBeDisplayed(boolean pShouldTutorialsBeDisplayed) {
		shouldTutorialsBeDisplayed = pShouldTutorialsBeDisplayed;
	}

	public boolean isVibrationShouldBeActivated() {
		return vibrationShouldBeActivated;
	}

	public void setVibrationShouldBeActivated(boolean pVibrationShouldBeActivated) {
		vibrationShouldBeActivated = pVibrationShouldBeActivated;
	}

	public int getAchievementScore(int pAchievement) {
		return preferences.getInt("achievement_" + pAchievement, 0);
	}

	public void setAchievementScore(int pAchievement, int pScore) {
		// This overwrites whatever is stored, unlike saveLevel, which keeps the higher value.
		preferences.edit().putInt("achievement_" + pAchievement, pScore).commit();
	}
}
