/*
 * Adds a nullable org.json JSONObject, mapped under "extInfo", to the url and skeletonType of
 * PageStyleInfo. The constructor passes the first two values to the superclass and stores the
 * object as given.
 */
package com.huawei.feedskit.plugins.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 带数据上报信息的pagestyle对象
 *
 */
public class PageStyleWithDataReportInfo extends PageStyleInfo {
    @SerializedName("extInfo")
    @Nullable
    private JSONObject extInfo;
    public PageStyleWithDataReportInfo(
            @Nullable String url, @Nullable String skeletonType, @Nullable JSONObject extInfo) {
        super(url, skeletonType);
        this.extInfo = extInfo;
    }

    @Nullable
    public JSONObject getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(@Nullable JSONObject extInfo) {
        this.extInfo = extInfo;
    }
}
