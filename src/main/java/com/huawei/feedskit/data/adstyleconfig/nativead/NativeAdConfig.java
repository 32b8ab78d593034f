/*
 * Maps the "global" JSON key to a GlobalConfig, which is null when the key is missing, so callers
 * must check it before reading deeper settings.
 */
package com.huawei.feedskit.data.adstyleconfig.nativead;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.GlobalConfig;

public class NativeAdConfig {
    @Nullable
    @SerializedName("global")
    private GlobalConfig globalConfig;

    @Nullable
    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }
}
