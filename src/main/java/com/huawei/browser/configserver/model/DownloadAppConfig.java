/*
 * Gson-mapped wrapper grouping two nested configs under the JSON keys AgdDownloadConfig and
 * AutoLaunchConfig; either may be null when its key is missing, and this class only stores and
 * returns them.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DownloadAppConfig {
    /**
     * The JSON key starts with an upper-case letter, unlike the field, so the annotation is what
     * binds them.
     */
    @SerializedName("AgdDownloadConfig")
    @Nullable
    private AgdDownloadConfig agdDownloadConfig;

    @SerializedName("AutoLaunchConfig")
    @Nullable
    private AutoLaunchConfig autoLaunchConfig;

    @Nullable
    public AgdDownloadConfig getAgdDownloadConfig() {
        return agdDownloadConfig;
    }

    @Nullable
    public AutoLaunchConfig getAutoLaunchConfig() {
        return autoLaunchConfig;
    }

    public void setAgdDownloadConfig(@Nullable AgdDownloadConfig agdDownloadConfig) {
        this.agdDownloadConfig = agdDownloadConfig;
    }

    public void setAutoLaunchConfig(@Nullable AutoLaunchConfig autoLaunchConfig) {
        this.autoLaunchConfig = autoLaunchConfig;
    }
}
