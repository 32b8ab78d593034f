package com.huawei.browser.configserver.model.search;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 定义了 "SearchSugBlocklistFile" 类型
 */
public class SearchSugBlocklistFile {
    /**
     * Expected JSON shape is {"body": {"searchSugBlocklist": [...]}}. body is null when the key is
     * missing.
     */
    @SerializedName("body")
    @Nullable
    private SearchSugBlocklist body = null;

    /**
     * Get body
     *
     * @return body
     */
    @Nullable
    public SearchSugBlocklist getBody() {
        return body;
    }

    /**
     * Set body
     *
     * @param body body
     */
    public void setBody(@Nullable SearchSugBlocklist body) {
        this.body = body;
    }
}
