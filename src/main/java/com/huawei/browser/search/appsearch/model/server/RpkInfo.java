package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Quick app (rpk) info of a package as the server returns it: name, icon and entry. Every field
 * is null when the response leaves it out.
 */
public class RpkInfo {
    @SerializedName("appName")
    @Nullable
    private String appName;

    @SerializedName("icon")
    @Nullable
    private String icon;

    @SerializedName("entry")
    @Nullable
    private String entry;

    @Nullable
    public String getAppName() {
        return appName;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getEntry() {
        return entry;
    }
}
