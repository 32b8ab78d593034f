/*
 * Response to a shortcut search that adds to ApiResponse a list of ShortcutSearchAppInfo entries,
 * the request id and the keyword.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

import java.util.List;

public class ShortcutSearchResultRsp extends ApiResponse {
    /**
     * The JSON key is "appInfos", while the field and its accessors use appInfoList. It is null
     * when the key is missing, and each entry's isFastAppValid tells whether it has both a name
     * and a package.
     */
    @SerializedName("appInfos")
    @Nullable
    private List<ShortcutSearchAppInfo> appInfoList;

    @SerializedName("searchReqID")
    @Nullable
    private String searchReqID;

    @SerializedName("keyword")
    @Nullable
    private String keyword;

    @Nullable
    public List<ShortcutSearchAppInfo> getAppInfoList() {
        return appInfoList;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public String getSearchReqID() {
        return searchReqID;
    }

    public void setAppInfoList(@Nullable List<ShortcutSearchAppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setSearchReqID(@Nullable String searchReqID) {
        this.searchReqID = searchReqID;
    }
}
