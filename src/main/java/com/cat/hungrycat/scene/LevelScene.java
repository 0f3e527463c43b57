/*
 * Shows one theme's boards and starts a game session on the one chosen. The theme id from the
 * parameter map fixes the first board id. The regular boards go into a four-column Menu through
 * displayLevel, and the theme's last board gets its own button below. Both paths build their
 * button with createLevelButton, which uses the CatjongUtils lock checks to decide whether the
 * button is registered for touches or only dimmed.
 */
package com.cat.hungrycat.scene;

import com.cat.andengine.ui.NewButton;
import com.cat.engine.TuesdayScene;
import com.cat.engine.texture.Textures;
import com.cat.engine.utils.CatjongUtils;
import com.cat.engine.view.Menu;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.LocalUserData;

import java.util.Map;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The nine boards of a theme: the eight regular ones in a grid of 4 x 2, the final board below
 * them. An open board starts a game session; a locked one is dimmed and takes no touch.
 */
public class LevelScene extends TuesdayScene {

	/** Alpha of a locked board */
	private static final float LOCKED_ALPHA = 0.4f;

	/** The theme whose boards are shown, 0-based */
	private final int themeId;

	/**
	 * Constructor
	 * @param pMainActivity the main activity
	 * @param pExtraParamMap parameters, must contain "themeId"
	 */
	public LevelScene(MainActivity pMainActivity, Map<String, Integer> pExtraParamMap) {
		super(pMainActivity);
		// The value is unboxed, so a map without the theme id throws a NullPointerException here.
		this.themeId = pExtraParamMap.get(SceneManager.PARAM_THEME_ID);
		this.initialisation();
	}

	/**
	 * Build the level scene
	 */
	private void initialisation() {
		Sprite background = new Sprite(0, 0, getTextureManager().getTexture(Textures.BG_MAINMENU));
		background.setPosition(-(background.getWidth() - Constants.CAMERA_WIDTH) / 2, 0);
		this.setBackground(new SpriteBackground(background));

		this.mainActivity.setTitle(this.mainActivity.getResources().getString(R.string.selectLevel_label));

		// The regular boards of theme t are 9t to 9t+7, and 9t+8 is its final board.
		int firstLevel = this.themeId * CatjongUtils.LEVELS_PER_THEME;
		// The menu holds every board but the last, which is placed by itself below.
		Menu menu = new Menu(4, Constants.CAMERA_HEIGHT / 16, CatjongUtils.LEVELS_PER_THEME - 1);
		for (int i = 0; i < CatjongUtils.LEVELS_PER_THEME - 1; i++) {
			menu.addItemToMenu(this.displayLevel(firstLevel + i, i));
		}
		menu.setPosition(0, Constants.CAMERA_HEIGHT / 6);
		menu.display();
		this.attachChild(menu);

		// The last id of the theme, which the theme's sums in LocalUserData also include.
		int bossLevel = firstLevel + CatjongUtils.LEVELS_PER_THEME - 1;
		// The final board has its own lock check, apart from isLevelLocked.
		NewButton bossButton = this.createLevelButton(bossLevel, Textures.BUTTON_LEVEL_BOSS_00, CatjongUtils.bossLevelIsLocked(bossLevel, this.mainActivity));
		// Centred across the screen, at 7/10 of its height.
		bossButton.setPosition(Constants.CAMERA_WIDTH / 2 - bossButton.getWidth() / 2, Constants.CAMERA_HEIGHT * 7 / 10);
		this.attachChild(bossButton);
	}

	/**
	 * Display a regular board: its slot shows the stars won, its number and its highscore
	 * @param pLevelId the board
	 * @param pIndex the board's place in its theme, 0 to 7
	 * @return the button which represents the board
	 */
	private NewButton displayLevel(int pLevelId, int pIndex) {
		LocalUserData userData = LocalUserData.getInstance(this.mainActivity);
		// Slots 24 to 31: a normal/pressed pair for 0 to 3 stars.
		NewButton button = this.createLevelButton(pLevelId, Textures.SLOT_LEVEL_00 + 2 * userData.getStarsForLevel(pLevelId), CatjongUtils.isLevelLocked(pLevelId, this.mainActivity));

		// The number picture comes from the board's place in the theme: place 0 uses
		// SLOT_LEVEL_NUMBERS_01.
		Sprite number = new Sprite(0, 0, getTextureManager().getTexture(Textures.SLOT_LEVEL_NUMBERS_01 + pIndex));
		number.setPosition(button.getWidth() / 2 - number.getWidth() / 2, button.getHeight() / 10);
		// Copies the button's alpha, so the number dims along with a locked button.
		number.setAlpha(button.getAlpha());
		button.attachChild(number);

		Text score = new Text(0, 0, getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24), String.valueOf(userData.getHighscore(pLevelId)));
		// The highscore is centred across the slot, at 3/5 of its height.
		score.setPosition(button.getWidth() / 2 - score.getWidth() / 2, button.getHeight() * 3 / 5);
		score.setAlpha(button.getAlpha());
		button.attachChild(score);
		return button;
	}

	/**
	 * A board button that starts a game session on the board; a locked one is dimmed and not
	 * registered, so it takes no touch.
	 */
	private NewButton createLevelButton(final int pLevelId, int pTextureId, boolean pLocked) {
		NewButton button = new NewButton(0, 0, pTextureId, new NewButton.IButtonListener() {

			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {
			}

			@Override
			public void doAction() {
				// Passes both the board and its theme to the activity.
				mainActivity.launchGameSession(pLevelId, themeId);
			}
		});
		if (pLocked) {
			button.setAlpha(LOCKED_ALPHA);
		} else {
			// Only an open board is registered, so a locked one draws but takes no touch.
			this.addButton(button);
		}
		return button;
	}
}
