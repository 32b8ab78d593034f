/*
 * Wraps a search-config object key and its data, and forms the body of the search-config response.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 文件信息
 */
public class SearchCfgBody {
    @SerializedName("objKey")
    private @Nullable String objKey = null;

    /**
     * Either field may be null when the JSON omits it, so readers must check it before going down
     * into the data.
     */
    @SerializedName("objData")
    private @Nullable SearchCfgData objData = null;

    @Nullable
    public SearchCfgData getObjData() {
        return objData;
    }

    public @Nullable String getObjKey() {
        return objKey;
    }

    public void setObjData(@Nullable SearchCfgData objData) {
        this.objData = objData;
    }

    public void setObjKey(@Nullable String objKey) {
        this.objKey = objKey;
    }
}
