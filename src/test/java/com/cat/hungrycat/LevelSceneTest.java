/*
 * Drives the theme and level menus: opening a theme from the main menu, its nine board buttons and
 * how locked ones are dimmed, the loading screen a board opens, and which board comes next after a
 * win. Progress is written straight into LocalUserData before start or between steps.
 * CatjongUtils's numbering and lock rules are checked directly: nine boards to a theme, the ninth
 * of them a final board.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.cat.andengine.ui.NewButton;
import com.cat.engine.utils.CatjongUtils;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.scene.GameScene;
import com.cat.hungrycat.scene.LevelScene;
import com.cat.hungrycat.scene.StartGameLoadingScene;
import com.cat.hungrycat.scene.ThemeScene;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The level selection of a theme, its locks, and the loading screen before a board.
 */
public class LevelSceneTest extends GameDriver {

	private LocalUserData data() {
		// Reads the store through the application context, so it works before start has created an
		// activity.
		return LocalUserData.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Scores boards pFrom to pTo - 1. */
	private void score(int pFrom, int pTo, int pStars) {
		for (int level = pFrom; level < pTo; level++)
			data().saveLevel(level, 100, pStars);
	}

	private void openTheme(String pName, boolean pSecondPage) {
		start();
		tap("Play");
		advance(1);
		if (pSecondPage)
			swipe(700, 100, 300);
		tap(pName);
		advance(1);
	}

	/** The nine board buttons of the level scene, the final board last. */
	private NewButton board(int pIndex) {
		// Indexes the shown NewButtons in search order, so any other NewButton found before them
		// would shift the indexes.
		return shown(NewButton.class).get(pIndex);
	}

	private TextureRegion texture(int pId) {
		return activity.getCatjongTextureManager().getTexture(pId);
	}

	@Test
	public void aThemeShowsItsBoardsAndBackReturnsToItsPage() {
		// Boards 0 to 31 are won with three stars, and board 54, the first of theme 6, is scored
		// 1234.
		score(0, 32, 3);
		data().saveLevel(54, 1234, 2);
		openTheme("Forest", true);

		assertTrue(scene() instanceof LevelScene);
		assertTrue(texts().contains("Select a level"));
		assertEquals(texture(28), board(0).getTextureRegion());
		assertEquals(texture(24), board(1).getTextureRegion());
		assertEquals(texture(39), ((Sprite) board(7).getChild(1)).getTextureRegion());
		assertTrue(texts().contains("1234"));
		assertEquals(texture(40), board(8).getTextureRegion());

		pressBack();
		// Back returns to the theme scene on page 2, the page the theme was picked from.
		assertEquals(2, ((ThemeScene) scene()).getMenu().getCurrentPage());
	}

	@Test
	public void lockedBoardsAreDimmedAndTakeNoTouch() {
		data().saveLevel(0, 500, 1);
		openTheme("Garden", false);

		// With only board 0 won, board 1 is open at full alpha and board 2 is dimmed. Tapping
		// board 2 or the final board 8 leaves the level scene showing.
		assertEquals(1f, board(1).getAlpha(), 0);
		assertTrue(board(2).getAlpha() < 1);
		tap(board(2));
		assertTrue(scene() instanceof LevelScene);
		tap(board(8));
		assertTrue(scene() instanceof LevelScene);
	}

	@Test
	public void anOpenBoardOpensItsLoadingScreen() {
		openTheme("Garden", false);
		tap(board(0));

		assertTrue(scene() instanceof StartGameLoadingScene);
		assertEquals(0, activity.getmMapExtraParam().get("levelId").intValue());
		// Level 0 shows as 1-1, with theme and board both counted from 1.
		assertTrue(texts().contains("Level 1-1"));
	}

	@Test
	public void theLoadingScreenStartsTheGameOnceLoaded() {
		score(0, 8, 1);
		data().saveLevel(8, 777, 1);
		openTheme("Garden", false);
		tap(board(8));

		assertTrue(texts().contains("Level 1-9"));
		assertTrue(texts().contains("Record: 777"));
		assertEquals(1, shown(Sprite.class).stream().filter(s -> s.getTextureRegion() == texture(51)).count());
		// A tap right away keeps the loading screen. After a second the prompt's alpha changes
		// over 0.3 s, and only then does a tap start the game.
		tap(400, 240);
		assertTrue(scene() instanceof StartGameLoadingScene);

		advance(1);
		float alpha = text("Touch to start").getAlpha();
		advance(0.3f);
		assertNotEquals(alpha, text("Touch to start").getAlpha(), 0.01f);
		tap(400, 240);
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void boardNumberingAndLockRules() {
		start();
		assertFalse(CatjongUtils.isFinalBoard(0));
		assertTrue(CatjongUtils.isFinalBoard(8));
		assertFalse(CatjongUtils.isFinalBoard(9));
		assertTrue(CatjongUtils.isFinalBoard(233));
		// The theme is levelId / 9, and a final board has levelId % 9 == 8; 233 is therefore the
		// final board of theme 25.
		assertEquals(0, CatjongUtils.getThemeFromLevelId(8));
		assertEquals(1, CatjongUtils.getThemeFromLevelId(9));
		assertEquals(25, CatjongUtils.getThemeFromLevelId(233));

		// Board 9, the first of theme 1, is locked while nothing is saved. Board 10 opens once
		// board 9 is saved, even with 0 stars.
		assertTrue(CatjongUtils.isLevelLocked(9, activity));
		assertTrue(CatjongUtils.isLevelLocked(10, activity));
		data().saveLevel(9, 100, 0);
		assertFalse(CatjongUtils.isLevelLocked(10, activity));

		score(10, 13, 0);
		score(14, 17, 0);
		// Final board 17 stays locked while board 13 is unsaved, even with the other seven boards
		// of the theme played. Saving board 13 opens it.
		assertTrue(CatjongUtils.bossLevelIsLocked(17, activity));
		data().saveLevel(13, 100, 0);
		assertFalse(CatjongUtils.bossLevelIsLocked(17, activity));
	}

	@Test
	public void nextBoardFollowsTheLocks() {
		start();
		// Boards 9 to 15 are won, so from board 16, which is still unwon, next falls back to the
		// level list.
		score(9, 16, 1);
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("themeId", 1);
		map.put("levelId", 16);
		activity.changeScene(6, map);
		activity.launchNextBoard();
		assertTrue(scene() instanceof LevelScene);

		data().saveLevel(16, 100, 1);
		map.put("levelId", 16);
		activity.changeScene(6, map);
		activity.launchNextBoard();
		assertTrue(scene() instanceof StartGameLoadingScene);
		// launchNextBoard writes the next level into the same extras map, here 16 + 1.
		assertEquals(17, map.get("levelId").intValue());

		// Board 233, the final board of the last theme, has no next board, and the level list
		// shows.
		map.put("levelId", 233);
		activity.changeScene(6, map);
		activity.launchNextBoard();
		assertTrue(scene() instanceof LevelScene);
	}

	@Test
	public void nextOnAWonFinalBoardOpensTheNextThemeOnlyOnceItsStarsAreWon() {
		score(0, 8, 1);
		play(8, false);
		clear(false);
		tap(sprite("button_next_00.png"));
		assertTrue("11 stars of 16: theme 2 is locked", scene() instanceof LevelScene);

		// Raising boards 0 to 7 to two stars lifts the theme's stars enough that next, after the
		// final board is won again, opens board 9, the first board of the next theme.
		score(0, 8, 2);
		tap(board(8));
		enterBoard();
		clear(false);
		tap(sprite("button_next_00.png"));
		assertTrue(scene() instanceof StartGameLoadingScene);
		assertEquals(9, activity.getmMapExtraParam().get("levelId").intValue());
	}
}
