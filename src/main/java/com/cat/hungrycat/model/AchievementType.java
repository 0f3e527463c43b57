/*
 * Each constant pairs a Stat with a threshold value; the Stat picks the statistic to read and
 * carries the adding and hidden flags. AchievementManager reads getValue and isAdding to fold each
 * board into the stored scores, which it looks up by ordinal. That makes the order of the
 * constants the storage order too.
 */
package com.cat.hungrycat.model;

/**
 * The 45 achievements, in the order of their textures (achievement_00 to achievement_44). Each
 * reads one value of a board's statistics: counts add up over the boards played, a board's score
 * and its perfect run keep the best board, and the one-off flags stay hidden until earned.
 */
public enum AchievementType {
	// Boards completed (234 boards)
	COMPLETED_1(Stat.COMPLETED, 1),
	COMPLETED_10(Stat.COMPLETED, 10),
	COMPLETED_25(Stat.COMPLETED, 25),
	COMPLETED_50(Stat.COMPLETED, 50),
	COMPLETED_100(Stat.COMPLETED, 100),
	COMPLETED_150(Stat.COMPLETED, 150),
	/**
	 * 234 = 26 themes × 9 boards.
	 */
	COMPLETED_234(Stat.COMPLETED, 234),
	// Chrono boards completed (26 boards)
	CHRONO_1(Stat.CHRONO_COMPLETED, 1),
	CHRONO_5(Stat.CHRONO_COMPLETED, 5),
	/**
	 * 13 is half of the 26 chrono boards.
	 */
	CHRONO_13(Stat.CHRONO_COMPLETED, 13),
	CHRONO_26(Stat.CHRONO_COMPLETED, 26),
	// Pieces taken (36 a board)
	TILES_100(Stat.TILES, 100),
	TILES_500(Stat.TILES, 500),
	TILES_1000(Stat.TILES, 1000),
	TILES_2500(Stat.TILES, 2500),
	TILES_5000(Stat.TILES, 5000),
	/**
	 * 8424 = 234 boards × 36 pieces.
	 */
	TILES_8424(Stat.TILES, 8424),
	// Stars (702 at most)
	STARS_10(Stat.STARS, 10),
	STARS_50(Stat.STARS, 50),
	STARS_100(Stat.STARS, 100),
	STARS_250(Stat.STARS, 250),
	STARS_500(Stat.STARS, 500),
	/**
	 * 702 = 234 boards × 3 stars.
	 */
	STARS_702(Stat.STARS, 702),
	// Shuffles
	SHUFFLES_1(Stat.SHUFFLES, 1),
	SHUFFLES_10(Stat.SHUFFLES, 10),
	SHUFFLES_50(Stat.SHUFFLES, 50),
	SHUFFLES_100(Stat.SHUFFLES, 100),
	// Locked pieces pressed
	LOCKED_1(Stat.LOCKED_PRESSES, 1),
	LOCKED_10(Stat.LOCKED_PRESSES, 10),
	LOCKED_50(Stat.LOCKED_PRESSES, 50),
	LOCKED_100(Stat.LOCKED_PRESSES, 100),
	// Errors
	ERRORS_10(Stat.ERRORS, 10),
	ERRORS_100(Stat.ERRORS, 100),
	ERRORS_500(Stat.ERRORS, 500),
	ERRORS_1000(Stat.ERRORS, 1000),
	// Best score on a board (180 at most)
	SCORE_50(Stat.SCORE, 50),
	SCORE_100(Stat.SCORE, 100),
	SCORE_150(Stat.SCORE, 150),
	SCORE_180(Stat.SCORE, 180),
	// Longest run of pairs without error (18 at most)
	PERFECT_5(Stat.PERFECT_IN_A_ROW, 5),
	PERFECT_10(Stat.PERFECT_IN_A_ROW, 10),
	PERFECT_15(Stat.PERFECT_IN_A_ROW, 15),
	/**
	 * 18 is the number of pairs on a board of 36 pieces.
	 */
	PERFECT_18(Stat.PERFECT_IN_A_ROW, 18),
	// One-off flags
	WON_ON_TUESDAY(Stat.WON_ON_TUESDAY, 1),
	LOST_EARLY(Stat.LOST_EARLY, 1);

	/**
	 * What an achievement reads from a board's statistics.
	 */
	private enum Stat {
		/**
		 * The arguments are (adding, hidden).
		 */
		COMPLETED(true, false),
		CHRONO_COMPLETED(true, false),
		TILES(true, false),
		STARS(true, false),
		SHUFFLES(true, false),
		LOCKED_PRESSES(true, false),
		ERRORS(true, false),
		SCORE(false, false),
		PERFECT_IN_A_ROW(false, false),
		/**
		 * The two flags are best-of and hidden: once a board has set one, later boards cannot
		 * lower it.
		 */
		WON_ON_TUESDAY(false, true),
		LOST_EARLY(false, true);

		private final boolean adding;
		private final boolean hidden;

		private Stat(boolean pAdding, boolean pHidden) {
			adding = pAdding;
			hidden = pHidden;
		}
	}

	private final Stat stat;
	/**
	 * In the units of its Stat: pieces for TILES, boards for COMPLETED.
	 */
	private final int thresholdValue;

	private AchievementType(Stat pStat, int pThresholdValue) {
		stat = pStat;
		thresholdValue = pThresholdValue;
	}

	/**
	 * The value this achievement reads from the statistics of one board.
	 */
	public int getValue(GameStatistics pStatistics) {
		// Each case maps to one getter of GameStatistics; the default serves LOST_EARLY, the only
		// Stat not named in a case.
		switch (stat) {
		case COMPLETED:
			return pStatistics.isLevelCompleted();
		case CHRONO_COMPLETED:
			return pStatistics.isChronoLevelCompleted();
		case TILES:
			return pStatistics.getNbTile();
		case STARS:
			return pStatistics.getStars();
		case SHUFFLES:
			return pStatistics.getNbShuffle();
		case LOCKED_PRESSES:
			return pStatistics.getNbLockedTilesPressed();
		case ERRORS:
			return pStatistics.getNbError();
		case SCORE:
			return pStatistics.getScore();
		case PERFECT_IN_A_ROW:
			return pStatistics.getNbPerfectInARow();
		case WON_ON_TUESDAY:
			return pStatistics.hasWonTuesday();
		default:
			return pStatistics.hasLostBeforeCollectingEnoughTiles();
		}
	}

	/**
	 * True when the values add up over the boards, false when the best board counts.
	 */
	public boolean isAdding() {
		return stat.adding;
	}

	public int getThresholdValue() {
		return thresholdValue;
	}

	public boolean isHidden() {
		return stat.hidden;
	}
}
