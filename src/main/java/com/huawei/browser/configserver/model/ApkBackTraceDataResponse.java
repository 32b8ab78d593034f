/*
 * Reply model read by Gson, holding a RecommendApps value under "officialAppInfos" and a
 * backTraceCode string under "backTraceCode". Both are null when the JSON lacks them.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.appsearch.model.RecommendApps;

public class ApkBackTraceDataResponse {
    /**
     * Typed as RecommendApps, so Gson maps this member using that class's own field layout.
     */
    @SerializedName("officialAppInfos")
    private RecommendApps officialAppInfos;

    @SerializedName("backTraceCode")
    private String backTraceCode;

    @Nullable
    public String getBackTraceCode() {
        return backTraceCode;
    }

    @Nullable
    public RecommendApps getOfficialAppInfos() {
        return officialAppInfos;
    }

    public void setBackTraceCode(@Nullable String backTraceCode) {
        this.backTraceCode = backTraceCode;
    }

    public void setOfficialAppInfos(@Nullable RecommendApps officialAppInfos) {
        this.officialAppInfos = officialAppInfos;
    }
}
