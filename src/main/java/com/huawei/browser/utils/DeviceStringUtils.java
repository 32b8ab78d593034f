package com.huawei.browser.utils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Reads string resources with the application context.
 */
public final class DeviceStringUtils {
    private DeviceStringUtils() {
    }

    @NonNull
    public static String getString(@StringRes int resId) {
        return AppContextHolder.getAppContext().getString(resId);
    }

    /**
     * The string for this device's variant (preset or standard package), from HuaweiDeviceStringUtils.
     */
    public static String getDeviceString(@StringRes int resId) {
        return HuaweiDeviceStringUtils.getDeviceString(resId);
    }
}
