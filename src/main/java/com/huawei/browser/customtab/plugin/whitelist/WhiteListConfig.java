/*
 * Gson model for the cloud JS SDK config: the JSON key "whitelist" maps each host to its
 * semicolon-separated actions and stays null when the key is absent.
 */
package com.huawei.browser.customtab.plugin.whitelist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class WhiteListConfig {
    /**
     * CCT白名单。
     */
    @SerializedName("whitelist")
    @Nullable
    private Map<String, String> whiteList = null;

    @Nullable
    public Map<String, String> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(@Nullable Map<String, String> whiteList) {
        this.whiteList = whiteList;
    }
}
