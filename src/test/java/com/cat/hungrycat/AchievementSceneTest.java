/*
 * Checks the paged achievements screen after one recorded board: how many earned and locked
 * pictures show, the progress texts on the first page, and that two leftward swipes reach the last
 * page with its progress and two hidden entries.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertEquals;

import com.cat.engine.texture.Textures;
import com.cat.hungrycat.model.AchievementManager;
import com.cat.hungrycat.model.AchievementType;

import java.util.Collections;

import org.junit.Test;

public class AchievementSceneTest extends GameDriver {

	@Test
	public void achievementsShowPagedWithTheirProgress() {
		start();
		AchievementManager.getInstance(activity).updateAchievements(AchievementTest.board(0, 120, 0, 36, 3, 0, 0, 6));
		AchievementTest.openAchievements(this, "0/45");
		text("Achievements");
		text("1/3");
		assertEquals(1, shownSprites(activity.getCatjongTextureManager().getAchievementTexture(AchievementType.COMPLETED_1.ordinal())));
		assertEquals(14, shownSprites(activity.getCatjongTextureManager().getTexture(Textures.ACHIEVEMENT_LOCKED)));
		text("1/10");
		text("36/100");

		// Each swipe from x 600 to 200 drags 400 to the left and moves one page forward, so two of
		// them take the counter from 1/3 to 3/3.
		swipe(600, 200, 240);
		swipe(600, 200, 240);
		text("3/3");
		text("120/150");
		assertEquals(12, shownSprites(activity.getCatjongTextureManager().getTexture(Textures.ACHIEVEMENT_LOCKED)));
		assertEquals(2, Collections.frequency(texts(), "???"));
	}
}
