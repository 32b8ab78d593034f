package com.huawei.hicloud.framework.utils;

import android.os.Build;

/**
 * System version checks.
 */
public class SysUtils {
    /**
     * @return true from Android P on
     */
    public static boolean isAfterP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
