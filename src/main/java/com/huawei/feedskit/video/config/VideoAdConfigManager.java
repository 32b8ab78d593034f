/*
 * Process-wide holder of the current validated video-ad settings, starting from the helper's
 * defaults. updateVideoAdConfig validates both raw values and writes them under the write lock.
 * The getters read under the read lock, so no getter runs while an update is in progress.
 */
package com.huawei.feedskit.video.config;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 视频广告配置开关管理类
 */
public class VideoAdConfigManager {

    private static final String TAG = "VideoAdConfigManager";

    @NonNull
    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * 视频预加载配置（Wi-Fi、移动网络）
     */
    @NonNull
    private String videoAdPreLoadConfig = VideoAdConfigHelper.DEFAULT_PRELOAD_CONFIG;

    /**
     * 视频预加载最大等待时长
     */
    private long videoPreviewMaxLoadTime = VideoAdConfigHelper.DEFAULT_PREVIEW_MAX_LOAD_TIME;

    private VideoAdConfigManager() {
    }

    @NonNull
    public static VideoAdConfigManager getInstance() {
        // The holder class is loaded on the first call, which creates the single instance lazily
        // without explicit synchronization.
        return InstanceHolder.INSTANCE;
    }

    @NonNull
    public String getVideoAdPreLoadConfig() {
        try {
            readWriteLock.readLock().lock();
            return videoAdPreLoadConfig;
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    public long getVideoPreviewMaxLoadTime() {
        try {
            readWriteLock.readLock().lock();
            return videoPreviewMaxLoadTime;
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    /**
     * 由调用处通过更新参数的值来更新广告配置
     *
     * @param videoAdConfig 视频广告配置项数据源
     */
    public void updateVideoAdConfig(@NonNull VideoAdConfig videoAdConfig) {
        Logger.i(TAG, "updateVideoAdConfig: " + videoAdConfig);
        try {
            readWriteLock.writeLock().lock();
            // Both fields are assigned within one write-lock section, so no getter can observe the
            // state between the two assignments.
            videoAdPreLoadConfig =
                    VideoAdConfigHelper.getValidPreloadConfig(videoAdConfig.getVideoAdPreLoadConfig());
            videoPreviewMaxLoadTime
                    = VideoAdConfigHelper.getValidPreviewMaxLoadTime(videoAdConfig.getVideoPreviewMaxLoadTime());
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    private static final class InstanceHolder {
        @NonNull
        public static final VideoAdConfigManager INSTANCE = new VideoAdConfigManager();
    }

}
