/*
 * Adds a changeable text child and places it again after every change, because its width follows
 * the string.
 */
package com.cat.andengine.ui;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * A NewButton with a text centred on it.
 */
public class NewButtonText extends NewButton {

	private final ChangeableText text;

	public NewButtonText(float pX, float pY, int pTextureId, String pText, Font pFont, IButtonListener pListener) {
		super(pX, pY, pTextureId, pListener);
		text = new ChangeableText(0, 0, pFont, pText);
		attachChild(text);
		centerText();
	}

	public void setText(String pText) {
		text.setText(pText);
		centerText();
	}

	public String getText() {
		return text.getText();
	}

	private void centerText() {
		// The position is relative to the button: a 100-wide button with a 60-wide text puts the
		// text at x = 20.
		text.setPosition((getWidth() - text.getWidth()) / 2, (getHeight() - text.getHeight()) / 2);
	}
}
