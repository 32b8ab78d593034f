/*
 * Reads the orientation from the app context's current resource configuration on each call, so
 * landscape and portrait checks follow configuration changes without caching.
 */
package com.huawei.browser.utils;

import android.content.res.Configuration;

/**
 * Orientation of the screen as the application's current configuration reports it.
 */
public final class LargeScreenUtil {
    private LargeScreenUtil() {
    }

    /**
     * This and isScreenPortrait can both return false when the configuration reports an undefined
     * orientation.
     */
    public static boolean isScreenLandscape() {
        return getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isScreenPortrait() {
        return getOrientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    private static int getOrientation() {
        return AppContextHolder.getAppContext().getResources().getConfiguration().orientation;
    }
}
