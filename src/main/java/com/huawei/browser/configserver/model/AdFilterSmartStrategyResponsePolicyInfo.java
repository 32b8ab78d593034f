/*
 * Carries four filter policy values, each a nullable string read from adFilter, bubbleFilter,
 * fixedAdFilter and manuallyBlockAd. There is no parsing and there are no defaults, so a missing
 * key reads as null and callers decide how to treat it.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for AdFilterStrategy response.
 */
public class AdFilterSmartStrategyResponsePolicyInfo {
    @SerializedName("adFilter")
    @Nullable
    private String adFilter;

    @SerializedName("bubbleFilter")
    @Nullable
    private String bubbleFilter;

    @SerializedName("fixedAdFilter")
    @Nullable
    private String fixedAdFilter;

    @SerializedName("manuallyBlockAd")
    @Nullable
    private String manuallyBlockAd;

    @Nullable
    public String getAdFilter() {
        return adFilter;
    }

    @Nullable
    public String getBubbleFilter() {
        return bubbleFilter;
    }

    @Nullable
    public String getFixedAdFilter() {
        return fixedAdFilter;
    }

    @Nullable
    public String getManuallyBlockAd() {
        return manuallyBlockAd;
    }

    /**
     * Named setAdFilterEnable rather than setAdFilter, yet it writes the adFilter field that
     * getAdFilter returns and that Gson maps to "adFilter".
     */
    public void setAdFilterEnable(@Nullable String adFilter) {
        this.adFilter = adFilter;
    }

    public void setBubbleFilter(@Nullable String bubbleFilter) {
        this.bubbleFilter = bubbleFilter;
    }

    public void setFixedAdFilter(@Nullable String fixedAdFilter) {
        this.fixedAdFilter = fixedAdFilter;
    }

    public void setManuallyBlockAd(@Nullable String manuallyBlockAd) {
        this.manuallyBlockAd = manuallyBlockAd;
    }
}
