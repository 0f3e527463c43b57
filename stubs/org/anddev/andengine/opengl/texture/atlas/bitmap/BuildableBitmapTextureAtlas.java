/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * An atlas whose images are placed by a builder once all are added.
 */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final ArrayList<TextureRegion> mTextureRegions = new ArrayList<TextureRegion>();

	public BuildableBitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void addTextureRegion(final TextureRegion pTextureRegion) {
		this.mTextureRegions.add(pTextureRegion);
	}

	public void build(final ITextureBuilder<TextureRegion, BuildableBitmapTextureAtlas> pTextureBuilder) throws TextureAtlasSourcePackingException {
		// The region list stays filled after a build here, so a second build places and adds every
		// region again. AndEngine's buildable atlas clears its pending sources once they are
		// built.
		pTextureBuilder.pack(this, this.mTextureRegions);
		for (final TextureRegion region : this.mTextureRegions) {
			this.addTextureAtlasSource(region.getSource(), region.getTexturePositionX(), region.getTexturePositionY());
		}
	}
}
