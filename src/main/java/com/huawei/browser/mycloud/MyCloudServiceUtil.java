/*
 * Decides whether the cloud entrance can be shown by running three checks in order. It logs the
 * reason and returns false at the first that fails. The app must pass one of three vendor package
 * checks, and the device type must be an accepted code. The com.huawei.hidisk package that
 * MyCloudServiceImpl opens must be installed.
 */
package com.huawei.browser.mycloud;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.Arrays;
import java.util.List;

public class MyCloudServiceUtil {
    private static final String TAG = "MyCloudServiceUtil";
    private static final String HIDISK_PACKAGE_NAME = "com.huawei.hidisk";
    /**
     * Same accepted device type codes as MyAssetsServiceUtil.
     */
    private static final List<Integer> SUPPORTED_DEVICE_TYPES = Arrays.asList(0, 1, 3);

    /**
     * Checks if my cloud is available.
     *
     * @param context Application context
     * @return True if my cloud entrance can be shown
     */
    public static boolean isMyCloudAvailable(@NonNull Context context) {
        // Unlike the asset check, an Honor preset package is also accepted; passing any one of the
        // three checks is enough.
        if (!ProductDataUtils.isHuaweiPresetPackageNotODMS(context)
            && !ProductDataUtils.isWhiteLabelPackage(context)
            && !ProductDataUtils.isHonorPresetPackage(context)) {
            Logger.infoLog(TAG, "Not huawei or honor device!");
            return false;
        }

        int deviceType = DeviceUtils.getDeviceType(context);
        if (!SUPPORTED_DEVICE_TYPES.contains(DeviceUtils.getDeviceType(context))) {
            Logger.infoLog(TAG, "Unsupported deviceType: " + deviceType);
            return false;
        }

        // Checked because the entrance intent is restricted to this package.
        if (!PackageUtils.isTargetApkExist(context, HIDISK_PACKAGE_NAME)) {
            Logger.infoLog(TAG, "Hidisk not installed!");
            return false;
        }

        return true;
    }
}
