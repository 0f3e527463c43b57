/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

/**
 * Holds no SoundPool sound ID, unlike AndEngine's Sound.
 */
public class Sound extends BaseAudioEntity {
}
