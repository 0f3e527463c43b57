/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Packs the regions, largest first, by splitting the free space into a binary tree; keeps the
 * given spacing between them. Throws when they do not all fit.
 */
public class BlackPawnTextureBuilder<S extends TextureRegion, A extends BitmapTextureAtlas> implements ITextureBuilder<S, A> {
	private final int mSpacing;

	public BlackPawnTextureBuilder(final int pSpacing) {
		this.mSpacing = pSpacing;
	}

	@Override
	public void pack(final A pTextureAtlas, final ArrayList<S> pTextureRegions) throws TextureAtlasSourcePackingException {
		final ArrayList<S> regions = new ArrayList<S>(pTextureRegions);
		// This stub sorts by the longer side, largest first, and the stable sort keeps ties in
		// their order. AndEngine's builder sorts by width and then by height, so the two can place
		// the same regions differently.
		Collections.sort(regions, (a, b) -> Math.max(b.getWidth(), b.getHeight()) - Math.max(a.getWidth(), a.getHeight()));
		final Node root = new Node(0, 0, pTextureAtlas.getWidth() + this.mSpacing, pTextureAtlas.getHeight() + this.mSpacing);
		for (final S region : regions) {
			final Node node = root.insert(region.getWidth() + this.mSpacing, region.getHeight() + this.mSpacing);
			if (node == null) {
				throw new TextureAtlasSourcePackingException("Could not place " + region + " on the atlas");
			}
			region.setTexturePosition(node.mX, node.mY);
		}
	}

	private static class Node {
		private final int mX;
		private final int mY;
		private final int mWidth;
		private final int mHeight;
		private Node mFirst;
		private Node mSecond;
		private boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mFirst != null) {
				final Node node = this.mFirst.insert(pWidth, pHeight);
				return node != null ? node : this.mSecond.insert(pWidth, pHeight);
			}
			if (this.mUsed || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mUsed = true;
				return this;
			}
			if (this.mWidth - pWidth > this.mHeight - pHeight) {
				this.mFirst = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mSecond = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
			} else {
				this.mFirst = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mSecond = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
			}
			return this.mFirst.insert(pWidth, pHeight);
		}
	}
}
