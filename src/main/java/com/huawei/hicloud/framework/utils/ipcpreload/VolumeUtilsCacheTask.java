/*
 * Caches the AudioManager and the current music volume for VolumeUtils, which receives this task's
 * delegate through bindCacheDelegate. doCacheTask fails without touching the existing data when no
 * audio service is returned. getCacheData returns the stored data only while the base class's
 * isValid() holds.
 */
package com.huawei.hicloud.framework.utils.ipcpreload;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;
import com.huawei.hicloud.framework.utils.VolumeUtils;
import com.huawei.hicloud.log.Logger;

/**
 * VolumeUtils对应的缓存任务
 */
public class VolumeUtilsCacheTask extends IPCCacheTask {
    private static final String TAG = "VolumeUtilsCacheTask";

    /**
     * 缓存的有效时长为5秒
     */
    private static final long EXPIRED_TIME_MILLIS = 5000L;

    @Nullable
    private CacheData cacheData = new CacheData();

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public VolumeUtilsCacheTask(@NonNull Context context) {
        super(context, TAG, EXPIRED_TIME_MILLIS);
    }

    @Override
    public void bindCacheDelegate(@Nullable IPCCacheDelegate delegate) {
        VolumeUtils.setIPCCacheDelegate(delegate);
        if (delegate == null) {
            cacheData = null;
        }
    }

    @Override
    protected boolean doCacheTask() {
        CacheData data = new CacheData();
        data.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The volume is read only after the audio service is confirmed, and the old cacheData
        // stays in place on this failure path.
        if (data.getAudioManager() == null) {
            Logger.i(TAG, "audioManager is null when doCacheTask");
            return false;
        }
        data.musicVolume = VolumeUtils.getMusicVolume(context);
        cacheData = data;
        return true;
    }

    @Nullable
    public CacheData getCacheData() {
        return isValid() ? cacheData : null;
    }

    /**
     * 事前缓存数据类
     */
    public static class CacheData {
        @Nullable
        public AudioManager audioManager;
        /**
         * Boxed, so null marks a volume that was never read, distinct from a volume of 0.
         */
        @Nullable
        public Integer musicVolume;

        @Nullable
        public AudioManager getAudioManager() {
            return audioManager;
        }

        @Nullable
        public Integer getMusicVolume() {
            return musicVolume;
        }
    }
}
