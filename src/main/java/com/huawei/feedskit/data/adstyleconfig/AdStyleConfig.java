/*
 * Root Gson model for ad style settings; it holds only the native ad section under the "nativeAd"
 * key, which stays null when that key is absent.
 */
package com.huawei.feedskit.data.adstyleconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.adstyleconfig.nativead.NativeAdConfig;

public class AdStyleConfig {
    @Nullable
    @SerializedName("nativeAd")
    private NativeAdConfig nativeAdConfig;

    @Nullable
    public NativeAdConfig getNativeAdConfig() {
        return nativeAdConfig;
    }

    public void setNativeAdConfig(NativeAdConfig nativeAdConfig) {
        this.nativeAdConfig = nativeAdConfig;
    }
}
