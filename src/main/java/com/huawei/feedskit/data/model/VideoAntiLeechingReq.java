/*
 * Carries the three identifiers of a video anti-leeching request, cpId, docId and videoUrl, each a
 * nullable string under its JSON key, with plain accessors and no check that any of them is
 * present.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频防盗链请求。
 *
 */

public class VideoAntiLeechingReq {
    @SerializedName("cpId")
    @Nullable
    private String cpId;

    @SerializedName("docId")
    @Nullable
    private String docId;

    @SerializedName("videoUrl")
    @Nullable
    private String videoUrl;

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
