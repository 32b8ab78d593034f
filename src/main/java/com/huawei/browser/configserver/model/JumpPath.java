/*
 * Describes one jump target as a URL, its URL type and an optional skeleton type, all nullable and
 * mapped from JSON by Gson.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：跳转路径
 */

public class JumpPath {
    @SerializedName("urlType")
    @Nullable
    private String urlType;

    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * A boxed Integer lets an absent skeleton type stay null instead of defaulting to 0.
     */
    @SerializedName("skeletonType")
    @Nullable
    private Integer skeletonType;

    /**
     * This is the only constructor and it sets all three values at once; the setters change them
     * afterwards.
     */
    public JumpPath(@Nullable String urlType, @Nullable String url, @Nullable Integer skeletonType) {
        this.urlType = urlType;
        this.url = url;
        this.skeletonType = skeletonType;
    }

    @Nullable
    public Integer getSkeletonType() {
        return skeletonType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUrlType() {
        return urlType;
    }

    public void setSkeletonType(@Nullable Integer skeletonType) {
        this.skeletonType = skeletonType;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUrlType(@Nullable String urlType) {
        this.urlType = urlType;
    }
}
