/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	/**
	 * The colour is dropped here; AndEngine's ColorBackground keeps it and clears the screen with
	 * it.
	 */
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
	}
}
