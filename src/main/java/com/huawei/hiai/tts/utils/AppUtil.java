/*
 * Static helpers that answer questions about the running app, the binder caller and installed
 * packages. They cover permission checks, package names, version codes and names, a telephony
 * output device, split contexts, process name, content-provider checks and whether a given package
 * is present. Version lookups go through the private getPackageInfo, which turns a null context,
 * an empty name, a missing PackageManager or an AndroidException into an empty Optional. The
 * public wrappers then map that empty result to 0 or an empty string. The calling-package helpers
 * read Binder's calling uid, so they identify a remote caller only while a binder transaction is
 * being handled.
 */
package com.huawei.hiai.tts.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.AndroidException;

import java.util.Optional;

/**
 * Util of app
 */
public class AppUtil {
    /**
     * calling uid
     */
    private static final String CALLING_UID = "com.huawei.hiai";

    /**
     * huawei signature or system permission
     */
    private static final String PERMISSION_HW_SIGNATURE_OR_SYSTEM = "huawei.android.permission.HW_SIGNATURE_OR_SYSTEM";

    private static final String TAG = "AppUtil";

    /**
     * vassistant package name
     */
    private static final String VASSISTANT_PACKAGE_NAME = "com.huawei.vassistant";

    private AppUtil() {
    }

    /**
     * Check whether the caller has the huawei permission
     *
     * @param context 上下文
     * @return boolean booleanofResult true if success, false otherwise
     */
    public static boolean checkHwPermission(Context context) {
        TLog.d(TAG, "calling pid = " + Binder.getCallingPid() + ", myPid = " + android.os.Process.myPid());
        // A call from this same process, which includes any call not arriving over binder, passes
        // without a permission check; other callers must hold the signature-or-system permission.
        if (Binder.getCallingPid() == android.os.Process.myPid()) {
            return true;
        }
        boolean booleanofResult = false;
        if (context.checkCallingPermission(PERMISSION_HW_SIGNATURE_OR_SYSTEM) == PackageManager.PERMISSION_GRANTED) {
            booleanofResult = true;
        }
        TLog.d(TAG, "checkHwPermission result = " + booleanofResult);
        return booleanofResult;
    }

