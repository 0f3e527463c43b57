/*
 * Builds the main menu screen: a background centred horizontally, a title, a Play button that
 * opens the theme chooser, and a bottom row of scores, options and achievements buttons. The
 * constructor runs initialisation, which places the Play button first and then passes a y position
 * below it to buildMenu, so that order must stay. Every button is registered as a touch area and
 * attached as a child. Each one navigates through mainActivity.changeScene with a SceneManager id
 * and no parameter map.
 */
package com.cat.hungrycat.scene;

import com.cat.andengine.ui.NewButton;
import com.cat.andengine.ui.NewButtonText;
import com.cat.engine.TuesdayLayoutGameActivity;
import com.cat.engine.TuesdayScene;
import com.cat.engine.texture.Textures;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.AchievementManager;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainMenuScene extends TuesdayScene {	

	// ===========================================================
	// Fields
	// ===========================================================
	private NewButtonText actionButton1;

	// ===========================================================
	// Constructors
	// ===========================================================
	public MainMenuScene(TuesdayLayoutGameActivity pMainActivity) {
		// The cast means the constructor throws ClassCastException if the activity passed in is
		// not a MainActivity.
		super ((MainActivity)pMainActivity);
		initialisation();
		this.setOnSceneTouchListener(this);
	}
	
	private void initialisation(){

		Sprite myBackground = new Sprite(0, 0, getTextureManager().getTexture(Textures.BG_MAINMENU));
		// x = -(backgroundWidth - CAMERA_WIDTH) / 2 centres a wider background. For example, a 960
		// px image on an 800 px camera gives -80, cropping 80 px on each side.
		myBackground.setPosition(-(myBackground.getWidth() - Constants.CAMERA_WIDTH) / 2.0f, 0f);
		setBackground(new SpriteBackground(myBackground));		
		
		Sprite titleSprite = new Sprite(0, 0, getTextureManager().getTexture(Textures.TITLE));
		// The title is centred horizontally, and its top edge sits at one forty-seventh of the
		// camera height.
		titleSprite.setPosition(Constants.CAMERA_WIDTH / 2 - titleSprite.getWidth() / 2, Constants.CAMERA_HEIGHT / 47);
		this.attachChild(titleSprite);
		
		actionButton1 = new NewButtonText(0, 0, Textures.BUTTON_PLAY_00, mainActivity.getResources().getString(R.string.play_btn), getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_34), new NewButton.IButtonListener() {
			
			@Override
			public void doAction() {
				mainActivity.changeScene(SceneManager.CHOOSE_THEME_SCENE, null);
			}

			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Only the finger-up event is passed to release(); other touch actions leave
					// the button unchanged.
					actionButton1.release();
					break;
				default:
					break;
				} 
			}
		});
		// The button is centred horizontally, with its top edge half a button height below the
		// middle of the screen.
		actionButton1.setPosition(Constants.CAMERA_WIDTH / 2 - actionButton1.getWidth() / 2, Constants.CAMERA_HEIGHT / 2 + actionButton1.getHeight() / 2);
		registerTouchArea(actionButton1);
		this.attachChild(actionButton1);
		
		// yPos is the Play button's top plus 1.5 times its height, which leaves half a button
		// height of gap. For example, top 260 and height 80 give 380, while the button ends at
		// 340.
		buildMenu(actionButton1.getY() + (actionButton1.getHeight() * 3) / 2);
		
	}
	
	// Build the bottom menu
	private void buildMenu(float yPos){
		// Horizontal gap, in pixels, between the scores button and its neighbours.
		float marginLeft = 20; 
		//build score button
		NewButton scoresBt = new NewButton(0, 0, Textures.BUTTON_SCORES_00, new NewButton.IButtonListener() {
			
			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {				
			}
			
			@Override
			public void doAction() {
				mainActivity.changeScene(SceneManager.CHOOSE_HIGHSCORES_SCENE, null);
			}
			
		});
		
		registerTouchArea(scoresBt);	
		this.attachChild(scoresBt);
		//---------------------------------------
		
		//build achievements button
		NewButton achievementBt = new NewButton(scoresBt.getWidth() + scoresBt.getX(), 0, Textures.BUTTON_DEFIS_00, new NewButton.IButtonListener() {
					
					@Override
					public void onButtonTouched(TouchEvent pSceneTouchEvent) {				
					}
					
					@Override
					public void doAction() {
						mainActivity.changeScene(SceneManager.CHOOSE_ACHIEVEMENTS_SCENE, null);
					}
					
				});
	
		// The label shows the number of achievements reached over a fixed total of 45. It is
		// positioned at the end, under the achievements button.
		Text achievementText = new Text(	0,
											0, 
											getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24), 
											AchievementManager.getInstance(mainActivity).getNbAchievementsAchieved() + "/45");
		this.attachChild(achievementText);
		
		registerTouchArea(achievementBt);	
		this.attachChild(achievementBt);
		
		//---------------------------------------
		//build options button
				NewButton optionsBt = new NewButton(achievementBt.getWidth() + achievementBt.getX(), 0, Textures.BUTTON_OPTION_00, new NewButton.IButtonListener() {
					
					@Override
					public void onButtonTouched(TouchEvent pSceneTouchEvent) {				
					}
					
					@Override
					public void doAction() {
						mainActivity.changeScene(SceneManager.CHOOSE_OPTIONS_SCENE, null);
					}
					
				});
				
				registerTouchArea(optionsBt);	
				this.attachChild(optionsBt);
		//---------------------------------------
		
		//Center and Place the buttons 
		scoresBt.setPosition(Constants.CAMERA_WIDTH / 2 - scoresBt.getWidth() / 2, yPos);
		// Options goes to the left of scores. Its y is raised by the height difference so both
		// bottoms line up. For example, scores with height 100 at 380 and options with height 120
		// give 360, and both end at 480.
		optionsBt.setPosition(scoresBt.getX() - optionsBt.getWidth() - marginLeft, yPos - (optionsBt.getHeight() - scoresBt.getHeight()));
		// Achievements mirrors options on the right, using the same margin and the same bottom
		// alignment.
		achievementBt.setPosition(scoresBt.getX() + scoresBt.getWidth() + marginLeft, yPos - (achievementBt.getHeight() - scoresBt.getHeight()));
		// The count text is centred under the achievements button, directly below its bottom edge.
		achievementText.setPosition(achievementBt.getX() + achievementBt.getWidth() / 2 - achievementText.getWidth()/2,achievementBt.getY()  + achievementBt.getHeight());
	}

}
