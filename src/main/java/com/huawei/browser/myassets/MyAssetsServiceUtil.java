/*
 * Decides whether the asset features may be used by running three checks in order. It returns
 * false and logs the reason at the first check that fails. The app must be a Huawei preset package
 * not flagged ODMS, or a white-label package. The device type must be one of the accepted codes,
 * and ServiceLocationManager must allow notification push.
 */
package com.huawei.browser.myassets;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Utilities for MyAssets service
 *
 */
public final class MyAssetsServiceUtil {
    private static final String TAG = "MyAssetsServiceUtil";
    /**
     * Device type codes accepted by isMyAssetsAvailable; any other value makes it return false.
     */
    private static final List<Integer> SUPPORTED_DEVICE_TYPES = Arrays.asList(0, 1, 3);

    /**
     * Checks if my assets at bubble status is available.
     *
     * @param context Application context
     * @return True if my assets status can be fetched
     */
    public static boolean isMyAssetsAvailable(@NonNull Context context) {
        // Passing either package check is enough; the device is rejected only when both fail.
        if (!ProductDataUtils.isHuaweiPresetPackageNotODMS(context)
                && !ProductDataUtils.isWhiteLabelPackage(context)) {
            Logger.infoLog(TAG, "Not huawei device!");
            return false;
        }

        int deviceType = DeviceUtils.getDeviceType(context);
        if (!SUPPORTED_DEVICE_TYPES.contains(DeviceUtils.getDeviceType(context))) {
            Logger.infoLog(TAG, "Unsupported deviceType: " + deviceType);
            return false;
        }

        ServiceLocationManager instance = ServiceLocationManager.getInstance();
        // Availability also requires isNotificationPushAllowed on ServiceLocationManager.
        if (!instance.isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "Not in china!");
            return false;
        }

        return true;
    }

    /**
     * Logs the result code passed in by the caller; nothing else is done with it.
     */
    public static void logActivityResult(int resultCode) {
        Logger.infoLog(TAG, "onStartActivityResult resultCode: " + resultCode);
    }
}
