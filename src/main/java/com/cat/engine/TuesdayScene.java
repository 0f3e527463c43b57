package com.cat.engine;

import com.cat.andengine.ui.NewButton;
import com.cat.engine.texture.TextureManager;
import com.cat.hungrycat.activity.MainActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene of the game. The buttons given to addButton take touches until unRegisterButtons, and
 * again after registerButtons.
 */
public class TuesdayScene extends Scene implements Scene.IOnSceneTouchListener {

	protected MainActivity mainActivity;

	private final ArrayList<NewButton> buttons = new ArrayList<NewButton>();

	public TuesdayScene(MainActivity pMainActivity) {
		mainActivity = pMainActivity;
	}

	public TextureManager getTextureManager() {
		return mainActivity.getCatjongTextureManager();
	}

	public void addButton(NewButton pButton) {
		buttons.add(pButton);
		registerTouchArea(pButton);
	}

	public void registerButtons() {
		for (NewButton button : buttons) {
			if (!getTouchAreas().contains(button))
				registerTouchArea(button);
		}
	}

	public void unRegisterButtons() {
		for (NewButton button : buttons) {
			unregisterTouchArea(button);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(MainActivity pMainActivity) {
		mainActivity = pMainActivity;
	}
}
