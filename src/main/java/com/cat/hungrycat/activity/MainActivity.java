/*
 * Hosts the game's scenes on the engine and routes all navigation between them through
 * changeScene. That method swaps in a new removal list, stores the extra-parameter map, picks
 * music and camera for the target scene, rebuilds and shows or hides the menu HUD, starts the
 * engine and hands off to SceneManager. launchGameSession, launchNextBoard, reload and
 * backToPreviousScene all end in changeScene, and the shared mMapExtraParam carries level and
 * theme ids between them. An update handler set up in onLoadScene detaches queued entities each
 * update, while lifecycle callbacks stop and start the engine and pause music.
 */
package com.cat.hungrycat.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.cat.engine.EntityToRemove;
import com.cat.engine.TuesdayLayoutGameActivity;
import com.cat.engine.sound.SoundManager;
import com.cat.engine.sound.Sounds;
import com.cat.engine.texture.TextureManager;
import com.cat.engine.utils.CatjongUtils;
import com.cat.hungrycat.R;
import com.cat.hungrycat.model.AchievementManager;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.scene.GameScene;
import com.cat.hungrycat.scene.SceneManager;
import com.cat.hungrycat.view.MenuHUD;

import java.util.ArrayList;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainActivity extends
		TuesdayLayoutGameActivity implements Scene.IOnSceneTouchListener {

	/**
	 * Starts at the main menu; changeScene only overwrites it after its own checks, so during
	 * changeScene it still names the scene being left.
	 */
	private int currentSceneId = SceneManager.MAIN_MENU_SCENE;

	private SceneManager sceneManager;
	/**
	 * changeScene replaces this with a new list, so removals queued before a scene change and not
	 * yet drained go with the old list.
	 */
	private ArrayList<EntityToRemove> entityToRemoveList;

	private MenuHUD menuHud;

	private Music music;

	/**
	 * changeScene replaces it with whatever map it gets, including null from launchCatjong;
	 * launchGameSession, launchNextBoard, reload and addExtraParam read or write it and need a
	 * non-null map.
	 */
	private Map<String, Integer> mMapExtraParam = null;

	public void launchGameSession(int board, int themeId) {

		// The same map object is then passed to changeScene and becomes this field again, so level
		// and theme survive into later calls.
		mMapExtraParam.put(SceneManager.PARAM_LEVEL_ID, board);
		mMapExtraParam.put(SceneManager.PARAM_THEME_ID, themeId);

		changeScene(SceneManager.STARTLOADING_GAME_SCENE, mMapExtraParam);
	}

	public void launchNextBoard() {
		// Needs a level id already stored by an earlier launchGameSession; level 10 gives next
		// level 11.
		int nextlevel = mMapExtraParam.get(SceneManager.PARAM_LEVEL_ID) + 1;

		Log.d("launchNextBoard", "Next Level : " + nextlevel);

		Log.d("launchNextBoard",
				"is final Boss ? : " + CatjongUtils.isFinalBoard(nextlevel));

		// 234 boards in total
		if (nextlevel < 234) {
			// Final boards use the boss lock rule and others the ordinary level lock; a locked or
			// out-of-range level goes back instead, which from the game scene is level choice.
			if (CatjongUtils.isFinalBoard(nextlevel)) {
				if (!CatjongUtils.bossLevelIsLocked(nextlevel, this)) {
					launchGameSession(nextlevel,
							mMapExtraParam.get(SceneManager.PARAM_THEME_ID).intValue());
				} else
					backToPreviousScene();

			} else if (!CatjongUtils.isLevelLocked(nextlevel, this)) {
				launchGameSession(nextlevel,
						mMapExtraParam.get(SceneManager.PARAM_THEME_ID).intValue());
			} else
				backToPreviousScene();
			
		} else
			backToPreviousScene();
	}

	public void reload() {
		// Relaunches the level and theme currently held in the shared map.
		launchGameSession(mMapExtraParam.get(SceneManager.PARAM_LEVEL_ID).intValue(), mMapExtraParam.get(SceneManager.PARAM_THEME_ID)
				.intValue());
	}

	public void changeScene(int pSceneId, Map<String, Integer> pExtraParamMap) {

		entityToRemoveList = new ArrayList<EntityToRemove>();
		mMapExtraParam = pExtraParamMap;

		// The game scene pauses music and uses the in-game camera; the loading scene switches to
		// MUSIC_02; any other scene switches to MUSIC_00 only when the current Music object
		// differs, so menu music is not restarted between menus.
		if (pSceneId == SceneManager.GAME_SCENE) {
			reInitInGameCamera();
			music.pause();
		} else if (pSceneId == SceneManager.STARTLOADING_GAME_SCENE) {
			music.pause();
			music = SoundManager.getInstance(mEngine, this).getMusic(Sounds.MUSIC_02);
			music.play();

			reIniteCamera();
		} else {
			if (music != SoundManager.getInstance(mEngine, this).getMusic(Sounds.MUSIC_00))
				changeMusic(Sounds.MUSIC_00);

			reIniteCamera();
		}

		// currentSceneId still holds the old scene here, so the HUD is rebuilt only when leaving
		// the game scene, which refreshes the score and stars it shows.
		if (currentSceneId == SceneManager.GAME_SCENE)
			buildHud();

		if (getCamera().getHUD() != null) {
			// Acting only on a visibility change keeps the back button from being registered or
			// unregistered twice in a row.
			if (needHud(pSceneId) && !getCamera().getHUD().isVisible()) {
				getCamera().getHUD().setVisible(true);

				if (getCamera().getHUD() instanceof MenuHUD) {
					((MenuHUD) getCamera().getHUD()).registerBackButton();
				}

			} else if (!needHud(pSceneId) && getCamera().getHUD().isVisible()) {

				getCamera().getHUD().setVisible(false);

				if (getCamera().getHUD() instanceof MenuHUD) {
					((MenuHUD) getCamera().getHUD()).unregisterBackButton();
				}
			}
		}

		if (!getEngine().isRunning())
			getEngine().start();

		// SceneManager receives the same map that was just stored in the field.
		sceneManager.changeScene(pSceneId, mMapExtraParam);
		// Set after the switch so backToPreviousScene maps from the scene now shown.
		currentSceneId = pSceneId;

	}

	public void backToPreviousScene() {
		// Scenes not listed, such as the main menu and splash, fall back to the main menu; from
		// the game scene the result is level choice, and from level choice it is theme choice.
		int sceneId = SceneManager.MAIN_MENU_SCENE;
		switch (currentSceneId) {
		case SceneManager.CHOOSE_THEME_SCENE:
			sceneId = SceneManager.MAIN_MENU_SCENE;
			break;
		case SceneManager.CHOOSE_LEVEL_SCENE:
			sceneId = SceneManager.CHOOSE_THEME_SCENE;
			break;
		case SceneManager.CHOOSE_HIGHSCORES_SCENE:
			sceneId = SceneManager.MAIN_MENU_SCENE;
			break;
		case SceneManager.CHOOSE_OPTIONS_SCENE:
			sceneId = SceneManager.MAIN_MENU_SCENE;
			break;
		case SceneManager.CHOOSE_ACHIEVEMENTS_SCENE:
			sceneId = SceneManager.MAIN_MENU_SCENE;
			break;
		case SceneManager.GAME_SCENE:
			sceneId = SceneManager.CHOOSE_LEVEL_SCENE;
			break;
		case SceneManager.STARTLOADING_GAME_SCENE:
			sceneId = SceneManager.CHOOSE_LEVEL_SCENE;
			break;
		default:
			break;
		}
		// Achievements are reloaded whenever navigation returns to the main menu.
		if (sceneId == SceneManager.MAIN_MENU_SCENE)
			AchievementManager.reload(this);
		changeScene(sceneId, mMapExtraParam);
	}

	private boolean needHud(int sceneId) {
		// Only the five choice and settings scenes show the menu HUD.
		return sceneId == SceneManager.CHOOSE_LEVEL_SCENE
				|| sceneId == SceneManager.CHOOSE_THEME_SCENE
				|| sceneId == SceneManager.CHOOSE_HIGHSCORES_SCENE
				|| sceneId == SceneManager.CHOOSE_OPTIONS_SCENE
				|| sceneId == SceneManager.CHOOSE_ACHIEVEMENTS_SCENE;
	}

	private void buildHud() {

		// The anonymous subclass sends the HUD back button to backToPreviousScene; setTitle can
		// change the initial title later.
		menuHud = new MenuHUD(getResources().getString(R.string.selectLevel_label),getCatjongTextureManager()) {

			@Override
			public void backButtonAction() {
				MainActivity.this.backToPreviousScene();

			}

		};

		// Score and stars are read only at build time, so the HUD shows values from its last
		// rebuild.
		menuHud.displayScore(LocalUserData.getInstance(this).getTotalScore());

		menuHud.displayStars(LocalUserData.getInstance(this).getStars(),
				LocalUserData.getInstance(this).getMaxStars());

		getCamera().setHUD(menuHud);
	}

	public void addEntityToRemove(Entity pEntity, Scene pScene) {
		// Queued entities are detached on the next engine update by the handler set up in
		// onLoadScene.
		entityToRemoveList.add(new EntityToRemove(pEntity, pScene));
	}

	public void addEntityToRemove(Entity pEntity, Scene pScene,
			boolean pTouchListenerActive) {
		entityToRemoveList.add(new EntityToRemove(pEntity, pScene,
				pTouchListenerActive));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		// Back on any scene but the main menu or splash hides a GameScene's pieces and selector,
		// goes back one scene and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& currentSceneId != SceneManager.MAIN_MENU_SCENE
				&& currentSceneId != SceneManager.SPLASH_SCREEN) {

			if (getEngine().getScene() instanceof GameScene) {
				((GameScene) getEngine().getScene()).getCurrentBoard()
						.showPieces(false);
				(((GameScene) getEngine().getScene()).getSelector())
						.setVisible(false);
			}

			backToPreviousScene();

			handled = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& (currentSceneId == SceneManager.MAIN_MENU_SCENE || currentSceneId == SceneManager.SPLASH_SCREEN)) {

				// On the main menu or splash, textures are cleared and the key still falls through
				// to the superclass.
				getCatjongTextureManager().clearAllTextures();

			} else if (keyCode == KeyEvent.KEYCODE_MENU
					&& event.getAction() == KeyEvent.ACTION_DOWN
					&& currentSceneId == SceneManager.GAME_SCENE) {

				// The menu key toggles pause only on ACTION_DOWN in the game scene and returns
				// true without calling the superclass.
				if (getEngine().getScene() instanceof GameScene) {
					if (!((GameScene) getEngine().getScene()).isOnPaused()) {
						((GameScene) getEngine().getScene()).pauseGame();
					} else {
						((GameScene) getEngine().getScene()).unPauseGame();
					}
				}
				return true;
			}

			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onPause() {

		// The engine is stopped here and restarted in onResume.
		getEngine().stop();
		super.onPause();

	}

	@Override
	public void onResume() {

		getEngine().start();
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();

		// An unpaused game is paused on stop, then music is paused and all sounds are cleared.
		if (getEngine().getScene() instanceof GameScene) {
			if (!((GameScene) getEngine().getScene()).isOnPaused()) {
				((GameScene) getEngine().getScene()).pauseGame();
			}
		}

		if (music != null)
			music.pause();
		
		SoundManager.getInstance(mEngine, this).clearAllSound();
	}

	@Override
	public void onDestroy() {

		// An IllegalStateException from the superclass's onDestroy is ignored.
		try {
			super.onDestroy();
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here because onLoadScene asks it for the splash scene.
		sceneManager = new SceneManager(this);

	}

	@Override
	public Scene onLoadScene() {

		this.mEngine.registerUpdateHandler(new FPSCounter());

		// Entities queued through addEntityToRemove are detached on the next engine update.
		this.mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Reads the field at every update, so after changeScene swaps lists the new list
				// is the one drained.
				for (EntityToRemove entityToRemove : entityToRemoveList)
					entityToRemove.remove();
				entityToRemoveList.clear();
			}

			@Override
			public void reset() {
			}
		});

		// The splash scene is the first scene shown.
		Scene myScene = sceneManager.getScene(SceneManager.SPLASH_SCREEN, null);

		// Created here so the update handler has a list before the first changeScene.
		entityToRemoveList = new ArrayList<EntityToRemove>();
		
		
		if (music != null)
			music.play();

		return myScene;
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		
		// Both calls are made for their effect; the returned instances are not kept.
		TextureManager.getInstance(mEngine, this);
		SoundManager.getInstance(mEngine, this);

		Log.d("MAIN ACTIVITY,", "onResumeGame sceneid : " + currentSceneId);

		// Music resumes on any scene except the game scene.
		if (needMusic(currentSceneId) && music != null) {
			music.play();
		}

	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {

		return super.onLoadEngine();
	}

	public void launchCatjong() {

		// Passes a null map, so mMapExtraParam stays null until a later changeScene supplies one.
		changeScene(SceneManager.MAIN_MENU_SCENE, null);

		buildHud();

		// The main menu is not a HUD scene, so here the new HUD ends up hidden.
		if (needHud(currentSceneId)) {
			menuHud.setVisible(true);
		} else {

			menuHud.setVisible(false);
		}
	}

	@Override
	public void onLoadResources() {

		// Volume is set to 1 or 0 on both sound and music managers, so with sound off the music
		// still plays but silently.
		this.music = SoundManager.getInstance(mEngine, this).getMusic(Sounds.MUSIC_00);

		if (LocalUserData.getInstance(this).isShouldPlaySound()) {
			mEngine.getSoundManager().setMasterVolume(1.0f);
			mEngine.getMusicManager().setMasterVolume(1.0f);
		} else {
			mEngine.getSoundManager().setMasterVolume(0);
			mEngine.getMusicManager().setMasterVolume(0);
		}

	}

	private boolean needMusic(int pSceneId) {

		// Only the game scene is treated as silent.
		if (pSceneId == SceneManager.GAME_SCENE) {
			return false;
		}

		return true;

	}

	public void changeMusic(int pMusicId) {
		// Pauses the old track before fetching and playing the new one from the sound manager.
		music.pause();
		setMusic(SoundManager.getInstance(mEngine, this).getMusic(pMusicId));
		music.play();

	}

	public void setTitle(String pTitle) {
		// Has no effect until buildHud has created the HUD.
		if (menuHud != null) {
			menuHud.setTitle(pTitle);
		}
	}

	public SceneManager getSceneManager() {
		return sceneManager;
	}

	public void setSceneManager(SceneManager sceneManager) {
		this.sceneManager = sceneManager;
	}

	public ArrayList<EntityToRemove> getEntityToRemoveList() {
		return entityToRemoveList;
	}

	public void setEntityToRemoveList(
			ArrayList<EntityToRemove> entityToRemoveList) {
		this.entityToRemoveList = entityToRemoveList;
	}

	public void setmMapExtraParam(Map<String, Integer> mMapExtraParam) {
		this.mMapExtraParam = mMapExtraParam;
	}

	public void addExtraParam(String pId, Integer pValue) {
		// Writes into the shared map, so a map must already be set.
		mMapExtraParam.put(pId, pValue);
	}

	public Map<String, Integer> getmMapExtraParam() {
		return mMapExtraParam;
	}

	public Music getMusic() {
		return music;
	}

	public void setMusic(Music music) {
		this.music = music;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returns false, so scene touches are never consumed here.
		return false;
	}

}
