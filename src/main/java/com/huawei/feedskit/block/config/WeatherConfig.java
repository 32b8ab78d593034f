/*
 * Holds weather data for a weather block: a city code, the current, maximum and minimum
 * temperatures, a status string, links, and a flag that marks the config as a change-city stub.
 * One constructor builds a stub that holds only the flag. The other copies values from a Weather
 * object and clears the flag. Neither constructor sets style, cards or inventory info; both pass
 * them to NewBlockBaseConfig as null.
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.block.Weather;

import java.util.List;

public class WeatherConfig extends NewBlockBaseConfig {
    @SerializedName("isChangeCityStub")
    private boolean isChangeCityStub = true;

    @SerializedName("cityCode")
    @Nullable
    private String cityCode;

    /**
     * The temperatures are boxed Integer, so a missing value reads as null rather than 0.
     */
    @SerializedName("temperature")
    @Nullable
    private Integer temperature;

    @SerializedName("maxTemp")
    @Nullable
    private Integer maxTemp;

    @SerializedName("minTemp")
    @Nullable
    private Integer minTemp;

    @SerializedName("weatherStatus")
    @Nullable
    private String weatherStatus;

    @SerializedName("moreLink")
    @Nullable
    private List<PageLink> moreLink;

    public WeatherConfig(boolean isChangeCityStub) {
        super(null, null, null);
        this.isChangeCityStub = isChangeCityStub;
    }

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
    public List<PageLink> getMoreLink() {
        return moreLink;
    }

    @Nullable
    public Integer getTemperature() {
        return temperature;
    }

    @Nullable
    public String getWeatherStatus() {
        return weatherStatus;
    }

    public boolean isChangeCityStub() {
        return isChangeCityStub;
    }

    public void setChangeCityStub(boolean changeCityStub) {
        isChangeCityStub = changeCityStub;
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

    public void setMoreLink(@Nullable List<PageLink> moreLink) {
        this.moreLink = moreLink;
    }

    public void setTemperature(@Nullable Integer temperature) {
        this.temperature = temperature;
    }

    public void setWeatherStatus(@Nullable String weatherStatus) {
        this.weatherStatus = weatherStatus;
    }

    public WeatherConfig(@NonNull Weather weather, @Nullable List<PageLink> moreLink) {
        super(null, null, null);
        // weather must not be null because its getters are called directly. moreLink is stored as
        // given and may be null.
        this.cityCode = weather.getCityCode();
        this.temperature = weather.getTemperature();
        this.maxTemp = weather.getMaxTemp();
        this.minTemp = weather.getMinTemp();
        this.weatherStatus = weather.getWeatherStatus();
        this.moreLink = moreLink;
        // A config built from real Weather data is never marked as a stub.
        this.isChangeCityStub = false;
    }
}
