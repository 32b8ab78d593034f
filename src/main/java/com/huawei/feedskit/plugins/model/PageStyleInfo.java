/*
 * Gson-mapped pair of a page url and a skeletonType string, both nullable.
 * PageStyleWithDataReportInfo extends it with extra data. The fields are private, so subclasses
 * reach them only through the constructor, getters and setters.
 */
package com.huawei.feedskit.plugins.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * pagestyle对象
 *
 */
public class PageStyleInfo {
    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("skeletonType")
    @Nullable
    private String skeletonType;

    public PageStyleInfo(@Nullable String url, @Nullable String skeletonType) {
        this.url = url;
        this.skeletonType = skeletonType;
    }

    @Nullable
    public String getSkeletonType() {
        return skeletonType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setSkeletonType(@Nullable String skeletonType) {
        this.skeletonType = skeletonType;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
