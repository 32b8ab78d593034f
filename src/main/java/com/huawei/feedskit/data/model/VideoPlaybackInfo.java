/*
 * Holds one playback answer as Gson maps it from JSON: backup hosts, an expire value, a real URL,
 * a status code, a document id, quality names, and nested VideoDetail and VideoLoadingPolicy
 * objects. It has only getters and setters, with no validation or equality logic, so callers must
 * check each nullable field themselves.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoPlaybackInfo {
    @SerializedName("backupHosts")
    @Nullable
    private List<String> backupHosts;

    /**
     * expire and status are primitive ints, so a missing JSON key leaves 0. A sent 0 can't be told
     * apart from an absent value.
     */
    @SerializedName("expire")
    private int expire;

    @SerializedName("realUrl")
    @Nullable
    private String realUrl;

    @SerializedName("status")
    private int status;

    @SerializedName("docId")
    @Nullable
    private String docId;

    /**
     * Gson builds these nested objects recursively from the matching JSON objects. Each stays null
     * when its key is missing.
     */
    @SerializedName("videoDetail")
    @Nullable
    private VideoDetail videoDetail;

    @SerializedName("supportQualities")
    @Nullable
    private List<String> supportQualities;

    @SerializedName("loadingPolicy")
    @Nullable
    private VideoLoadingPolicy loadingPolicy;

    @Nullable
    public List<String> getBackupHosts() {
        return this.backupHosts;
    }

    @Nullable
    public String getDocId() {
        return this.docId;
    }

    public int getExpire() {
        return this.expire;
    }

    @Nullable
    public VideoLoadingPolicy getLoadingPolicy() {
        return this.loadingPolicy;
    }

    @Nullable
    public String getRealUrl() {
        return this.realUrl;
    }

    public int getStatus() {
        return this.status;
    }

    @Nullable
    public List<String> getSupportQualities() {
        return this.supportQualities;
    }

    @Nullable
    public VideoDetail getVideoDetail() {
        return this.videoDetail;
    }

    /**
     * Stores the given list reference directly. Null is accepted.
     */
    public void setBackupHosts(@Nullable List<String> backupHosts) {
        this.backupHosts = backupHosts;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setLoadingPolicy(@Nullable VideoLoadingPolicy loadingPolicy) {
        this.loadingPolicy = loadingPolicy;
    }

    public void setRealUrl(@Nullable String realUrl) {
        this.realUrl = realUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportQualities(@Nullable List<String> supportQualities) {
        this.supportQualities = supportQualities;
    }

    public void setVideoDetail(@Nullable VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }
}
