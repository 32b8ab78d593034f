/*
 * Supplies the device model name, never null.
 */
package com.huawei.hms.ads.tcf.util;

import android.os.Build;

/**
 * Device description.
 */
public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static String getModel() {
        // A null Build.MODEL becomes "".
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
