/*
 * Checks whether the device's Android API level is at least P, or is above Q.
 */
package com.huawei.feedskit.report.internal;

import android.os.Build;

public class RomVersionUtils {
    public static boolean isBuildAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isBuildAtLeastR() {
        // Greater than Q means level R or newer.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }
}
