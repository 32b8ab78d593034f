/*
 * Switch for triggering auto-open authorization, read through Gson: enable defaults to false and
 * timePeriod to 60 when their keys are missing.
 */
package com.huawei.feedskit.data.model.autoopenfunctionswitch;

import com.google.gson.annotations.SerializedName;

/**
 * 触发开通授权的功能开关
 */
public class AutoOpenFunctionSwitch {
    private static final int DEFAULT_TIME_PERIOD = 60;
    /**
     * Shared instance holding those defaults; being static and transient, Gson never serializes
     * it.
     */
    public static final transient AutoOpenFunctionSwitch DEFAULT = new AutoOpenFunctionSwitch();

    /**
     * 是否执行开通授权
     */
    @SerializedName("enable")
    private boolean enable = false;

    /**
     * 开通授权周期
     */
    @SerializedName("timePeriod")
    private int timePeriod = DEFAULT_TIME_PERIOD;

    public int getTimePeriod() {
        return timePeriod;
    }

    public boolean isAutoOpenFunctionSwitchOn() {
        return enable;
    }
}
