/*
 * Builds the options screen, stacking six buttons in a ListView that is centred on screen. Sound,
 * tutorials and vibration are toggles. Each reads its starting state from LocalUserData, and each
 * tap rewrites its label, updates the setting and saves it at once through saveOptions. Credits
 * and thanks open a PopupOneButton that lists names from string arrays. While a popup is up, the
 * scene's buttons are unregistered. Hiding the popup re-registers them, slides it off to the left
 * and queues it for removal. The show-tutorial button calls the inherited displayTutorial(0).
 */
package com.cat.hungrycat.scene;

import android.content.Context;
import android.os.Vibrator;

import com.cat.andengine.ui.NewButton;
import com.cat.andengine.ui.NewButtonText;
import com.cat.andengine.ui.PopupOneButton;
import com.cat.engine.TuesdayLayoutGameActivity;
import com.cat.engine.TuesdayScene;
import com.cat.engine.texture.TextureManager;
import com.cat.engine.texture.Textures;
import com.cat.engine.utils.Utils;
import com.cat.engine.view.ListView;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.LocalUserData;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

/**
 * the scene for the Options screen
 * It's one Option Screen !
 */
public class OptionsScene extends TuesdayScene {

	/**
	 * The buttons are kept as fields because the toggle handlers read their toggle state and
	 * replace their text after construction.
	 */
	private NewButtonText soundButton;
	private NewButtonText tutorialButton;
	private NewButtonText showTutorialButton;
	private NewButtonText creditButton;
	private NewButtonText thanksButton;
	private NewButtonText vibrateButton;

	/**
	 * Set in layoutInit from the system vibrator service and read only in toggleVibrateButton.
	 */
	private Vibrator mVibrator = null;

	/**
	 * Constructor
	 * 
	 * @param pMainActivity the Main Activity is necessary
	 *            call in this scene
	 */
	public OptionsScene(TuesdayLayoutGameActivity pMainActivity) {
		super((MainActivity) pMainActivity);

		layoutInit();		
	}	

	/**
	 * Initialisation of all interface design elements
	 */
	private void layoutInit() {		
		Sprite myBackground = new Sprite(0, 0, getTextureManager()
				.getTexture(Textures.BG_MAINMENU));
		myBackground.setPosition(
				-(myBackground.getWidth() - Constants.CAMERA_WIDTH) / 2, 0);
		setBackground(new SpriteBackground(myBackground));

		mainActivity.setTitle(mainActivity.getResources().getString(
				R.string.settings_btn));

		ListView listView = new ListView( Constants.CAMERA_HEIGHT/40);


		// The vibrator is fetched before the buttons exist, so the vibration toggle already has it
		// when first tapped.
		setVibrator((Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE));

		soundButton = new NewButtonText(
				0,
				0,
				Textures.BUTTON_OPTION_ITEM_00,
				mainActivity.getResources().getString(
						R.string.option_sound_on_label),
						getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24),
								new NewButton.IButtonListener() {

									@Override
									public void onButtonTouched(TouchEvent pSceneTouchEvent) {
									}

									@Override
									public void doAction() {
										toggleSoundButton();
									}
								});

		// The button is built with the "on" label, so only the off branch has to replace the text
		// to match the stored setting.
		soundButton.setToggle(true);
		if(LocalUserData.getInstance(mainActivity).isShouldPlaySound()){
			soundButton.setToggleOn(true);
		}
		else{
			soundButton.setToggleOn(false);
			soundButton.setText(mainActivity.getResources()
					.getString(R.string.option_sound_off_label));
		}
		
