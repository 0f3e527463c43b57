/*
 * Turns a board id into its theme and final-board status by integer arithmetic. Whether a theme or
 * board is locked is answered from the stars and high scores stored in LocalUserData.
 */
package com.cat.engine.utils;

import android.content.Context;

import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.model.Theme;

/**
 * Board numbering and lock rules. Boards run from 0 to 233, nine a theme: theme t holds boards
 * 9t to 9t+8, and 9t+8 is its final board.
 */
public class CatjongUtils {

	public static final int LEVELS_PER_THEME = 9;

	public static final int NB_THEMES = 26;

	public static boolean isFinalBoard(int pLevelId) {
		// Board 8 gives 9 % 9 == 0, so it is final; board 9, the first of theme 1, gives 10 % 9 ==
		// 1.
		return (pLevelId + 1) % LEVELS_PER_THEME == 0;
	}

	public static int getThemeFromLevelId(int pLevelId) {
		return pLevelId / LEVELS_PER_THEME;
	}

	/**
	 * A theme is locked while the player has fewer stars than it needs.
	 */
	public static boolean isLocked(int pThemeId, Context pContext) {
		return LocalUserData.getInstance(pContext).getStars() < Theme.getNeededStarsForTheme(pThemeId);
	}

	/**
	 * The first board of a theme is locked while its theme is; another regular board opens once
	 * the board before it has a score.
	 */
	public static boolean isLevelLocked(int pLevelId, Context pContext) {
		if (pLevelId % LEVELS_PER_THEME == 0)
			return isLocked(getThemeFromLevelId(pLevelId), pContext);
		// Board 10 opens once board 9 has a score above 0; a score of 0 counts as not yet played.
		return LocalUserData.getInstance(pContext).getHighscore(pLevelId - 1) <= 0;
	}

	/**
	 * The final board opens once all eight other boards of its theme have a score.
	 */
	public static boolean bossLevelIsLocked(int pLevelId, Context pContext) {
		int first = getThemeFromLevelId(pLevelId) * LEVELS_PER_THEME;
		// Covers the theme's first eight boards and leaves out the final one: for board 17, boards
		// 9 to 16.
		for (int level = first; level < first + LEVELS_PER_THEME - 1; level++) {
			if (LocalUserData.getInstance(pContext).getHighscore(level) <= 0)
				return true;
		}
		return false;
	}
}
