package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the operator home page config: the home page url.
 */
public class OperatorHomePageBody {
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
