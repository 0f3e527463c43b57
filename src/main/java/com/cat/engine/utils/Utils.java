/*
 * Static helpers for centring on the screen and wrapping text, measured against the camera size in
 * Constants.
 */
package com.cat.engine.utils;

import com.cat.engine.view.ListView;
import com.cat.hungrycat.Constants;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Utils {

	/**
	 * Puts the shape in the middle of the screen.
	 */
	public static void centerShape(Shape pShape) {
		pShape.setPosition((Constants.CAMERA_WIDTH - pShape.getWidth()) / 2, (Constants.CAMERA_HEIGHT - pShape.getHeight()) / 2);
	}

	/**
	 * A separate overload is needed because a ListView is an Entity, not a Shape, and its size is
	 * known only after display.
	 */
	public static void centerShape(ListView pListView) {
		pListView.setPosition((Constants.CAMERA_WIDTH - pListView.getWidth()) / 2, (Constants.CAMERA_HEIGHT - pListView.getHeight()) / 2);
	}

	/**
	 * Wraps the text at spaces so that no line is wider than pMaxWidth in the font. A word wider
	 * than that stands alone on its line.
	 */
	public static String getNormalizedText(Font pFont, String pText, float pMaxWidth) {
		StringBuilder text = new StringBuilder();
		String line = "";
		for (String word : pText.split(" ")) {
			String longerLine = line.isEmpty() ? word : line + " " + word;
			// The emptiness check lets the first word of each line through unmeasured, which is
			// how a word that is too long ends up on a line of its own.
			if (!line.isEmpty() && pFont.getStringWidth(longerLine) > pMaxWidth) {
				text.append(line).append('\n');
				line = word;
			} else {
				line = longerLine;
			}
		}
		return text.append(line).toString();
	}
}
