package com.huawei.appgallery.base.os;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Device identifiers that HwDeviceIdEx tries before its own UUID. The UDID and the serial number
 * come from the vendor system, which this host does not have: there is no UDID source (null) and no
 * serial (empty), so the caller falls back to the IMEI and then to its UUID.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    /**
     * The device's UDID; null when the device has no UDID source, empty when the source gave none.
     */
    @Nullable
    public static String getPrimaryId() {
        return null;
    }

    /**
     * The device's serial number, empty when none can be read.
     */
    @NonNull
    public static String getSecondaryId() {
        return "";
    }
}
