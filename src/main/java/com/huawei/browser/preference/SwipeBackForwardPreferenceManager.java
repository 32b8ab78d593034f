/*
 * Counters for swipe back and forward gestures plus the time they were last reported, each under
 * its own key in a caller-supplied BrowserPreferenceManager. For each direction, three int
 * counters track total swipes, swipes that triggered a page load and swipes that used a default
 * image. Getters read SharedPreferences with a default of 0, or -1 for the report time, and
 * setters overwrite values through the put*Async helpers. No increment method exists, so callers
 * read a count, add to it and write it back.
 */
package com.huawei.browser.preference;

/**
 * Stores swipe back/forward gesture statistics.
 */
public class SwipeBackForwardPreferenceManager {
    private static final String SWIPE_BACKWARD_COUNT_KEY = "swipe_backward_count";
    private static final String SWIPE_BACKWARD_LOAD_COUNT_KEY = "swipe_backward_load_count";
    private static final String SWIPE_BACKWARD_DEFAULT_IMAGE_COUNT_KEY
            = "swipe_backward_use_default_image_count";
    private static final String SWIPE_FORWARD_COUNT_KEY = "swipe_forward_count";
    private static final String SWIPE_FORWARD_LOAD_COUNT_KEY = "swipe_forward_load_count";
    private static final String SWIPE_FORWARD_DEFAULT_IMAGE_COUNT_KEY
            = "swipe_forward_use_default_image_count";
    private static final String SWIPE_BACK_FORWARD_REPORT_TIME_KEY = "swipe_back_forward_report_time";

    private final BrowserPreferenceManager preferenceManager;

    public SwipeBackForwardPreferenceManager(BrowserPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    /**
     * 获取滑动手势返回/前进数统计上次上报时间
     *
     * @return 上次上报时间
     */
    public long getSwipeBackForwardReportTime() {
        // Returns -1 when no report time has been stored.
        return preferenceManager.getSharedPreferences().getLong(SWIPE_BACK_FORWARD_REPORT_TIME_KEY,
                -1L);
    }

    /**
     * 获取滑动手势返回操作总次数
     *
     * @return 计数
     */
    public int getSwipeBackwardCount() {
        // Each counter getter returns 0 when its key is absent.
        return preferenceManager.getSharedPreferences().getInt(SWIPE_BACKWARD_COUNT_KEY, 0);
    }

    /**
     * 获取滑动手势返回触发页面加载次数
     *
     * @return 计数
     */
    public int getSwipeBackwardLoadCount() {
        return preferenceManager.getSharedPreferences().getInt(SWIPE_BACKWARD_LOAD_COUNT_KEY, 0);
    }

    /**
     * 获取滑动手势返回使用默认图片总次数
     *
     * @return 计数
     */
    public int getSwipeBackwardDefaultImageCount() {
        return preferenceManager.getSharedPreferences().getInt(
                SWIPE_BACKWARD_DEFAULT_IMAGE_COUNT_KEY, 0);
    }

    /**
     * 获取滑动手势前进操作总次数
     *
     * @return 计数
     */
    public int getSwipeForwardCount() {
        return preferenceManager.getSharedPreferences().getInt(SWIPE_FORWARD_COUNT_KEY, 0);
    }

    /**
     * 获取滑动手势前进触发页面加载次数
     *
     * @return 计数
     */
    public int getSwipeForwardLoadCount() {
        return preferenceManager.getSharedPreferences().getInt(SWIPE_FORWARD_LOAD_COUNT_KEY, 0);
    }

    /**
     * 获取滑动手势前进使用默认图片总次数
     *
     * @return 计数
     */
    public int getSwipeForwardDefaultImageCount() {
        return preferenceManager.getSharedPreferences().getInt(
                SWIPE_FORWARD_DEFAULT_IMAGE_COUNT_KEY, 0);
    }

    /**
     * 设置滑动手势返回/前进数统计上次上报时间
     *
     * @param time 上次上报时间
     */
    public void setSwipeBackForwardReportTime(long time) {
        // Stores the value exactly as passed; no unit conversion happens here.
        preferenceManager.putLongAsync(SWIPE_BACK_FORWARD_REPORT_TIME_KEY, time);
    }

    /**
     * 设置滑动手势返回操作总次数
     *
     * @param count 计数
     */
    public void setSwipeBackwardCount(int count) {
        // Replaces the stored count; to increment, a caller reads getSwipeBackwardCount, for
        // example 4, and passes 5.
        preferenceManager.putIntAsync(SWIPE_BACKWARD_COUNT_KEY, count);
    }

    /**
     * 设置滑动手势返回触发页面加载次数
     *
     * @param count 计数
     */
    public void setSwipeBackwardLoadCount(int count) {
        preferenceManager.putIntAsync(SWIPE_BACKWARD_LOAD_COUNT_KEY, count);
    }

    /**
     * 设置滑动手势返回使用默认图片总次数
     *
     * @param count 计数
     */
    public void setSwipeBackwardDefaultImageCount(int count) {
        preferenceManager.putIntAsync(SWIPE_BACKWARD_DEFAULT_IMAGE_COUNT_KEY, count);
    }

    /**
     * 设置滑动手势前进操作总次数
     *
     * @param count 计数
     */
    public void setSwipeForwardCount(int count) {
        // Like the backward setters, overwrites rather than adds.
        preferenceManager.putIntAsync(SWIPE_FORWARD_COUNT_KEY, count);
    }

    /**
     * 设置滑动手势前进触发页面加载次数
     *
     * @param count 计数
     */
    public void setSwipeForwardLoadCount(int count) {
        preferenceManager.putIntAsync(SWIPE_FORWARD_LOAD_COUNT_KEY, count);
    }

    /**
     * 设置滑动手势前进使用默认图片总次数
     *
     * @param count 计数
     */
    public void setSwipeForwardDefaultImageCount(int count) {
        preferenceManager.putIntAsync(SWIPE_FORWARD_DEFAULT_IMAGE_COUNT_KEY, count);
    }
}
