package com.huawei.browser.customtab.manager;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Config white list by config file.
 */
public final class WhiteListConfig {
    @Nullable
    @SerializedName("PackageWhiteList")
    private String packageWhiteList;
    /**
     * Has no setter, so it is only set when the config is deserialized.
     */
    @Nullable
    @SerializedName("PpsDomainWhiteList")
    private String ppsDomainWhiteList;
    @Nullable
    @SerializedName("WeatherCpWhiteList")
    private String weatherCpWhiteList;

    /**
     * Get weather CP domain name whiteList.
     *
     * @return Weather CP domain name whiteList
     */
    @Nullable
    public String getWeatherCpWhiteList() {
        return weatherCpWhiteList;
    }

    /**
     * Get PPS domain whiteList.
     *
     * @return PPS domain domain name whiteList
     */
    @Nullable
    public String getPpsDomainWhiteList() {
        return ppsDomainWhiteList;
    }

    /**
     * Get package name whiteList.
     *
     * @return APK package name whiteList
     */
    @Nullable
    public String getPackageWhiteList() {
        return packageWhiteList;
    }

    /**
     * Set weather CP domain name whiteList.
     *
     * @param weatherCpWhiteList Weather CP domain name whiteList
     */
    public void setWeatherCpWhiteList(@Nullable String weatherCpWhiteList) {
        this.weatherCpWhiteList = weatherCpWhiteList;
    }

    /**
     * Set package name whiteList.
     *
     * @param packageWhiteList APK package name whiteList
     */
    public void setPackageWhiteList(@Nullable String packageWhiteList) {
        this.packageWhiteList = packageWhiteList;
    }
}
