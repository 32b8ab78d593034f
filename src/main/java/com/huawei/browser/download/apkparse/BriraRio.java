/*
 * Extracts package name, version, signatures and a display label from an APK in one of two ways.
 * parseApkFile asks PackageManager to read an archive on disk, then points its ApplicationInfo at
 * the file so resolveAppLabel can load the label from the archive's resources. parseApkUri opens a
 * content Uri with ApkStreamReader and reads only AndroidManifest.xml through
 * AndroidManifestParser, so its result has no signatures and an empty label. Both return null
 * instead of throwing when no package name is found, and wrap results in ApkPackageInfo.
 */
package com.huawei.browser.download.apkparse;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.brirario.AndroidManifestParser;
import app.appsearch.model.AppName;

import com.huawei.browser.brirario.bean.ResourceEntry;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.SignaturesUtil;
import com.huawei.hicloud.base.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BriraRio {
    private static final String TAG = "BriraRio";

    /**
     * apk package info.
     *
     */
    public static class ApkPackageInfo {
        /**
         * Non-null in instances built by the parse methods, which return null instead of building
         * one without it.
         */
        @NonNull
        private final String packageName;
        /**
         * Comes from PackageInfo.versionCode in parseApkFile and from the manifest entry's offset
         * in parseApkUri.
         */
        private final long versionCode;
        @Nullable
        private final String versionName;

        /**
         * Certificate fingerprints from SignaturesUtil in parseApkFile; an empty list from
         * parseApkUri.
         */
        private final List<String> signatures;
        /**
         * Both parse methods put exactly one entry here, tagged with a language string.
         */
        private final List<AppName> appNameList;

        public ApkPackageInfo(@NonNull String packageName,
            long versionCode, @Nullable String versionName, List<String> signature,
            @NonNull List<AppName> appNameList) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.signatures = signature;
            this.appNameList = appNameList;
        }

        @NonNull
        public List<AppName> getAppNameList() {
            return appNameList;
        }

        @NonNull
        public String getPackageName() {
            return packageName;
        }

        public List<String> getSignatures() {
            return signatures;
        }

        public long getVersionCode() {
            return versionCode;
        }

        @Nullable
        public String getVersionName() {
            return versionName;
        }
    }

    private static AppName resolveAppLabel(@NonNull PackageManager pm,
            @NonNull ApplicationInfo ai) {
        // A literal label in the manifest wins and is tagged with the current language, since it
        // is not localized.
        if (null != ai.nonLocalizedLabel) {
            return new AppName(LanguageUtils.getCurrentLangWithCase(), 
                ai.nonLocalizedLabel.toString());
        }

        // A label resource id of 0 means there is no resource to read, so the empty label below is
        // used.
        if (ai.labelRes != 0) {
            // 读取APK包中简体中文的label
            try {
                Resources resources = pm.getResourcesForApplication(ai);
                AssetManager manager = resources.getAssets();
                Configuration configuration = new Configuration();
                configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
                // Builds Resources on the archive's assets with a Simplified Chinese
                // configuration, so getString picks that locale's value or falls back to the
                // default resource.
                resources = new Resources(manager, new DisplayMetrics(), configuration);
                return new AppName(Locale.SIMPLIFIED_CHINESE.toString(),
                    resources.getString(ai.labelRes));
            } catch (Exception e) {
                // Any failure loading resources falls through to the empty label instead of
                // failing the parse.
                Logger.errorLog(TAG, "resources is null");
            }
        }

        return new AppName(LanguageUtils.getCurrentLangWithCase(), "");
    }

    /**
     * parse apk file.
     *
     * @param context  context
     * @param filePath file path
     * @return apk package info
     */
    @Nullable
    public static ApkPackageInfo parseApkFile(Context context,
            @Nullable String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            Logger.errorLog(TAG, "parsePackageNameAndVersion but context or filePath is null");
            return null;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo;
        List<AppName> appNameList = new ArrayList<>();
        try {
            // From Android P, GET_SIGNING_CERTIFICATES is requested; older releases use
            // GET_SIGNATURES.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pkgInfo = pm.getPackageArchiveInfo(filePath, 
                        PackageManager.GET_META_DATA | PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                pkgInfo = pm.getPackageArchiveInfo(filePath, 
                        PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
            }
        } catch (RuntimeException e) {
            // A runtime failure while reading the archive yields null.
            Logger.errorLog(TAG, "get packageInfo failed with exception");
            return null;
        }
        // getPackageArchiveInfo returns null for a file it cannot read as a package.
        if (pkgInfo == null || pkgInfo.applicationInfo == null) {
            Logger.errorLog(TAG, "packageInfo or applicationInfo is null");
            return null;
        }

        String pkgName = pkgInfo.applicationInfo.packageName;
        if (pkgName == null) {
            Logger.errorLog(TAG, "pkgName is null");
            return null;
        }

        long versionCode = pkgInfo.versionCode;
        String versionName = pkgInfo.versionName;
        // The archive is not installed, so getResourcesForApplication loads its resources from
        // these paths during the label lookup.
        pkgInfo.applicationInfo.sourceDir = filePath;
        pkgInfo.applicationInfo.publicSourceDir = filePath;
        appNameList.add(resolveAppLabel(pm, pkgInfo.applicationInfo));

        // Arrays.asList gives a fixed-size list backed by the fingerprint array.
        return new ApkPackageInfo(pkgName, versionCode, versionName,
                Arrays.asList(SignaturesUtil.getFingerprintsFromPackageInfo(pkgInfo)),
                appNameList);
    }

    /**
     * parse apk file.
     *
     * @param context context
     * @param uri     apk uri
     * @return apk package info
     */
    @Nullable
    public static ApkPackageInfo parseApkUri(Context context,
            @Nullable String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            Logger.errorLog(TAG, "parsePackageNameAndVersion but context or uri is null");
            return null;
        }

        String pkgName = null;
        // The start time only feeds the cost log below.
        long startTime = System.currentTimeMillis();
        // Defaults kept if an exception is thrown after the package name was read.
        long versionCode = -1;
        String versionName = "";
        // try-with-resources closes the stream reader on every path, including after a caught
        // error.
        try (ApkStreamReader apkContentReader = new ApkStreamReader(
                context.getContentResolver(), Uri.parse(uri))) {
            AndroidManifestParser androidManifestParser =
                    new AndroidManifestParser(
                            apkContentReader.getFileBytes("AndroidManifest.xml"));
            ResourceEntry resourceEntry = androidManifestParser.parse();
            pkgName = resourceEntry.getName();
            // The parser's entry carries the package name, version code and version name in its
            // name, offset and value fields.
            versionCode = resourceEntry.getOffset();
            versionName = resourceEntry.getValue();
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "apkFile get pkgName failed with runTime exception");
        } catch (Exception e) {
            Logger.errorLog(TAG, "apkFile get pkgName failed with exception");
        } catch (Throwable e) {
            // Catching Throwable also absorbs Errors, so any failure ends at the null check below
            // rather than propagating.
            Logger.errorLog(TAG, "apkFile get pkgName failed with Throwable");
        }
        Logger.infoLog(TAG, "get package name, cost time: "
                + (System.currentTimeMillis() - startTime));

        if (null == pkgName) {
            return null;
        }

        List<AppName> appNameList = new ArrayList<>();
        // No label is read from the stream, so the single entry is empty and tagged with the
        // current language.
        appNameList.add(new AppName(LanguageUtils.getCurrentLangWithCase(),
                ""));

        return new ApkPackageInfo(pkgName, versionCode, versionName, new ArrayList<>(), appNameList);
    }
}
