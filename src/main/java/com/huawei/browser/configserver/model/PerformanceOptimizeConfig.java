/*
 * Holds the push performance switch read from JSON. OPEN and CLOSE name its values, and the
 * default is CLOSE.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class PerformanceOptimizeConfig {
    /**
     * An absent "pushPerformanceEnable" key leaves the field at CLOSE, that is 0.
     */
    public static final int OPEN = 1;
    public static final int CLOSE = 0;

    @SerializedName("pushPerformanceEnable")
    private int pushPerformanceEnable = CLOSE;

    public int getPushPerformanceEnable() {
        return pushPerformanceEnable;
    }

    public void setPushPerformanceEnable(int pushPerformanceEnable) {
        this.pushPerformanceEnable = pushPerformanceEnable;
    }
}
