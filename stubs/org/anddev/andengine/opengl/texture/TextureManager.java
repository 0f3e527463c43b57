/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/**
 * The engine's set of loaded textures.
 */
public class TextureManager {
	private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	/**
	 * Only records the texture; AndEngine also queues it for upload to GL.
	 */
	public boolean loadTexture(final ITexture pTexture) { return this.mTexturesLoaded.add(pTexture); }

	public void loadTextures(final ITexture... pTextures) {
		for (final ITexture texture : pTextures) {
			this.loadTexture(texture);
		}
	}

	public boolean unloadTexture(final ITexture pTexture) { return this.mTexturesLoaded.remove(pTexture); }
}
