/*
 * Gson model of a successful hot-list payload: a nullable list of HotListInfo plus an optional
 * message. The list is read from the JSON key hotListInfos, which differs from the field name, so
 * the annotation drives parsing and changing it breaks the mapping.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotListSuccessData {
    @SerializedName("hotListInfos")
    @Nullable
    private List<HotListInfo> hotListInfoList;
    @SerializedName("message")
    @Nullable
    private String            message;

    @Nullable
    public List<HotListInfo> getHotListInfoList() {
        return hotListInfoList;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setHotListInfoList(@Nullable List<HotListInfo> hotListInfoList) {
        this.hotListInfoList = hotListInfoList;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }
}
