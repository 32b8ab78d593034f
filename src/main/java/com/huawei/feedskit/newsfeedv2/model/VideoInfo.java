/*
 * Snapshot of a video's playback state, built by fromInfoFlowDoc from several shared managers and
 * serialized by Gson under the names in @SerializedName. The factory first fills the two player
 * settings, which do not depend on the document. It then uses the document's uuid as the single
 * key for the play reporter, the play manager and the model manager. All three lookups must
 * therefore agree on that id.
 */
package com.huawei.feedskit.newsfeedv2.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.report.GlobalVideoPlayReporter;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.VideoModelManager;
import com.huawei.feedskit.video.VideoPlayManager;

/**
 * VideoInfo
 */
public class VideoInfo {
    @SerializedName("mediaPlayerStyle")
    int mediaPlayerStyle;

    @SerializedName("enableSimplePlayerFullScreen")
    int enableSimplePlayerFullScreen;

    @SerializedName("videoCurrentTime")
    float videoCurrentTime;

    @SerializedName("transId")
    @Nullable
    String transId;

    @SerializedName("realUrl")
    @Nullable
    String realUrl;

    @SerializedName("expire")
    long expire;

    /**
     * With a null document, only mediaPlayerStyle and enableSimplePlayerFullScreen are set;
     * transId and realUrl stay null, and videoCurrentTime and expire stay 0. realUrl and expire
     * also keep these defaults when no VideoModel is found for the uuid.
     */
    public static VideoInfo fromInfoFlowDoc(@Nullable InfoFlowDoc infoFlowDoc) {
        VideoInfo videoInfo = new VideoInfo();

        videoInfo.setMediaPlayerStyle(2);

        // The config's boolean is stored as an int: true becomes 1 and false becomes 0.
        int isUseSimplePlayer = MediaPlayerConfigManager.instance().isEnableSimplePlayerFullScreen() ? 1 : 0;
        videoInfo.setEnableSimplePlayerFullScreen(isUseSimplePlayer);

        if (infoFlowDoc == null) {
            return videoInfo;
        }

        String videoId = infoFlowDoc.getUuid();
        videoInfo.setTransId(GlobalVideoPlayReporter.getInstance().getVideoUuid(videoId));
        videoInfo.setVideoCurrentTime(VideoPlayManager.instance().getCurrentProgress(videoId));

        // realUrl and expire are copied together from the same model, so either both are filled or
        // both keep their defaults.
        VideoModel videoModel = VideoModelManager.getInstance().getVideoModel(videoId);
        if (videoModel != null) {
            videoInfo.setRealUrl(videoModel.getRealVideoUrl());
            videoInfo.setExpire(videoModel.getExpireTime());
        }
        return videoInfo;
    }

    public int getEnableSimplePlayerFullScreen() {
        return enableSimplePlayerFullScreen;
    }

    public long getExpire() {
        return expire;
    }

    public int getMediaPlayerStyle() {
        return mediaPlayerStyle;
    }

    @Nullable
    public String getRealUrl() {
        return realUrl;
    }

    @Nullable
    public String getTransId() {
        return transId;
    }

    public float getVideoCurrentTime() {
        return videoCurrentTime;
    }

    public void setEnableSimplePlayerFullScreen(int enableSimplePlayerFullScreen) {
        this.enableSimplePlayerFullScreen = enableSimplePlayerFullScreen;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setMediaPlayerStyle(int mediaPlayerStyle) {
        this.mediaPlayerStyle = mediaPlayerStyle;
    }

    public void setRealUrl(@Nullable String realUrl) {
        this.realUrl = realUrl;
    }

    public void setTransId(@Nullable String transId) {
        this.transId = transId;
    }

    public void setVideoCurrentTime(float videoCurrentTime) {
        this.videoCurrentTime = videoCurrentTime;
    }

    /**
     * The text lists the other five fields but leaves out realUrl.
     */
    @Override
    public String toString() {
        return "VideoInfo{" + "mediaPlayerStyle=" + mediaPlayerStyle + ", enableSimplePlayerFullScreen="
            + enableSimplePlayerFullScreen + ", videoCurrentTime=" + videoCurrentTime + ", transId='" + transId + '\''
            + ", expire=" + expire + '}';
    }
}
