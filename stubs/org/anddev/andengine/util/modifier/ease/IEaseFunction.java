/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** How far along the change is, 0 at the start and 1 at the end. */
	float getPercentage(float pSecondsElapsed, float pDuration);

	IEaseFunction LINEAR = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};
}
