/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioManager;

public class MusicFactory extends BaseAudioManager<Music> {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	/** Throws IOException when the asset is missing. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		checkAsset(pContext, sAssetBasePath + pAssetPath);
		return new Music(pMusicManager, sAssetBasePath + pAssetPath);
	}
}
