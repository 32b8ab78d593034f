/*
 * Captures two ad-related string extras from a custom tab intent, the ad info (sent as device
 * info) and the ad address (used as the request URL), and lets callers read or replace them.
 */
package com.huawei.browser.customtab.plugin;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.secure.android.common.intent.IntentUtils;

/** This class represents a configuration of Ad in Custom Tab. */
public final class CustomTabAdConfig {
    /**
     * Both fields start as empty strings, so a null intent leaves both empty; a non-null intent
     * overwrites them with the results of the extra lookups.
     */
    private String adInfo = "";

    private String agAdAddress = "";

    /**
     * Configuration for custom tab.
     *
     * @param intent Custom tab intent.
     */
    public CustomTabAdConfig(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        adInfo = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.cct_enable_getAdInfo");
        agAdAddress =
                IntentUtils.safeGetStringExtra(
                        intent, "com.huawei.browser.cct_enable_getAgAdAddress");
    }

    public String getAdInfo() {
        return adInfo;
    }

    public String getAgAdAddress() {
        return agAdAddress;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public void setAgAdAddress(String agAdAddress) {
        this.agAdAddress = agAdAddress;
    }
}
