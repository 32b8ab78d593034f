/*
 * Gson model for the application center: an integer on/off flag for the settings page and an H5
 * URL string, with the flag starting at APPLICATION_CENTER_HIDE.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Application center configuration
 *
 */
public class ApplicationCenterConfig {
    /**
     * Application center hide
     */
    public static final int APPLICATION_CENTER_HIDE = 0;

    /**
     * Application center show
     */
    public static final int APPLICATION_CENTER_SHOW = 1;

    /**
     * Set page application center config
     */
    @SerializedName("settingPageApplicationCenterEnable")
    private int settingPageApplicationCenterEnable = APPLICATION_CENTER_HIDE;

    /**
     * Application center H5 Url
     *
     */
    @SerializedName("applicationCenterH5Url")
    @Nullable
    private String applicationCenterH5Url;

    /**
     * Null when the JSON does not supply it or no setter has been called.
     */
    @Nullable
    public String getApplicationCenterH5Url() {
        return applicationCenterH5Url;
    }

    /**
     * Returns the raw number without a range check, so a value such as 2 passes through as is. A
     * reply without this key leaves the default, APPLICATION_CENTER_HIDE.
     */
    public int getSettingPageApplicationCenterEnable() {
        return settingPageApplicationCenterEnable;
    }

    public void setApplicationCenterH5Url(@Nullable String applicationCenterH5Url) {
        this.applicationCenterH5Url = applicationCenterH5Url;
    }

    public void setSettingPageApplicationCenterEnable(int settingPageApplicationCenterEnable) {
        this.settingPageApplicationCenterEnable = settingPageApplicationCenterEnable;
    }
}
