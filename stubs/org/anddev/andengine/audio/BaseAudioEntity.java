/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.audio;

/**
 * A loaded sound or track: keeps its play, pause, looping and volume state.
 */
public abstract class BaseAudioEntity {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1.0f;

	/**
	 * Only sets a flag here; AndEngine's play starts the actual audio.
	 */
	public void play() { this.mPlaying = true; }
	public void pause() { this.mPlaying = false; }
	public void stop() { this.mPlaying = false; }
	public boolean isPlaying() { return this.mPlaying; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public boolean isLooping() { return this.mLooping; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public float getVolume() { return this.mVolume; }
}
