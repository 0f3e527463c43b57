package com.cat.hungrycat.scene;

import com.cat.engine.TuesdayScene;
import com.cat.hungrycat.activity.MainActivity;

import java.util.Map;

/**
 * (Finished by its own issue.)
 */
public class HighscoresScene extends TuesdayScene {

	public HighscoresScene(MainActivity pMainActivity) {
		super(pMainActivity);
	}
}
