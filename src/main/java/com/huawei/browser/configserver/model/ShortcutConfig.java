/*
 * Holds three shortcut settings, rpkQueryInterval, downloadCardDisappearInterval and searchSwitch,
 * each kept as a nullable String exactly as it appears in the JSON.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ShortcutConfig {
    /**
     * Even the interval values are Strings, and this class does no number parsing. Any conversion,
     * and the handling of text that is not a number, is left to the code that reads them.
     */
    @Nullable
    @SerializedName("rpkQueryInterval")
    private String rpkQueryInterval;

    @Nullable
    @SerializedName("downloadCardDisappearInterval")
    private String downloadCardDisappearInterval;

    @Nullable
    @SerializedName("searchSwitch")
    private String searchSwitch;

    /**
     * Returns null when the JSON lacked the key, and each of the other getters behaves the same
     * way.
     */
    @Nullable
    public String getDownloadCardDisappearInterval() {
        return downloadCardDisappearInterval;
    }

    @Nullable
    public String getRpkQueryInterval() {
        return rpkQueryInterval;
    }

    @Nullable
    public String getSearchSwitch() {
        return searchSwitch;
    }

    /**
     * Stores the value as given, with no format check.
     */
    public void setDownloadCardDisappearInterval(
            @Nullable String downloadCardDisappearInterval) {
        this.downloadCardDisappearInterval = downloadCardDisappearInterval;
    }

    public void setRpkQueryInterval(@Nullable String rpkQueryInterval) {
        this.rpkQueryInterval = rpkQueryInterval;
    }

    public void setSearchSwitch(@Nullable String searchSwitch) {
        this.searchSwitch = searchSwitch;
    }
}
