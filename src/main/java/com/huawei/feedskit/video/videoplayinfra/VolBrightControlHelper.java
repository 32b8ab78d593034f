/*
 * Reads and changes the music stream volume through AudioManager, reads the system brightness
 * setting, and overrides or restores brightness for a single Window. The constructor keeps the
 * Context as an Activity when it is one, which the brightness read needs, and fetches the audio
 * service once. Failures are logged and become a return of 0 or a skipped change instead of an
 * exception.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * A class implements volume and brightness control functions
 *
 */
public class VolBrightControlHelper {
    private static final String TAG = "VolBrightControlHelper";

    /**
     * -1 means not fetched yet; getMaxVolume caches the first value it reads.
     */
    private int mMaxVolume = -1;
    private AudioManager mAudioManager;
    @Nullable
    private Activity mActivity;

    VolBrightControlHelper(@NonNull Context context) {
        try {
            // A non-Activity context throws ClassCastException here, which is caught, leaving
            // mActivity null so getScreenBrightness returns 0.
            mActivity = (Activity) context;
        } catch (Exception e) {
            Logger.e(TAG, "context can't convert into activity");
        }
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        if (mAudioManager == null) {
            Logger.e(TAG, "AudioManager is null");
            return 0;
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        if (mAudioManager == null) {
            Logger.e(TAG, "AudioManager is null");
            return 0;
        }

        if (mMaxVolume == -1) {
            mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        return mMaxVolume;
    }

    public int getScreenBrightness() {
        if (mActivity == null) {
            Logger.e(TAG, "activity is null");
            return 0;
        }
        int screenBrightness = 0;
        try {
            // Returns the system value, not this window's override; if the setting is missing, 0
            // is returned.
            screenBrightness = Settings.System.getInt(
                mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "error:" + e.getMessage());
        }

        return screenBrightness;
    }

    public void setBrightness(int brightness, @Nullable Window window) {
        if (window == null) {
            Logger.e(TAG, "setBrightness: window is null");
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps 0 to 255 onto the 0 to 1 range the window expects; for example, 128 gives about
        // 0.502.
        lp.screenBrightness = brightness * (1f / 255f);
        try {
            window.setAttributes(lp);
        } catch (Exception e) {
            Logger.w(TAG, "setBrightness exception");
        }
    }
    
    public void setBrightnessFollowSystem(@Nullable Window window) {
        if (window == null) {
            Logger.e(TAG, "setBrightnessFollowSystem: window is null");
            return;
        }
        
        WindowManager.LayoutParams lp = window.getAttributes();
        // A negative value removes the window's override, so the system brightness applies again.
        lp.screenBrightness = -1.0f;
        try {
            window.setAttributes(lp);
        } catch (Exception e) {
            Logger.w(TAG, "setBrightnessFollowSystem exception");
        }
    }

    public void setVolume(int volume) {
        if (mAudioManager == null) {
            Logger.e(TAG, "AudioManager is null");
            return;
        }
        try {
            // Flags 0 changes the level without showing volume UI or playing a sound; a
            // SecurityException leaves the volume unchanged.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } catch (SecurityException e) {
            Logger.e(TAG, "SecurityException just happened");
        }
    }
}
