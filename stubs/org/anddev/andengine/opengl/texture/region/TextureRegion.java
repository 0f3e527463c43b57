/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A rectangle of a texture, the size of the image it was made from.
 */
public class TextureRegion {
	private final ITexture mTexture;
	private final IBitmapTextureAtlasSource mSource;
	private int mTexturePositionX;
	private int mTexturePositionY;

	public TextureRegion(final ITexture pTexture, final int pTexturePositionX, final int pTexturePositionY, final IBitmapTextureAtlasSource pSource) {
		this.mTexture = pTexture;
		this.mSource = pSource;
		this.setTexturePosition(pTexturePositionX, pTexturePositionY);
	}

	public ITexture getTexture() { return this.mTexture; }
	public IBitmapTextureAtlasSource getSource() { return this.mSource; }
	/**
	 * Width and height are read from the source on every call in this stub, while AndEngine's
	 * TextureRegion takes them as constructor arguments.
	 */
	public int getWidth() { return this.mSource.getWidth(); }
	public int getHeight() { return this.mSource.getHeight(); }
	public int getTexturePositionX() { return this.mTexturePositionX; }
	public int getTexturePositionY() { return this.mTexturePositionY; }

	public void setTexturePosition(final int pTexturePositionX, final int pTexturePositionY) {
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
	}

	@Override
	public String toString() { return this.mSource.toString(); }
}
