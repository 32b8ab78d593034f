/*
 * Tracks the music stream volume for the whole app and lets UI code mute or unmute it. init runs a
 * one-shot action that creates the shared AudioListenerManager and registers it on the application
 * context for the volume, stream-device and stream-mute broadcasts. Each such broadcast re-reads
 * STREAM_MUSIC and hands the old and new levels to every registered VolumeChangeListener. Add and
 * remove calls made before init find the manager null and only log. setSystemMuteMode is the write
 * path: it sets the stream to zero or restores a default level.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 全局Audio的状态和事件，包括系统静音和音量调节按钮的管理。
 */
public class AudioStatusManager {
    private static final String TAG = "AudioStatusManager";

    /**
     * Fraction of the stream maximum used when unmuting from zero with needReset; with a maximum
     * of 15 this gives (int) 4.5 = 4.
     */
    private static final float RATIO_INITIAL_VOLUME = 0.3f;

    /**
     * Null until initAction has run and assigned it; the static listener methods bail out while it
     * is still null.
     */
    private static @Nullable AudioListenerManager sAudioListenerManager;

    /**
     * The receiver is created before it is registered, so the listener queue exists before any
     * broadcast can arrive. Its constructor also snapshots the current volume as the first old
     * value.
     */
    private static OneShotRunner initAction = new OneShotRunner(() -> {
        Logger.i(TAG, "init");
        sAudioListenerManager = new AudioListenerManager();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioListenerManager.VOLUME_CHANGED_ACTION);
        intentFilter.addAction(AudioListenerManager.STREAM_DEVICES_CHANGED_ACTION);
        intentFilter.addAction(AudioListenerManager.STREAM_MUTE_CHANGED_ACTION);
        // Registered against the application context rather than a caller's context, so the
        // receiver is not bound to any single activity.
        BroadcastUtils.safeRegisterBroadcast(
            ContextUtils.getApplicationContext(), sAudioListenerManager, intentFilter);
    });

    /**
     * addVolumeChangeListener.
     *
     * @param listener Volume Change Listener
     */
    public static void addVolumeChangeListener(VolumeChangeListener listener) {
        // Listeners added before init are dropped, not queued, so init must run first.
        if (sAudioListenerManager == null) {
            Logger.e(TAG, "addVolumeChangeListener AudioListenerManager is null");
            return;
        }
        sAudioListenerManager.addVolumeChangeListener(listener);
    }

    /**
     * 初始化系统声音状态管理
     */
    public static void init() {
        initAction.run();
    }

    /**
     * Sets STREAM_MUSIC to level 0 with no flags, so no system volume UI is requested. A
     * SecurityException from the platform is logged and swallowed, which leaves the volume
     * unchanged.
     */
    private static void muteSystemVolume(@Nullable AudioManager audioManager) {
        if (audioManager == null) {
            Logger.w(TAG, "muteSystemVolume audioManager is null");
            return;
        }

        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        } catch (SecurityException e) {
            Logger.e(TAG, "SecurityException just happened");
        }
    }

    /**
     * removeVolumeChangeListener.
     *
     * @param listener Volume Change Listener
     */
    public static void removeVolumeChangeListener(VolumeChangeListener listener) {
        if (sAudioListenerManager == null) {
            Logger.e(TAG, "removeVolumeChangeListener AudioListenerManager is null");
            return;
        }
        sAudioListenerManager.removeVolumeChangeListener(listener);
    }

    /**
     * 只能在有组件亲自触发静音的时候使用！
     * 在某个音量相关控件上设置静音按钮为主要的业务场景，在静音控件按钮点击后，设置系统静音效果
     * 切记：不能在系统音量相关事件监听处使用！！ 否则会有冲突而混乱
     *
     * @param muteMode mute mode from mute button click
     * @param needReset whether to restore a default volume when unmuting from zero
     * @param audioManager AudioManager
     */
    public static void setSystemMuteMode(boolean muteMode, boolean needReset, AudioManager audioManager) {
        // true drives the stream to zero. false changes the level only when it is already zero and
        // needReset is set, so unmuting after the user has raised the volume keeps that level.
        if (muteMode) {
            muteSystemVolume(audioManager);
        } else {
            unmuteSystemVolume(audioManager, needReset);
        }
    }

    /**
     * unmute volume.
     */
    public static void unmuteSystemVolume(@Nullable AudioManager audioManager, boolean needReset) {
        if (audioManager == null) {
            Logger.w(TAG, "unmuteSystemVolume audioManager is null");
            return;
        }

        int curSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Logger.i(TAG, "unmuteSystemVolume curSystemVolume:" + curSystemVolume + " maxSystemVolume:"
            + maxSystemVolume);

        // A non-positive maximum would make the derived initial level meaningless, so the volume
        // is left untouched.
        if (maxSystemVolume <= 0) {
            Logger.e(TAG, "unmuteSystemVolume maxSystemVolume is abnormal");
            return;
        }

        // Worked case: current 0, max 15, needReset true gives level 4. With max 3 the product is
        // 0.9, which casts to 0, so the stream stays silent.
        if (curSystemVolume == 0 && needReset) {
            int initialVolume = (int) (maxSystemVolume * RATIO_INITIAL_VOLUME);
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initialVolume, 0);
            } catch (SecurityException e) {
                Logger.e(TAG, "SecurityException just happened");
            }
        }
    }

    /**
     * Interface to listen sound changed.
     */
    public interface VolumeChangeListener {
        /**
         * 音量调节
         *
         * @param oldVolume 历史最近音量
         * @param currentVolume 当前音量
         */
        void onVolumeChange(int oldVolume, int currentVolume);
    }

    /**
     * watch system volume and audio.
     */
    public static class AudioListenerManager extends SafeBroadcastReceiver {
        private static final String TAG = "AudioListenerManager";

        public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
        public static final String STREAM_DEVICES_CHANGED_ACTION = "android.media.STREAM_DEVICES_CHANGED_ACTION";
        public static final String STREAM_MUTE_CHANGED_ACTION = "android.media.STREAM_MUTE_CHANGED_ACTION";
        /**
         * Last STREAM_MUSIC level seen; it is reported as oldVolume and replaced after each
         * dispatch. It stays 0 if the constructor could not get an AudioManager.
         */
        int mOldVolume;
        @Nullable AudioManager mAudioManager;

        /**
         * A concurrent queue lets the broadcast thread iterate while other threads add or remove
         * without a ConcurrentModificationException; iteration is weakly consistent.
         */
        @NonNull
        private ConcurrentLinkedQueue<VolumeChangeListener> mVolumeChangeListeners = new ConcurrentLinkedQueue<>();

        AudioListenerManager() {
            initAudioManager();

            if (mAudioManager == null) {
                Logger.e(TAG, "AudioListenerManager fail to get AudioManager");
                return;
            }

            mOldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Logger.i(TAG, "AudioListenerManager init oldVolume:" + mOldVolume);
        }

        /**
         * Listeners are notified even when the level did not change. A device or mute broadcast at
         * level 7 gives (7, 7); old 5 and current 7 gives (5, 7), after which the stored 5 becomes
         * 7.
         */
        private void onVolumeChange(int currentVolume) {
            Logger.i(TAG, "onChange volume has changed listenerCount:" + mVolumeChangeListeners.size() + " old:"
                    + mOldVolume + " current:" + currentVolume);

            for (VolumeChangeListener listener : mVolumeChangeListeners) {
                if (listener == null) {
                    continue;
                }
                listener.onVolumeChange(mOldVolume, currentVolume);
            }
            // Updated only after the loop, so every listener in one dispatch sees the same old
            // value.
            mOldVolume = currentVolume;
        }

        public void addVolumeChangeListener(VolumeChangeListener listener) {
            Logger.i(TAG, "addVolumeChangeListener " + listener);
            if (listener == null) {
                return;
            }

            // Re-adding an already registered listener is a no-op, and a null listener is ignored
            // above.
            if (mVolumeChangeListeners.contains(listener)) {
                Logger.i(TAG, "addVolumeChangeListener listener has been added");
                return;
            }

            mVolumeChangeListeners.add(listener);
        }

        /**
         * Lazily fetches the AudioManager from the application context and does nothing once it is
         * set. It runs again on each broadcast, so an earlier failure is retried.
         */
        final void initAudioManager() {
            if (mAudioManager != null) {
                return;
            }
            Context context = ContextUtils.getApplicationContext();
            if (context == null) {
                Logger.e(TAG, "AudioListenerManager context is null");
                return;
            }
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager == null) {
                Logger.e(TAG, "AudioListenerManager fail to get AudioManager");
            }
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // Only the three registered actions are handled; any other intent, or one without an
            // action, is ignored.
            if (intent != null && intent.getAction() != null && (StringUtils.equals(
                    intent.getAction(), VOLUME_CHANGED_ACTION) || StringUtils.equals(
                    intent.getAction(), STREAM_DEVICES_CHANGED_ACTION) || StringUtils.equals(
                    intent.getAction(), STREAM_MUTE_CHANGED_ACTION))) {
                Logger.i(TAG, "onReceiveMsg : " + intent.getAction());

                initAudioManager();
                if (mAudioManager == null) {
                    return;
                }

                // All three actions are treated alike: the music stream level is re-read from
                // AudioManager and not taken from the intent extras.
                int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                onVolumeChange(currentVolume);
            }
        }

        /**
         * Removing a listener that was never added changes nothing.
         */
        public void removeVolumeChangeListener(VolumeChangeListener listener) {
            Logger.i(TAG, "removeVolumeChangeListener " + listener);
            mVolumeChangeListeners.remove(listener);
        }
    }
}
