package com.cat.hungrycat.scene;

import com.cat.engine.TuesdayScene;
import com.cat.hungrycat.activity.MainActivity;

import java.util.Map;

/**
 * (Finished by its own issue.)
 */
public class LevelScene extends TuesdayScene {

	public LevelScene(MainActivity pMainActivity, Map<String, Integer> pExtraParamMap) {
		super(pMainActivity);
	}
}
