/*
 * Describes one city entry read from JSON: a category, a name, an id and an index.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CityInfo {
    @SerializedName("cityCategory")
    @Nullable
    private String cityCategory;

    @SerializedName("cityName")
    @Nullable
    private String cityName;

    @SerializedName("id")
    @Nullable
    private String id;

    /**
     * A primitive int, so a JSON object without "index" leaves it at 0 rather than null, and a
     * missing index cannot be told apart from 0.
     */
    @SerializedName("index")
    private int index;

    @Nullable
    public String getCityCategory() {
        return cityCategory;
    }

    @Nullable
    public String getCityName() {
        return cityName;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public void setCityCategory(String cityCategory) {
        this.cityCategory = cityCategory;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
