package com.cat.hungrycat.scene;

import com.cat.andengine.ui.NewButton;
import com.cat.andengine.ui.NewButtonText;
import com.cat.engine.texture.TextureManager;
import com.cat.engine.texture.Textures;
import com.cat.engine.utils.CatjongUtils;
import com.cat.engine.view.Menu;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.Level;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.model.Theme;
import com.cat.hungrycat.view.ScrollableMenuScene;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Paged menu of themes, six per page. Unlocked themes open their levels, and locked themes show
 * the stars needed to unlock them.
 */
public class ThemeScene extends ScrollableMenuScene {

	/** Number of theme displayed on each page */
	public static final int THEME_PER_PAGE = 6;
	
	/** The current theme: can be used to know what is the current page number. -1 if not used (default value) */
	private int themeId;
	
	/** The main activity */
	private MainActivity mainActivity;
	
	/** The texture manager */
	private TextureManager textureManager = null;
	
	/** List of themes */
	private ArrayList<Theme> themesList;
	
	/**
	 * Constructor
	 * @param pMainActivity the mainActivity to set
	 * @param pExtraParamMap optional parameters, may contain "themeId"
	 */
	public ThemeScene(final MainActivity pMainActivity, final Map<String,Integer> pExtraParamMap) {
		super(pMainActivity);
		
		this.textureManager = pMainActivity.getCatjongTextureManager();
		this.setMainActivity(pMainActivity);
		// A missing or null "themeId" falls back to -1, which opens page 1.
		if(pExtraParamMap!=null && pExtraParamMap.containsKey(SceneManager.PARAM_THEME_ID) && pExtraParamMap.get(SceneManager.PARAM_THEME_ID)!=null) {
			this.setThemeId(pExtraParamMap.get(SceneManager.PARAM_THEME_ID));
		}else {
			this.setThemeId(-1); // -1, default if not assigned.
		}
		
		// Create themes and levels.
		this.themesList = this.createThemesAndLevels();
		
		this.initialisation();
		
	}
	
	/**
	 * Build the theme scene
	 */
	public void initialisation() {
		
		final Sprite background = new Sprite(0, 0, this.textureManager.getTexture(Textures.BG_MAINMENU));
		background.setPosition(-(background.getWidth()-Constants.CAMERA_WIDTH)/2, 0);
		this.setBackground(new SpriteBackground(background));
		
		this.mainActivity.setTitle(this.mainActivity.getResources().getString(R.string.selectTheme_label));
		
		// Build the menu
		this.buildMenu();
		
		// Let's move to the current page
		if(this.themeId!=-1) {
			// themeId is 0-based and pages are 1-based. For example, themeId 7 gives 7 / 6 = 1,
			// which is page 2.
			this.menu.gotoPage(this.themeId/THEME_PER_PAGE + 1);
		}else {
			this.menu.gotoPage(1);
		}
		
		// Add buttons for moving to next page (only if more than 1 page)
		if (this.getMenu().getNbPages()>1) {
			// With one page, pageTxt stays null. The touch handler checks the page count before
			// using it.
			this.displayPagesForMenu();
		}
		
	}
	
	/**
	 * Build the menu scene
	 */
	private void buildMenu() {
		// Create a new Menu
		// The different theme are numbered from 1 to n and not from 0 to n-1.
		this.menu = new Menu(2,Constants.CAMERA_HEIGHT/40,THEME_PER_PAGE);
		
		// Add an item for each theme
		Iterator<Theme> itr = this.themesList.iterator();
		
		// A title is added before themes 0, 6, 12 and so on, using index i / 6. page_names needs
		// one entry per page, for example five for 26 themes.
		String[] namesList = this.mainActivity.getResources().getStringArray(R.array.page_names);
		
		int i = 0;
		while (itr.hasNext()) {
			final Theme themeTmp = itr.next();
			if(i%THEME_PER_PAGE==0) {
				Text titleTmp = new Text(0, 0, this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_42), namesList[i/THEME_PER_PAGE]);
				this.menu.addTitle(titleTmp);
			}
			
			if(!themeTmp.isLocked()) {
				this.menu.addItemToMenu(this.displayUnlockedTheme(themeTmp, i));
			}else {
				this.menu.addItemToMenu(this.displayLockedTheme(themeTmp, i));
			}
			i++;
		}
		
		this.menu.setPosition(0, Constants.CAMERA_HEIGHT/7);
		
		// Display the menu.
		this.menu.display();
		
