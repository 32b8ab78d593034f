/*
 * Describes how a video is loaded: a fragment-loading setting, preload limits by size and by time,
 * and the video engine to use, each mapped to a JSON key.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频加载策略对象。
 *
 */

public class VideoLoadingPolicy {
    /**
     * Held as a string rather than a boolean, so its setting arrives as raw text.
     */
    @SerializedName("fragmentLoading")
    @Nullable
    private String fragmentLoading;

    /**
     * Both preload limits are primitive longs, so a missing value reads 0 rather than null, and an
     * explicit 0 cannot be told apart from an absent one.
     */
    @SerializedName("preloadVideoSize")
    private long preloadVideoSize;

    @SerializedName("preloadVideoTime")
    private long preloadVideoTime;

    @SerializedName("videoEngine")
    @Nullable
    private String videoEngine;

    @Nullable
    public String getFragmentLoading() {
        return fragmentLoading;
    }

    public long getPreloadVideoSize() {
        return preloadVideoSize;
    }

    public long getPreloadVideoTime() {
        return preloadVideoTime;
    }

    @Nullable
    public String getVideoEngine() {
        return videoEngine;
    }

    public void setFragmentLoading(@Nullable String fragmentLoading) {
        this.fragmentLoading = fragmentLoading;
    }

    public void setPreloadVideoSize(long preloadVideoSize) {
        this.preloadVideoSize = preloadVideoSize;
    }

    public void setPreloadVideoTime(long preloadVideoTime) {
        this.preloadVideoTime = preloadVideoTime;
    }

    public void setVideoEngine(@Nullable String videoEngine) {
        this.videoEngine = videoEngine;
    }
}
