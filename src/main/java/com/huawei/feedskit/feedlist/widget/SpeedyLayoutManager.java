/*
 * Lets a layout manager accept a snap type and scroll speed.
 */
package com.huawei.feedskit.feedlist.widget;

public interface SpeedyLayoutManager {
    void setScrollType(@SpeedyLinearSmoothScroller.ScrollType int type);
    void setMillisecondsPerInch(float millisecondsPerInch);
}
