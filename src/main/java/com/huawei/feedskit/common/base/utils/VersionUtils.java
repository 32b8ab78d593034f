package com.huawei.feedskit.common.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Version utils
 *
 */
public class VersionUtils {
    private static final String AG_PACKAGE_NAME = "com.huawei.appmarket";
    private static final String GMS_PKG_NAME = "com.google.android.gms";

    private static final String HMS_PKG_NAME = "com.huawei.hwid";

    /**
     * Anchored at the start and made only of digit groups joined by dots, so "21.24.13 (beta)"
     * yields "21.24.13" and a trailing dot is left out.
     */
    private static final Pattern GMS_VERSION_PATTERN = Pattern.compile("^[0-9]+(\\.[0-9]+)*");


    /**
     * Get the version of AG
     *
     * @param context context
     * @return The version of AG
     */
    public static String getAgVersion(@NonNull Context context) {
        // 获取应用商店的version_code
        return String.valueOf(PackageUtils.getTargetApkVersionCode(context, AG_PACKAGE_NAME));
    }

    /**
     * Get gms version.
     *
     * @param context context
     * @return The version of GMS
     */
    @NonNull
    public static String getGmsVersion(@NonNull Context context) {
        return PackageUtils.getTargetApkVerName(context, GMS_PKG_NAME);
    }

    /**
     * Get HMS version.
     *
     * @param context context.
     * @return The version of HMS.
     */
    @NonNull
    public static String getHmsVersion(@NonNull Context context) {
        return PackageUtils.getTargetApkVerName(context, HMS_PKG_NAME);
    }

    /**
     * Get HMS Version code.
     *
     * @param context context
     * @return 应用的版本号
     */
    @NonNull
    public static String getHmsVersionCode(@NonNull Context context) {
        int hmsVer = PackageUtils.getTargetApkVersionCode(context, HMS_PKG_NAME);
        return String.valueOf(hmsVer);
    }

    /**
     * @param context context
     * @return Format version such as X.Y.Z. if the version does not match, then return raw version.
     */
    public static String getTrimmedGmsVersion(@NonNull Context context) {
        // Trimming first keeps leading whitespace from defeating the start anchor of the pattern.
        String rawVersion = getGmsVersion(context).trim();

        Matcher matcher = GMS_VERSION_PATTERN.matcher(rawVersion);
        // With the anchor, find() only matches at the beginning, so a version not starting with a
        // digit comes back unchanged, suffix included.
        if (matcher.find()) {
            return matcher.group(0);
        }
        return rawVersion;
    }
}