		this.attachChild(this.menu);
	}
	
	/**
	 * Display an unlocked theme in the menu scene
	 * @param themeTmp, the theme to display
	 * @param i, the theme Id that could range from 0 to ... (not 1 to..)
	 * @return the button which represents the theme in the menu
	 */
	private NewButtonText displayUnlockedTheme(final Theme themeTmp, final int i) {
		// The player sees 1-based ids. The scene change receives the 0-based index.
		final int themeIdForPlayer = i + 1;
		
		Map<String, Integer> lParamMap = new HashMap<String, Integer>();
		lParamMap.put(SceneManager.PARAM_THEME_ID, i);
		
		// Each page uses its own button texture, the fifth one reuses the first
		int page = i/THEME_PER_PAGE;
		// Pages 0 to 3 use textures 42, 44, 46 and 48. Page 4 falls back to 42. With at most 26
		// themes, i / 6 never exceeds 4.
		if (page == 4)
			page = 0;
		
		int textureId = Textures.BUTTON_THEME_SELECTION_00 + 2 * page;
		
		
		NewButtonText buttonTmp = new NewButtonText(0,0 , textureId, themeTmp.getName(), this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_34), new NewButton.IButtonListener() {
			
			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {
				// Forwarding the touch lets a drag that starts on a button still scroll the menu
				// and refresh the page counter.
				ThemeScene.this.onSceneTouchEvent(ThemeScene.this, pSceneTouchEvent);
				
			}
			
			@Override
			public void doAction() {
				// Ignores taps while the menu is scrolling or item selection is disabled, so a
				// swipe does not open a theme.
				if(!getMenu().isMoving() && isItemSelectionEnable()) {
					mainActivity.changeScene(SceneManager.CHOOSE_LEVEL_SCENE, lParamMap);
				}
			}
		});
		
		Text idText = new Text(0, 0, this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_34), "-"+String.valueOf(themeIdForPlayer)+"-");
		buttonTmp.attachChild(idText);
		
		idText.setColor(0.85f,0.85f,0.85f);
		idText.setPosition(buttonTmp.getWidth()/2-idText.getWidth()/2,buttonTmp.getHeight()/20);	
		
		// Show the boss pieces once the last level of the theme has a score
		int levelBossId = themeIdForPlayer * CatjongUtils.LEVELS_PER_THEME - 1;
		if(LocalUserData.getInstance(mainActivity).getHighscore( levelBossId )> 0){
			// Each theme owns two consecutive tiles starting at 32, so theme i uses 32+2i and
			// 33+2i.
			Sprite piece1Sprite = new Sprite(0, 0, this.textureManager.getTile(32 + 2*i));
			buttonTmp.attachChild(piece1Sprite);
			piece1Sprite.setRotation(-20);
			piece1Sprite.setScale(0.5f);

			piece1Sprite.setPosition(3*buttonTmp.getWidth()/5,-buttonTmp.getHeight()/5);
			
			Sprite piece2Sprite = new Sprite(0, 0, this.textureManager.getTile(32 + 2*i + 1));
			buttonTmp.attachChild(piece2Sprite);
			piece2Sprite.setRotation(20);
			piece2Sprite.setScale(0.5f);
			piece2Sprite.setPosition(5*buttonTmp.getWidth()/7,-buttonTmp.getHeight()/5);
		}
		
		Sprite sardineSprite = new Sprite(0, 0, this.textureManager.getTexture(Textures.HUD_SARDINE_MINI));
		buttonTmp.attachChild(sardineSprite);
		sardineSprite.setPosition(buttonTmp.getWidth()/17, 13*buttonTmp.getHeight()/20 );

		
		Text scoreText = new Text(0, 0, this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_24), MessageFormat.format("{0}", LocalUserData.getInstance(mainActivity).getScoreForTheme(i)));
		scoreText.setColor(0.85f,0.85f,0.85f);
		buttonTmp.attachChild(scoreText);
		scoreText.setPosition(sardineSprite.getWidth()+ buttonTmp.getWidth()/15, 27*buttonTmp.getHeight()/40);
		
		Sprite starSprite = new Sprite(0, 0, this.textureManager.getTexture(Textures.STAR_MINI_TEXTURE));
		buttonTmp.attachChild(starSprite);
		// The star is right-aligned with a margin of 1/20 of the button width. The count is placed
		// left of the star, offset by 9/8 of the count's own width.
		starSprite.setPosition(buttonTmp.getWidth()-starSprite.getWidth() - buttonTmp.getWidth()/20, 13*buttonTmp.getHeight()/20);
		
		Text starsText = new Text(0, 0, this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_24), ""+LocalUserData.getInstance(mainActivity).getStarsForTheme(i));
		starsText.setColor(0.85f,0.85f,0.85f);
		buttonTmp.attachChild(starsText);
		starsText.setPosition(starSprite.getX()-9*starsText.getWidth()/8, 27*buttonTmp.getHeight()/40);
		
		// Only unlocked buttons are registered as touch areas. Locked buttons also have empty
		// listeners and are set inactive.
		this.registerTouchArea(buttonTmp);
		return buttonTmp;
	}
	
	/**
	 * Display a locked theme in the menu scene
	 * @param themeTmp, the theme to display
	 * @param i, the theme Id that could range from 0 to ... (not 1 to..)
	 * @return the button which represents the theme in the menu
	 */
	private NewButtonText displayLockedTheme(final Theme themeTmp, final int i) {
		final int themeIdForPlayer = i + 1;
		
		int page = i/THEME_PER_PAGE;
		if (page == 4)
			page = 0;
		
		int textureId = Textures.BUTTON_THEME_SELECTION_00 + 2 * page;
		
		NewButtonText buttonTmp = new NewButtonText(0,0 , textureId, "???", this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_34), new NewButton.IButtonListener() {
			
			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {
				;
			}
			
			@Override
			public void doAction() {
				;
			}
		});
		
		Text idText = new Text(0, 0, this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_42), "-"+String.valueOf(themeIdForPlayer)+"-");
		buttonTmp.attachChild(idText);
		
		idText.setColor(0.85f,0.85f,0.85f);
		idText.setPosition(buttonTmp.getWidth()/2-idText.getWidth()/2,buttonTmp.getHeight()/20);	

		
		// A locked theme shows the number of stars needed to unlock it instead of the player's
		// score.
		Text starsText = new Text(0, 0, this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_24), ""+Theme.getNeededStarsForTheme(i));
		starsText.setColor(0.85f,0.85f,0.85f);
		buttonTmp.attachChild(starsText);
		starsText.setPosition(buttonTmp.getWidth()/12, 13*buttonTmp.getHeight()/20);
		
		Sprite starSprite = new Sprite(0, 0, this.textureManager.getTexture(Textures.STAR_MINI_TEXTURE));
		buttonTmp.attachChild(starSprite);
		// The star follows the count with a gap of 1/8 of the text width. "to unlock" follows the
		// star the same way.
		starSprite.setPosition(starsText.getX()+9*starsText.getWidth()/8,25*buttonTmp.getHeight()/40);
		
		Text unlockText = new Text(0, 0, this.textureManager.getFont(Textures.FONT_SHOWG_WHITE_24), "to unlock");
		unlockText.setColor(0.85f,0.85f,0.85f);
		buttonTmp.attachChild(unlockText);
		unlockText.setPosition(starSprite.getX()+9*starSprite.getWidth()/8, 13*buttonTmp.getHeight()/20);
		
		buttonTmp.setActive(false);
		
		return buttonTmp;
	}
	
	/**
	 * Create the different themes and levels
	 * @return Themes and levels
	 */
	private ArrayList<Theme> createThemesAndLevels() {
		// Creates at most 26 themes, fewer if theme_names is shorter. Each theme gets nine levels
		// with consecutive ids across themes.
		ArrayList<Theme> retThemesList = new ArrayList<Theme>();
		int numberOfLevels = 0;
		final String[] namesList = this.mainActivity.getResources().getStringArray(R.array.theme_names);
		
		int maxThemes = CatjongUtils.NB_THEMES;
		for (int i=0;i<maxThemes && i<namesList.length;i++) {
			final Theme theme = new Theme(namesList[i]);
			
			// Lock state is read only here, so it stays fixed for the life of this scene.
			theme.setLocked(CatjongUtils.isLocked(i, this.mainActivity));
			
			for (int j=0;j<CatjongUtils.LEVELS_PER_THEME;j++){
				theme.addLevel(new Level(numberOfLevels));
				numberOfLevels++;
			}
			retThemesList.add(theme);
		}
		return retThemesList;
		
	}
	
	/**
	 * @param mainActivity the mainActivity to set
	 */
	@Override
	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	/**
	 * @return the themeId
	 */
	public int getThemeId() {
		return themeId;
	}
	
	/**
	 * @param themeId the themeId to set
	 */
	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}
	
}
