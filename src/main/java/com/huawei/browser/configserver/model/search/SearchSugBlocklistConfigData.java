/*
 * Gson binding for the objData object nested in SearchSugBlocklistConfigBody, holding one nullable
 * BaseServerConfigBody.
 */
package com.huawei.browser.configserver.model.search;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.BaseServerConfigBody;

/**
 * 定义了 "objData" 类型
 */
public class SearchSugBlocklistConfigData {
    /**
     * The JSON key differs from the field name: Gson matches on the annotation, so renaming the
     * field is harmless but changing the key string breaks parsing.
     */
    @SerializedName("dlSearchSugBlocklistConfigFile")
    @Nullable
    private BaseServerConfigBody searchSugBlocklistConfigFile = null;

    /**
     * Get searchSugBlocklistConfigFile
     *
     * @return searchSugBlocklistConfigFile
     */
    @Nullable
    public BaseServerConfigBody getSearchSugBlocklistConfigFile() {
        return searchSugBlocklistConfigFile;
    }

    /**
     * Set searchSugBlocklistConfigFile
     *
     * @param searchSugBlocklistConfigFile searchSugBlocklistConfigFile
     */
    public void setSearchSugBlocklistConfigFile(@Nullable BaseServerConfigBody searchSugBlocklistConfigFile) {
        this.searchSugBlocklistConfigFile = searchSugBlocklistConfigFile;
    }
}
