/*
 * Integer codes for channel colour handling, plus a helper that picks a code from a hot-channel
 * flag.
 */
package com.huawei.browser.configserver.model;

public class ChannelColorMode {
    /**
     * 更新沉浸式标题栏和分类选中tab的背景色.
     */
    public static final int IS_HOT_CHANNEL = 0;

    /**
     * 更新沉浸式标题栏和分类选中tab的背景色.
     */
    public static final int IS_OTHER_CHANNEL = 1;

    /**
     * 只更新状态栏颜色.
     */
    public static final int CHANGE_STATUS_BAR_COLOR_ONLY = 2;

    /**
     * 频道颜色类型转换.
     *
     * @param isHotChannel boolean
     *
     * @return int
     */
    public static int transferToType(boolean isHotChannel) {
        // Maps false to 1 and true to 0, so it never yields CHANGE_STATUS_BAR_COLOR_ONLY (2); that
        // code has to be chosen elsewhere.
        if (!isHotChannel) {
            return IS_OTHER_CHANNEL;
        }

        return IS_HOT_CHANNEL;
    }
}
