package com.huawei.feedskit.data.report.timer;

/**
 * Timer observer.
 *
 */
public interface EventTimerObserver {
    /**
     * Attach total time.
     *
     * @param curMillis duration in millis to add.
     */
    void onAttachTotalTime(long curMillis);

    /**
     * Notice day change handle.
     */
    void onDayChangeHandle();

    /**
     * Notice handle exception.
     */
    void onExceptionHandle();

    /**
     * Notice timer handle.
     */
    void onTimerHandle();

    /**
     * Save the last time stop.
     *
     * @param curMillis Last time stop.
     */
    void onUpdateLastTime(long curMillis);

    /**
     * Update calculated total time between last and current.
     *
     * @param curMillis current time in millis.
     */
    void onUpdateTotalTime(long curMillis);
}
