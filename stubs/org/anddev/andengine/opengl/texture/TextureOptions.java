/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.texture;

/**
 * How a texture is filtered when drawn; kept only as a name here.
 */
public class TextureOptions {
	/**
	 * Both are empty and alike here; AndEngine's carry the filter and wrap modes.
	 */
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
}
