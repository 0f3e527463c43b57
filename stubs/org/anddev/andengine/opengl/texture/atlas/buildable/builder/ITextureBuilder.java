/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;

/**
 * Places the regions of an atlas.
 */
public interface ITextureBuilder<S, A> {
	void pack(A pTextureAtlas, ArrayList<S> pTextureRegions) throws TextureAtlasSourcePackingException;

	class TextureAtlasSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasSourcePackingException(final String pMessage) {
			super(pMessage);
		}
	}
}
