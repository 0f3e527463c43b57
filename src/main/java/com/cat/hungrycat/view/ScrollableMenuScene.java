package com.cat.hungrycat.view;

import com.cat.engine.TuesdayScene;
import com.cat.engine.view.Menu;
import com.cat.hungrycat.activity.MainActivity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene holding a paged menu: a horizontal swipe moves to the next or previous page. Once a
 * touch has moved sideways, its items take no selection until the next touch goes down.
 */
public class ScrollableMenuScene extends TuesdayScene {

	/** How far a touch moves sideways before it is a swipe. */
	private static final float SWIPE_DISTANCE = 40;

	protected Menu menu;

	private float touchDownX;
	private boolean itemSelectionEnable = true;

	public ScrollableMenuScene(MainActivity pMainActivity) {
		super(pMainActivity);
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		float moved = pSceneTouchEvent.getX() - touchDownX;
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			touchDownX = pSceneTouchEvent.getX();
			itemSelectionEnable = true;
			break;
		case TouchEvent.ACTION_MOVE:
			if (Math.abs(moved) > SWIPE_DISTANCE)
				itemSelectionEnable = false;
			break;
		case TouchEvent.ACTION_UP:
			if (moved < -SWIPE_DISTANCE && menu.canMoveToNextPage())
				menu.nextPage();
			else if (moved > SWIPE_DISTANCE && menu.canMoveToPreviousPage())
				menu.previousPage();
			break;
		default:
			break;
		}
		return true;
	}

	public Menu getMenu() {
		return menu;
	}

	public boolean isItemSelectionEnable() {
		return itemSelectionEnable;
	}
}