    /**
     * check SelfPermission
     *
     * @param context    上下文
     * @param permission permission name
     * @return boolean true if success, false otherwise
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        // A null context or an empty permission name yields false instead of throwing, so callers
        // can treat false as not granted.
        if (context == null) {
            TLog.w(TAG, "checkSelfPermission context is null");
            return false;
        }
        if (TextUtils.isEmpty(permission)) {
            TLog.w(TAG, "checkSelfPermission permission is empty");
            return false;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Get AppPackageName
     *
     * @return result String AppPackageName
     */
    public static String getAppPackageName() {
        // EnvironmentUtil.getAppContext() must be non-null here since it is dereferenced directly;
        // a null or empty package name is normalized to the empty string.
        String packageName = EnvironmentUtil.getAppContext().getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }
        TLog.i(TAG, "getAppPackageName packageName = " + packageName);
        return packageName;
    }

    /**
     * Obtain the version code of the app
     *
     * @return 版本Code
     */
    public static String getAppVersionCode() {
        // Reads the int versionCode field; a failed lookup yields 0 and so the string "0".
        int versionCode = getPackageInfo(EnvironmentUtil.getAppContext(), getAppPackageName()).map(info -> {
            return info.versionCode;
        }).orElse(0);
        TLog.i(TAG, "getAppVersionCode versionCode = " + versionCode);
        return String.valueOf(versionCode);
    }

    /**
     * getAppVersionName
     *
     * @return 应用上版本Name
     */
    public static String getAppVersionName() {
        // A failed lookup gives an empty string, and so does a null versionName, because
        // Optional.map turns a null result into an empty Optional.
        String versionName = getPackageInfo(EnvironmentUtil.getAppContext(), getAppPackageName())
                .map(info -> info.versionName).orElse("");
        TLog.i(TAG, "getAppVersionName versionName = " + versionName);
        return versionName;
    }

    /**
     * Get audio device info
     *
     * @param context 上下文
     * @return the first output device of type telephony, if any
     */
    public static Optional<AudioDeviceInfo> getAudioDeviceInfo(Context context) {
        if (context == null) {
            TLog.i(TAG, "getAudioDeviceInfo context is null");
            return Optional.empty();
        }
        // The service object is type-checked before the cast, so a null or unexpected result
        // returns empty instead of throwing.
        Object systemService = context.getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = (systemService instanceof AudioManager) ? (AudioManager) systemService : null;
        if (audioManager == null) {
            TLog.i(TAG, "getAudioDeviceInfo audioManager is null");
            return Optional.empty();
        }
        AudioDeviceInfo[] deviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if (deviceInfos == null || deviceInfos.length == 0) {
            TLog.i(TAG, "getAudioDeviceInfo getDevices list is empty");
            return Optional.empty();
        }
        // Null entries are skipped and the first telephony-type output wins; outputs of other
        // types never match.
        for (AudioDeviceInfo info : deviceInfos) {
            if (info != null && info.getType() == AudioDeviceInfo.TYPE_TELEPHONY) {
                return Optional.of(info);
            }
        }
        return Optional.empty();
    }

    /**
     * Get CallingPackageName
     *
     * @return String callingPackageName
     */
    public static String getCallingPackageName() {
        // Outside a binder transaction getCallingUid returns this process's uid, so the app's own
        // name comes back; a null name for an unknown uid becomes the empty string.
        String callingPackageName = EnvironmentUtil.getAppContext().getPackageManager()
                .getNameForUid(Binder.getCallingUid());
        if (TextUtils.isEmpty(callingPackageName)) {
            callingPackageName = "";
        }
        TLog.i(TAG, "getCallingPackageName callingPackageName = " + callingPackageName);
        return callingPackageName;
    }

    /**
     * getCallingVersionCode
     *
     * @return String versionCode
     */
    public static String getCallingVersionCode() {
        // An unresolved caller gives an empty name, which getPackageInfo rejects, so the result is
        // "0".
        int versionCode = getPackageInfo(EnvironmentUtil.getAppContext(), getCallingPackageName()).map(info -> {
            return info.versionCode;
        }).orElse(0);
        TLog.i(TAG, "getCallingVersionCode versionCode = " + versionCode);
        return String.valueOf(versionCode);
    }

    /**
     * getCallingVersionName
     *
     * @return String callingVersionName
     */
    public static String getCallingVersionName() {
        // An empty caller name or an unknown package gives an empty string.
        String versionName = getPackageInfo(EnvironmentUtil.getAppContext(), getCallingPackageName())
                .map(info -> info.versionName).orElse("");
        TLog.i(TAG, "getCallingVersionName versionName = " + versionName);
        return versionName;
    }

    /**
     * get context for split
     *
     * @param context   上下文
     * @param splitName split name
     * @return reuslt Context for split
     */
    public static Optional<Context> getContextForSplit(Context context, String splitName) {
        if (context == null) {
            TLog.i(TAG, "getContextForSplit splitName: " + splitName + ", params context is null,");
            return Optional.empty();
        }
        // An empty split name means the base app, so the given context is returned unchanged.
        if (TextUtils.isEmpty(splitName)) {
            return Optional.of(context);
        }

        try {
            Context contextForSplit = context.getApplicationContext().createContextForSplit(splitName);
            TLog.i(TAG, "getContextForSplit splitName: " + splitName + ", success");
            return Optional.ofNullable(contextForSplit);
        } catch (PackageManager.NameNotFoundException e) {
            TLog.i(TAG, "getContextForSplit splitName: " + splitName + ", exception: " + e.getMessage());
            return Optional.of(context);
        }
    }

    /**
     * Get context of split tts
     *
     * @param context 上下文
     * @return Result 读取的tts部分上下文
     */
    public static Optional<Context> getContextForSplitTts(Context context) {
        return getContextForSplit(context, "tts");
    }

    /**
     * Flags 0 request no optional sections such as signatures or permissions;
     * NameNotFoundException is an AndroidException subclass and is caught here along with the
     * other subclasses.
     */
    private static Optional<PackageInfo> getPackageInfo(Context context, String packageName) {
        if (context == null) {
            TLog.e(TAG, "getPackageInfo context is null");
            return Optional.empty();
        }
        if (TextUtils.isEmpty(packageName)) {
            TLog.e(TAG, "getPackageInfo packageName is empty");
            return Optional.empty();
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                TLog.e(TAG, "getPackageInfo getPackageManager failed");
                return Optional.empty();
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                TLog.e(TAG, "getPackageInfo packageInfo is null");
                return Optional.empty();
            }
            return Optional.of(packageInfo);
        } catch (AndroidException unused) {
            TLog.e(TAG, "getPackageInfo AndroidException packageName: " + packageName);
            return Optional.empty();
        }
    }

    /**
     * getPkgVersionName
     *
     * @param packageName 包名称
     * @return String versionName
     */
    public static String getPkgVersionName(String packageName) {
        String versionName = getPackageInfo(EnvironmentUtil.getAppContext(), packageName).map(info -> info.versionName)
                .orElse("");
        TLog.i(TAG, "getPkgVersionName versionName = " + versionName);
        return versionName;
    }

    /**
     * Get the name of the current app process
     *
     * @param context 上下文
     * @return String 进程名称processName
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            TLog.e(TAG, "getProcessName context is null");
            return "";
        }
        // A null context or a missing ApplicationInfo gives an empty string; otherwise the
        // processName field is returned as stored.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo == null) {
            return "";
        }
        return applicationInfo.processName;
    }

    /**
     * Is ValidUri or not
     *
     * @param context 上下文
     * @param uri     uri
     * @return boolean true if success, false otherwise
     */
    public static boolean isValidUri(Context context, Uri uri) {
        if (context == null) {
            TLog.w(TAG, "isValidUri context null");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // uri must be non-null. The URI is accepted only when its authority resolves to a provider
        // whose app has a non-empty package name and that app is either a system app or matches
        // this app's signature; an unresolved authority gives false.
        boolean result = Optional.ofNullable(packageManager.resolveContentProvider(uri.getAuthority(), 0))
                .map(info -> info.applicationInfo)
                .filter(info -> !TextUtils.isEmpty(info.packageName))
                .map(info -> (info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM // 判断是否为系统应用
                        || packageManager.checkSignatures(context.getPackageName(), info.packageName) // 判断是否为同一签名
                        == PackageManager.SIGNATURE_MATCH)
                .orElse(Boolean.FALSE);
        TLog.i(TAG, "isValidUri result:" + result);
        return result;
    }

    /**
     * get VAssistant Exist or not
     *
     * @return 目标app是否存在
     */
    public static boolean isVAssistantExist() {
        Context context = EnvironmentUtil.getAppContext();
        if (context == null) {
            TLog.e(TAG, "isVAssistantExist context is null");
            return false;
        }
        try {
            // Only an installed and enabled package counts: a disabled install returns false, and
            // an absent one raises NameNotFoundException, which also returns false.
            return context.getPackageManager()
                    .getApplicationInfo(VASSISTANT_PACKAGE_NAME, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e(TAG, "isVAssistantExist name not found exception: " + e.getMessage());
            return false;
        }
    }

    public static String getCallingUid() {
        // Returns the constant CALLING_UID; no binder state is read.
        return CALLING_UID;
    }

    /**
     * 是否为华为平台
     */
    public static boolean isHuaweiProduct() {
        // Case-insensitive match of Build.MANUFACTURER, so any capitalization matches; a null
        // manufacturer gives false.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
    /**
     * 判断当前应用是否为HiAI
     */
    public static boolean isHiAiApp() {
        // Checks this app's own package name, not the binder caller's; since getAppPackageName
        // normalizes a missing name to empty, that case gives false.
        String packageName = getAppPackageName();
        return "com.huawei.hiai".equals(packageName);
    }
}
