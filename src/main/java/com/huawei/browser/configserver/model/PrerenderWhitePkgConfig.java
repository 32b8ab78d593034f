/*
 * Maps one entry pairing a package name with a WebView count, read from JSON.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PrerenderWhitePkgConfig {
    @SerializedName("pkgName")
    @Nullable
    private String pkgName;
    /**
     * Stays 0 when "webViewNum" is missing. This class applies no bounds to it.
     */
    @SerializedName("webViewNum")
    private int webViewNum;

    public @Nullable
    String getPkgName() {
        return pkgName;
    }

    public int getWebViewNum() {
        return webViewNum;
    }

    public void setPkgName(@Nullable String pkgName) {
        this.pkgName = pkgName;
    }

    public void setWebViewNum(int webViewNum) {
        this.webViewNum = webViewNum;
    }
}
