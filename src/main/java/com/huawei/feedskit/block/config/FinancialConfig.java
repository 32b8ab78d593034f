/*
 * Extends the shared block config with data for a financial block: a data request string, refresh
 * policies, page links for redirection and a data provider name, each mapped by Gson from its JSON
 * key. The constructor passes style, cards and inventory info to NewBlockBaseConfig and stores the
 * other four values as given. Any getter may therefore return null when the source had no value.
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.LayoutStyle;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.block.RefreshPolicy;

import java.util.List;
import java.util.Map;

public class FinancialConfig extends NewBlockBaseConfig {
    @SerializedName("dataReq")
    @Nullable
    private String dataReq;

    @SerializedName("refreshPolicies")
    @Nullable
    private List<RefreshPolicy> refreshPolicies;

    @SerializedName("redirections")
    @Nullable
    private List<PageLink> redirections;

    @SerializedName("dataProviderName")
    @Nullable
    private String dataProviderName;

    /**
     * In the argument list, dataReq comes before refreshPolicies and inventoryInfo comes last.
     * This constructor does not set the five counters declared in NewBlockBaseConfig, so they stay
     * at 0.
     */
    public FinancialConfig(@Nullable LayoutStyle style, @Nullable List<CardInstance> cards,
            @Nullable String dataReq, @Nullable List<RefreshPolicy> refreshPolicies,
            @Nullable List<PageLink> redirections, @Nullable String dataProviderName,
            @Nullable Map<String, String> inventoryInfo) {
        super(style, cards, inventoryInfo);
        this.dataReq = dataReq;
        this.refreshPolicies = refreshPolicies;
        this.redirections = redirections;
        this.dataProviderName = dataProviderName;
    }

    @Nullable
    public String getDataProviderName() {
        return dataProviderName;
    }

    @Nullable
    public String getDataReq() {
        return dataReq;
    }

    @Nullable
    public List<PageLink> getRedirections() {
        return redirections;
    }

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

    public void setRedirections(List<PageLink> redirections) {
        this.redirections = redirections;
    }

    public void setRefreshPolicies(List<RefreshPolicy> refreshPolicies) {
        this.refreshPolicies = refreshPolicies;
    }
}
