package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for AdFilterStrategy request.
 */
public class AdFilterSmartStrategyReq {
    /**
     * Sent as {"urlInfo": {...}}. If it is left null, Gson omits the key by default.
     */
    @SerializedName("urlInfo")
    @Nullable
    private AdFilterSmartStrategyUrlInfo urlInfo;

    /**
     * @return the <b>UrlInfo</b>
     */
    @Nullable
    public AdFilterSmartStrategyUrlInfo getUrlInfo() {
        return urlInfo;
    }

    /**
     * @param urlInfo the <b>UrlInfo</b>
     */
    public void setUrlInfo(@Nullable AdFilterSmartStrategyUrlInfo urlInfo) {
        this.urlInfo = urlInfo;
    }
}
