/*
 * Holds three nullable strings that Gson fills from the JSON keys version, smartAddr and
 * smartSuggestUrl, and its setters and getters only store and return them without any checks.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Smart search info
 */
public class SmartSearchInfo {
    /**
     * Each field stays null when its key is missing from the JSON, so callers must null-check
     * every getter's result.
     */
    @SerializedName("version")
    @Nullable
    private String version;
    @SerializedName("smartAddr")
    @Nullable
    private String smartAddr;
    @SerializedName("smartSuggestUrl")
    @Nullable
    private String smartSuggestUrl;

    @Nullable
    public String getSmartAddr() {
        return smartAddr;
    }

    @Nullable
    public String getSmartSuggestUrl() {
        return smartSuggestUrl;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    public void setSmartAddr(@Nullable String smartAddr) {
        this.smartAddr = smartAddr;
    }

    public void setSmartSuggestUrl(@Nullable String smartSuggestUrl) {
        this.smartSuggestUrl = smartSuggestUrl;
    }

    public void setVersion(@Nullable String version) {
        this.version = version;
    }
}
