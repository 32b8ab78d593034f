/*
 * Entry point for reporting SDK API events. It first checks by class name that the HiAnalytics and
 * GRS libraries are on the classpath, and drops the event quietly if either is missing. It then
 * stores the context, prefixes the message, and passes the event with the app's own package
 * details to HiAnalyticsUtil. Whether that happens depends on the hw_app_analytics_state secure
 * setting and the device region. The app's package name and versions are looked up once and cached
 * in static fields.
 */
package com.huawei.hwid.analytics;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.appgallery.base.os.EmuiVersionInfo;

import java.util.Arrays;
import java.util.UUID;

public class ModuleBiReportUtils {
    /**
     * Settings.Secure key, whose value is compared with 1 (HW_APP_ANALYTICS_REPORT) below; an
     * unset key reads as 0.
     */
    public static final String HW_APP_ANALYTICS_STATE = "hw_app_analytics_state";
    private static final int HW_APP_ANALYTICS_REPORT = 1;
    private static final String TAG = "ModuleBiReportUtils";
    private static String packageName = null;
    private static String[] packageVersion = null;
    private static String packageVersionName = null;

    /**
     * The cache is refilled while it is empty, so a lookup that returned "" is retried on the next
     * call. The other two getters work the same way, and a null or zero-length version array is
     * also retried.
     */
    private static String getCachedPackageName(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = PackageUtils.getPackageName(context);
        }
        return packageName;
    }

    private static String getCachedPackageVersionName(Context context) {
        if (TextUtils.isEmpty(packageVersionName)) {
            packageVersionName = PackageUtils.getPackageVersionName(context);
        }
        return packageVersionName;
    }

    private static String[] getCachedPackageVersion(Context context) {
        if (packageVersion == null || packageVersion.length < 1) {
            packageVersion = PackageUtils.getPackageVersion(context);
        }
        return packageVersion;
    }

    /**
     * A new id that ties the reports of one API call together (its entry and its result).
     */
    public static String generateTransId() {
        return UUID.randomUUID().toString();
    }

    public static void report(Context context, int eventId, int errorCode, String errorMessage, String transId, String apiName, String packageName) {
        try {
            ReflectionHelper.loadClass("com.huawei.hianalytics.process.HiAnalyticsConfig");
            ReflectionHelper.loadClass("com.huawei.hianalytics.process.HiAnalyticsInstance");
        } catch (ClassNotFoundException e3) {
            LogX.e(TAG, "HiAnalytics SDK is not dependent", true);
            return;
        } catch (Exception e4) {
            LogX.e(TAG, "HiAnalytics SDK Exception", true);
            return;
        }
        try {
            ReflectionHelper.loadClass("com.huawei.hms.framework.network.grs.GrsApi");
            ReflectionHelper.loadClass("com.huawei.hms.framework.network.grs.GrsApp");
        } catch (ClassNotFoundException e) {
            LogX.e(TAG, "GRS SDK is not dependent", true);
            return;
        } catch (Exception e2) {
            LogX.e(TAG, "HiAnalytics SDK Exception", true);
            return;
        }
        // Must run before Tracker is first created. Tracker's constructor reads this context, and
        // if it is null, dispatchReport logs and drops every event.
        ApplicationContext.getInstance().initContext(context);
        errorMessage = "AndroidLiteSdk msg:" + errorMessage;
        // On a CN-region ROM the event is always reported, but transId is blanked unless the
        // setting is 1. On other devices nothing is reported unless the setting is 1.
        if (RegionUtils.isChinaROM()) {
            if (1 != Settings.Secure.getInt(context.getContentResolver(), "hw_app_analytics_state", 0)) {
                transId = "";
            }
            HiAnalyticsUtil.getInstance().report(context, eventId, errorCode, errorMessage, transId, apiName, packageName, getCachedPackageName(context), getCachedPackageVersion(context), EmuiVersionInfo.emuiVersion, getCachedPackageVersionName(context));
            LogX.i(TAG, "report(   eventId:" + eventId + "   error:" + errorCode + "   msg:" + errorMessage + "   transId:" + transId + "   apiName:" + apiName + "   packageName:" + packageName + getCachedPackageName(context) + "   packageVersion:" + Arrays.toString(getCachedPackageVersion(context)) + "   emuiVersion:" + EmuiVersionInfo.emuiVersion + ")", true);
            return;
        }
        if (1 == Settings.Secure.getInt(context.getContentResolver(), "hw_app_analytics_state", 0)) {
            HiAnalyticsUtil.getInstance().report(context, eventId, errorCode, errorMessage, transId, apiName, packageName, getCachedPackageName(context), getCachedPackageVersion(context), EmuiVersionInfo.emuiVersion, getCachedPackageVersionName(context));
            LogX.i(TAG, "report(   eventId:" + eventId + "   error:" + errorCode + "   msg:" + errorMessage + "   transId:" + transId + "   apiName:" + apiName + "   packageName:" + packageName + getCachedPackageName(context) + "   packageVersion:" + Arrays.toString(getCachedPackageVersion(context)) + "   emuiVersion:" + EmuiVersionInfo.emuiVersion + ")", true);
        }
    }
}
