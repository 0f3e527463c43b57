/*
 * Plays boards through GameDriver. The tests cover selecting and deselecting pieces, a mismatched
 * pair, shuffles, clearing and the end screen's buttons, a chrono board lost on time, pausing, the
 * tutorial, and a board left stuck. The last test works on Board objects directly: each dealt
 * board must be solvable and stay so after a shuffle, and it also checks GameScene's star rule.
 * Buttons and end pictures are found by texture id through TextureManager.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.cat.andengine.ui.NewButton;
import com.cat.andengine.ui.PopupOneButton;
import com.cat.engine.sound.SoundManager;
import com.cat.engine.sound.Sounds;
import com.cat.engine.texture.TextureManager;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.model.Pair;
import com.cat.hungrycat.scene.GameScene;
import com.cat.hungrycat.scene.LevelScene;
import com.cat.hungrycat.scene.StartGameLoadingScene;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

import org.junit.Test;

public class GameSceneTest extends GameDriver {

	@Test
	public void playABoardToTheEndThenRetryAndGoOn() {
		play(0, false);
		tap(at(4));
		// On a full board, cell 4 has pieces on both sides of it in its row, so by the free rule
		// it is locked.
		assertFalse("a locked piece is not selected", game().getSelector().isVisible());
		// The two ends of each of the four rows, all free on a full board.
		int[] ends = { 0, 8, 9, 17, 18, 26, 27, 35 };
		int other = 1;
		// Finds an end piece whose type differs from cell 0's, so the pair tapped below does not
		// match.
		while (at(ends[other]).type == at(ends[0]).type)
			other++;
		tap(at(ends[0]));
		assertTrue(game().getSelector().isVisible());
		// Tapping the selected piece again clears the selection.
		tap(at(ends[0]));
		assertFalse(game().getSelector().isVisible());
		tap(at(ends[0]));
		tap(at(ends[other]));
		// A mismatched pair takes nothing: all 36 pieces stay, and the device vibrates for 100 ms.
		assertEquals(36, shown(Piece.class).size());
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		tap(button(64));
		assertTrue(sound(Sounds.SOUND_SHUFFLE));
		clear(false);
		text("Score: 180");
		assertEquals(1, shownSprites(TextureManager.getInstance().getTexture(52)));
		assertEquals("one error gives 2 stars", 2, shownSprites(TextureManager.getInstance().getTexture(0)));
		assertEquals(180, LocalUserData.getInstance(activity).getHighscore(0));
		assertEquals(2, LocalUserData.getInstance(activity).getStarsForLevel(0));

		tap(button(69));
		assertTrue(scene() instanceof StartGameLoadingScene);
		// The loading screen opens again for the same level 0.
		assertEquals(0, activity.getmMapExtraParam().get("levelId").intValue());
		enterBoard();
		clear(false);
		// Cleared with no error this time, the replay raises the stored stars from 2 to 3.
		assertEquals(3, LocalUserData.getInstance(activity).getStarsForLevel(0));
		tap(button(7));
		assertTrue(scene() instanceof StartGameLoadingScene);
		// The following loading screen opens level 1.
		assertEquals(1, activity.getmMapExtraParam().get("levelId").intValue());
	}

	@Test
	public void loseAChronoBoardByTimeAndRetryIt() {
		play(8, false);
		text("Time: 90");
		// After 79 seconds the warning sound is still silent, two more start it, and ten more, 91
		// in all, run out the 90-second clock.
		advance(79);
		assertFalse(sound(Sounds.SOUND_TIME_BOSS));
		advance(2);
		assertTrue(sound(Sounds.SOUND_TIME_BOSS));
		advance(10);
		assertEquals(1, shownSprites(TextureManager.getInstance().getTexture(53)));
		assertTrue(sound(Sounds.SOUND_LOOSE));
		// Once the board is lost, tapping a piece selects nothing.
		tap(at(0));
		assertFalse(game().getSelector().isVisible());
		tap(button(67));
		// The level stays 8, and its clock starts again at 90.
		assertEquals(8, activity.getmMapExtraParam().get("levelId").intValue());
		enterBoard();
		text("Time: 90");
	}

	@Test
	public void pauseWithTheMenuKeyStaysPausedInTheBackgroundThenResumeAndLeaveWithBack() {
		play(8, false);
		tap(at(0));
		// The menu key pauses the board: the pieces disappear and the selection with them.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(shown(Piece.class).isEmpty());
		assertFalse(game().getSelector().isVisible());
		// The activity goes to the background and comes back. Five seconds later the clock still
		// reads 90, so the pause held.
		controller.pause().stop().restart().resume();
		advance(5);
		text("Time: 90");
		// A second menu key resumes: pieces and selection return, and the clock runs again, from
		// 90 to 89 after a second.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(36, shown(Piece.class).size());
		assertTrue(game().getSelector().isVisible());
		advance(1);
		text("Time: 89");
		pressBack();
		assertTrue(scene() instanceof LevelScene);
	}

	@Test
	public void theTutorialComesBeforeTouchesAndTheClock() {
		play(8, true);
		text("Feed the cat");
		// While the tutorial shows, a touch on a piece selects nothing, and three seconds leave
		// the clock at 90.
		tap(at(0));
		assertFalse(game().getSelector().isVisible());
		advance(3);
		text("Time: 90");
		// Four tutorial popups, each closed with its single button.
		for (int page = 0; page < 4; page++) {
			advance(1);
			tap(shown(PopupOneButton.class).get(0).getButton());
		}
		text("Time: 90");
		tap(at(0));
		assertTrue(game().getSelector().isVisible());
		advance(1);
		text("Time: 89");
	}

	@Test
	public void aBoardStuckWithoutShufflesIsLost() {
		play(0, false);
		for (int i = 0; i < 3; i++)
			tap(button(64));
		assertEquals(1, shownSprites(TextureManager.getInstance().getTexture(66)));
		clear(true);
		assertEquals(1, shownSprites(TextureManager.getInstance().getTexture(53)));
		assertTrue(sound(Sounds.SOUND_LOOSE));
		button(67);
	}

	@Test
	public void dealtBoardsCanBeClearedAndShuffleKeepsThemSo() {
		start();
		// Ordinary boards 0 and 5 and final boards 8, 125 and 233, since level % 9 == 8 marks a
		// final board.
		for (int levelId : new int[] { 0, 5, 8, 125, 233 }) {
			Board board = new Board(levelId);
			int[] types = grid(board.getPieces());
			// Two boards built for one level deal the same grid, so the deal depends only on the
			// level.
			assertEquals(Arrays.toString(types), Arrays.toString(grid(new Board(levelId).getPieces())));
			LinkedList<int[]> pairs = solve(types.clone(), new HashSet<String>(), false);
			assertNotNull("level " + levelId, pairs);
			if (levelId % 9 == 8) {
				// Final boards hold two pairs of boss types, 32 + 2 * theme and the next. Level
				// 125 is theme 13, so its boss types are 58 and 59.
				int boss = 32 + 2 * (levelId / 9);
				assertEquals(2, count(types, boss));
				assertEquals(2, count(types, boss + 1));
			}
			// The first five pairs of the found solution are removed, so the shuffle works on a
			// partly cleared board.
			for (int i = 0; i < 5; i++) {
				int[] pair = pairs.get(i);
				board.remove(new Pair(piece(board.getPieces(), pair[0]), piece(board.getPieces(), pair[1])));
			}
			int[] before = grid(board.getPieces());
			board.shuffle();
			types = grid(board.getPieces());
			// The shuffle keeps the same multiset of types, leaves the board solvable with a free
			// pair, and Board.isFree agrees with the driver's free rule for every piece.
			assertEquals(sorted(before), sorted(types));
			assertNotNull(solve(types.clone(), new HashSet<String>(), false));
			assertTrue(board.hasFreePair());
			for (Piece piece : board.getPieces())
				assertEquals(free(types, piece.getRow() * 9 + piece.getColumn()), board.isFree(piece));
		}
		// getStars maps 0 to 3, 1 and 3 to 2, and 4 to 1.
		assertEquals(3, GameScene.getStars(0));
		assertEquals(2, GameScene.getStars(1));
		assertEquals(2, GameScene.getStars(3));
		assertEquals(1, GameScene.getStars(4));
	}

	private GameScene game() {
		return (GameScene) scene();
	}

	private NewButton button(int pTextureId) {
		for (NewButton button : shown(NewButton.class)) {
			// The comparison is by identity with the region TextureManager holds for that id.
			if (button.getTextureRegion() == TextureManager.getInstance().getTexture(pTextureId))
				return button;
		}
		throw new AssertionError("no button " + pTextureId);
	}

	private boolean sound(int pSoundId) {
		return SoundManager.getInstance(activity.getEngine(), activity).getSound(pSoundId).isPlaying();
	}

	private static int count(int[] pTypes, int pType) {
		int count = 0;
		for (int type : pTypes)
			count += type == pType ? 1 : 0;
		return count;
	}

	private static String sorted(int[] pTypes) {
		int[] copy = pTypes.clone();
		Arrays.sort(copy);
		return Arrays.toString(copy);
	}
}
