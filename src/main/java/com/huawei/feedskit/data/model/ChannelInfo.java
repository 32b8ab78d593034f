/*
 * Models a channel configuration body read by Gson: lists of city services, default channels and
 * total channels, plus an optional first-start configuration. The constructor sets only the
 * default and total lists. City services and the first-start configuration stay null until a
 * setter or Gson fills them.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelInfo {
    @SerializedName("cityServices")
    @Nullable
    private List<CityService> cityServices = null;

    @SerializedName("defaultChannels")
    @Nullable
    private List<DefaultChannel> defaultChannels = null;

    /**
     * Unlike the other fields it has no explicit initializer, but as an object field it still
     * defaults to null.
     */
    @SerializedName("defaultFirstStartChannelCfg")
    @Nullable
    private FirstStartChannelConfig defaultFirstStartChannelCfg;

    @SerializedName("totalChannels")
    @Nullable
    private List<TotalChannel> totalChannels = null;

    /**
     * Either list may be null, and the constructor keeps the references it is given rather than
     * copying them.
     */
    public ChannelInfo(List<DefaultChannel> defaultChannels, List<TotalChannel> totalChannels) {
        this.defaultChannels = defaultChannels;
        this.totalChannels = totalChannels;
    }

    @Nullable
    public List<CityService> getCityServices() {
        return cityServices;
    }

    @Nullable
    public List<DefaultChannel> getDefaultChannels() {
        return defaultChannels;
    }

    @Nullable
    public FirstStartChannelConfig getDefaultFirstStartChannelCfg() {
        return defaultFirstStartChannelCfg;
    }

    @Nullable
    public List<TotalChannel> getTotalChannels() {
        return totalChannels;
    }

    public void setCityServices(List<CityService> cityServices) {
        this.cityServices = cityServices;
    }

    public void setDefaultChannels(List<DefaultChannel> defaultChannels) {
        this.defaultChannels = defaultChannels;
    }

    public void setDefaultFirstStartChannelCfg(@Nullable FirstStartChannelConfig defaultFirstStartChannelCfg) {
        this.defaultFirstStartChannelCfg = defaultFirstStartChannelCfg;
    }

    public void setTotalChannels(List<TotalChannel> totalChannels) {
        this.totalChannels = totalChannels;
    }
}
