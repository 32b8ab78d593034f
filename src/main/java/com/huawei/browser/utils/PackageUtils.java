package com.huawei.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

/**
 * PackageUtil
 *
 */

public abstract class PackageUtils {
    private static final String TAG = "PackageUtils";

    /**
     * Chosen once at class load. E-ink devices use a different package name.
     */
    public static final String HUAWEI_PACKAGE_NAME =
            EinkDeviceUtil.isEinkDevice()
                    ? "com.huawei.ink.screen.browser"
                    : "com.huawei.browser";

    /**
     * gets the icon of the app with the given package name
     *
     * @param context android ui context
     * @param pkgName package name
     * @return the icon of the app
     */
    @Nullable
    public static Drawable getIconByPkgName(@NonNull Context context,
        @Nullable String pkgName) {
        // Null or empty names return null before the package manager is touched.
        if (TextUtils.isEmpty(pkgName)) {
            Logger.infoLog(TAG, "pkgName is empty");
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.infoLog(TAG, "packageManager is null");
            return null;
        }

        PackageInfo pkgInfo = getTargetApkInfo(context, pkgName);
        if (pkgInfo == null) {
            Logger.infoLog(TAG, "pkgInfo is null");
            return null;
        }

        // The returned PackageInfo can still lack applicationInfo, and then there is no icon to
        // load.
        if (pkgInfo.applicationInfo == null) {
            Logger.infoLog(TAG, "applicationInfo is null");
            return null;
        }

        return pkgInfo.applicationInfo.loadIcon(packageManager);
    }

    /**
     * Checks certain apk has been installed or not.
     *
     * @param context android ui context
     * @param packageName package package name
     * @return If install, return true; else return false.
     */
    public static boolean isTargetApkExist(Context context, @Nullable String packageName) {
        // These methods delegate to the framework class with the same simple name. It is written
        // fully qualified to avoid a clash with this class.
        return com.huawei.hicloud.framework.utils.PackageUtils.isTargetApkExist(context, packageName);
    }

    /**
     * gets system package info from manager
     *
     * @param context context from caller
     * @param packageName package_name
     * @return system package info from manager
     */
    @Nullable
    public static PackageInfo getTargetApkInfo(Context context, @Nullable String packageName) {
        return com.huawei.hicloud.framework.utils.PackageUtils.getTargetApkInfo(context, packageName);
    }

    /**
     * Get the version of the specified application.
     *
     * @param context context from caller
     * @param packageName packageName
     * @return the version of application.
     */
    public static String getTargetApkVerName(Context context, @Nullable String packageName) {
        return com.huawei.hicloud.framework.utils.PackageUtils.getTargetApkVerName(context, packageName);
    }

    /**
     * Get Current apk versionCode
     *
     * @param context android ui context
     * @param packageName package name
     * @return versionCode
     */
    public static int getTargetApkVersionCode(Context context, String packageName) {
        return (int) com.huawei.hicloud.framework.utils.PackageUtils.getTargetApkVersionCode(context, packageName);
    }

    /**
     * Get the application name of the specified application.
     *
     * @param context context from caller
     * @param packageName packageName
     * @return the application name of the specified application
     */
    @Nullable
    public static String getTargetAppLabel(Context context, @Nullable String packageName) {
        // A null context or an empty name returns null without any lookup.
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }
        try {
            ApplicationInfo applicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence result = packageManager.getApplicationLabel(applicationInfo);
            return result.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.errorLog(TAG, "getTargetApkInfo failed due to name not found");
            return null;
        }
    }

    /**
     * check the app if target apk blocked. normal: return false;
     * abnormal(hijacked): return true;
     *
     * @param context android ui context
     * @param pkgName package name
     * @return flag hijacked. normal: return false; abnormal(hijacked): return true;
     */
    public static boolean isTargetApkBlocked(Context context, String pkgName) {
        return com.huawei.hicloud.framework.utils.PackageUtils.isTargetApkBlocked(context, pkgName);
    }

    /**
     * Judge whether the app is system app or not.
     * 
     * @param context android ui context
     * @param packageName package name
     * @return the flag about whether the app is system app or not.
     */
    public static boolean isTargetAppSystemApp(Context context, @Nullable String packageName) {
        return com.huawei.hicloud.framework.utils.PackageUtils.isTargetAppSystemApp(context, packageName);
    }

    /**
     * Launch the app
     *
     * @param context android ui context
     * @param pkgName package name
     * @return true: launch successfully. false: launch fail.
     */
    public static boolean launchSpacialApp(Context context, @Nullable String pkgName) {
        if (context == null) {
            return false;
        }

        // The fast app centre gets the first chance. If it handles the package, nothing else runs
        // and true is returned.
        boolean isHandlerSelf = FastViewUtil.couldAndStartFastAppCenter(context, pkgName);
        if (isHandlerSelf) {
            return true;
        }

        // Only the account package has its own fallback. The intent is pinned to that package, and
        // NEW_TASK is set because the context may not be an activity.
        if (TextUtils.equals(pkgName, "com.huawei.hwid")) {

            Intent startIntent = new Intent("com.huawei.hwid.ACTION_INNER_CENTER_ACTIVITY");
            SafeIntentUtils.safeSetPackage(startIntent, "com.huawei.hwid");
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.safeStartActivity(context, startIntent);
            return true;
        }

        // Any other package is not handled and returns false.
        return false;
    }
}
