package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.provider.Settings;

/**
 * Device checks of the CMP.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isHonorDevice(Context context) {
        return CmpLocalStore.isHonorDevice(context);
    }

    /**
     * Whether the user turned on the data shield (restricted data use) in system settings.
     */
    public static boolean isDataShieldEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return Settings.Secure.getInt(context.getContentResolver(), "pps_data_shield", 0) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
