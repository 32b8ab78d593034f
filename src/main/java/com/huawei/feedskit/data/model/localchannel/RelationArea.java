/*
 * One related-area entry: its own area id and its parent area id, read from the JSON keys areaId
 * and parentAreaId. Both may be null, and nothing here checks that the parent id refers to a known
 * area.
 */
package com.huawei.feedskit.data.model.localchannel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 亲属区域信息
 */
public class RelationArea {
    /**
     * 亲属区域id
     */
    @SerializedName("areaId")
    @Nullable
    private String areaId;

    /**
     * 父区域id
     */
    @SerializedName("parentAreaId")
    @Nullable
    private String parentAreaId;

    @Nullable
    public String getAreaId() {
        return areaId;
    }

    @Nullable
    public String getParentAreaId() {
        return parentAreaId;
    }

    public void setAreaId(@Nullable String areaId) {
        this.areaId = areaId;
    }

    public void setParentAreaId(@Nullable String parentAreaId) {
        this.parentAreaId = parentAreaId;
    }
}
