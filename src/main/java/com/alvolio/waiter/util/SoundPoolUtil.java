package com.alvolio.waiter.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.alvolio.waiter.R;

/**
 * Plays the short beep that confirms a scanned code.
 */
public class SoundPoolUtil {

    private SoundPool mSoundPool;
    private int mSoundId;

    /**
     * Loads the scan beep; call release() when done.
     */
    @SuppressWarnings("deprecation")
    public void loadDefault(Context context) {
        // The constructor (not SoundPool.Builder) works from API 19 on, the app's minimum.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        mSoundId = mSoundPool.load(context, R.raw.util_scan_beep, 1);
    }

    public void play() {
        mSoundPool.play(mSoundId, 1f, 1f, 1, 0, 1f);
    }

    public void release() {
        mSoundPool.release();
    }
}
