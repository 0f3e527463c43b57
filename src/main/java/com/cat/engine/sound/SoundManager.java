/*
 * Loads sound effects and music from assets under "mfx/" and hands them out by the integer ids in
 * Sounds, through one shared instance built by getInstance. The constructor sets the factory base
 * paths, stores the engine and context, sizes both caches from the Sounds counts and loads every
 * sound effect at once. Music is created on the first getMusic call for its id. Each newly created
 * object is cached in its array slot and registered once with the engine's sound or music manager,
 * so later requests return the cached object.
 */
package com.cat.engine.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundManager {

    private static SoundManager mSoundManager = null;

    /**
     * Music cache indexed by Sounds.MUSIC_* ids; a null slot means the track has not been loaded
     * yet.
     */
    private Music mMusics[];

    private Sound mSounds[];

    private Context mContext;

    private Engine mEngine;

    private SoundManager(Engine pEngine, Context pContext) {
        // The base paths are set before initAllSounds because each factory call resolves its file
        // name against them, so "win.ogg" is read as "mfx/win.ogg".
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        // Engine and context must be stored before initAllSounds, since getSound reads both for
        // every asset it loads.
        setmEngine(pEngine);
        setmContext(pContext);
        mSounds = new Sound[Sounds.SOUND_COUNT];
        mMusics = new Music[Sounds.MUSIC_COUNT];
        initAllSounds();
    }

    /**
     * Only the first call constructs the manager; later calls return the same instance and ignore
     * their engine and context arguments until clearAllSound resets the reference.
     */
    public static SoundManager getInstance(Engine pEngine, Context pContext) {
        if (mSoundManager == null) {
            mSoundManager = new SoundManager(pEngine, pContext);
        }
        return mSoundManager;
    }

    public void clearAllSound() {
        // Only the static reference is dropped, so the next getInstance builds a new manager and
        // reloads every sound; objects already handed out or registered are not touched here.
        mSoundManager = null;
    }

    /**
     * @param pMusic
     * @see {@link Sounds}
     */
    public Music getMusic(int pMusic) {

        // pMusic must lie in 0 to Sounds.MUSIC_COUNT - 1 because it indexes mMusics before the
        // switch. Example: the first getMusic(Sounds.MUSIC_01) finds slot 1 empty, loads
        // "music_bonus.ogg", stores it in mMusics[1] and adds it to the music manager; a second
        // call returns that same object without loading or adding it again.
        Music lMusic = null;
        if (mMusics[pMusic] != null) {
            lMusic = mMusics[pMusic];
        } else {
            try {
                switch (pMusic) {
                    case Sounds.MUSIC_00:
                        lMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "catjong_theme.ogg");
                        // Tracks are set to loop at half volume (0.5f) only when created; a cached
                        // track comes back with whatever settings callers have given it since.
                        lMusic.setLooping(true);
                        lMusic.setVolume(0.5f);
                        break;
                    case Sounds.MUSIC_01:
                        lMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "music_bonus.ogg");
                        lMusic.setLooping(true);
                        lMusic.setVolume(0.5f);
                        break;
                    case Sounds.MUSIC_02:
                        lMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "catjong_loop.ogg");
                        lMusic.setLooping(true);
                        lMusic.setVolume(0.5f);
                        break;
                    default:
                        lMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "catjong_theme.ogg");
                        lMusic.setLooping(true);
                        lMusic.setVolume(0.5f);
                        break;
                }
            } catch (final IOException e) {
                // A failed load is logged and not rethrown, so the caching and registration steps
                // below still run.
                Debug.e(e);
            }
            mMusics[pMusic] = lMusic;
            mEngine.getMusicManager().add(lMusic);
        }

        return lMusic;
    }

    /**
     * @param pSoundId
     * @see {@link Sounds}
     */
    public Sound getSound(int pSoundId) {
        // pSoundId must lie in 0 to Sounds.SOUND_COUNT - 1, since it indexes mSounds before the
        // switch; during construction every such id reaches this loading branch because the array
        // starts empty.
        Sound lSound = null;
        if (mSounds[pSoundId] != null) {
            lSound = mSounds[pSoundId];
        } else {
            try {
                switch (pSoundId) {
                    // Each Sounds id maps to one asset file here, so a new sound needs its own
                    // case and a higher SOUND_COUNT for the array and initAllSounds to cover it.
                    case Sounds.SOUND_BUTTON:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "button.ogg");
                        break;
                    case Sounds.SOUND_SELECT_VALID:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "select_valid.ogg");
                        break;
                    case Sounds.SOUND_SELECT_INVALID:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "select_invalid.ogg");
                        break;
                    case Sounds.SOUND_SELECT_PERFECT:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "select_perfect.ogg");
                        break;
                    case Sounds.SOUND_SELECT:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "select.ogg");
                        break;
                    case Sounds.SOUND_SHUFFLE:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "shuffle.ogg");
                        break;
                    case Sounds.SOUND_WIN:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "win.ogg");
                        break;
                    case Sounds.SOUND_LOOSE:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "lose.ogg");
                        break;
                    case Sounds.SOUND_GET_RUPEE:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "grab_sardine.ogg");
                        break;
                    case Sounds.SOUND_TIME_BOSS:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "time.ogg");
                        break;
                    case Sounds.SOUND_ACHIEVEMENT:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "achievement.ogg");
                        break;
                    case Sounds.SOUND_RUPEE_APPEARS:
                        lSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "pop_sardine.ogg");
                        break;
                    default:
                        break;
                }
            } catch (final IOException e) {
                Debug.e(e);
            }
            mSounds[pSoundId] = lSound;
            mEngine.getSoundManager().add(lSound);
        }
        return lSound;
    }

    private void initAllSounds() {
        // Runs once from the constructor and calls getSound for every id, so all effects are
        // loaded and registered up front.
        for (int i = 0; i < mSounds.length; i++) {
            mSounds[i] = getSound(i);
        }
        // Music is loaded lazily by getMusic
        for (int i = 0; i < mMusics.length; i++) {
            mMusics[i] = null;
        }
    }

    /**
     * Replaces the whole cache; later getSound calls index the new array, so it needs a slot for
     * every Sounds id.
     */
    public void setmSounds(Sound[] mSounds) {
        this.mSounds = mSounds;
    }

    public Sound[] getmSounds() {
        return mSounds;
    }

    public void setmMusics(Music[] mMusics) {
        this.mMusics = mMusics;
    }

    public Music[] getmMusics() {
        return mMusics;
    }

    /**
     * Only loads made after this call use the new engine's managers; objects already cached stay
     * registered with the engine that loaded them.
     */
    public void setmEngine(Engine mEngine) {
        this.mEngine = mEngine;
    }

    public Engine getmEngine() {
        return mEngine;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public Context getmContext() {
        return mContext;
    }
}
