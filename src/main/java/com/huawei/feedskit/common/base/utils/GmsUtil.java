/*
 * Answers whether Google Play services is usable on the device and reports its version name.
 * isGmsSupported computes the answer once under a class lock and caches it in two volatile flags.
 * Only a system-installed GMS package whose availability check reports success or update-required
 * counts as supported. getTrimmedGmsVersion cuts the version name down to its leading dotted
 * number, and blanks it if it holds characters outside ISO-8859-1 or line breaks.
 */
package com.huawei.feedskit.common.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GmsUtil.
 */
public class GmsUtil {
    private static final String GMS_PKG_NAME = "com.google.android.gms";

    private static final Pattern GMS_VERSION_PATTERN = Pattern.compile("^[0-9]+(\\.[0-9]+)*");

    private static final String TAG = "GmsUtil";

    private static volatile boolean isGmsSupported = false;

    private static volatile boolean isInitialized = false;

    private static boolean checkVersionStr(String versionStr) {
        if (StringUtils.isEmpty(versionStr)) {
            return true;
        }
        // check encode
        Charset charset = StandardCharsets.ISO_8859_1;
        CharsetEncoder encoder = charset.newEncoder();
        boolean canEncode = encoder.canEncode(versionStr);
        if (!canEncode) {
            return false;
        }
        char[] charArray = versionStr.toCharArray();
        for (char c: charArray) {
            if (String.valueOf(c).equals("\n")) {
                return false;
            }
            if (String.valueOf(c).equals("\r")) {
                return false;
            }
        }
        return true;
    }

    private static int getGmsAvailableCode(Context context) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
    }

    /**
     * getGmsVersion.
     *
     * @param context Context
     * @return String
     */
    @NonNull
    public static String getGmsVersion(@NonNull Context context) {
        return PackageUtils.getTargetApkVerName(context, GMS_PKG_NAME);
    }

    public static String getTrimmedGmsVersion(@NonNull Context context) {
        String version = getGmsVersion(context).trim();
        Matcher matcher = GMS_VERSION_PATTERN.matcher(version);
        // Keeps only the leading run of digits and dots, e.g. '23.45.12 (190400-123)' becomes
        // '23.45.12'; without a leading digit, the trimmed string is kept whole.
        if (matcher.find()) {
            version = matcher.group(0);
        }

        // check
        if (!checkVersionStr(version)) {
            version = "";
        }
        return version;
    }

    /**
     * isGmsSupported.
     *
     * @param context a object of context.
     * @return boolean
     */
    public static boolean isGmsSupported(@Nullable Context context) {
        // Double-checked: once initialized, the volatile flag skips the lock, and
        // queryGMSSupported rechecks the flag inside the lock.
        if (!isInitialized) {
            synchronized (GmsUtil.class) {
                queryGMSSupported(context);
            }
        }
        return isGmsSupported;
    }

    private static void queryGMSSupported(@Nullable Context context) {
        // A null context leaves isInitialized false, so a later call with a context still performs
        // the query.
        if (context == null) {
            return;
        }
        if (isInitialized) {
            return;
        }
        PackageInfo packageApkInfo = PackageUtils.getTargetApkInfo(context, GMS_PKG_NAME, PackageManager.GET_ACTIVITIES);
        // FLAG_SYSTEM is bit value 1, so the masked value equals 1 exactly when the package is a
        // system app; an absent or user-installed GMS package goes straight to the unsupported
        // result.
        boolean isSystemApk = packageApkInfo != null && (packageApkInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        if (isSystemApk) {
            int code = getGmsAvailableCode(context);
            // An installed but outdated services version is also counted as supported.
            if (code == ConnectionResult.SUCCESS || code == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                Logger.i(TAG, "support Gms");
                // gms is supported
                isGmsSupported = true;
                isInitialized = true;
                return;
            }
        }
        Logger.i(TAG, "not support Gms");
        // gms is not supported
        isInitialized = true;
    }
}
