/*
 * Holds the list of whitelisted app strings from the "appWhitelist" key.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenAppWhitelistFileData {
    @SerializedName(value = "appWhitelist")
    @Nullable
    private List<String> appWhitelist;

    /**
     * getter
     *
     * @return List<String>
     */
    @Nullable
    public List<String> getAppWhitelist() {
        // Returns the stored list itself, not a copy, and null when the key is absent.
        return appWhitelist;
    }

    /**
     * setter
     *
     * @param appWhitelist List<String>
     */
    public void setAppWhitelist(@Nullable List<String> appWhitelist) {
        this.appWhitelist = appWhitelist;
    }
}
