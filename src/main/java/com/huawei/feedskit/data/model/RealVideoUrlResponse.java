/*
 * Carries a server reply that holds a directly playable video address, its size and an expiry
 * value, all filled by Gson from the JSON keys shown.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 后端返回的可以直接播放的视频真实地址对象
 *
 */
public class RealVideoUrlResponse {
    /**
     * 视频真实地址
     */
    @SerializedName("realUrl")
    private String realUrl;

    @SerializedName("videoSize")
    private VideoSize videoSize;

    /**
     * Stored as a long, and it stays 0 when the key is absent.
     */
    @SerializedName("expire")
    private long expire;

    public long getExpire() {
        return expire;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public VideoSize getVideoSize() {
        return videoSize;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public void setVideoSize(VideoSize videoSize) {
        this.videoSize = videoSize;
    }
}
