/*
 * Stacks a hidden second sprite, taken from the next texture id, over the button as a child, and
 * shows it while the button is pressed or while a toggle is off. onAreaTouched drives the pressed
 * flag and calls the listener. release, setToggle and setToggleOn each go through updateLook, so
 * the visible sprite always follows the three flags together.
 */
package com.cat.andengine.ui;

import com.cat.engine.texture.TextureManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A button on texture pTextureId, shown with texture pTextureId + 1 while pressed. Every touch it
 * takes goes to onButtonTouched first; a touch that went down and comes up on it then calls
 * doAction. As a toggle, each action flips it on or off, and off shows the pressed texture. An
 * inactive button takes no touch.
 */
public class NewButton extends Sprite {

	public interface IButtonListener {
		void doAction();

		void onButtonTouched(TouchEvent pSceneTouchEvent);
	}

	private final Sprite pressedSprite;
	private final IButtonListener listener;
	private boolean pressed = false;
	private boolean toggle = false;
	private boolean toggleOn = true;
	private boolean active = true;

	public NewButton(float pX, float pY, int pTextureId, IButtonListener pListener) {
		super(pX, pY, TextureManager.getInstance().getTexture(pTextureId));
		pressedSprite = new Sprite(0, 0, TextureManager.getInstance().getTexture(pTextureId + 1));
		pressedSprite.setVisible(false);
		attachChild(pressedSprite);
		listener = pListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// An inactive button returns false, so it leaves the touch unhandled.
		if (!active)
			return false;
		// This is read before the down branch changes pressed, so an up acts only if an earlier
		// down on this button left pressed true.
		boolean wasPressed = pressed;
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			pressed = true;
			updateLook();
		}
		listener.onButtonTouched(pSceneTouchEvent);
		// The toggle flips before doAction, so the listener already sees the new state through
		// isToggleOn.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && wasPressed) {
			release();
			if (toggle)
				setToggleOn(!toggleOn);
			listener.doAction();
		}
		return true;
	}

	private void updateLook() {
		pressedSprite.setVisible(pressed || (toggle && !toggleOn));
	}

	public void release() {
		pressed = false;
		updateLook();
	}

	public void setToggle(boolean pToggle) {
		toggle = pToggle;
		updateLook();
	}

	public void setToggleOn(boolean pToggleOn) {
		toggleOn = pToggleOn;
		updateLook();
	}

	public boolean isToggleOn() {
		return toggleOn;
	}

	public void setActive(boolean pActive) {
		active = pActive;
	}
}
