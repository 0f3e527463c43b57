/*
 * Robolectric tests of the main activity's scene flow. They cover the timed splash, the main menu
 * and its music, the sound option read at start, the main menu buttons, back navigation with the
 * HUD, and the pause and stop lifecycle. Each test drives the activity with GameDriver's helpers,
 * moving engine time with advance and sending input with tap and pressBack. It then checks the
 * current scene, the texts and sprites on screen and the engine's master volumes.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.cat.engine.sound.SoundManager;
import com.cat.engine.texture.TextureManager;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.scene.AchievementScene;
import com.cat.hungrycat.scene.GameScene;
import com.cat.hungrycat.scene.HighscoresScene;
import com.cat.hungrycat.scene.LevelScene;
import com.cat.hungrycat.scene.MainMenuScene;
import com.cat.hungrycat.scene.OptionsScene;
import com.cat.hungrycat.scene.SplashScene;
import com.cat.hungrycat.scene.ThemeScene;

import java.util.HashMap;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends GameDriver {

	@Test
	public void startShowsTheSplashThenTheMainMenuWithMusic() {
		// The activity is built here rather than through start(), so the splash can be checked
		// before any engine time has passed.
		controller = Robolectric.buildActivity(com.cat.hungrycat.activity.MainActivity.class).setup();
		activity = controller.get();
		assertTrue(scene() instanceof SplashScene);
		assertEquals("spr/splash_screen.png", shown(Sprite.class).get(0).getTextureRegion().toString());
		// At 1.5 s the splash must still show; the next 1.5 s (3 s in all) takes it past the 2 s
		// mark to the main menu.
		advance(1.5f);
		assertTrue("the splash lasts at least 2 s", scene() instanceof SplashScene);
		advance(1.5f);

		assertTrue(scene() instanceof MainMenuScene);
		assertEquals("spr/cathead.png", shown(Sprite.class).get(0).getTextureRegion().toString());
		assertTrue(texts().contains("Play"));
		assertTrue(texts().contains("0/45"));
		// This is an identity check: the activity's music must be track 0 of the game's own
		// SoundManager singleton, and it must be playing.
		assertTrue(activity.getMusic() == SoundManager.getInstance(activity.getEngine(), activity).getMusic(0));
		assertTrue(activity.getMusic().isPlaying());
		// With nothing saved, sound is on and both master volumes stay at their full value of 1.
		assertEquals(1, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(1, activity.getEngine().getMusicManager().getMasterVolume(), 0);
	}

	@Test
	public void savedSoundOffMutesTheStart() {
		// The option is written through the application context before the activity exists, so the
		// start must read it back and set both volumes to 0.
		LocalUserData.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setShouldPlaySound(false);
		LocalUserData.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveOptions();
		start();
		assertEquals(0, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(0, activity.getEngine().getMusicManager().getMasterVolume(), 0);
	}

	@Test
	public void mainMenuButtonsOpenTheirScenes() {
		start();
		tap("Play");
		assertTrue(scene() instanceof ThemeScene);
		pressBack();
		tap(sprite("button_scores_00.png"));
		assertTrue(scene() instanceof HighscoresScene);
		pressBack();
		tap(sprite("button_defis_00.png"));
		assertTrue(scene() instanceof AchievementScene);
		pressBack();
		tap(sprite("button_option_00.png"));
		assertTrue(scene() instanceof OptionsScene);
	}

	@Test
	public void backAndTheHudFollowTheSceneParents() {
		start();
		assertFalse("no HUD on the main menu", hud().isVisible());
		tap("Play");
		assertTrue(hud().isVisible());
		assertTrue(texts().containsAll(java.util.Arrays.asList("Select a theme", "0", "0/702")));
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("themeId", 0);
		// themeId 0 is passed as an extra; pressing back from the scene this opens must land on
		// ThemeScene, not on the main menu.
		activity.changeScene(2, map);
		advance(1);
		pressBack();
		assertTrue(scene() instanceof ThemeScene);
		tap(sprite("button_menu_back_00.png"));
		assertTrue(scene() instanceof MainMenuScene);
		assertFalse(hud().isVisible());
		tap(40, 40);
		assertTrue("a hidden HUD takes no presses", scene() instanceof MainMenuScene);

		// Leaving a board rebuilds the HUD with the new totals.
		activity.launchGameSession(0, 0);
		advance(1);
		tap(400, 240);
		assertTrue(scene() instanceof GameScene);
		// The level is saved while the board is open, so the 120 and 2/702 checked after back can
		// only come from a rebuilt HUD, where 0 and 0/702 showed before.
		LocalUserData.getInstance(activity).saveLevel(0, 120, 2);
		pressBack();
		assertTrue(scene() instanceof LevelScene);
		assertTrue(texts().containsAll(java.util.Arrays.asList("120", "2/702")));
		tap(sprite("button_menu_back_00.png"));
		assertTrue(scene() instanceof ThemeScene);

		// From ThemeScene the first back reaches the main menu and the second leaves the game,
		// clearing the texture singleton and finishing the activity.
		pressBack();
		pressBack();
		assertNull("the textures are cleared", TextureManager.getInstance());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsTheEngineAndStopPausesTheMusic() {
		start();
		controller.pause();
		assertFalse(activity.getEngine().isRunning());
		controller.resume();
		assertTrue(activity.getEngine().isRunning());
		// pause comes before stop, as on Android, where an activity is always paused before it is
		// stopped.
		controller.pause().stop();
		assertFalse(activity.getMusic().isPlaying());
	}
}
