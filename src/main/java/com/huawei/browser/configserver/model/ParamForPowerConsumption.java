/*
 * Holds one power-consumption setting read from JSON under the key "backgroundTabFreezingTime".
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class ParamForPowerConsumption {
    /**
     * Also the field's initial value, so 60 applies when the key is absent.
     */
    public static final int DEFAULT_BACKGROUND_TAB_FREEZING_TIME = 60;
    @SerializedName("backgroundTabFreezingTime")
    private int backgroundTabFreezingTime = DEFAULT_BACKGROUND_TAB_FREEZING_TIME;

    public int getBackgroundTabFreezingTime() {
        return backgroundTabFreezingTime;
    }

    public void setBackgroundTabFreezingTime(int backgroundTabFreezingTime) {
        this.backgroundTabFreezingTime = backgroundTabFreezingTime;
    }
}
