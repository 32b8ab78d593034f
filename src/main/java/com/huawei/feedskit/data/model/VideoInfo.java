/*
 * Carries what a video needs for playback, its download URL, duration and file size, with value
 * equality over all three fields.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频文档：播放所需信息。
 *
 */

public class VideoInfo {
    @SerializedName("videoDownloadUrl")
    @Nullable
    private String videoDownloadUrl;

    @SerializedName("videoDuration")
    private int videoDuration;

    @SerializedName("videoFileSize")
    private int videoFileSize;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoInfo videoInfo = (VideoInfo) obj;
        // Compares the int fields first and returns false on the first mismatch, then compares the
        // URL, where null is treated as equal only to null.
        if (videoDuration != videoInfo.getVideoDuration()) {
            return false;
        }
        if (videoFileSize != videoInfo.getVideoFileSize()) {
            return false;
        }
        return videoDownloadUrl != null ? videoDownloadUrl.equals(videoInfo.getVideoDownloadUrl())
                : videoInfo.getVideoDownloadUrl() == null;
    }

    @Nullable
    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoFileSize() {
        return videoFileSize;
    }

    @Override
    public int hashCode() {
        String downloadUrl = getVideoDownloadUrl();
        int result = downloadUrl != null ? downloadUrl.hashCode() : 0;
        // Folds in the URL hash, then the size, then the duration, using the multiplier 31. For a
        // null URL, size 10 and duration 5, the steps give 0, then 10, then 31*10+5 = 315. It uses
        // the same three fields as equals, so equal objects hash alike.
        result = 31 * result + getVideoFileSize();
        result = 31 * result + getVideoDuration();
        return result;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoFileSize(int videoFileSize) {
        this.videoFileSize = videoFileSize;
    }
}
