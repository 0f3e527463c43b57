/*
 * Maps integer scene ids to newly built scenes and installs them on the engine. getScene creates a
 * new instance on every call. It passes the extra parameter map to the theme, level, loading and
 * game scenes, which take ids under the themeId and levelId keys. The theme, level, options and
 * achievements scenes also get a 0.5 s slide in from the left. Any id without a case falls back to
 * the main menu.
 */
package com.cat.hungrycat.scene;

import com.cat.hungrycat.Constants;
import com.cat.hungrycat.activity.MainActivity;

import java.util.Map;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

/**
 * A class to manage the different scenes 
 * between the TYPES
 */
public class SceneManager {
	public static final int CHOOSE_THEME_SCENE = 1;

	public static final int CHOOSE_LEVEL_SCENE = 2;

	public static final int CHOOSE_HIGHSCORES_SCENE = 3;

	public static final int CHOOSE_OPTIONS_SCENE = 4;
	
	public static final int CHOOSE_ACHIEVEMENTS_SCENE = 5;

	public static final int GAME_SCENE = 6;

	public static final int MAIN_MENU_SCENE = 0;
	
	public static final int STARTLOADING_GAME_SCENE = 7;
	
	public static final int SPLASH_SCREEN = 8;


	/**
	 * Keys for the extra parameter map that callers use to pass ids between scenes.
	 */
	public static final String PARAM_THEME_ID = "themeId";
	
	public static final String PARAM_LEVEL_ID = "levelId";

	/**
	 * Set by the constructor, and used both to build scenes and to reach the engine.
	 */
	private MainActivity mainActivity = null;

	/**
	 * Gestionnaire de scene
	 * 
	 * @param pActivity
	 */
	public SceneManager(MainActivity pActivity) {
		this.setMainActivity(pActivity);
	}

	/**
	 * Returns the right scene by ID
	 * @param pSceneNumber the number of the scene to display
	 * @param pExtraParamMap the map of extra params used to pass object between scenes
	 * @return the wanted Scene if it exists
	 */
	public Scene getScene(int pSceneNumber, Map<String, Integer> pExtraParamMap) {
		Scene scene = null;
		switch (pSceneNumber) {
		case MAIN_MENU_SCENE:
			scene = new MainMenuScene(mainActivity);
			break;
		case CHOOSE_THEME_SCENE:
			scene = new ThemeScene(mainActivity, pExtraParamMap);			
			// The scene starts one camera width to the left and moves to x 0 over 0.5 s.
			// EaseBackOut makes it overshoot slightly before settling.
			scene.registerEntityModifier(new MoveXModifier(0.5f, -Constants.CAMERA_WIDTH,0,EaseBackOut.getInstance()));
			break;
		case CHOOSE_LEVEL_SCENE:
			scene = new LevelScene(mainActivity, pExtraParamMap);			
			scene.registerEntityModifier(new MoveXModifier(0.5f, -Constants.CAMERA_WIDTH,0,EaseBackOut.getInstance()));
			break;
		case CHOOSE_HIGHSCORES_SCENE:
			scene = new HighscoresScene(mainActivity);
			break;
		case CHOOSE_OPTIONS_SCENE:
			scene = new OptionsScene(mainActivity);
			scene.registerEntityModifier(new MoveXModifier(0.5f, -Constants.CAMERA_WIDTH,0,EaseBackOut.getInstance()));
			break;
		case CHOOSE_ACHIEVEMENTS_SCENE:
			scene = new AchievementScene(mainActivity);
			scene.registerEntityModifier(new MoveXModifier(0.5f, -Constants.CAMERA_WIDTH,0,EaseBackOut.getInstance()));
			break;
		case STARTLOADING_GAME_SCENE:
			// The loading scene is given null as its second argument and receives the same
			// parameter map.
			scene = new StartGameLoadingScene(mainActivity, null, pExtraParamMap);
			break;
		case GAME_SCENE:
			scene = new GameScene(mainActivity, pExtraParamMap);
			break;		
		case SPLASH_SCREEN:
			scene = new SplashScene(mainActivity);
			break;
		// Any id other than 0 to 8, for example -1 or 9, returns a new main menu.
		default:
			scene = new MainMenuScene(mainActivity);
			break;
		}
		return scene;

	}
	
	public void changeScene(int sceneNumber, Map<String, Integer> pExtraParamMap) {
		changeScene(getScene(sceneNumber, pExtraParamMap), pExtraParamMap);		
	}
	
	/**
	 * The engine's current scene is replaced immediately; there is no transition away from the
	 * previous scene.
	 */
	public void changeScene(Scene pScene, Map<String, Integer> pExtraParamMap) {
		mainActivity.getEngine().setScene(pScene);
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

}
