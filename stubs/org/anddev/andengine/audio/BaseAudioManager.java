/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.audio;

import java.util.ArrayList;

/**
 * Holds the loaded sounds or tracks and the master volume.
 */
public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	private final ArrayList<T> mAudioEntities = new ArrayList<T>();
	private float mMasterVolume = 1.0f;

	public boolean add(final T pAudioEntity) { return this.mAudioEntities.add(pAudioEntity); }
	public ArrayList<T> getAll() { return this.mAudioEntities; }
	public float getMasterVolume() { return this.mMasterVolume; }
	public void setMasterVolume(final float pMasterVolume) { this.mMasterVolume = pMasterVolume; }

	/** Opens the asset to check that it exists and can be read, as loading it would. */
	protected static void checkAsset(final android.content.Context pContext, final String pAssetPath) throws java.io.IOException {
		pContext.getAssets().open(pAssetPath).close();
	}
}
