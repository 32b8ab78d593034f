/*
 * Reports whether an app market package is installed by asking the package manager for each
 * candidate name, with any lookup failure counting as not installed. E-ink devices accept either
 * of two package names; other devices accept only the second.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hicloud.base.utils.EinkDeviceUtil;

public class AppMarketUtil2 {

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 16384);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
        return true;
    }

    public static boolean isAppMarketInstalled() {
        Context appContext = AppContextHolder.getAppContext();
        // Without an application context there is no package manager to ask, so the market counts
        // as missing.
        if (appContext == null) {
            return false;
        }

        PackageManager packageManager = appContext.getPackageManager();
        if (EinkDeviceUtil.isEinkDevice()) {
            return isPackageInstalled(packageManager, "com.huawei.appmarket.smarthome") ||
                    isPackageInstalled(packageManager,"com.huawei.appmarket");
        }

        return isPackageInstalled(packageManager, "com.huawei.appmarket");
    }
}