		tutorialButton = new NewButtonText(
				0,
				0,
				Textures.BUTTON_OPTION_ITEM_00,
				mainActivity.getResources().getString(
						R.string.option_tutorial_on_label),
						getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24),
								new NewButton.IButtonListener() {

									@Override
									public void onButtonTouched(
											TouchEvent pSceneTouchEvent) {
									}

									@Override
									public void doAction() {
										toggleTutorialButton();
									}
								});

		tutorialButton.setToggle(true);
		// Same pattern as the sound toggle: the "on" label is the default, and the off state swaps
		// in the "off" label.
		if(LocalUserData.getInstance(mainActivity).isShouldTutorialsBeDisplayed()){
			tutorialButton.setToggleOn(true);
		}
		else{
			tutorialButton.setToggleOn(false);
			tutorialButton.setText(mainActivity.getResources()
					.getString(R.string.option_tutorial_off_label));
		}
		
		vibrateButton = new NewButtonText(
				0,
				0,
				Textures.BUTTON_OPTION_ITEM_00,
				mainActivity.getResources().getString(
						R.string.option_vibrate_on_label),
						getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24),
								new NewButton.IButtonListener() {

									public void onButtonTouched(
											TouchEvent pSceneTouchEvent) {
									}

									public void doAction() {
										toggleVibrateButton();
									}
								});

		vibrateButton.setToggle(true);
		// Same pattern again, this time driven by the stored vibration setting.
		if(LocalUserData.getInstance(mainActivity).isVibrationShouldBeActivated()){
			vibrateButton.setToggleOn(true);
		}
		else{
			vibrateButton.setToggleOn(false);
			vibrateButton.setText(mainActivity.getResources()
					.getString(R.string.option_vibrate_off_label));
		}
		
		creditButton = new NewButtonText(
				0,
				0,
				Textures.BUTTON_OPTION_ITEM_00,
				mainActivity.getResources().getString(R.string.option_credit_label),
				getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24),
						new NewButton.IButtonListener() {

							@Override
							public void onButtonTouched(TouchEvent pSceneTouchEvent) {
							}

							@Override
							public void doAction() {
								displayCredit();
							}
						});

		thanksButton = new NewButtonText(
				0,
				0,
				Textures.BUTTON_OPTION_ITEM_00,
				mainActivity.getResources().getString(R.string.credits_thanks),
				getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24),
						new NewButton.IButtonListener() {

							@Override
							public void onButtonTouched(TouchEvent pSceneTouchEvent) {
							}

							@Override
							public void doAction() {
								displayThanks();
							}
						});
		
		showTutorialButton = new NewButtonText(
				0,
				0,
				Textures.BUTTON_OPTION_ITEM_00,
				mainActivity.getResources().getString(R.string.option_show_tutorial_label),
				getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_24),
						new NewButton.IButtonListener() {

							@Override
							public void onButtonTouched(TouchEvent pSceneTouchEvent) {
							}

							@Override
							public void doAction() {
								displayTutorial(0);
							}
						});
		
		
		// Each button goes into the list, which handles layout, and is also handed to the scene
		// through addButton. The list order here is the on-screen order.
		listView.addItem(soundButton);
		addButton(soundButton);
		listView.addItem(tutorialButton);
		addButton(tutorialButton);
		listView.addItem(showTutorialButton);
		addButton(showTutorialButton);
		listView.addItem(vibrateButton);
		addButton(vibrateButton);
		listView.addItem(creditButton);
		addButton(creditButton);
		listView.addItem(thanksButton);
		addButton(thanksButton);
		// display() is called after every item is added; the list is then attached and centred on
		// the scene.
		listView.display();			

		this.attachChild(listView);
		Utils.centerShape(listView);

	}

	/**
	 * Display the credit
	 */
	protected void displayCredit() {
		// The options buttons are unregistered first so they cannot be tapped behind the popup.
		// hidePopup registers them again.
		this.unRegisterButtons();
		String[] namesList = mainActivity.getResources().getStringArray(
				R.array.credits_names);
		String title = mainActivity.getResources().getString(
				R.string.credits_title);

		// The list holds the title, the team image and then one Text per name. An empty names
		// array leaves only the title and the image.
		ListView listView = new ListView();

		listView.addItem(new Text(
				0,
				0,
				TextureManager.getInstance().getFont(Textures.FONT_SHOWG_WHITE_34), title));

		listView.addItem(new Sprite(0, 0, TextureManager.getInstance()
				.getTexture(Textures.UI_TEAM)));
		for (int i = 0; i < namesList.length; i++) {
			listView.addItem(new Text(
					0,
					0,
					TextureManager.getInstance().getFont(Textures.FONT_SHOWG_WHITE_24),
							namesList[i]));
		}
		listView.display();
		
		PopupOneButton popupCredit = new PopupOneButton(listView){
			@Override
			public void hidePopup() {
				// Slides the popup off to the left over 0.4 s, then it is removed.
				OptionsScene.this.unregisterTouchArea(getButton());
				// removeWhenFinished runs once the slide-out modifier ends, so removal happens
				// after the popup has left the screen.
				this.registerEntityModifier(new SequenceEntityModifier(removeWhenFinished(this), new MoveModifier(0.4f, this.getX(),
						-Constants.CAMERA_WIDTH, this.getY(), this.getY(),
						EaseBackInOut.getInstance())));
				// The options buttons become active again immediately, while the popup is still
				// sliding away.
				OptionsScene.this.registerButtons();
			}
		};
		
		// The popup's close button needs its own touch area; hidePopup unregisters this same
		// button.
		registerTouchArea(popupCredit.getButton());
		attachChild(popupCredit);
		
	}

	/**
	 * Display the thanks list
	 */
	protected void displayThanks() {
		// Mirrors displayCredit, using the thanks title and names array and the heart image
		// instead of the team image.
		this.unRegisterButtons();
		String[] namesList = mainActivity.getResources().getStringArray(
				R.array.thanks_names);
		String title = mainActivity.getResources().getString(
				R.string.credits_thanks);

		ListView listView = new ListView(Constants.CAMERA_HEIGHT/300);

		listView.addItem(new Text(
				0,
				0,
				TextureManager.getInstance().getFont(Textures.FONT_SHOWG_WHITE_34), title));

		listView.addItem(new Sprite(0, 0, TextureManager.getInstance()
				.getTexture(Textures.UI_HEART)));
		for (int i = 0; i < namesList.length; i++) {
			listView.addItem(new Text(
					0,
					0,
					TextureManager.getInstance().getFont(Textures.FONT_SHOWG_WHITE_24),
							namesList[i]));
		}
		listView.display();

		PopupOneButton popupThanks = new PopupOneButton(listView) {
			@Override
			public void hidePopup() {
				// As with the credits popup, the close button is unregistered before the popup
				// slides out, and the scene's buttons are registered again.
				OptionsScene.this.unregisterTouchArea(getButton());
				this.registerEntityModifier(new SequenceEntityModifier(removeWhenFinished(this), new MoveModifier(0.4f, this.getX(),
						-Constants.CAMERA_WIDTH, this.getY(), this.getY(),
						EaseBackInOut.getInstance())));
				OptionsScene.this.registerButtons();
			}
		};

		registerTouchArea(popupThanks.getButton());
		this.attachChild(popupThanks);

	}

	/**
	 * Queues the popup for removal once it has slid off the screen.
	 */
	private IEntityModifier.IEntityModifierListener removeWhenFinished(final PopupOneButton pPopup) {
		// Only the finish callback does anything; the start callback is empty.
		return new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Removal is handed to mainActivity together with this scene, instead of detaching
				// the popup directly inside the modifier callback.
				mainActivity.addEntityToRemove(pPopup, OptionsScene.this);
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		};
	}

	/**
	 * isToggleOn is read as the state to apply. On sets the master volume of both sound effects
	 * and music to 1; off sets both to 0. The matching label and setting follow, and the options
	 * are saved on every tap.
	 */
	private void toggleSoundButton() {
		if (soundButton.isToggleOn()) {
			soundButton.setText(mainActivity.getResources().getString(
					R.string.option_sound_on_label));
			mainActivity.getEngine().getSoundManager().setMasterVolume(1);
			mainActivity.getEngine().getMusicManager().setMasterVolume(1);
			LocalUserData.getInstance(mainActivity).setShouldPlaySound(true);
		} else {
			soundButton.setText(mainActivity.getResources().getString(
					R.string.option_sound_off_label));
			mainActivity.getEngine().getSoundManager().setMasterVolume(0);
			mainActivity.getEngine().getMusicManager().setMasterVolume(0);
			LocalUserData.getInstance(mainActivity).setShouldPlaySound(false);
		}
		LocalUserData.getInstance(mainActivity).saveOptions();
	}
	
	/**
	 * Same flow as the sound toggle, but it only stores whether tutorials are shown.
	 */
	private void toggleTutorialButton() {
		if (tutorialButton.isToggleOn()) {
			tutorialButton.setText(mainActivity.getResources().getString(
					R.string.option_tutorial_on_label));
			LocalUserData.getInstance(mainActivity).setShouldTutorialsBeDisplayed(true);
		} else {
			tutorialButton.setText(mainActivity.getResources().getString(
					R.string.option_tutorial_off_label));
			LocalUserData.getInstance(mainActivity).setShouldTutorialsBeDisplayed(false);
		}
		LocalUserData.getInstance(mainActivity).saveOptions();
	}
	
	/**
	 * Turning vibration on also vibrates for 100 ms as immediate feedback. Turning it off does not
	 * vibrate.
	 */
	private void toggleVibrateButton() {
		if (vibrateButton.isToggleOn()) {
			vibrateButton.setText(mainActivity.getResources().getString(
					R.string.option_vibrate_on_label));
			LocalUserData.getInstance(mainActivity).setVibrationShouldBeActivated(true);
			getVibrator().vibrate(100);
		} else {
			vibrateButton.setText(mainActivity.getResources().getString(
					R.string.option_vibrate_off_label));
			LocalUserData.getInstance(mainActivity).setVibrationShouldBeActivated(false);
		}
		LocalUserData.getInstance(mainActivity).saveOptions();
	}
	
	
	
	/**
	 * Replacing a button through these setters changes what the toggle handlers read. It does not
	 * change the button already shown in the list.
	 */
	public void setTutorialButton(NewButtonText tutorialButton) {
		this.tutorialButton = tutorialButton;
	}

	public NewButtonText getTutorialButton() {
		return tutorialButton;
	}

	public void setCreditButton(NewButtonText creditButton) {
		this.creditButton = creditButton;
	}

	public NewButtonText getCreditButton() {
		return creditButton;
	}

	public void setVibrateButton(NewButtonText vibrateButton) {
		this.vibrateButton = vibrateButton;
	}

	public NewButtonText getVibrateButton() {
		return vibrateButton;
	}



	/**
	 * toggleVibrateButton calls vibrate on this value when vibration is switched on, so it must be
	 * non-null by then.
	 */
	public void setVibrator(Vibrator mVibrator) {
		this.mVibrator = mVibrator;
	}

	public Vibrator getVibrator() {
		return mVibrator;
	}

	public void setShowTutorialButton(NewButtonText showTutorialButton) {
		this.showTutorialButton = showTutorialButton;
	}

	public NewButtonText getShowTutorialButton() {
		return showTutorialButton;
	}
}
