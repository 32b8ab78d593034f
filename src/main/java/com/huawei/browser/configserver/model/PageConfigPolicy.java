/*
 * Maps one policy entry of a page configuration from JSON. It holds an int cbType, lists of
 * channel ids and URL patterns, a file URL, a local path and a sha256 string. Every field except
 * cbType may be null, and nothing here validates or links the values.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageConfigPolicy {
    /**
     * Left at 0 when the JSON has no "cbType" key.
     */
    @SerializedName("cbType")
    private int cbType;
    /**
     * A list of strings, even though the key name is singular.
     */
    @SerializedName("channelId")
    @Nullable
    private List<String> channelId;
    @SerializedName("fileUrl")
    @Nullable
    private String fileUrl;
    @SerializedName("localPath")
    @Nullable
    private String localPath;
    /**
     * Stored exactly as received. This class never compares it against the file at fileUrl or
     * localPath.
     */
    @SerializedName("sha256")
    @Nullable
    private String sha256;
    @SerializedName("urlPattern")
    @Nullable
    private List<String> urlPattern;

    public int getCbType() {
        return cbType;
    }

    public @Nullable
    List<String> getChannelId() {
        return channelId;
    }

    public @Nullable
    String getFileUrl() {
        return fileUrl;
    }

    public @Nullable
    String getLocalPath() {
        return localPath;
    }

    public @Nullable
    String getSha256() {
        return sha256;
    }

    public @Nullable
    List<String> getUrlPattern() {
        return urlPattern;
    }

    public void setCbType(int cbType) {
        this.cbType = cbType;
    }

    public void setChannelId(@Nullable List<String> channelId) {
        this.channelId = channelId;
    }

    public void setFileUrl(@Nullable String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public void setSha256(@Nullable String sha256) {
        this.sha256 = sha256;
    }

    public void setUrlPattern(@Nullable List<String> urlPattern) {
        this.urlPattern = urlPattern;
    }
}
