/*
 * Checks whether a package is installed by asking the package manager for its info.
 */
package com.huawei.hms.ads.tcf.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Package checks for opening links in a browser.
 */
public final class BrowserUtils {
    private BrowserUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or an empty package name counts as not installed.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
