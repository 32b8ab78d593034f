/*
 * Wraps a single ApkQueryCfgFileInfo read from the "apkQueryCfgFileInfo" key, and prints it for
 * logging.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Sits under OpenAppWhitelistBody's objData. The info field stays null when the key is missing.
 */
public class OpenAppWhitelistBodyData {
    @SerializedName(value = "apkQueryCfgFileInfo")
    @Nullable
    private ApkQueryCfgFileInfo info;

    /**
     * getter
     *
     * @return ApkQueryCfgFileInfo
     */
    @Nullable
    public ApkQueryCfgFileInfo getInfo() {
        return info;
    }

    /**
     * setter
     *
     * @param info ApkQueryCfgFileInfo
     */
    public void setInfo(@Nullable ApkQueryCfgFileInfo info) {
        this.info = info;
    }

    @NonNull
    @Override
    public String toString() {
        // A null info prints as "null"; otherwise the text comes from ApkQueryCfgFileInfo's own
        // toString.
        String lineSeparator = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class OpenAppWhitelistBodyData {").append(lineSeparator);
        sb.append("  info: ").append(info).append(lineSeparator);
        sb.append("}").append(lineSeparator);
        return sb.toString();
    }
}
