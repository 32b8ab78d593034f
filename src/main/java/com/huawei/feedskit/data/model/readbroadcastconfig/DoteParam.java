/*
 * Holds the exposure-event reporting interval as text, which starts as "8000" from
 * DEFAULT_READ_EXPOSE_INTERVAL_TIME.
 */
package com.huawei.feedskit.data.model.readbroadcastconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class DoteParam {

    /**
     * 曝光事件间隔
     */
    public static final long DEFAULT_READ_EXPOSE_INTERVAL_TIME = 8000;

    /**
     * 曝光事件间隔
     */
    @SerializedName("readExposeIntervalTime")
    @Nullable
    private String readExposeIntervalTime = String.valueOf(DEFAULT_READ_EXPOSE_INTERVAL_TIME);

    @Nullable
    public String getReadExposeIntervalTime() {
        // A value that StringUtils.isEmpty reports as empty, for example "" given through the
        // setter or from JSON, is replaced by "8000". Callers then get the default rather than a
        // blank interval.
        if (StringUtils.isEmpty(readExposeIntervalTime)) {
            return String.valueOf(DEFAULT_READ_EXPOSE_INTERVAL_TIME);
        }
        return readExposeIntervalTime;
    }

    public void setReadExposeIntervalTime(@Nullable String readExposeIntervalTime) {
        this.readExposeIntervalTime = readExposeIntervalTime;
    }
}
