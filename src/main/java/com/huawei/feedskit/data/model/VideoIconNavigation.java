/*
 * Holds navigation settings for a video anchor: a content validity period and an optional
 * Frequency rule made of an interval and a daily count, all mapped to JSON keys. The numbers in
 * Frequency are ints that read 0 when absent.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频锚点的导航信息。
 *
 */

public class VideoIconNavigation {
    @SerializedName("contentValidityPeriod")
    private int contentValidityPeriod;

    /**
     * May be null when the JSON has no frequency object, so check it before reading interval or
     * timesOfDay.
     */
    @SerializedName("frequency")
    @Nullable
    private Frequency frequency;

    /**
     * 频率设置规则：间隔与每日次数。
     *
     */

    public static class Frequency {
        @SerializedName("interval")
        private int interval;

        @SerializedName("timesOfDay")
        private int timesOfDay;

        public int getInterval() {
            return interval;
        }

        public int getTimesOfDay() {
            return timesOfDay;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setTimesOfDay(int timesOfDay) {
            this.timesOfDay = timesOfDay;
        }
    }

    public int getContentValidityPeriod() {
        return contentValidityPeriod;
    }

    @Nullable
    public Frequency getFrequency() {
        return frequency;
    }

    public void setContentValidityPeriod(int contentValidityPeriod) {
        this.contentValidityPeriod = contentValidityPeriod;
    }

    public void setFrequency(@Nullable Frequency frequency) {
        this.frequency = frequency;
    }
}
