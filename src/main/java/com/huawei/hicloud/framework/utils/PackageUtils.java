package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around installed packages and the intents that open them.
 */
public class PackageUtils {
    private static final String TAG = "PackageUtils";

    private static final String SAMPLE_WEB_URL = "http://www.example.com";

    /**
     * @return the package info of the package, null when it is not installed
     */
    @Nullable
    public static PackageInfo getTargetApkInfo(@Nullable Context context, @Nullable String packageName) {
        return getTargetApkInfo(context, packageName, 0);
    }

    /**
     * @return the package info of the package with the given flags, null when it is not installed
     */
    @Nullable
    public static PackageInfo getTargetApkInfo(@Nullable Context context, @Nullable String packageName, int flags) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Logger.w(TAG, "getTargetApkInfo: not found");
            return null;
        }
    }

    public static boolean isTargetApkExist(@Nullable Context context, @Nullable String packageName) {
        return getTargetApkInfo(context, packageName) != null;
    }

    /**
     * @return true when the package is installed but disabled
     */
    public static boolean isTargetApkBlocked(@Nullable Context context, @Nullable String packageName) {
        PackageInfo info = getTargetApkInfo(context, packageName);
        return info != null && info.applicationInfo != null && !info.applicationInfo.enabled;
    }

    public static boolean isTargetAppSystemApp(@Nullable Context context, @Nullable String packageName) {
        PackageInfo info = getTargetApkInfo(context, packageName);
        return info != null && info.applicationInfo != null
                && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * @return the version name of the package, "" when it is not installed
     */
    @NonNull
    public static String getTargetApkVerName(@Nullable Context context, @Nullable String packageName) {
        PackageInfo info = getTargetApkInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @return the version code of the package, -1 when it is not installed
     */
    public static int getTargetApkVersionCode(@Nullable Context context, @Nullable String packageName) {
        PackageInfo info = getTargetApkInfo(context, packageName);
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    @NonNull
    public static String getMyApkVerName(@Nullable Context context) {
        return context == null ? "" : getTargetApkVerName(context, context.getPackageName());
    }

    public static long getMyApkVerCode(@Nullable Context context) {
        return context == null ? -1L : getTargetApkVersionCode(context, context.getPackageName());
    }

    public static int getMyVersionCode(@Nullable Context context) {
        return (int) getMyApkVerCode(context);
    }

    /**
     * @return the label of the package, "" when it is not installed
     */
    @NonNull
    public static String getAppNameByPkgName(@Nullable Context context, @Nullable String packageName) {
        PackageInfo info = getTargetApkInfo(context, packageName);
        if (info == null || info.applicationInfo == null) {
            return "";
        }
        CharSequence label = context.getPackageManager().getApplicationLabel(info.applicationInfo);
        return label == null ? "" : label.toString();
    }

    /**
     * @return the icon of the package, null when it is not installed
     */
    @Nullable
    public static Drawable getIconByPkgName(@Nullable Context context, @Nullable String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * @return the activities that can handle the intent (empty list on failure)
     */
    @NonNull
    public static List<ResolveInfo> queryIntentActivities(@Nullable Context context, @Nullable Intent intent) {
        return queryIntentActivities(context, intent, 0);
    }

    @NonNull
    public static List<ResolveInfo> queryIntentActivities(@Nullable Context context, @Nullable Intent intent,
            int flags) {
        if (context == null || intent == null) {
            return new ArrayList<>();
        }
        try {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, flags);
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            Logger.e(TAG, "queryIntentActivities failed");
            return new ArrayList<>();
        }
    }

    /**
     * @return the browsers installed, i.e. the activities that can view a web page
     */
    @NonNull
    public static List<ResolveInfo> queryAllWebBrowsersInfo(@Nullable Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SAMPLE_WEB_URL));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return queryIntentActivities(context, intent, PackageManager.MATCH_ALL);
    }

    public static boolean isApkInstalledByIntent(@Nullable Context context, @Nullable Intent intent) {
        return !queryIntentActivities(context, intent).isEmpty();
    }

    public static boolean isApkInstalledByIntentSchemaString(@Nullable Context context, @Nullable String url) {
        return getValidIntentBySchemaUrl(context, url) != null;
    }

    @Nullable
    private static Intent parseSchemaUrl(@Nullable String url, int flags) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Intent intent = Intent.parseUri(url, flags);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        } catch (URISyntaxException | RuntimeException e) {
            Logger.w(TAG, "parseSchemaUrl: bad url");
            return null;
        }
    }

    /**
     * @return the intent of the url when an installed activity can handle it, else null
     */
    @Nullable
    public static Intent getValidIntentBySchemaUrl(@Nullable Context context, @Nullable String url) {
        return getValidIntentBySchemaUrl(context, url, Intent.URI_INTENT_SCHEME);
    }

    /**
     * @param flags flags for Intent.parseUri
     * @return the intent of the url when an installed activity can handle it, else null
     */
    @Nullable
    public static Intent getValidIntentBySchemaUrl(@Nullable Context context, @Nullable String url, int flags) {
        Intent intent = parseSchemaUrl(url, flags);
        if (intent == null || !isApkInstalledByIntent(context, intent)) {
            return null;
        }
        return intent;
    }

    /**
     * @return the package the url's intent names, or null
     */
    @Nullable
    public static String getPackageNameBySchemaUrl(@Nullable String url) {
        return getPackageNameBySchemaUrl(parseSchemaUrl(url, Intent.URI_INTENT_SCHEME));
    }

    @Nullable
    public static String getPackageNameBySchemaUrl(@Nullable Intent intent) {
        return intent == null ? null : intent.getPackage();
    }

    /**
     * Starts the activity of the url when one can handle it.
     *
     * @return true when it was started
     */
    public static boolean tryStartActivityBySchemaUrl(@Nullable Context context, @Nullable String url, int flags) {
        Intent intent = getValidIntentBySchemaUrl(context, url);
        if (intent == null) {
            return false;
        }
        intent.addFlags(flags);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.e(TAG, "tryStartActivityBySchemaUrl failed");
            return false;
        }
    }

    /**
     * @return true when the provider of the uri belongs to a system app
     */
    public static boolean isSafeContentProvider(@Nullable Context context, @Nullable Uri uri) {
        if (context == null || uri == null || TextUtils.isEmpty(uri.getAuthority())) {
            return false;
        }
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
        if (provider == null || provider.applicationInfo == null) {
            return false;
        }
        return (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
