/*
 * Robolectric tests of the options screen. They cover its button layout, the sound, tutorial and
 * vibrate toggles with their saved values, and the credits, thanks and tutorial popups that hold
 * the option buttons until dismissed. They also check that options survive a new process and how
 * Utils.getNormalizedText wraps text. Toggle buttons relabel themselves, so each tap names the
 * label the button shows at that moment.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.cat.andengine.ui.NewButtonText;
import com.cat.engine.texture.TextureManager;
import com.cat.engine.utils.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.junit.Test;

/**
 * The options screen, opened from the main menu's options button.
 */
public class OptionsSceneTest extends GameDriver {

	private void openOptions() {
		tap(sprite("button_option_00.png"));
		advance(1);
	}

	/**
	 * Reads the "userData" preferences directly with a default of true, so a key never written
	 * reads as on and only a saved false gives false.
	 */
	private boolean saved(String pOption) {
		return activity.getSharedPreferences("userData", Context.MODE_PRIVATE).getBoolean(pOption, true);
	}

	@Test
	public void sixButtonsInACentredList() {
		start();
		openOptions();
		List<NewButtonText> buttons = shown(NewButtonText.class);
		assertEquals(Arrays.asList("Sound: on", "Tutorial: on", "Show tutorial", "Vibrate: on", "Credits", "Thanks"), texts().subList(0, 6));
		NewButtonText last = buttons.get(5);
		// The midpoint of the first button's top and the last button's bottom must sit at y 240:
		// for example, a first centre of 65 and a last centre of 415, both 50 high, give (40 +
		// 440) / 2 = 240.
		assertEquals(240, (buttons.get(0).getSceneCenterCoordinates()[1] - buttons.get(0).getHeight() / 2 + last.getSceneCenterCoordinates()[1] + last.getHeight() / 2) / 2, 0.5f);
		for (NewButtonText button : buttons)
			assertEquals(400, button.getSceneCenterCoordinates()[0], 0.5f);
	}

	@Test
	public void soundSetsTheVolumesAndIsSaved() {
		start();
		openOptions();
		tap("Sound: on");
		assertEquals(0, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(0, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		assertTrue(!saved("sound"));
		tap("Sound: off");
		assertEquals(1, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(1, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		assertTrue(saved("sound"));
	}

	@Test
	public void tutorialIsSaved() {
		start();
		openOptions();
		tap("Tutorial: on");
		text("Tutorial: off");
		assertTrue(!saved("tutorial"));
	}

	@Test
	public void vibrateIsSavedAndVibratesWhenSwitchedOn() {
		start();
		openOptions();
		tap("Vibrate: on");
		assertTrue(!saved("vibrate"));
		// Switching vibrate off must not buzz (0 ms recorded); switching it back on gives a 100 ms
		// buzz.
		assertEquals(0, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		tap("Vibrate: off");
		assertTrue(saved("vibrate"));
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	/**
	 * Opens the popup, checks what it shows and that the option buttons wait until it is gone.
	 */
	private void popup(String pLabel, int pNames, String pImage) {
		start();
		openOptions();
		tap(pLabel);
		// While the popup is open its label text shows twice; after it closes, once.
		assertEquals(2, Collections.frequency(texts(), pLabel));
		assertTrue(texts().containsAll(Arrays.asList(activity.getResources().getStringArray(pNames))));
		sprite(pImage);
		for (int i = 0; i < 9; i++)
			sprite("ui_popup_0" + i + ".png");
		// A Sound tap made while the popup is open must not toggle it; the same tap after the
		// popup has closed turns sound off.
		tap("Sound: on");
		text("Sound: on");
		tap(sprite("button_next_00.png"));
		advance(0.5f);
		assertEquals(1, Collections.frequency(texts(), pLabel));
		tap("Sound: on");
		text("Sound: off");
	}

	@Test
	public void creditsPopup() {
		popup("Credits", R.array.credits_names, "ui_team.png");
	}

	@Test
	public void thanksPopup() {
		popup("Thanks", R.array.thanks_names, "ui_heart.png");
	}

	@Test
	public void showTutorialPagesInTurn() {
		start();
		openOptions();
		tap("Show tutorial");
		String[] titles = activity.getResources().getStringArray(R.array.tutorial_titles);
		String[] descriptions = activity.getResources().getStringArray(R.array.tutorial_descriptions);
		for (int page = 0; page < 4; page++) {
			List<Text> shown = shown(Text.class);
			// Indices 6 and 7 follow the six option button texts; the page's line breaks, turned
			// back into spaces, must give the resource strings.
			Text title = shown.get(6);
			Text description = shown.get(7);
			assertEquals(titles[page], title.getText().replace('\n', ' '));
			assertEquals(descriptions[page], description.getText().replace('\n', ' '));
			assertTrue(description.getText().contains("\n") && description.getWidth() <= 640);
			tap("Sound: on");
			text("Sound: on");
			tap(sprite("button_next_00.png"));
			// Right after next, the scene still has two children; 0.5 s later the count is still 2
			// for pages 0 to 2 and drops to 1 after the fourth page.
			assertEquals(2, scene().getChildCount());
			advance(0.5f);
			assertEquals(page < 3 ? 2 : 1, scene().getChildCount());
		}
		tap("Sound: on");
		text("Sound: off");
	}

	@Test
	public void optionsSurviveARestart() throws Exception {
		start();
		openOptions();
		tap("Sound: on");
		tap("Tutorial: on");
		tap("Vibrate: on");
		controller.pause().stop().destroy();
		// After a full pause, stop and destroy and newProcess(), the zero volumes and the off
		// labels can only come from the saved preferences.
		newProcess();
		start();
		assertEquals(0, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(0, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		openOptions();
		assertEquals(Arrays.asList("Sound: off", "Tutorial: off", "Show tutorial", "Vibrate: off"), texts().subList(0, 4));
	}

	@Test
	public void textIsWrappedUnderTheWidth() {
		start();
		Font font = TextureManager.getInstance().getFont(0);
		String text = activity.getResources().getStringArray(R.array.tutorial_descriptions)[0];
		String wrapped = Utils.getNormalizedText(font, text, 300);
		// Wrapping only turns spaces into line breaks, so putting the spaces back gives the
		// original text.
		assertEquals(text, wrapped.replace('\n', ' '));
		assertTrue(wrapped.split("\n").length > 2);
		for (String line : wrapped.split("\n"))
			assertTrue(line, font.getStringWidth(line) <= 300);
		float width = font.getStringWidth("matched");
		// With a limit one unit under the width of "matched", no two words fit together, so each
		// word gets its own line, even "matched", which is wider than the limit; a limit equal to
		// a line's width keeps that line whole.
		assertEquals("a\nmatched\npair", Utils.getNormalizedText(font, "a matched pair", width - 1));
		assertEquals("a matched", Utils.getNormalizedText(font, "a matched", font.getStringWidth("a matched")));
	}
}
