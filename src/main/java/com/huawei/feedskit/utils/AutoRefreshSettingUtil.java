package com.huawei.feedskit.utils;

/**
 * Util of AutoRefreshSetting.
 */
public class AutoRefreshSettingUtil {
    private static final String TAG = "AutoRefreshSettingUtil";
    /**
     * Process-wide static flag that starts enabled, so every process restart brings it back to
     * enabled whatever was set before.
     */
    private static boolean mIsEnableAutoRefresh = true;

    /**
     * Get AutoRefresh.
     *
     * @return boolean
     */
    public static boolean getIsEnableAutoRefresh() {
        return mIsEnableAutoRefresh;
    }

    /**
     * Set AutoRefresh.
     *
     * @param isEnable boolean
     */
    public static void setIsEnableAutoRefresh(final boolean isEnable) {
        mIsEnableAutoRefresh = isEnable;
    }
}
