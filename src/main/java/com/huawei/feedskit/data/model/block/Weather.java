/*
 * Weather values that Gson maps from JSON: a status string, a city code, and current, maximum and
 * minimum temperatures. The temperatures are boxed Integer, so a missing key stays null rather
 * than turning into 0, and callers can tell "not sent" apart from zero degrees. The getters and
 * setters pass values through unchanged, with no unit conversion or range check.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Weather {
    @SerializedName("weatherStatus")
    @Nullable
    private String weatherStatus;

    /**
     * Null means no temperature was supplied; check for null before unboxing, or a
     * NullPointerException follows.
     */
    @SerializedName("temperature")
    @Nullable
    private Integer temperature;

    @SerializedName("cityCode")
    @Nullable
    private String cityCode;

    @SerializedName("maxTemp")
    @Nullable
    private Integer maxTemp;

    /**
     * Nothing makes minTemp less than or equal to maxTemp; each setter stores whatever it is
     * given.
     */
    @SerializedName("minTemp")
    @Nullable
    private Integer minTemp;

    @Nullable
    public String getCityCode() {
        return cityCode;
    }

    @Nullable
    public Integer getMaxTemp() {
        return maxTemp;
    }

    @Nullable
    public Integer getMinTemp() {
        return minTemp;
    }

    @Nullable
    public Integer getTemperature() {
        return temperature;
    }

    @Nullable
    public String getWeatherStatus() {
        return weatherStatus;
    }

    public void setCityCode(@Nullable String cityCode) {
        this.cityCode = cityCode;
    }

    public void setMaxTemp(@Nullable Integer maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(@Nullable Integer minTemp) {
        this.minTemp = minTemp;
    }

    public void setTemperature(@Nullable Integer temperature) {
        this.temperature = temperature;
    }

    public void setWeatherStatus(@Nullable String weatherStatus) {
        this.weatherStatus = weatherStatus;
    }
}
