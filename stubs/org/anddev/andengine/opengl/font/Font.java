/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.font;

import java.awt.font.FontRenderContext;

import org.anddev.andengine.opengl.texture.ITexture;

/**
 * A typeface at a size, measuring text with the font file's own glyph metrics. With no GL, the
 * host JVM's font engine reads the file.
 */
public class Font {
	private static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final ITexture mTexture;
	private final java.awt.Font mFont;
	private final float mLineHeight;

	Font(final ITexture pTexture, final java.awt.Font pFont) {
		this.mTexture = pTexture;
		this.mFont = pFont;
		this.mLineHeight = (float) Math.ceil(pFont.getLineMetrics("Ag", FONT_RENDER_CONTEXT).getHeight());
	}

	public ITexture getTexture() { return this.mTexture; }
	public float getLineHeight() { return this.mLineHeight; }

	public float getStringWidth(final String pText) {
		return (float) this.mFont.getStringBounds(pText, FONT_RENDER_CONTEXT).getWidth();
	}
}
