package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Appearance settings from the config server; browserStyle is the recommended browser style id.
 */
public class Appearance {
    @SerializedName("browserStyle")
    private int browserStyle;

    public int getBrowserStyle() {
        return browserStyle;
    }

    public void setBrowserStyle(int browserStyle) {
        this.browserStyle = browserStyle;
    }
}
