package com.huawei.browser.configserver.model.search;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 定义了 "body" 类型
 */
public class SearchSugBlocklistConfigBody {
    /**
     * Gson fills this from the "objKey" key. It stays null when the response has no such key.
     */
    @SerializedName("objKey")
    @Nullable
    private String objKey = null;

    /**
     * This is the next level of the response, read as body.objData.dlSearchSugBlocklistConfigFile.
     * Any level may be null.
     */
    @SerializedName("objData")
    @Nullable
    private SearchSugBlocklistConfigData objData = null;

    /**
     * Get objData
     *
     * @return objData
     */
    @Nullable
    public SearchSugBlocklistConfigData getObjData() {
        return objData;
    }

    /**
     * Get objKey
     *
     * @return objKey
     */
    @Nullable
    public String getObjKey() {
        return objKey;
    }

    /**
     * Set objData
     *
     * @param objData objData
     */
    public void setObjData(@Nullable SearchSugBlocklistConfigData objData) {
        this.objData = objData;
    }

    /**
     * Set objKey
     *
     * @param objKey objKey
     */
    public void setObjKey(@Nullable String objKey) {
        this.objKey = objKey;
    }
}
