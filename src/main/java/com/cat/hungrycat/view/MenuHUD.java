/*
 * Draws the bar across the top of the menu scenes and leaves the back action to subclasses through
 * backButtonAction. The title is placed just right of the back button. The score and stars are
 * laid out again from the right edge each time their text changes, since their widths change with
 * the numbers. The back button is attached when the bar is built but answers touches only once
 * registerBackButton is called, so callers decide when it responds.
 */
package com.cat.hungrycat.view;

import com.cat.andengine.ui.NewButton;
import com.cat.engine.texture.TextureManager;
import com.cat.engine.texture.Textures;
import com.cat.hungrycat.Constants;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The bar over the menus: a back button, the scene's title, the total score and the stars. It
 * starts hidden, and its back button takes touches only between registerBackButton and
 * unregisterBackButton.
 */
public abstract class MenuHUD extends HUD {

	private static final float MARGIN = 8;

	private final NewButton backButton;
	private final ChangeableText title;
	private final Sprite sardine;
	private final ChangeableText score;
	private final Sprite star;
	private final ChangeableText stars;

	public MenuHUD(String pTitle, TextureManager pTextureManager) {
		// The background keeps its texture's height but is stretched to the camera's width.
		Sprite background = new Sprite(0, 0, Constants.CAMERA_WIDTH, pTextureManager.getTexture(Textures.BG_HUD_MENU).getHeight(),
				pTextureManager.getTexture(Textures.BG_HUD_MENU));
		attachChild(background);

		backButton = new NewButton(MARGIN / 2, MARGIN / 2, Textures.BUTTON_BACK_00, new NewButton.IButtonListener() {
			@Override
			public void doAction() {
				backButtonAction();
			}

			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {
			}
		});
		attachChild(backButton);

		title = new ChangeableText(0, 0, pTextureManager.getFont(Textures.FONT_SHOWG_WHITE_30), pTitle);
		attachChild(title);

		star = new Sprite(0, 0, pTextureManager.getTexture(Textures.STAR_TEXTURE));
		// These start as "0/0" and "0" and stay at 0,0 until displayScore or displayStars runs
		// layoutRight.
		stars = new ChangeableText(0, 0, pTextureManager.getFont(Textures.FONT_SHOWG_WHITE_24), "0/0");
		sardine = new Sprite(0, 0, pTextureManager.getTexture(Textures.HUD_SARDINE));
		score = new ChangeableText(0, 0, pTextureManager.getFont(Textures.FONT_SHOWG_WHITE_24), "0");
		attachChild(star);
		attachChild(stars);
		attachChild(sardine);
		attachChild(score);

		// setTitle also places the title, which the constructor made at 0,0.
		setTitle(pTitle);
		// The bar starts hidden.
		setVisible(false);
	}

	public abstract void backButtonAction();

	public void registerBackButton() {
		// Attaching the button only draws it; it answers touches once it is registered.
		registerTouchArea(backButton);
	}

	public void unregisterBackButton() {
		unregisterTouchArea(backButton);
	}

	public void setTitle(String pTitle) {
		title.setText(pTitle);
		// The title sits a margin right of the back button, centred on the button's height.
		title.setPosition(backButton.getX() + backButton.getWidth() + MARGIN, backButton.getY() + (backButton.getHeight() - title.getHeight()) / 2);
	}

	public void displayScore(int pScore) {
		score.setText(String.valueOf(pScore));
		layoutRight();
	}

	public void displayStars(int pStars, int pMaxStars) {
		stars.setText(pStars + "/" + pMaxStars);
		layoutRight();
	}

	/**
	 * From the right edge: the stars count, its star, the score, its sardine.
	 */
	private void layoutRight() {
		float centerY = backButton.getY() + backButton.getHeight() / 2;
		// Each item is placed from the one before it, so this order must hold. A stars text 40
		// wide starts at CAMERA_WIDTH - 48.
		stars.setPosition(Constants.CAMERA_WIDTH - MARGIN - stars.getWidth(), centerY - stars.getHeight() / 2);
		star.setPosition(stars.getX() - MARGIN / 2 - star.getWidth(), centerY - star.getHeight() / 2);
		// A gap of 2 * MARGIN (16) separates the score from the star, while each icon is MARGIN /
		// 2 (4) from its number.
		score.setPosition(star.getX() - 2 * MARGIN - score.getWidth(), centerY - score.getHeight() / 2);
		sardine.setPosition(score.getX() - MARGIN / 2 - sardine.getWidth(), centerY - sardine.getHeight() / 2);
	}
}
