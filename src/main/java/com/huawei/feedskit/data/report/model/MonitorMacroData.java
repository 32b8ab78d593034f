/*
 * Holds values for monitor macros: either a click type and an exposure time, or a video duration,
 * depending on which constructor is used. The duration constructor leaves both strings null, and
 * the string constructor leaves the duration at zero. The setters can fill in the rest later.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

public class MonitorMacroData {
    /**
     * 点击类型。
     */
    @Nullable
    private String clickType;

    /**
     * 曝光时长。
     */
    @Nullable
    private String exposureTime;

    /**
     * 视频时长。
     */
    @Nullable
    private long hwVideoTime;

    public MonitorMacroData(long duration) {
        hwVideoTime = duration;
    }

    public MonitorMacroData(@Nullable String exposureTime, @Nullable String clickType) {
        this.exposureTime = exposureTime;
        this.clickType = clickType;
    }

    @Nullable
    public String getClickType() {
        return clickType;
    }

    @Nullable
    public String getExposureTime() {
        return exposureTime;
    }

    @Nullable
    public long getHwVideoTime() {
        return hwVideoTime;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setHwVideoTime(long hwVideoTime) {
        this.hwVideoTime = hwVideoTime;
    }
}
