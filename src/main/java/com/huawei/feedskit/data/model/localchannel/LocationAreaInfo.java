/*
 * Describes an area by its id together with a list of related areas, read from the JSON keys
 * areaId and relationAreas. Each RelationArea names its own id and its parent's id, and the id,
 * the list and the list entries' fields may all be null.
 */
package com.huawei.feedskit.data.model.localchannel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 区域信息
 */
public class LocationAreaInfo {
    /**
     * 区域id
     */
    @SerializedName("areaId")
    @Nullable
    private String areaId;

    /**
     * 亲属区域信息列表
     */
    @SerializedName("relationAreas")
    @Nullable
    private List<RelationArea> relationAreas;

    @Nullable
    public String getAreaId() {
        return areaId;
    }

    @Nullable
    public List<RelationArea> getRelationAreas() {
        return relationAreas;
    }

    public void setAreaId(@Nullable String areaId) {
        this.areaId = areaId;
    }

    public void setRelationAreas(@Nullable List<RelationArea> relationAreas) {
        this.relationAreas = relationAreas;
    }
}
