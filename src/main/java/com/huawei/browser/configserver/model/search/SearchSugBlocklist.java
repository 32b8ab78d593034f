/*
 * Holds a nullable list of strings that Gson binds from the JSON key searchSugBlocklist; the list
 * stays null when the key is absent.
 */
package com.huawei.browser.configserver.model.search;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 定义了 "SearchSugBlocklist" 类型
 */
public class SearchSugBlocklist {
    /**
     * Both accessors pass the list reference through unchanged, so callers must check for null,
     * which is also the value before parsing.
     */
    @SerializedName("searchSugBlocklist")
    @Nullable
    private List<String> searchSugBlocklist = null;

    /**
     * Get searchSugBlocklist
     *
     * @return searchSugBlocklist
     */
    @Nullable
    public List<String> getSearchSugBlocklist() {
        return searchSugBlocklist;
    }

    /**
     * Set searchSugBlocklist
     *
     * @param searchSugBlocklist searchSugBlocklist
     */
    public void setSearchSugBlocklist(@Nullable List<String> searchSugBlocklist) {
        this.searchSugBlocklist = searchSugBlocklist;
    }
}
