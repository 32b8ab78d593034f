/*
 * Gson model of the display times chosen when MultiWindowManager reports an expanded fold screen;
 * its fields mirror Folded one for one. A null value, or one outside 1 to 3600, makes the strategy
 * use the alternative time, and a vidAd of -1 means the record's video duration.
 */
package com.huawei.feedskit.data.feedstyleconfig.carousel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 展开态下的展示时长.
 */
public class Unfolded {
    /**
     * 文章.
     */
    @SerializedName("content")
    @Nullable
    private Double content;

    /**
     * 图片广告.
     */
    @SerializedName("picAd")
    @Nullable
    private Double picAd;

    /**
     * 视频广告.
     */
    @SerializedName("vidAd")
    @Nullable
    private Double vidAd;

    @Nullable
    public Double getContent() {
        return content;
    }

    @Nullable
    public Double getPicAd() {
        return picAd;
    }

    @Nullable
    public Double getVidAd() {
        return vidAd;
    }

    public void setContent(@Nullable Double content) {
        this.content = content;
    }

    public void setPicAd(@Nullable Double picAd) {
        this.picAd = picAd;
    }

    public void setVidAd(@Nullable Double vidAd) {
        this.vidAd = vidAd;
    }
}
