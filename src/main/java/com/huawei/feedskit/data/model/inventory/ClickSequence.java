/*
 * Gson-mapped click order made of a nullable list of link id strings and a location string.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * the sequence of link for clicking
 */
public class ClickSequence {
    public static final String DEFAULT_LOCATION = "DEFAULT";

    @SerializedName("linkIdList")
    @Nullable
    private List<String> linkIdList;

    /**
     * Starts as DEFAULT_LOCATION, and Gson keeps that value when the JSON has no location key,
     * because the class has a no-arg constructor whose field initializers run first.
     */
    @SerializedName("location")
    private String location = DEFAULT_LOCATION;

    @Nullable
    public List<String> getLinkIdList() {
        return linkIdList;
    }

    public String getLocation() {
        return location;
    }

    public void setLinkIdList(@Nullable List<String> linkIdList) {
        this.linkIdList = linkIdList;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
