/*
 * Holds two int settings for the shortcut usage guide, both read from JSON by Gson and both 0 when
 * their key is missing.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/** 快捷方式使用指引配置 */
public class ShortCutUseGuide {
    /** 未使用多久后重新执行引导 */
    @SerializedName("restartGuideIfNotUsedInTime")
    private int restartGuideIfNotUsedInTime;

    /** 使用引导的最大次数 */
    @SerializedName("useGuideMaxTimes")
    private int useGuideMaxTimes;

    public int getRestartGuideIfNotUsedInTime() {
        return restartGuideIfNotUsedInTime;
    }

    public int getUseGuideMaxTimes() {
        return useGuideMaxTimes;
    }

    /**
     * Neither setter checks its range, so a zero or negative value is stored as given. The class
     * defines no unit for the time value.
     */
    public void setRestartGuideIfNotUsedInTime(int restartGuideIfNotUsedInTime) {
        this.restartGuideIfNotUsedInTime = restartGuideIfNotUsedInTime;
    }

    public void setUseGuideMaxTimes(int useGuideMaxTimes) {
        this.useGuideMaxTimes = useGuideMaxTimes;
    }
}
