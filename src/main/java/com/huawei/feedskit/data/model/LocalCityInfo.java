/*
 * Represents one city in the local channel list, either built from a stored LocalChannelRecord or
 * read from JSON. Cities can nest child cities through childCity to form a tree. The record
 * constructor copies six fields, but not childCity or isExpand, which start as null and false
 * until setChildCity and setExpand are called. index, level and isExpand are primitives, so
 * missing JSON keys read as 0 and false.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.database.entities.LocalChannelRecord;

import java.util.List;

/**
 * local channel city info
 *
 */
public class LocalCityInfo {
    @SerializedName("channelId")
    @Nullable
    private String channelId;

    @SerializedName("childCity")
    @Nullable
    private List<LocalCityInfo> childCity;

    @SerializedName("cityId")
    @Nullable
    private String cityId;

    @SerializedName("index")
    private int index;

    @SerializedName("isExpand")
    private boolean isExpand;

    @SerializedName("level")
    private int level;

    @SerializedName("name")
    @Nullable
    private String name;

    @SerializedName("parentChannelId")
    @Nullable
    private String parentChannelId;

    /**
     * Maps record names onto JSON names: regionChannelId becomes channelId, parentRegionChannelId
     * becomes parentChannelId, and channelDisplayLevel becomes level.
     */
    public LocalCityInfo(@NonNull LocalChannelRecord record) {
        this.cityId = record.getCityId();
        this.index = record.getIndex();
        this.name = record.getName();
        this.channelId = record.getRegionChannelId();
        this.parentChannelId = record.getParentRegionChannelId();
        this.level = record.getChannelDisplayLevel();
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this city's children.
     */
    @Nullable
    public List<LocalCityInfo> getChildCity() {
        return childCity;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    public int getIndex() {
        return index;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public int getLevel() {
        return level;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getParentChannelId() {
        return parentChannelId;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setChildCity(@Nullable List<LocalCityInfo> childCity) {
        this.childCity = childCity;
    }

    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    /**
     * The setter is named setExpand while the getter is isExpand, and the field is written under
     * JSON key isExpand.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setParentChannelId(@Nullable String parentChannelId) {
        this.parentChannelId = parentChannelId;
    }
}
