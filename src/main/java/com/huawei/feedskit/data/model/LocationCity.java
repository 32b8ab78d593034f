/*
 * Describes a city by channel id, city channel id, city id and city name. It also has two flags,
 * hasShown and isResetChannel, which only their setters change. Equality covers the four strings
 * and ignores both flags, so a city already shown still equals the same city freshly read.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * location city
 *
 */
public class LocationCity {
    /**
     * The only constructor overwrites these empty-string defaults with whatever it is given, null
     * included.
     */
    @SerializedName("channelId")
    private String channelId = "";

    @SerializedName("cityChannelId")
    private String cityChannelId = "";

    @SerializedName("cityId")
    private String cityId = "";

    @SerializedName("cityName")
    private String cityName = "";

    private boolean hasShown;

    private boolean isResetChannel;

    /**
     * @param channelId channelId
     * @param cityChannelId cityChannelId
     * @param cityId cityId
     * @param cityName cityName
     */
    public LocationCity(String channelId, String cityChannelId, String cityId, String cityName) {
        this.channelId = channelId;
        this.cityChannelId = cityChannelId;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    /**
     * Compares all four strings with Objects.equals, so null fields match each other and never
     * match a non-null value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationCity)) {
            return false;
        }

        LocationCity locationCity = (LocationCity) obj;

        return Objects.equals(getChannelId(), locationCity.getChannelId())
            && Objects.equals(getCityId(), locationCity.getCityId())
            && Objects.equals(getCityName(), locationCity.getCityName())
            && Objects.equals(getCityChannelId(), locationCity.getCityChannelId());
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCityChannelId() {
        return cityChannelId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean hasShown() {
        return hasShown;
    }

    @Override
    public int hashCode() {
        // Hashes three of the four fields that equals compares, leaving out cityChannelId. Equal
        // objects still hash alike, and cities that differ only in cityChannelId share a hash.
        return Objects.hash(getChannelId(), getCityId(), getCityName());
    }

    public boolean isResetChannel() {
        return isResetChannel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCityChannelId(String cityChannelId) {
        this.cityChannelId = cityChannelId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHasShown(boolean hasShown) {
        this.hasShown = hasShown;
    }

    public void setResetChannel(boolean resetChannel) {
        isResetChannel = resetChannel;
    }
}
