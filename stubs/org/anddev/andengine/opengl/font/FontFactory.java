/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.font;

import android.content.Context;

import java.io.InputStream;

import org.anddev.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	/** Colours and stroke only change the look, which is not drawn here. A missing font asset fails. */
	public static Font createStrokeFromAsset(final ITexture pTexture, final Context pContext, final String pAssetPath, final float pSize,
			final boolean pAntiAlias, final int pColor, final int pStrokeWidth, final int pStrokeColor) {
		// Anti-aliasing is ignored too; AndEngine applies it when drawing the glyphs.
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			return new Font(pTexture, java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize));
		} catch (final Exception e) {
			throw new RuntimeException("Font asset not found " + sAssetBasePath + pAssetPath, e);
		}
	}
}
