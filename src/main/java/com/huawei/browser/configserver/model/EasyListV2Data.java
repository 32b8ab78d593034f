/*
 * Gson-mapped holder for one nested BaseServerConfigBody under the JSON key
 * dlAdEasylistCfgFileInfo; it is null until parsed or set.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class EasyListV2Data {
    @SerializedName("dlAdEasylistCfgFileInfo")
    @Nullable
    private BaseServerConfigBody dlAdEasylistCfgFileInfo = null;

    @Nullable
    public BaseServerConfigBody getDlAdEasylistCfgFileInfo() {
        return dlAdEasylistCfgFileInfo;
    }

    /**
     * The parameter name differs from the field; only the field and its annotation decide the JSON
     * key.
     */
    public void setDlAdEasylistCfgFileInfo(@Nullable BaseServerConfigBody dlEasylistCfgFileInfo) {
        this.dlAdEasylistCfgFileInfo = dlEasylistCfgFileInfo;
    }
}
