/*
 * Builds the screen shown while the next game board loads. It picks the background and cat head by
 * whether the level id is a final board, and centers a theme-level label and the stored high score
 * above the head. An invisible full-screen rectangle forwards the same parameter map to the game
 * scene when touched. Touches are ignored until onLoadingNextSceneComplete's timer adds the
 * blinking prompt and sets canStartGame.
 */
package com.cat.hungrycat.scene;

import com.cat.engine.AbstractLoadingScene;
import com.cat.engine.texture.Textures;
import com.cat.engine.utils.CatjongUtils;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.LocalUserData;

import java.util.Map;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class StartGameLoadingScene extends AbstractLoadingScene implements Scene.IOnSceneTouchListener {
	
	/** Whether a touch on the scene may start the game */
	private boolean canStartGame = false;
	
	/** The cat head displayed in the middle of the scene */
	private Sprite catHead;
	
	/**
	 * Constructor
	 * @param pMainActivity the main activity
	 * @param pNextScene the scene loaded behind this one
	 * @param pExtraParamMap parameters, must contain "levelId"
	 */
	public StartGameLoadingScene(final MainActivity pMainActivity, final Scene pNextScene, final Map<String, Integer> pExtraParamMap) {
		super(pMainActivity, pNextScene);
		this.setOnSceneTouchListener(this);
        
		catHead=null;
		Sprite myBackground ;
		
		// Level within the theme, counted from 1: the remainder of the level id by
		// LEVELS_PER_THEME, plus one. With 10 levels per theme, id 23 gives 4.
		final int currentLevel = (pExtraParamMap.get(SceneManager.PARAM_LEVEL_ID)%CatjongUtils.LEVELS_PER_THEME) + 1;
		final int currentTheme = CatjongUtils.getThemeFromLevelId(pExtraParamMap.get(SceneManager.PARAM_LEVEL_ID)) + 1;
		
		if (! CatjongUtils.isFinalBoard(pExtraParamMap.get(SceneManager.PARAM_LEVEL_ID))) {
			// Only non-final boards call changeBackground before taking BG_GAME; boss boards use
			// the fixed BG_BOSS texture.
			this.getTextureManager().changeBackground();
			catHead   = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.CAT_START) );
			myBackground = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.BG_GAME));
		}else {
			catHead   = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.CAT_START_BOSS) );
			myBackground = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.BG_BOSS));
		}
		// Centers the background horizontally: a wider image gets a negative x of half the
		// overflow. For example, 960 wide on an 800 camera gives -80.
		myBackground.setPosition(-(myBackground.getWidth()-Constants.CAMERA_WIDTH)/2, 0);
		this.setBackground(new SpriteBackground(myBackground));
		
		// The sprite is still at (0,0), so its scene center is half its size, and subtracting it
		// puts the sprite's center on the camera center.
		catHead.setPosition( Constants.CAMERA_CENTER_X - catHead.getSceneCenterCoordinates()[0], Constants.CAMERA_CENTER_Y - catHead.getSceneCenterCoordinates()[1]);
		
		StringBuilder num = new StringBuilder(this.mainActivity.getResources().getString(R.string.loadingStart_level_label)).append(currentTheme).append("-").append(currentLevel);
		final Text boardNumberTxt = new Text(10, 10, this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_42), num.toString());
		// The label sits two text heights above the head's top edge, and the record text below is
		// stacked directly under the label.
		boardNumberTxt.setPosition(Constants.CAMERA_CENTER_X - boardNumberTxt.getSceneCenterCoordinates()[0] ,  catHead.getY() - 2*boardNumberTxt.getHeight());
		
		StringBuilder record = new StringBuilder(this.mainActivity.getResources().getString(R.string.loadingStart_record_label)).append(LocalUserData.getInstance(mainActivity).getHighscore(pExtraParamMap.get(SceneManager.PARAM_LEVEL_ID)));
		Text recordTxt = new Text(0, 0, this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_30), record.toString());
		recordTxt.setPosition( Constants.CAMERA_CENTER_X - recordTxt.getSceneCenterCoordinates()[0],  boardNumberTxt.getY() + boardNumberTxt.getHeight());
		
		// Invisible full-screen area that starts the game once allowed
		Rectangle rectTouch = new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(isCanStartGame()) {
					// The constructor's map is forwarded unchanged, so the game scene receives the
					// same level id.
					StartGameLoadingScene.this.mainActivity.changeScene(SceneManager.GAME_SCENE, pExtraParamMap);
				}
			    // Returns true even while starting is not allowed, so the touch counts as handled
			    // either way.
			    return true;
			}
		};
        // Fully transparent but still attached and registered, so it covers the whole screen for
        // touches without being seen.
        rectTouch.setAlpha(0.0f);
		
		this.attachChild(boardNumberTxt);
		this.attachChild(catHead);
		this.attachChild(recordTxt);
        this.attachChild(rectTouch);
        this.registerTouchArea(rectTouch);
	}
	

	@Override
	public void onLoadingNextSceneComplete() {
		
		// Show the blinking "touch to start" label and allow the game to start
		this.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The flag guard and the unregister together mean the prompt is created once, on
				// the first tick half a second after loading completes.
				if(!isCanStartGame()) {
					Text touchToStart = new Text(0, 0, getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_42), mainActivity.getResources().getString(R.string.loadingStart_touch_label),HorizontalAlign.CENTER);
					touchToStart.setPosition( Constants.CAMERA_CENTER_X - touchToStart.getSceneCenterCoordinates()[0], Constants.CAMERA_HEIGHT*3/4);
					
					// Fades from opaque to 0.2 alpha and back, half a second each way, repeating
					// forever.
					touchToStart.registerEntityModifier( new LoopEntityModifier( new SequenceEntityModifier( new AlphaModifier(0.5f,1.0f,0.2f),new AlphaModifier(0.5f,0.2f,1.0f) ) ) );
					attachChild(touchToStart);
					// The flag is set only after the prompt is attached, so a touch can start the
					// game only once the prompt is visible.
					setCanStartGame(true);
					unregisterUpdateHandler(pTimerHandler);
				}
				
			}
		}));
	}
	
	@Override
	public void loadAssets() {
		// Loading the game textures here lets the game scene use them once this scene hands over.
		this.getTextureManager().loadGamesTextures();
	}
	
	/**
	 * @param canStartGame the canStartGame to set
	 */
	public void setCanStartGame(boolean canStartGame) {
		this.canStartGame = canStartGame;
	}

	/**
	 * @return the canStartGame
	 */
	public boolean isCanStartGame() {
		return canStartGame;
	}
}
