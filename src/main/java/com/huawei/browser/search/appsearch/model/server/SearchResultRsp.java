/*
 * Search response that adds to ApiResponse a list of SearchCenterCardInfo cards, the request id,
 * the keyword and a TpContext. Any of these is null when its key is absent, so callers check the
 * list before iterating. The getter returns the stored list itself, not a copy.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;
import com.huawei.feedskit.data.model.inventory.TpContext;

import java.util.List;

public class SearchResultRsp extends ApiResponse {
    /**
     * Each element becomes a SearchCenterCardInfo, whose own predicates decide which kind of card
     * it renders as.
     */
    @SerializedName("searchCardInfoList")
    @Nullable
    private List<SearchCenterCardInfo> searchCardInfoList;

    @SerializedName("searchReqID")
    @Nullable
    private String searchReqID;

    @SerializedName("keyword")
    @Nullable
    private String keyword;

    @SerializedName("tpContext")
    @Nullable
    private TpContext tpContext;

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public String getSearchReqID() {
        return searchReqID;
    }

    @Nullable
    public List<SearchCenterCardInfo> getSearchCardInfoList() {
        return searchCardInfoList;
    }

    @Nullable
    public TpContext getTpContext() {
        return tpContext;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setSearchCardInfoList(@Nullable List<SearchCenterCardInfo> searchCardInfoList) {
        this.searchCardInfoList = searchCardInfoList;
    }

    public void setSearchReqID(@Nullable String searchReqID) {
        this.searchReqID = searchReqID;
    }

    public void setTpContext(@Nullable TpContext tpContext) {
        this.tpContext = tpContext;
    }
}
