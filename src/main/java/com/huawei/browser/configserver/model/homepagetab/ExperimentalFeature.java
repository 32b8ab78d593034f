/*
 * Gson-mapped holder for one integer switch read from the "defaultStartPageSwitch" key.
 */
package com.huawei.browser.configserver.model.homepagetab;

import com.google.gson.annotations.SerializedName;

/**
 * experimentalFeature
 */
public class ExperimentalFeature {
    /**
     * defaultStartPageSwitch
     */
    @SerializedName("defaultStartPageSwitch")
    private int defaultStartPageSwitch;

    /**
     * getDefaultStartPageSwitch
     *
     * @return defaultStartPageSwitch
     */
    public int getDefaultStartPageSwitch() {
        // Primitive int, so a missing key reads as 0 and cannot be told apart from an explicit 0
        // in the JSON.
        return defaultStartPageSwitch;
    }

    /**
     * setDefaultStartPageSwitch
     *
     * @param defaultStartPageSwitch defaultStartPageSwitch
     */
    public void setDefaultStartPageSwitch(int defaultStartPageSwitch) {
        this.defaultStartPageSwitch = defaultStartPageSwitch;
    }
}
