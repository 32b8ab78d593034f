/*
 * Reads and sets the music stream volume as a percentage from 0 to 100, scaling to and from the
 * device's own volume steps through AudioManager.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.media.AudioManager;

import com.huawei.hicloud.log.Logger;

/**
 * 音量工具类
 *
 */
public class AudioUtils {
    private static final String TAG = "AudioUtils";

    public static final int INVALID_VOLUME = -1;

    private static final int MAX_VOLUME = 100;

    private static final int MIN_VOLUME = 0;

    /**
     * 获取当前的音量
     *
     * @return 当前音量
     */
    public static int getCurrentVolume() {
        Context mContext = ContextUtils.getApplicationContext();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Logger.i(TAG, "can't get audio system service");
            return INVALID_VOLUME;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (maxVolume <= 0 || volume < 0) {
            Logger.i(TAG, "volume is not correct");
            return INVALID_VOLUME;
        }

        // volume * 100 is integer math done before the float division. Example: step 7 of 15 gives
        // 700 / 15.0 = 46.67, rounded to 47.
        return Math.round(volume * MAX_VOLUME / (float) maxVolume);
    }

    /**
     * 音量
     *
     * @param volume 音量
     */
    public static void setVolume(final int volume) {
        // Out-of-range requests are ignored silently. Example: 50 with a maximum of 15 gives 7.5,
        // rounded to 8 steps.
        if (volume < MIN_VOLUME || volume > MAX_VOLUME) {
            return;
        }
        Context mContext = ContextUtils.getApplicationContext();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Logger.i(TAG, "can't get audio system service");
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float newVolume = volume * (float) maxVolume / MAX_VOLUME;
        try {
            // Flags 0 sets the level without showing the system volume UI. A SecurityException
            // from the platform is logged and the volume stays as it was.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(newVolume), 0);
        } catch (SecurityException e) {
            Logger.e(TAG, "SecurityException just happened");
        }
    }
}
