/*
 * Wraps the webview load-wait timeout settings, read by Gson under the capitalized key
 * MaxLoadWaitTimeout; the field stays null when that key is absent.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FeedsWebviewConfig {
    /**
     * webview timeout setting
     */
    @SerializedName(value = "MaxLoadWaitTimeout")
    @Nullable
    private MaxLoadWaitTimeout maxLoadWaitTimeout;

    @Nullable
    public MaxLoadWaitTimeout getMaxLoadWaitTimeout() {
        return maxLoadWaitTimeout;
    }

    public void setMaxLoadWaitTimeout(@Nullable MaxLoadWaitTimeout maxLoadWaitTimeout) {
        this.maxLoadWaitTimeout = maxLoadWaitTimeout;
    }
}
