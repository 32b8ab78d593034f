/*
 * Reads the current music-stream volume, preferring a value held by an optional IPC cache delegate
 * that is set from outside, and falling back to a live AudioManager query.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.framework.utils.ipcpreload.VolumeUtilsCacheTask;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

public class VolumeUtils {
    private static final String TAG = "VolumeUtils";
    /**
     * Static and shared by every caller; while it is null, each call queries AudioManager.
     */
    @Nullable
    private static IPCCacheDelegate ipcCacheDelegate;

    private VolumeUtils() {
    }

    @Nullable
    public static Integer getMusicVolume(@NonNull Context context) {
        // Each map step yields empty when the delegate, its task, the cached data or the volume is
        // null, so the chain ends in null.
        Integer musicVolume = Optional.ofNullable(ipcCacheDelegate)
            .map(delegate -> delegate.getTask(VolumeUtilsCacheTask.class))
            .map(VolumeUtilsCacheTask::getCacheData)
            .map(VolumeUtilsCacheTask.CacheData::getMusicVolume)
            .orElse(null);
        if (musicVolume != null) {
            Logger.d(TAG, "get musicVolume from ipcCache");
        } else {
            // Also reached when the cache holds no volume.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                Logger.w(TAG, "audioManager is null when getMusicVolume");
                return null;
            }
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return musicVolume;
    }

    public static void setIPCCacheDelegate(@Nullable IPCCacheDelegate ipcCacheDelegate) {
        VolumeUtils.ipcCacheDelegate = ipcCacheDelegate;
    }
}
