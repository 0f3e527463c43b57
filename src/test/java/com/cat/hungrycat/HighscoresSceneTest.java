/*
 * Checks the scores screen. For each theme it shows the summed best scores and stars of saved
 * boards, plus a total, and it shows newly saved data when it is opened again.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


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
		tap(sprite("button_scores_00.png"));
		assertTrue(scene() instanceof HighscoresScene);
		// Garden's boards 0 and 1 give 400 + 350 = 750 and 3 + 2 = 5 stars, and Kitchen's board 9
		// gives 120 and 1, for a total of 870. Forest, with no saved board, is not listed.
		assertTrue(texts().toString(), texts().containsAll(Arrays.asList("Scores", "At home", "Garden", "750", "5", "Kitchen", "120", "1", "Total: 870", "1/5")));
		assertFalse(texts().contains("Forest"));

		pressBack();
		assertTrue(scene() instanceof MainMenuScene);

		// A board won since shows in the numbers.
		userData.saveLevel(1, 500, 3);
		tap(sprite("button_scores_00.png"));
		// Board 1 now holds 500, so Garden shows 400 + 500 = 900 with 6 stars, and the total is
		// 1020.
		assertTrue(texts().toString(), texts().containsAll(Arrays.asList("900", "6", "Total: 1020")));
	}
}
