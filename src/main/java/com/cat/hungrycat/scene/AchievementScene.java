/*
 * Builds a paged grid of every achievement from AchievementManager, in the order it returns them,
 * each drawn by displayAchievement. The Menu lays out the items and splits them into pages, and
 * page buttons are added only when there is more than one page. An achieved item takes a texture
 * chosen by its type's ordinal, so the achievement textures must follow the order of the type's
 * constants.
 */
package com.cat.hungrycat.scene;

import com.cat.engine.texture.Textures;
import com.cat.engine.view.Menu;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.Achievement;
import com.cat.hungrycat.model.AchievementManager;
import com.cat.hungrycat.view.ScrollableMenuScene;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

/**
 * Paged menu of the achievements, fifteen per page. An achieved one shows its own picture, the
 * others the locked picture with the progress made, or "???" while hidden.
 */
public class AchievementScene extends ScrollableMenuScene {

	/** Number of achievements displayed on each page */
	public static final int ACHIEVEMENTS_PER_PAGE = 15;

	public AchievementScene(MainActivity pMainActivity) {
		super(pMainActivity);

		final Sprite background = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.BG_MAINMENU));
		// The background can be wider than the screen, so shifting it left by half the overflow
		// centres it.
		background.setPosition(-(background.getWidth()-Constants.CAMERA_WIDTH)/2, 0);
		this.setBackground(new SpriteBackground(background));

		this.mainActivity.setTitle(this.mainActivity.getResources().getString(R.string.achievements_label));

		// Five columns of three rows; the spacing leaves room for the progress under each picture.
		this.menu = new Menu(5, Constants.CAMERA_HEIGHT/10, ACHIEVEMENTS_PER_PAGE);
		// The grid keeps the manager's order, so that order decides each achievement's page and
		// place.
		for (Achievement achievement : AchievementManager.getInstance(this.mainActivity).getAchievements()) {
			this.menu.addItemToMenu(this.displayAchievement(achievement));
		}
		this.menu.setPosition(0, Constants.CAMERA_HEIGHT/6);
		this.menu.display();
		this.attachChild(this.menu);

		// Add buttons for moving to next page (only if more than 1 page)
		if (this.getMenu().getNbPages()>1) {
			// With 15 or fewer achievements everything fits on one page, and no page buttons are
			// made.
			this.displayPagesForMenu();
		}
	}

	/**
	 * @param pAchievement the achievement to display
	 * @return its picture, with the progress under it while it is not achieved
	 */
	private Sprite displayAchievement(Achievement pAchievement) {
		if (pAchievement.isAchieved()) {
			// The ordinal picks the texture, so reordering the type's constants changes which
			// picture each achievement shows.
			return new Sprite(0, 0, this.getTextureManager().getAchievementTexture(pAchievement.getType().ordinal()));
		}
		Sprite lockedSprite = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.ACHIEVEMENT_LOCKED));
		// A visible, locked achievement with a best score of 7 and a threshold of 20 shows "7/20".
		String progress = pAchievement.isHidden() ? "???" : pAchievement.getBestScore() + "/" + pAchievement.getType().getThresholdValue();
		Text progressText = new Text(0, 0, this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24), progress);
		progressText.setColor(0.85f,0.85f,0.85f);
		// The text is centred across the picture and placed at the picture's height, so it hangs
		// just below it.
		progressText.setPosition(lockedSprite.getWidth()/2-progressText.getWidth()/2, lockedSprite.getHeight());
		lockedSprite.attachChild(progressText);
		return lockedSprite;
	}
}
