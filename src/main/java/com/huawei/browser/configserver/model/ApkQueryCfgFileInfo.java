/*
 * Gson model pairing a SHA-256 text with a URL for a config file; both fields are nullable and
 * start null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ApkQueryCfgFileInfo {
    @SerializedName("sha256")
    @Nullable
    private String sha256;

    @SerializedName("url")
    @Nullable
    private String url;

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

    /**
     * Builds multi-line text using the platform line separator. Only sha256 is written, not url,
     * and a null sha256 prints as "null".
     */
    @NonNull
    @Override
    public String toString() {
        String newline = System.lineSeparator();
        StringBuilder builder = new StringBuilder();
        builder.append("class ApkQueryCfgFileInfo {").append(newline);
        builder.append("  sha256: ").append(sha256).append(newline);
        builder.append("}").append(newline);

        return builder.toString();
    }
}
