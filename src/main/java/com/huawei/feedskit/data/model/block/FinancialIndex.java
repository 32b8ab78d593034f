/*
 * Block payload for a financial data list. Extending BlockBaseInfo, it also carries cards,
 * inventory info and layout style, and adds a provider name, a request string, initial stock index
 * rows, redirection links and refresh policies. Every added field is nullable and left null when
 * its JSON key is missing, so callers must check each getter. MIN_STOCK_DATA is a public constant
 * of 3.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Financial index class.
 *
 */
public class FinancialIndex extends BlockBaseInfo {
    /**
     * stock data minimum length.
     */
    public static final int MIN_STOCK_DATA = 3;

    /**
     * Data service provider name
     */
    @Nullable
    @SerializedName("dataProviderName")
    private String dataProviderName;

    /**
     * Financial data request message
     */
    @Nullable
    @SerializedName("dataReq")
    private String dataReq;

    /**
     * Initialize real-time data.
     */
    @Nullable
    @SerializedName("initStockIndexData")
    private List<StockIndexData> initStockIndexData;

    /**
     * redirections
     */
    @Nullable
    @SerializedName("redirections")
    private List<PageLink> redirections;

    /**
     * List of refresh policies
     */
    @Nullable
    @SerializedName("refreshPolicies")
    private List<RefreshPolicy> refreshPolicies;

    @Nullable
    public String getDataProviderName() {
        return dataProviderName;
    }

    @Nullable
    public String getDataReq() {
        return dataReq;
    }

    /**
     * Each StockIndexData row keeps price and percent as strings and its update time as a long.
     */
    @Nullable
    public List<StockIndexData> getInitStockIndexData() {
        return initStockIndexData;
    }

    @Nullable
    public List<PageLink> getRedirections() {
        return redirections;
    }

    /**
     * Each RefreshPolicy holds a type code and a long interval; a policy with no "t" key reads as
     * REFRESH_SYNC, which is 0.
     */
    @Nullable
    public List<RefreshPolicy> getRefreshPolicies() {
        return refreshPolicies;
    }

    public void setDataProviderName(String dataProviderName) {
        this.dataProviderName = dataProviderName;
    }

    public void setDataReq(String dataReq) {
        this.dataReq = dataReq;
    }

    public void setInitStockIndexData(List<StockIndexData> initStockIndexData) {
        this.initStockIndexData = initStockIndexData;
    }

    public void setRedirections(List<PageLink> redirections) {
        this.redirections = redirections;
    }

    public void setRefreshPolicies(List<RefreshPolicy> refreshPolicies) {
        this.refreshPolicies = refreshPolicies;
    }
}
