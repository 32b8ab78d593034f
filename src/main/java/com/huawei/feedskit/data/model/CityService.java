/*
 * Links a channel id to the list of CityInfo entries for it, as read from JSON.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityService {
    @SerializedName("channelId")
    @Nullable
    private String channelId;

    /**
     * Stays null when the JSON has no "cityInfos" key, so callers must check it before iterating.
     */
    @SerializedName("cityInfos")
    @Nullable
    private List<CityInfo> cityInfos = null;

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public List<CityInfo> getCityInfos() {
        return cityInfos;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCityInfos(List<CityInfo> cityInfos) {
        this.cityInfos = cityInfos;
    }
}
