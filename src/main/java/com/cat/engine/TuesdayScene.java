/*
 * Keeps its buttons in a list alongside the scene's touch areas, so they can all be switched off
 * while a popup is open and on again afterwards. displayTutorial builds one tutorial page into a
 * ListView and wraps it in a PopupOneButton. Each page's hidePopup slides the page off, queues it
 * for removal through the activity, and opens the next page.
 */
package com.cat.engine;

import com.cat.andengine.ui.NewButton;
import com.cat.andengine.ui.PopupOneButton;
import com.cat.engine.texture.TextureManager;
import com.cat.engine.texture.Textures;
import com.cat.engine.utils.Utils;
import com.cat.engine.view.ListView;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

/**
 * A scene of the game. The buttons given to addButton take touches until unRegisterButtons, and
 * again after registerButtons.
 */
public class TuesdayScene extends Scene implements Scene.IOnSceneTouchListener {

	protected MainActivity mainActivity;

	/**
	 * Every button ever added; registerButtons and unRegisterButtons act only on these, not on
	 * other touch areas.
	 */
	private final ArrayList<NewButton> buttons = new ArrayList<NewButton>();

	public TuesdayScene(MainActivity pMainActivity) {
		mainActivity = pMainActivity;
	}

	public TextureManager getTextureManager() {
		return mainActivity.getCatjongTextureManager();
	}

	/**
	 * A button added here is live at once and is also switched by the two register methods.
	 */
	public void addButton(NewButton pButton) {
		buttons.add(pButton);
		registerTouchArea(pButton);
	}

	public void registerButtons() {
		for (NewButton button : buttons) {
			// The check stops a button that is already registered from being added to the touch
			// areas twice.
			if (!getTouchAreas().contains(button))
				registerTouchArea(button);
		}
	}

	public void unRegisterButtons() {
		for (NewButton button : buttons) {
			unregisterTouchArea(button);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	/**
	 * Display the tutorial
	 * @param pIdTutorial the ID of the current tutorial
	 */
	protected void displayTutorial(final int pIdTutorial) {
		// Menu buttons stop reacting while a popup is open; each popup's hidePopup registers them
		// again.
		this.unRegisterButtons();
		// Both arrays are read by page number, so each needs entries up to index 3 for the pages
		// the chain opens.
		String[] tutorialTitlesList = mainActivity.getResources().getStringArray(
				R.array.tutorial_titles);
		String[] tutorialDescriptionsList = mainActivity.getResources().getStringArray(
				R.array.tutorial_descriptions);

		ListView listView = new ListView();

		// Title is wrapped to 80% of the camera width.
		listView.addItem(new Text(0,
				0,
				TextureManager.getInstance().getFont(Textures.FONT_SHOWG_WHITE_34),
				Utils.getNormalizedText(
						TextureManager.getInstance().getFont(Textures.FONT_SHOWG_WHITE_34),
						tutorialTitlesList[pIdTutorial], (float) (Constants.CAMERA_WIDTH*0.8))));

		listView.addItem(new Sprite(0,
				0,
				TextureManager.getInstance().getTexture(Textures.TUTO_HEAD)));
		// The description wraps at the same 640 units (0.8 × 800) as the title.
		listView.addItem(new Text(0, 0,
				TextureManager.getInstance().getFont(Textures.FONT_SHOWG_WHITE_30),
				Utils.getNormalizedText(
						TextureManager.getInstance().getFont(Textures.FONT_SHOWG_WHITE_34),
						tutorialDescriptionsList[pIdTutorial], (float) (Constants.CAMERA_WIDTH*0.8))));
		// Must run before the popup is built, because PopupOneButton sizes itself from the list's
		// width and height, which stay 0 until display.
		listView.display();
		PopupOneButton popupTutorial = new PopupOneButton(listView){
			@Override
			public void hidePopup() {
				// Kept because inside the listener below, this refers to the listener, not the
				// popup.
				final PopupOneButton popupButton = this;
				// The popup's own button is turned off at once, so a second press during the slide
				// cannot start another hide.
				TuesdayScene.this.unregisterTouchArea(getButton());
				// Removal and the next page run only when the slide-out finishes, so two pages are
				// never shown being replaced mid-move.
				this.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

					// Fires once, when the 0.4 s move to x = -800, one camera width to the left,
					// has finished.
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Queued for removal instead of detached here, because this runs inside
						// the popup's own modifier callback.
						TuesdayScene.this.mainActivity.addEntityToRemove(popupButton, TuesdayScene.this);
						// chain to the next tutorial page, 4 pages in total
						if((pIdTutorial + 1) < 4)
							TuesdayScene.this.displayTutorial(pIdTutorial + 1);
					}

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

				},new MoveModifier(0.4f, this.getX(),
						-Constants.CAMERA_WIDTH, this.getY(), this.getY(),
						EaseBackInOut.getInstance())));

				// Runs immediately on hide, before the slide ends. When another page follows, its
				// displayTutorial unregisters the buttons again.
				TuesdayScene.this.registerButtons();
			}
		};

		// Registered on the scene directly, not through addButton, so registerButtons and
		// unRegisterButtons leave it alone.
		registerTouchArea(popupTutorial.getButton());
		// Attached last, so it is drawn over the scene's other children.
		attachChild(popupTutorial);
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(MainActivity pMainActivity) {
		mainActivity = pMainActivity;
	}
}
