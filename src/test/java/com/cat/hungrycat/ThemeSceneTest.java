/*
 * Robolectric tests of the theme selection screen. They cover themes laid out six to a page over
 * five pages labelled n/5, locking by collected stars through CatjongUtils.isLocked, and turning
 * pages by buttons and swipes. They also check that paging stops at the first and last page and
 * that tapping a theme opens its levels. Progress is saved through LocalUserData before play()
 * opens the screen.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.cat.andengine.ui.Button;
import com.cat.engine.texture.TextureManager;
import com.cat.engine.utils.CatjongUtils;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.scene.LevelScene;
import com.cat.hungrycat.scene.MainMenuScene;
import com.cat.hungrycat.scene.ThemeScene;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;

public class ThemeSceneTest extends GameDriver {

	/** Saves boards pFrom to pTo - 1 with a score of 100 and the stars given. */
	private void save(int pFrom, int pTo, int pStars) {
		for (int level = pFrom; level < pTo; level++)
			LocalUserData.getInstance(activity).saveLevel(level, 100, pStars);
	}

	private void play() {
		tap(activity.getString(R.string.play_btn));
		advance(1);
	}

	/** Taps the left (0) or right (1) page button. */
	private void turnPage(int pButton) {
		tap(shown(Button.class).get(pButton));
	}

	/**
	 * The failure message carries the whole text list, so a miss shows what was on screen.
	 */
	private void assertShown(String... pTexts) {
		assertTrue(texts().toString(), texts().containsAll(Arrays.asList(pTexts)));
	}

	@Test
	public void showsSixThemesAPageUnderItsName() {
		start();
		play();
		assertShown("At home", "Garden", "-1-", "-6-", "1/5");
		assertFalse(texts().contains("-7-"));

		// Coming back from the levels of theme 14 shows its page.
		Map<String, Integer> map = new HashMap<String, Integer>();
		// themeId 13 is the fourteenth theme; at six a page it falls on the third (13 / 6 = 2,
		// counting from 0), which shows -13- to -18-.
		map.put("themeId", 13);
		activity.changeScene(2, map);
		advance(1);
		pressBack();
		assertShown("In town", "-13-", "-18-", "3/5");
		assertFalse(texts().contains("-12-"));
	}

	@Test
	public void lockedThemesShowTheStarsTheyNeed() {
		start();
		// 16 stars open Kitchen; Garden's final board has a score.
		save(0, 5, 3);
		save(5, 9, 0);
		save(5, 6, 1);
		play();
		assertShown("Garden", "-1-", "900", "16", "Kitchen", "-2-", "???", "-3-", "32", "to unlock");
		TextureManager textures = activity.getCatjongTextureManager();
		int bossPieces = 0;
		for (Sprite sprite : shown(Sprite.class)) {
			// Sprites are matched by texture region identity; exactly two shown sprites may use
			// tile 32 or 33 of the game's texture manager.
			if (sprite.getTextureRegion() == textures.getTile(32) || sprite.getTextureRegion() == textures.getTile(33))
				bossPieces++;
		}
		assertEquals(2, bossPieces);

		tap(text("-3-"));
		assertTrue(scene() instanceof ThemeScene);
	}

	@Test
	public void aThemeOpensWithTheStarsItNeeds() {
		start();
		assertFalse(CatjongUtils.isLocked(0, activity));
		save(0, 5, 3);
		// 15 stars keep the second theme locked; one more star opens it, while the third stays
		// locked.
		assertTrue(CatjongUtils.isLocked(1, activity));
		save(5, 6, 1);
		assertFalse(CatjongUtils.isLocked(1, activity));
		assertTrue(CatjongUtils.isLocked(2, activity));
	}

	@Test
	public void pageButtonsAndSwipesTurnThePages() {
		start();
		play();
		ThemeScene themes = (ThemeScene) scene();
		turnPage(1);
		assertShown("Out and about", "-7-", "2/5");
		turnPage(0);
		assertShown("At home", "1/5");

		// A drag built by hand from x 700 to 300: 0.1 s later the menu is still sliding, and 1 s
		// after that it has stopped on page 2.
		touch(TouchEvent.ACTION_DOWN, 700, 280);
		touch(TouchEvent.ACTION_MOVE, 500, 280);
		touch(TouchEvent.ACTION_UP, 300, 280);
		advance(0.1f);
		assertTrue(themes.getMenu().isMoving());
		advance(1);
		assertFalse(themes.getMenu().isMoving());
		assertShown("Out and about", "2/5");
		swipe(300, 700, 280);
		assertShown("At home", "1/5");
	}

	@Test
	public void pagesStopAtTheFirstAndTheLast() {
		start();
		play();
		swipe(300, 700, 280);
		turnPage(0);
		assertShown("At home", "1/5");
		// Five right-button taps from page 1 are one more than the four turns to page 5, and the
		// swipe after them is one more again; the 26 themes end with -25- and -26- on page 5.
		for (int i = 0; i < 5; i++)
			turnPage(1);
		swipe(700, 300, 280);
		assertShown("The last trip", "-25-", "-26-", "5/5");
	}

	@Test
	public void aTapOnAnOpenThemeOpensItsLevels() {
		start();
		play();
		swipe(200, 380, 160);
		assertTrue(scene() instanceof ThemeScene);
		tap("Garden");
		assertTrue(scene() instanceof LevelScene);
		assertEquals(Integer.valueOf(0), activity.getmMapExtraParam().get("themeId"));
		pressBack();
		assertTrue(scene() instanceof ThemeScene);
		pressBack();
		assertTrue(scene() instanceof MainMenuScene);
	}
}
