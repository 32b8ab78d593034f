/*
 * Reads the calling app's own package name and version from PackageManager. Each method returns
 * empty strings (and version code "0") when the manager or package info is missing, a field is
 * null, or the package is not found.
 */
package com.huawei.hwid.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    private static final String TAG = "PackageUtils";

    public static String getPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return "";
        }
        try {
            // Flags 0 asks only for the basic PackageInfo, which already holds the name and
            // version fields.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return "";
            }
            return packageInfo.packageName != null ? packageInfo.packageName : "";
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "An error occurred" + e.getMessage(), true);
            return "";
        }
    }

    /**
     * Returns a two-element array: index 0 is versionName and index 1 is versionCode as text. For
     * example, versionName "6.1.0" with code 60100 gives {"6.1.0", "60100"}. On any failure the
     * slots keep their defaults {"", "0"}.
     */
    public static String[] getPackageVersion(Context context) {
        String[] version = new String[]{"", "0"};
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            LogX.e(TAG, "Failed to get instance of PackageManager.", true);
            return version;
        }
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                version[0] = packageInfo.versionName != null ? packageInfo.versionName : "";
                version[1] = String.valueOf(packageInfo.versionCode);
            } else {
                LogX.e(TAG, "An error occurred while read Package-Info(versionName and versionCode).", true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "An error occurred while read Package-Info(versionName and versionCode)." + e.getMessage(), true);
        }
        return version;
    }

    /**
     * Does the same lookup as getPackageVersion but returns only the versionName, or "" as the
     * fallback.
     */
    public static String getPackageVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return "";
            }
            return packageInfo.versionName != null ? packageInfo.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "An error occurred" + e.getMessage(), true);
            return "";
        }
    }
}
