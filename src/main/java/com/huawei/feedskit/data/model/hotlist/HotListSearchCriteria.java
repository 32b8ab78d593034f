/*
 * Gson model for the search part of a hot-list request: a list of source names, a last update time
 * and a hotListCount integer. All three fields are boxed or lists, so unset ones stay null. Gson
 * leaves them out when serializing with its default settings.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotListSearchCriteria {
    @SerializedName("hotListSources")
    @Nullable
    private List<String> hotListSources;
    @SerializedName("lastUpdateTime")
    @Nullable
    private Long lastUpdateTime;
    @SerializedName("hotListCount")
    @Nullable
    private Integer hotListCount;

    @Nullable
    public Integer getHotListCount() {
        return hotListCount;
    }

    @Nullable
    public List<String> getHotListSources() {
        return hotListSources;
    }

    @Nullable
    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setHotListCount(@Nullable Integer hotListCount) {
        this.hotListCount = hotListCount;
    }

    public void setHotListSources(@Nullable List<String> hotListSources) {
        this.hotListSources = hotListSources;
    }

    public void setLastUpdateTime(@Nullable Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
