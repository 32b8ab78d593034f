package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The search config file: where to download it and the SHA-256 of its content.
 */
public class SearchCfgFileInfo {
    @SerializedName("url")
    @Nullable
    private String url = null;

    @SerializedName("sha256")
    @Nullable
    private String sha256 = null;

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    public void setSha256(@Nullable String sha256) {
        this.sha256 = sha256;
    }
}
