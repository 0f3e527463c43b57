/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Would show the frame rate; nothing is drawn here.
 */
public class FPSCounter implements IUpdateHandler {
	/**
	 * Counts nothing here; AndEngine's FPSCounter tallies frames for its frame rate.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
