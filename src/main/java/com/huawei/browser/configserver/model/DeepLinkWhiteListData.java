/*
 * Wraps the deep-link config file entry that Gson reads from deeplinkCfgFileInfo. Callers get null
 * when that key is missing and must check before use.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeepLinkWhiteListData {
    @SerializedName("deeplinkCfgFileInfo")
    @Nullable
    private  BaseServerConfigBody deepLinkCfgFileInfo = null;

    @Nullable
    public BaseServerConfigBody getDeepLinkCfgFileInfo() {
        return deepLinkCfgFileInfo;
    }

    public void setDeepLinkCfgFileInfo(@Nullable BaseServerConfigBody deepLinkCfgFileInfo) {
        this.deepLinkCfgFileInfo = deepLinkCfgFileInfo;
    }
}
