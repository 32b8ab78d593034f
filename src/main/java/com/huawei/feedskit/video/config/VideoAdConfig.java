/*
 * Mutable carrier of the raw video-ad config strings, either of which may be null. The values are
 * not checked here; VideoAdConfigManager validates them through VideoAdConfigHelper when
 * updateVideoAdConfig is called.
 */
package com.huawei.feedskit.video.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 视频广告的配置及开关存储类
 */
public class VideoAdConfig {

    /**
     * 视频预加载配置（Wi-Fi、移动网络）
     */
    @Nullable
    private String videoAdPreLoadConfig;

    /**
     * 视频预加载最大等待时长
     */
    @Nullable
    private String videoPreviewMaxLoadTime;

    @Nullable
    public String getVideoAdPreLoadConfig() {
        return videoAdPreLoadConfig;
    }

    @Nullable
    public String getVideoPreviewMaxLoadTime() {
        return videoPreviewMaxLoadTime;
    }

    public void setVideoAdPreLoadConfig(@Nullable String videoAdPreLoadConfig) {
        this.videoAdPreLoadConfig = videoAdPreLoadConfig;
    }

    public void setVideoPreviewMaxLoadTime(@Nullable String videoPreviewMaxLoadTime) {
        this.videoPreviewMaxLoadTime = videoPreviewMaxLoadTime;
    }

    @NonNull
    @Override
    public String toString() {
        // The manager's update log uses this, so both raw values appear there as received,
        // including null.
        return "videoAdPreLoadConfig: " + videoAdPreLoadConfig + ", "
                + "videoPreviewMaxLoadTime: " + videoPreviewMaxLoadTime;
    }
}
