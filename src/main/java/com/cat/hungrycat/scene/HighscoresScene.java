/*
 * Shows one row per theme with the score and stars LocalUserData sums for it. Rows are grouped
 * into pages the size of ThemeScene's, and each page is headed by a title from page_names. A
 * theme's id is its index in theme_names, so that array's order must match the theme numbering
 * LocalUserData sums by. The total under the menu comes from getTotalScore, which counts NB_THEMES
 * themes rather than the names array.
 */
package com.cat.hungrycat.scene;

import com.cat.engine.texture.Textures;
import com.cat.engine.view.Menu;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.view.ScrollableMenuScene;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

/**
 * The player's scores: a row for each theme with its name, score and stars, paged like the theme
 * list, and the total score below.
 */
public class HighscoresScene extends ScrollableMenuScene {

	/** Size of a theme's row */
	private static final float ROW_WIDTH = 500;
	private static final float ROW_HEIGHT = 40;

	public HighscoresScene(MainActivity pMainActivity) {
		super(pMainActivity);
		// The whole scene is built at once, so the figures are read only when the scene is made.
		this.initialisation();
	}

	/**
	 * Build the scores scene
	 */
	private void initialisation() {
		final Sprite background = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.BG_MAINMENU));
		// The background can be wider than the screen, so shifting it left by half the overflow
		// centres it.
		background.setPosition(-(background.getWidth()-Constants.CAMERA_WIDTH)/2, 0);
		this.setBackground(new SpriteBackground(background));

		this.mainActivity.setTitle(this.mainActivity.getResources().getString(R.string.highscores_label));

		LocalUserData userData = LocalUserData.getInstance(this.mainActivity);
		String[] themeNames = this.mainActivity.getResources().getStringArray(R.array.theme_names);
		String[] pageNames = this.mainActivity.getResources().getStringArray(R.array.page_names);

		// One theme a row, with the pages and titles of the theme list.
		this.menu = new Menu(1, Constants.CAMERA_HEIGHT/40, ThemeScene.THEME_PER_PAGE);
		for (int i = 0; i < themeNames.length; i++) {
			// A title opens each page. If THEME_PER_PAGE were 4, rows 0 and 4 would take page
			// names 0 and 1, so page_names needs one entry for each page.
			if (i % ThemeScene.THEME_PER_PAGE == 0) {
				this.menu.addTitle(new Text(0, 0, this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_42), pageNames[i/ThemeScene.THEME_PER_PAGE]));
			}
			// Row i shows theme i's summed score and stars.
			this.menu.addItemToMenu(this.buildRow(themeNames[i], userData.getScoreForTheme(i), userData.getStarsForTheme(i)));
		}
		this.menu.setPosition(0, Constants.CAMERA_HEIGHT/7);
		this.menu.display();
		this.attachChild(this.menu);

		if (this.menu.getNbPages()>1) {
			// Page buttons are added only when the themes need more than one page.
			this.displayPagesForMenu();
		}

		Text totalText = new Text(0, 0, this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_34), this.mainActivity.getResources().getString(R.string.highscores_total_label) + userData.getTotalScore());
		// The total sits at the lower left, 1/40 of the width in and 9/10 of the height down.
		totalText.setPosition(Constants.CAMERA_WIDTH/40, Constants.CAMERA_HEIGHT*9/10);
		this.attachChild(totalText);
	}

	/**
	 * A theme's row: its name on the left, then its score after a sardine and its stars after a
	 * star.
	 */
	private Rectangle buildRow(String pName, int pScore, int pStars) {
		Rectangle row = new Rectangle(0, 0, ROW_WIDTH, ROW_HEIGHT);
		// The rectangle only gives the row its size for the menu's layout; its own fill is made
		// invisible.
		row.setAlpha(0);

		row.attachChild(new Text(0, 0, this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_34), pName));

		Sprite sardineSprite = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.HUD_SARDINE_MINI));
		// The sardine starts at the middle of the row, x = 250, and is centred vertically.
		sardineSprite.setPosition(ROW_WIDTH/2, (ROW_HEIGHT-sardineSprite.getHeight())/2);
		row.attachChild(sardineSprite);
		Text scoreText = new Text(0, 0, this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24), String.valueOf(pScore));
		// The score follows the sardine after a gap of ROW_HEIGHT / 4, which is 10.
		scoreText.setPosition(sardineSprite.getX()+sardineSprite.getWidth()+ROW_HEIGHT/4, (ROW_HEIGHT-scoreText.getHeight())/2);
		row.attachChild(scoreText);

		Sprite starSprite = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.STAR_MINI_TEXTURE));
		// The star starts at 4/5 of the row, x = 400, leaving the score 150 units before it.
		starSprite.setPosition(4*ROW_WIDTH/5, (ROW_HEIGHT-starSprite.getHeight())/2);
		row.attachChild(starSprite);
		Text starsText = new Text(0, 0, this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24), String.valueOf(pStars));
		starsText.setPosition(starSprite.getX()+starSprite.getWidth()+ROW_HEIGHT/4, (ROW_HEIGHT-starsText.getHeight())/2);
		row.attachChild(starsText);
		return row;
	}
}
