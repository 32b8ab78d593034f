/*
 * Wraps the single dlAdDomainCfgFileInfo object, a BaseServerConfigBody, used as the objData
 * payload of AdDomainBody. The getter returns null when the JSON carries no such key.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Ad Domain Data
 */
public class AdDomainData {
    /**
     * ad domain file info
     * */
    @SerializedName("dlAdDomainCfgFileInfo")
    @Nullable
    private BaseServerConfigBody dlAdDomainCfgFileInfo = null;

    @Nullable
    public BaseServerConfigBody getDlAdDomainCfgFileInfo() {
        return dlAdDomainCfgFileInfo;
    }

    public void setDlAdDomainCfgFileInfo(@Nullable BaseServerConfigBody dlAdDomainCfgFileInfo) {
        this.dlAdDomainCfgFileInfo = dlAdDomainCfgFileInfo;
    }
}
