/*
 * Groups two nested Gson objects, one under "appBtn" and one under "mark", and each is null when
 * its key is missing. Callers reach AppBtnConfig and MarkConfig only through these getters, after
 * a null check.
 */
package com.huawei.feedskit.data.adstyleconfig.nativead.global;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class GlobalConfig {
    @Nullable
    @SerializedName("appBtn")
    private AppBtnConfig appBtnConfig;

    @Nullable
    @SerializedName("mark")
    private MarkConfig markConfig;

    @Nullable
    public AppBtnConfig getAppBtnConfig() {
        return appBtnConfig;
    }

    @Nullable
    public MarkConfig getMarkConfig() {
        return markConfig;
    }

    public void setAppBtnConfig(AppBtnConfig appBtnConfig) {
        this.appBtnConfig = appBtnConfig;
    }

    public void setMarkConfig(MarkConfig markConfig) {
        this.markConfig = markConfig;
    }
}
