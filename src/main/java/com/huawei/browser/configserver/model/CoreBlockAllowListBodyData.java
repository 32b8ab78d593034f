/*
 * Innermost layer of the block/allow-list reply, wrapping the entry sent under
 * dlCoreBlockAndAllowListConfigFile, which stays null when that key is absent.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CoreBlockAllowListBodyData {
    @SerializedName("dlCoreBlockAndAllowListConfigFile")
    @Nullable
    private BaseServerConfigBody downloadInfo;

    @Nullable
    public BaseServerConfigBody getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(@Nullable BaseServerConfigBody downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
