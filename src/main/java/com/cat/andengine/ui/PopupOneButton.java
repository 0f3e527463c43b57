/*
 * Builds the whole popup in its constructor. It sizes an inner area to fit both the content and
 * the button, stretches the nine frame pieces around that area, then puts the content at the top
 * and the button at the bottom. The button only forwards to hidePopup, which subclasses supply.
 */
package com.cat.andengine.ui;

import com.cat.engine.texture.TextureManager;
import com.cat.engine.texture.Textures;
import com.cat.engine.view.ListView;
import com.cat.hungrycat.Constants;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A popup in the middle of the screen: its content framed by the nine popup pieces, and one
 * button under it that calls hidePopup.
 */
public abstract class PopupOneButton extends Entity {

	private final NewButton button;

	public PopupOneButton(ListView pContent) {
		TextureRegion[] pieces = TextureManager.getInstance().getPopupTextures();
		// The frame thickness comes from the first corner's width and is used on all four sides.
		float border = pieces[0].getWidth();

		button = new NewButton(0, 0, Textures.BUTTON_NEXT_00, new NewButton.IButtonListener() {
			@Override
			public void doAction() {
				hidePopup();
			}

			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {
			}
		});

		float innerWidth = Math.max(pContent.getWidth(), button.getWidth());
		// Half a border of space separates the content from the button.
		float innerHeight = pContent.getHeight() + border / 2 + button.getHeight();
		float[] xs = { 0, border, border + innerWidth };
		float[] ys = { 0, border, border + innerHeight };
		float[] widths = { border, innerWidth, border };
		float[] heights = { border, innerHeight, border };
		// Pieces 0 to 8 run from the top left corner to the bottom right one, row by row.
		for (int i = 0; i < 9; i++) {
			// Column i % 3 and row i / 3 pick the position and size, so piece 4 is the stretched
			// centre at (border, border).
			attachChild(new Sprite(xs[i % 3], ys[i / 3], widths[i % 3], heights[i / 3], pieces[i]));
		}

		pContent.setPosition(border + (innerWidth - pContent.getWidth()) / 2, border);
		attachChild(pContent);
		button.setPosition(border + (innerWidth - button.getWidth()) / 2, border + innerHeight - button.getHeight());
		attachChild(button);

		// Subtracting the border centres the inner area on the camera, not the outer edge of the
		// frame.
		setPosition((Constants.CAMERA_WIDTH - innerWidth) / 2 - border, (Constants.CAMERA_HEIGHT - innerHeight) / 2 - border);
	}

	public abstract void hidePopup();

	public NewButton getButton() {
		return button;
	}
}
