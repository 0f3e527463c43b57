/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/**
 * The engine's loaded fonts.
 */
public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	/**
	 * Only lists the font; AndEngine also prepares its glyph texture.
	 */
	public void loadFont(final Font pFont) { this.mFontsLoaded.add(pFont); }
}
