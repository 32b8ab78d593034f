/*
 * Extends the shared API response with a list of red-dot decisions parsed from the activityList
 * key.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

import java.util.List;

/**
 * 接口返回的响应
 */

public class RedDotDecisionResponse extends ApiResponse {
    /**
     * Stays null when the key is absent. If the JSON array holds null elements, the list can
     * contain null entries.
     */
    @SerializedName("activityList")
    private @Nullable List<RedDotDecision> activityList = null;

    @Nullable
    public List<RedDotDecision> getActivityList() {
        return activityList;
    }

    public void setActivityList(@Nullable List<RedDotDecision> activityList) {
        this.activityList = activityList;
    }
}
