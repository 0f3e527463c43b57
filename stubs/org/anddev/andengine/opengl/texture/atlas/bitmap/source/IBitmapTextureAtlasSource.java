/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

/**
 * An image that can be placed on a bitmap texture atlas.
 */
public interface IBitmapTextureAtlasSource {
	int getWidth();
	int getHeight();
}
