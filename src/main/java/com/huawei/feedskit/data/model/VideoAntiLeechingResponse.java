/*
 * Holds the reply to a video anti-leeching request: the document id, a real URL with an expire
 * value, a status code and optional video details.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频防盗链应答。
 *
 */

public class VideoAntiLeechingResponse {
    /**
     * The status value that isRequestSuccess treats as success; any other status counts as
     * failure.
     */
    private static final int STATUS_SUCCESS = 0;

    @SerializedName("docId")
    @Nullable
    private String docId;

    @SerializedName("expire")
    private int expire;

    @SerializedName("realUrl")
    @Nullable
    private String realUrl;

    @SerializedName("status")
    private int status;

    @SerializedName("videoDetail")
    @Nullable
    private VideoDetail videoDetail;

    @Nullable
    public String getDocId() {
        return docId;
    }

    public int getExpire() {
        return expire;
    }

    @Nullable
    public String getRealUrl() {
        return realUrl;
    }

    public int getStatus() {
        return status;
    }

    @Nullable
    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    /**
     * Status is an int, so an instance whose status was never set also reads 0 and reports
     * success. For example, status 0 gives true and status 1 gives false.
     */
    public boolean isRequestSuccess() {
        return status == STATUS_SUCCESS;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setRealUrl(@Nullable String realUrl) {
        this.realUrl = realUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoDetail(@Nullable VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }
}
