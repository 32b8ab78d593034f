/*
 * Maps PPS SDK JS bridge settings from JSON: an enable flag kept as a string, an optional domain
 * list, and a header key name. The flag and header key have defaults from their initializers; the
 * domain list has none.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PpsSdkCfg {
    /**
     * The enable flag is compared as text, so the int 1 and the string "1" are different kinds of
     * value here.
     */
    public static final String PPS_JS_BRIDGE_ENABLE_DEFAULT = "0";
    public static final String PPS_JS_BRIDGE_ENABLE_OPEN = "1";
    public static final String DEFAULT_HEADER_KEY = "Ads-Ext-Info";
    @SerializedName("ppsJsBridgeEnable")
    @Nullable
    private String ppsJsBridgeEnable = PPS_JS_BRIDGE_ENABLE_DEFAULT;
    /**
     * Null when the key is absent. No default domain list exists.
     */
    @SerializedName("ppsJsBridgeDomain")
    @Nullable
    private List<String> ppsJsBridgeDomain;
    /**
     * "Ads-Ext-Info" is kept when the JSON gives no header key.
     */
    @SerializedName("ppsJsBridgeHeaderKey")
    @Nullable
    private String ppsJsBridgeHeaderKey = DEFAULT_HEADER_KEY;

    public @Nullable
    List<String> getPpsJsBridgeDomain() {
        return ppsJsBridgeDomain;
    }

    public @Nullable
    String getPpsJsBridgeEnable() {
        return ppsJsBridgeEnable;
    }

    public @Nullable
    String getPpsJsBridgeHeaderKey() {
        return ppsJsBridgeHeaderKey;
    }

    public void setPpsJsBridgeDomain(@Nullable List<String> ppsJsBridgeDomain) {
        this.ppsJsBridgeDomain = ppsJsBridgeDomain;
    }

    public void setPpsJsBridgeEnable(@Nullable String ppsJsBridgeEnable) {
        this.ppsJsBridgeEnable = ppsJsBridgeEnable;
    }

    public void setPpsJsBridgeHeaderKey(@Nullable String ppsJsBridgeHeaderKey) {
        this.ppsJsBridgeHeaderKey = ppsJsBridgeHeaderKey;
    }
}
