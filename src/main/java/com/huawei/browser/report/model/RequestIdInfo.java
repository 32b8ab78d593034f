/*
 * Adds a requestId field to the ad error info type, serialized by Gson under the name requestId,
 * with a getter and setter for later changes.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.ad.data.PpsAdErrorInfo;

/**
 * PPS 广告类上报字段
 *
 */
public class RequestIdInfo extends PpsAdErrorInfo {
    @SerializedName("requestId")
    @Nullable
    private String requestId;

    public RequestIdInfo(@Nullable String requestId) {
        this.requestId = requestId;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }
}
