package com.huawei.browser.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Hardware features the device lacks.
 */
public class DeviceFeatureUtils {
    /**
     * Whether the device has no Wi-Fi, so a scanned Wi-Fi code cannot be joined.
     *
     * @return true when the Wi-Fi feature is missing
     */
    public static boolean isWifiConnectUnsupported() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return true;
        }
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }
}
