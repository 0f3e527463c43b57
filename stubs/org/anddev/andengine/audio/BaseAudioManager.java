/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.audio;

/**
 * Keeps the master volume of its sounds or tracks; nothing is played here, so it holds no list.
 */
public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	private float mMasterVolume = 1.0f;

	/**
	 * Keeps nothing here; AndEngine adds the entity to its list.
	 */
	public boolean add(final T pAudioEntity) { return true; }
	public float getMasterVolume() { return this.mMasterVolume; }
	public void setMasterVolume(final float pMasterVolume) { this.mMasterVolume = pMasterVolume; }
}
