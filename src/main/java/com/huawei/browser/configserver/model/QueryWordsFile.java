/*
 * Holds a hot-word file's SHA-256 value and download URL, which Gson maps from the JSON keys
 * sha256 and url. Either value may be null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 热词文件信息，包含文件的sha256值和URL
 */
public class QueryWordsFile {
    @SerializedName("sha256")
    private @Nullable String sha256;

    @SerializedName("url")
    private @Nullable String url;

    /**
     * Stores both values as given, with no checks, so null or empty strings are kept.
     */
    public QueryWordsFile(@Nullable String sha256, @Nullable String url) {
        this.sha256 = sha256;
        this.url = url;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setSha256(@Nullable String sha256) {
        this.sha256 = sha256;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
