/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of what is shown. A touch goes to the registered touch areas it hits, the last
 * registered first, until one handles it; else to the scene touch listener.
 */
public class Scene extends Entity {
	public interface ITouchArea {
		boolean contains(float pX, float pY);
		float[] convertLocalToSceneCoordinates(float pX, float pY);
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private ColorBackground mBackground = new ColorBackground(0, 0, 0);

	public void registerTouchArea(final ITouchArea pTouchArea) { this.mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return this.mTouchAreas.remove(pTouchArea); }
	public ArrayList<ITouchArea> getTouchAreas() { return this.mTouchAreas; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { this.mOnSceneTouchListener = pListener; }
	public ColorBackground getBackground() { return this.mBackground; }
	public void setBackground(final ColorBackground pBackground) { this.mBackground = pBackground; }
	/**
	 * Does nothing here; in AndEngine it turns the drawing of the background on or off.
	 */
	public void setBackgroundEnabled(final boolean pEnabled) { }

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (final ITouchArea touchArea : reversed(this.mTouchAreas)) {
			if (touchArea.contains(x, y)) {
				final float[] origin = touchArea.convertLocalToSceneCoordinates(0, 0);
				if (touchArea.onAreaTouched(pSceneTouchEvent, x - origin[0], y - origin[1])) {
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static ArrayList<ITouchArea> reversed(final ArrayList<ITouchArea> pTouchAreas) {
		final ArrayList<ITouchArea> copy = new ArrayList<ITouchArea>(pTouchAreas);
		java.util.Collections.reverse(copy);
		return copy;
	}
}
