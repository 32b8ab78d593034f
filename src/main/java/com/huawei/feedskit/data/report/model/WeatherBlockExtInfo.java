/*
 * Holds a single nullable city code that Gson writes and reads under the JSON key cityCode; the
 * constructor and setter both accept null, and the getter returns the stored value unchanged.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * weather block doc extInfo
 *
 */
public class WeatherBlockExtInfo {
    @SerializedName("cityCode")
    @Nullable
    private String cityCode;

    public WeatherBlockExtInfo(@Nullable String cityCode) {
        this.cityCode = cityCode;
    }

    @Nullable
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(@Nullable String cityCode) {
        this.cityCode = cityCode;
    }
}
