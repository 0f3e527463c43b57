package com.cat.hungrycat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.scene.HighscoresScene;
import com.cat.hungrycat.scene.MainMenuScene;

import java.util.Arrays;

import org.junit.Test;

public class HighscoresSceneTest extends GameDriver {

	@Test
	public void showsTheScoresOfEachThemeAndTheTotal() {
		start();
		LocalUserData userData = LocalUserData.getInstance(activity);
		userData.saveLevel(0, 400, 3);
		userData.saveLevel(1, 350, 2);
		userData.saveLevel(9, 120, 1);
		tap(400, 392);
		advance(1);
		assertTrue(scene() instanceof HighscoresScene);
		assertTrue(texts().toString(), texts().containsAll(Arrays.asList("Scores", "At home", "Garden", "750", "5", "Kitchen", "120", "1", "Total: 870", "1/5")));
		assertFalse(texts().contains("Forest"));

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		advance(1);
		assertTrue(scene() instanceof MainMenuScene);

		// A board won since shows in the numbers.
		userData.saveLevel(1, 500, 3);
		tap(400, 392);
		advance(1);
		assertTrue(texts().toString(), texts().containsAll(Arrays.asList("900", "6", "Total: 1020")));
	}
}
