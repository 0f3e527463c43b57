/*
 * Shows a press by switching between two tiles of one region. A release then hands control to the
 * subclass through doAction, and the engine passes each touch on the registered area to
 * onAreaTouched.
 */
package com.cat.andengine.ui;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A button on a tiled texture: tile 0 normal, tile 1 while pressed. A touch that goes down and up
 * on it calls doAction.
 */
public abstract class Button extends TiledSprite {

	public Button(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public abstract void doAction();

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			setCurrentTileIndex(1);
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && getCurrentTileIndex() == 1) {
			setCurrentTileIndex(0);
			doAction();
		}
		// True reports every touch as handled, including moves and stray ups.
		return true;
	}
}
