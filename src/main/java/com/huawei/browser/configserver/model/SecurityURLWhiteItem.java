/*
 * Gson model mapping one entry's "url" key to a nullable string with a getter and setter.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One url of the security url white list.
 */
public class SecurityURLWhiteItem {
    /**
     * Null when the entry lacks that key.
     */
    @SerializedName("url")
    @Nullable
    private String url = null;

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
