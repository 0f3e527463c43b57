/*
 * Holds only a width and a height fixed at construction; toString labels the source by them, so a
 * 64 by 32 source prints as "transparent 64x32".
 */
package com.cat.engine.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A fully transparent image of the given size, laid under an atlas' own image.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int width;
	private final int height;

	public TransparentBitmapTextureAtlasSource(int pWidth, int pHeight) {
		width = pWidth;
		height = pHeight;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return "transparent " + width + "x" + height;
	}
}
