/*
 * Callbacks that EventTimerHandle and EventTimeCount send for timer start, stop, ticks, day
 * changes and irregular gaps.
 */
package com.huawei.browser.report.timer;

public interface EventTimerObserver {
    void onUpdateTotalTime(long currentTime);

    void onUpdateLastTime(long lastTime);

    void onDayChangeHandle();

    void onTimerHandle();

    void onExceptionHandle();
}
