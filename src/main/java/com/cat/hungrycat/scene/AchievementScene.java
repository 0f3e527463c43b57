package com.cat.hungrycat.scene;

import com.cat.engine.TuesdayScene;
import com.cat.hungrycat.activity.MainActivity;

import java.util.Map;

/**
 * (Finished by its own issue.)
 */
public class AchievementScene extends TuesdayScene {

	public AchievementScene(MainActivity pMainActivity) {
		super(pMainActivity);
	}
}
