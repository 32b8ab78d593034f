/*
 * Holds a followed entry's label, URL and preload policy as read by Gson from JSON, with plain
 * accessors.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class UserFollow {
    @SerializedName("label")
    @Nullable
    private String label;

    @SerializedName("preloadPolicy")
    private String preloadPolicy = "no";

    @SerializedName("url")
    @Nullable
    private String url;

    @Nullable
    public String getLabel() {
        return label;
    }

    public String getPreloadPolicy() {
        return preloadPolicy;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setPreloadPolicy(String preloadPolicy) {
        this.preloadPolicy = preloadPolicy;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
