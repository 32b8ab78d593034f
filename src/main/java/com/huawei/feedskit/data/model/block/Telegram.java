/*
 * Block payload for a list of short telegram messages, extending BlockBaseInfo with a per-page
 * count, the messages to cycle through, a request string, a view-more target and refresh policies.
 * The messages and the view-more target are both TelegramData, so they share the same fields.
 * Nullable fields stay null when their keys are missing, and count stays 0.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parse the json string of the real-time telegram message.
 *
 */
public class Telegram extends BlockBaseInfo {
    /**
     * The number of telegram messages displayed on each page
     */
    @SerializedName("count")
    private int count;

    /**
     * List of latest telegram messages
     */
    @Nullable
    @SerializedName("cycleDisplayContents")
    private List<TelegramData> cycleDisplayContents;

    /**
     * Telegraph message request
     */
    @Nullable
    @SerializedName("dataReq")
    private String dataReq;

    /**
     * View more jump page information
     */
    @Nullable
    @SerializedName("jumpPage")
    private TelegramData jumpPage;

    /**
     * List of refresh policies.
     */
    @Nullable
    @SerializedName("refreshPolicies")
    private List<RefreshPolicy> refreshPolicies;

    /**
     * 0 when "count" is absent; no lower or upper bound is enforced here.
     */
    public int getCount() {
        return count;
    }

    @Nullable
    public List<TelegramData> getCycleDisplayContents() {
        return cycleDisplayContents;
    }

    @Nullable
    public String getDataReq() {
        return dataReq;
    }

    @Nullable
    public TelegramData getJumpPage() {
        return jumpPage;
    }

    /**
     * Same RefreshPolicy type that FinancialIndex uses; a policy missing its type key reads as
     * REFRESH_SYNC.
     */
    @Nullable
    public List<RefreshPolicy> getRefreshPolicies() {
        return refreshPolicies;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCycleDisplayContents(List<TelegramData> cycleDisplayContents) {
        this.cycleDisplayContents = cycleDisplayContents;
    }

    public void setDataReq(String dataReq) {
        this.dataReq = dataReq;
    }

    public void setJumpPage(TelegramData jumpPage) {
        this.jumpPage = jumpPage;
    }

    public void setRefreshPolicies(List<RefreshPolicy> refreshPolicies) {
        this.refreshPolicies = refreshPolicies;
    }
}
