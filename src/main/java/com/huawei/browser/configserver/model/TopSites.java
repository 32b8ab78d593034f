/*
 * Gson model mapping a top site entry's "url" and "iconUrl" keys onto two independent nullable
 * strings, each with its own getter and setter.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A top site from the config server: its url and icon url.
 */
public class TopSites {
    @SerializedName("url")
    @Nullable
    private String url = null;

    /**
     * Either field may be null while the other is set.
     */
    @SerializedName("iconUrl")
    @Nullable
    private String iconUrl = null;

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
