package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Adaptive Layout URL file info
 */
public class AdaptiveLayoutUrlFileInfo {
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
        // sha256 and url may each be null.
        return sha256;
    }

    /**
     * @return the url
     */
    @Nullable
    public String getUrl() {
        // No URL format check is done on this string.
        return url;
    }

    /**
     * Set sha256
     *
     * @param sha256 the sha256
     */
    public void setSha256(@Nullable String sha256) {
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

    /**
     * Prints only sha256, framed by platform line separators, and leaves out url. A null sha256
     * prints as "null".
     */
    @Override
    @NonNull
    public String toString() {
        String lineSeparator = System.lineSeparator();
        return "class AdaptiveLayoutUrlFileInfo {"
                + lineSeparator
                + "  sha256: "
                + sha256
                + lineSeparator
                + "}"
                + lineSeparator;
    }
}
