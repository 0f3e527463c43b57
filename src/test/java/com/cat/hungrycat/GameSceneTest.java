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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class GameSceneTest extends GameDriver {

	@Test
	public void playABoardToTheEndThenRetryAndGoOn() {
		play(0, false);
		tap(at(4));
		assertFalse("a locked piece is not selected", game().getSelector().isVisible());
		int[] ends = { 0, 8, 9, 17, 18, 26, 27, 35 };
		int other = 1;
		while (at(ends[other]).type == at(ends[0]).type)
			other++;
		tap(at(ends[0]));
		assertTrue(game().getSelector().isVisible());
		tap(at(ends[0]));
		assertFalse(game().getSelector().isVisible());
		tap(at(ends[0]));
		tap(at(ends[other]));
		assertEquals(36, shown(Piece.class).size());
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		tap(button(64));
		assertTrue(sound(Sounds.SOUND_SHUFFLE));
		clear(false);
		text("Score: 180");
		assertEquals(1, shownTextures(52));
		assertEquals("one error gives 2 stars", 2, shownTextures(0));
		assertEquals(180, LocalUserData.getInstance(activity).getHighscore(0));
		assertEquals(2, LocalUserData.getInstance(activity).getStarsForLevel(0));

		tap(button(69));
		assertTrue(scene() instanceof StartGameLoadingScene);
		assertEquals(0, activity.getmMapExtraParam().get("levelId").intValue());
		enterBoard();
		clear(false);
		assertEquals(3, LocalUserData.getInstance(activity).getStarsForLevel(0));
		tap(button(7));
		assertTrue(scene() instanceof StartGameLoadingScene);
		assertEquals(1, activity.getmMapExtraParam().get("levelId").intValue());
	}

	@Test
	public void loseAChronoBoardByTimeAndRetryIt() {
		play(8, false);
		text("Time: 90");
		advance(79);
		assertFalse(sound(Sounds.SOUND_TIME_BOSS));
		advance(2);
		assertTrue(sound(Sounds.SOUND_TIME_BOSS));
		advance(10);
		assertEquals(1, shownTextures(53));
		assertTrue(sound(Sounds.SOUND_LOOSE));
		tap(at(0));
		assertFalse(game().getSelector().isVisible());
		tap(button(67));
		assertEquals(8, activity.getmMapExtraParam().get("levelId").intValue());
		enterBoard();
		text("Time: 90");
	}

	@Test
	public void pauseAndResumeWithTheMenuKeyThenLeaveWithBack() {
		play(8, false);
		tap(at(0));
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(shown(Piece.class).isEmpty());
		assertFalse(game().getSelector().isVisible());
		advance(5);
		text("Time: 90");
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(36, shown(Piece.class).size());
		assertTrue(game().getSelector().isVisible());
		advance(1);
		text("Time: 89");
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(scene() instanceof LevelScene);
	}

	@Test
	public void theTutorialComesBeforeTouchesAndTheClock() {
		play(8, true);
		text("Feed the cat");
		tap(at(0));
		assertFalse(game().getSelector().isVisible());
		advance(3);
		text("Time: 90");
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
		assertEquals(1, shownTextures(66));
		clear(true);
		assertEquals(1, shownTextures(53));
		assertTrue(sound(Sounds.SOUND_LOOSE));
		button(67);
	}

	@Test
	public void dealtBoardsCanBeClearedAndShuffleKeepsThemSo() {
		start();
		for (int levelId : new int[] { 0, 5, 8, 125, 233 }) {
			Board board = new Board(levelId);
			int[] types = grid(board.getPieces());
			assertEquals(Arrays.toString(types), Arrays.toString(grid(new Board(levelId).getPieces())));
			LinkedList<int[]> pairs = solve(types.clone(), new HashSet<String>(), false);
			assertNotNull("level " + levelId, pairs);
			if (levelId % 9 == 8) {
				int boss = 32 + 2 * (levelId / 9);
				assertEquals(2, count(types, boss));
				assertEquals(2, count(types, boss + 1));
			}
			for (int i = 0; i < 5; i++) {
				int[] pair = pairs.get(i);
				board.remove(new Pair(piece(board.getPieces(), pair[0]), piece(board.getPieces(), pair[1])));
			}
			int[] before = grid(board.getPieces());
			board.shuffle();
			types = grid(board.getPieces());
			assertEquals(sorted(before), sorted(types));
			assertNotNull(solve(types.clone(), new HashSet<String>(), false));
			assertTrue(board.hasFreePair());
			for (Piece piece : board.getPieces())
				assertEquals(free(types, piece.getRow() * 9 + piece.getColumn()), board.isFree(piece));
		}
		assertEquals(3, GameScene.getStars(0));
		assertEquals(2, GameScene.getStars(1));
		assertEquals(2, GameScene.getStars(3));
		assertEquals(1, GameScene.getStars(4));
	}

	/** Starts the app and plays a board from the loading screen. */
	private void play(int pLevelId, boolean pTutorial) {
		start();
		LocalUserData.getInstance(activity).setShouldTutorialsBeDisplayed(pTutorial);
		activity.setmMapExtraParam(new HashMap<String, Integer>());
		activity.launchGameSession(pLevelId, pLevelId / 9);
		enterBoard();
	}

	private void enterBoard() {
		advance(1);
		touch(0, 400, 240);
		assertTrue(scene() instanceof GameScene);
	}

	private GameScene game() {
		return (GameScene) scene();
	}

	/** Takes the pairs that clear the board shown, or that leave it stuck. */
	private void clear(boolean pStuck) {
		for (int[] pair : solve(grid(shown(Piece.class)), new HashSet<String>(), pStuck)) {
			tap(at(pair[0]));
			tap(at(pair[1]));
		}
	}

	private Piece at(int pCell) {
		return piece(shown(Piece.class), pCell);
	}

	private static Piece piece(List<Piece> pPieces, int pCell) {
		for (Piece piece : pPieces) {
			if (piece.getRow() * 9 + piece.getColumn() == pCell)
				return piece;
		}
		throw new AssertionError("no piece at " + pCell);
	}

	private NewButton button(int pTextureId) {
		for (NewButton button : shown(NewButton.class)) {
			if (button.getTextureRegion() == TextureManager.getInstance().getTexture(pTextureId))
				return button;
		}
		throw new AssertionError("no button " + pTextureId);
	}

	private int shownTextures(int pTextureId) {
		int count = 0;
		for (Sprite sprite : shown(Sprite.class))
			count += sprite.getTextureRegion() == TextureManager.getInstance().getTexture(pTextureId) ? 1 : 0;
		return count;
	}

	private boolean sound(int pSoundId) {
		return SoundManager.getInstance(activity.getEngine(), activity).getSound(pSoundId).isPlaying();
	}

	/** The type at each cell, row by row; -1 where there is no piece. */
	private static int[] grid(List<Piece> pPieces) {
		int[] types = new int[36];
		Arrays.fill(types, -1);
		for (Piece piece : pPieces)
			types[piece.getRow() * 9 + piece.getColumn()] = piece.type;
		return types;
	}

	private static boolean free(int[] pTypes, int pCell) {
		return pCell % 9 == 0 || pCell % 9 == 8 || pTypes[pCell - 1] < 0 || pTypes[pCell + 1] < 0;
	}

	/** Pairs of cells in an order that clears the grid (or leaves it stuck), or null when none does. */
	private static LinkedList<int[]> solve(int[] pTypes, Set<String> pSeen, boolean pStuck) {
		if (!pSeen.add(Arrays.toString(pTypes)))
			return null;
		boolean empty = true;
		boolean stuck = true;
		for (int a = 0; a < 36; a++) {
			int type = pTypes[a];
			empty &= type < 0;
			for (int b = a + 1; b < 36 && type >= 0; b++) {
				if (pTypes[b] == type && free(pTypes, a) && free(pTypes, b)) {
					stuck = false;
					pTypes[a] = pTypes[b] = -1;
					LinkedList<int[]> rest = solve(pTypes, pSeen, pStuck);
					pTypes[a] = pTypes[b] = type;
					if (rest != null) {
						rest.addFirst(new int[] { a, b });
						return rest;
					}
				}
			}
		}
		return stuck && empty != pStuck ? new LinkedList<int[]>() : null;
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
