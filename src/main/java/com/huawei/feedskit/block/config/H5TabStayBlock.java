/*
 * Holds a show time, a hide time and an optional H5 tab stay event, with a check that the two
 * times form a usable interval.
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.report.model.H5TabStayEvent;

/**
 * H5 tab stay数据类
 */
public class H5TabStayBlock {
    private long showTime;
    private long hideTime;
    @Nullable
    private H5TabStayEvent tabStayData;

    public long getHideTime() {
        return hideTime;
    }

    public long getShowTime() {
        return showTime;
    }

    @Nullable
    public H5TabStayEvent getTabStayData() {
        return tabStayData;
    }

    /**
     * 当显示时间和隐藏时间都不为0，且显示时间小于隐藏时间时，说明时间格式正确
     */
    public boolean isTimeFormatValid() {
        // For example, showTime 100 with hideTime 250 passes. A 0 in either field, equal times or
        // a show time after the hide time all fail.
        return showTime != 0 && hideTime != 0 && showTime < hideTime;
    }

    public void setHideTime(long hideTime) {
        this.hideTime = hideTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setTabStayData(@Nullable H5TabStayEvent tabStayData) {
        this.tabStayData = tabStayData;
    }
}
