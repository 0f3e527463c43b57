/*
 * Tests how achievements are earned from board statistics, counted on the main menu, sounded when
 * they are new, and kept in local storage across a restart. The static helpers board and
 * openAchievements build the statistics a finished board reports and open the achievements screen
 * from the main menu; AchievementSceneTest reuses both. Stored scores are read back through
 * LocalUserData by achievement ordinal.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.cat.engine.sound.SoundManager;
import com.cat.engine.sound.Sounds;
import com.cat.engine.texture.TextureManager;
import com.cat.hungrycat.model.AchievementManager;
import com.cat.hungrycat.model.AchievementType;
import com.cat.hungrycat.model.GameStatistics;
import com.cat.hungrycat.model.LocalUserData;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

public class AchievementTest extends GameDriver {

	/** A board's statistics as the game fills them when the board ends. */
	static GameStatistics board(int pId, int pScore, int pErrors, int pTiles, int pStars, int pShuffles, int pLocked, int pPerfect) {
		GameStatistics statistics = new GameStatistics();
		statistics.setIdBoard(pId);
		statistics.setScore(pScore);
		statistics.setNbError(pErrors);
		statistics.setNbTile(pTiles);
		statistics.setNbStar(pStars);
		statistics.setNbShuffle(pShuffles);
		statistics.setNbLockedTilesPressed(pLocked);
		statistics.setNbPerfectInARow(pPerfect);
		// Only a lost board, one with no stars, records how many tiles were collected before
		// losing; a won board leaves that count unset.
		if (pStars == 0)
			statistics.setNbCollectedTilesBeforeLose(pTiles);
		return statistics;
	}

	/** Opens the achievements from the main menu: the button sits over its "N/45". */
	static void openAchievements(GameDriver pDriver, String pCount) {
		Text count = pDriver.text(pCount);
		// Taps 20 units above the text at its horizontal centre, over the button, then gives the
		// scene a second to change.
		pDriver.tap(count.getX() + count.getWidth() / 2, count.getY() - 20);
		pDriver.advance(1);
	}

	@Test
	public void playingABoardEarnsAchievementsThatStayAfterRestart() throws Exception {
		// Board 0 starts with tutorials off, and clear(false) takes pairs until the board is
		// empty.
		play(0, false);
		clear(false);
		// Back from the board to its level list, the theme list, then the main menu.
		for (int i = 0; i < 3; i++)
			pressBack();
		// A board won with no error: the first board, four best scores and four perfect runs.
		text("9/45");
		openAchievements(this, "9/45");
		assertTrue("the first board's achievement shows its picture", shown(org.anddev.andengine.entity.sprite.Sprite.class).stream()
				.anyMatch(sprite -> sprite.getTextureRegion() == TextureManager.getInstance().getAchievementTexture(0)));

		// The activity is torn down and the singletons are reset as in a fresh process, so the
		// count read after start can only come from storage.
		controller.pause().stop().destroy();
		newProcess();
		start();
		text("9/45");
	}

	@Test
	public void scoresAddUpOrKeepTheBestAndNewOnesSound() {
		start();
		AchievementManager manager = AchievementManager.getInstance(activity);
		Sound sound = SoundManager.getInstance(activity.getEngine(), activity).getSound(Sounds.SOUND_ACHIEVEMENT);
		manager.updateAchievements(board(3, 180, 2, 36, 2, 1, 0, 12));
		assertTrue(sound.isPlaying());
		sound.stop();
		manager.updateAchievements(board(4, 40, 3, 8, 0, 2, 0, 4));
		LocalUserData data = LocalUserData.getInstance(activity);
		// Adding achievements sum both boards: tiles 36 + 8 = 44 and errors 2 + 3 = 5. Best-kept
		// ones hold the larger value: score 180 over 40 and perfect run 12 over 4. Only the first
		// board had stars, so there is one completion.
		assertEquals(1, data.getAchievementScore(AchievementType.COMPLETED_1.ordinal()));
		assertEquals(44, data.getAchievementScore(AchievementType.TILES_100.ordinal()));
		assertEquals(5, data.getAchievementScore(AchievementType.ERRORS_10.ordinal()));
		assertEquals(180, data.getAchievementScore(AchievementType.SCORE_50.ordinal()));
		assertEquals(12, data.getAchievementScore(AchievementType.PERFECT_5.ordinal()));
		// The lost board, 8 pieces taken, earns the hidden one-off.
		assertTrue(sound.isPlaying());
		assertEquals(1, data.getAchievementScore(AchievementType.LOST_EARLY.ordinal()));
		sound.stop();
		// A second lost board, this one after 30 pieces, plays no sound, and the one-off stays at
		// 1.
		manager.updateAchievements(board(5, 0, 0, 30, 0, 0, 0, 0));
		assertFalse(sound.isPlaying());
		assertEquals(1, data.getAchievementScore(AchievementType.LOST_EARLY.ordinal()));
	}

	@Test
	public void theLastBoardOfAFullRunReachesEveryVisibleThreshold() {
		start();
		GameStatistics board = board(0, 180, 5, 36, 3, 3, 1, 18);
		// The same results under board id 233, stored separately as the chrono board.
		GameStatistics chrono = board(233, 180, 5, 36, 3, 3, 1, 18);
		// Stored: every board won once, 208 boards and 25 chrono boards, all but the last one.
		for (AchievementType type : AchievementType.values())
			LocalUserData.getInstance(activity).setAchievementScore(type.ordinal(), type.isAdding() ? 208 * type.getValue(board) + 25 * type.getValue(chrono) : type.getValue(board));
		// reload makes the manager read back the scores just written; getInstance alone would
		// return the instance built at start.
		AchievementManager.reload(activity);
		AchievementManager manager = AchievementManager.getInstance(activity);
		assertEquals(39, manager.getNbAchievementsAchieved());
		// One more chrono board must carry every non-hidden achievement past its threshold, while
		// the hidden ones stay unearned.
		manager.updateAchievements(chrono);
		for (AchievementType type : AchievementType.values())
			assertEquals(type.name(), !type.isHidden(), manager.getAchievements().get(type.ordinal()).isAchieved());
		GameStatistics tuesday = board(0, 180, 0, 36, 3, 0, 0, 18);
		tuesday.setHasWonTuesday(1);
		// A Tuesday win with no error and no shuffle must bring the count to 44.
		manager.updateAchievements(tuesday);
		assertEquals(44, manager.getNbAchievementsAchieved());
	}
}
