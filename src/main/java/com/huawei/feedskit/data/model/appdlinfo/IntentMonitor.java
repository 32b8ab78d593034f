/*
 * Holds two URL lists that Gson fills from the JSON keys appOpenUrls and jumpSuccessUrls, each
 * read and replaced through its own getter and setter.
 */
package com.huawei.feedskit.data.model.appdlinfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntentMonitor {
    @SerializedName("appOpenUrls")
    @Nullable
    private List<String> appOpenUrls;

    @SerializedName("jumpSuccessUrls")
    @Nullable
    private List<String> jumpSuccessUrls;

    @Nullable
    public List<String> getAppOpenUrls() {
        return appOpenUrls;
    }

    @Nullable
    public List<String> getJumpSuccessUrls() {
        return jumpSuccessUrls;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits made to that list afterwards
     * are visible through getAppOpenUrls.
     */
    public void setAppOpenUrls(List<String> appOpenUrls) {
        this.appOpenUrls = appOpenUrls;
    }

    public void setJumpSuccessUrls(List<String> jumpSuccessUrls) {
        this.jumpSuccessUrls = jumpSuccessUrls;
    }
}
