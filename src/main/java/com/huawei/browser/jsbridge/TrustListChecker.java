/*
 * Interface for checking whether a URL may call a plugin action, and for getting a plugin's block
 * result.
 */
package com.huawei.browser.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;

public interface TrustListChecker {
    boolean inTrustList(@Nullable String urlString, @NonNull String pluginTag,
            @Nullable String actionTag);

    @Nullable
    PluginResult getBlockPluginResult(String pluginTag, String actionTag);
}
