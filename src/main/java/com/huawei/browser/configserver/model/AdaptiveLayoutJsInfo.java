package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Adaptive Layout JS file info
 */
public class AdaptiveLayoutJsInfo {
    /**
     * Json Key "url"
     */
    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * Json Key "sha256"
     */
    @SerializedName("sha256")
    @Nullable
    private String sha256;

    /**
     * @return the sha256
     */
    @Nullable
    public String getSha256() {
        // url and sha256 are separate keys and may each be null, so a url without a hash is
        // representable.
        return sha256;
    }

    /**
     * @return the url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Set sha256
     *
     * @param sha256 the sha256
     */
    public void setSha256(@Nullable String sha256) {
        // No format check is done on the hash string.
        this.sha256 = sha256;
    }

    /**
     * Set url
     *
     * @param url the url
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
