package com.huawei.hicloud.base.utils;

/**
 * Tells whether the device has an e-ink screen.
 */
public final class EinkDeviceUtil {
    private static final String KEY_EINK = "ro.config.hw_eink";

    private EinkDeviceUtil() {
    }

    public static boolean isEinkDevice() {
        return SysProp.getSystemProperty(KEY_EINK, false);
    }
}
