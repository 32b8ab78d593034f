/*
 * Holds the region lookup result: a default area id, the local area details as a LocationAreaInfo
 * from the key localArea, and the position mode. All three fields are nullable, and the class has
 * no constructor beyond the default, so values come from deserialization or the setters.
 */
package com.huawei.feedskit.data.model.localchannel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 地域接口
 */
public class LocationResponse {
    /**
     * 默认区域id
     */
    @SerializedName("defaultAreaId")
    @Nullable
    private String defaultAreaId;

    @SerializedName("localArea")
    @Nullable
    private LocationAreaInfo locationAreaInfo;

    /**
     * 地域设置的方式
     */
    @SerializedName("positionMode")
    @Nullable
    private Integer positionMode;

    @Nullable
    public String getDefaultAreaId() {
        return defaultAreaId;
    }

    @Nullable
    public LocationAreaInfo getLocationAreaInfo() {
        return locationAreaInfo;
    }

    /**
     * 表示该地域设置的方式
     */
    @Nullable
    public Integer getPositionMode() {
        // The boxed Integer lets a missing positionMode key read as null instead of 0.
        return positionMode;
    }

    public void setDefaultAreaId(@Nullable String defaultAreaId) {
        this.defaultAreaId = defaultAreaId;
    }

    public void setLocationAreaInfo(@Nullable LocationAreaInfo locationAreaInfo) {
        this.locationAreaInfo = locationAreaInfo;
    }

    public void setPositionMode(@Nullable Integer positionMode) {
        this.positionMode = positionMode;
    }
}
