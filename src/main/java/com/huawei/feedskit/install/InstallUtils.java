/*
 * Launches the platform package installer for an APK content uri and tracks the result. A view
 * intent is built for the uri and the APK mime type and pinned, where possible, to one installer
 * package. Each matching package is then granted read access to the uri, the callback is told the
 * installer is launching, and the activity is started; failures go to the callback's failed
 * method. The four-argument entry point also registers the task with the
 * AppInstallBroadcastReceiver singleton and a package-added receiver filtered to the package name.
 */
package com.huawei.feedskit.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.feedskit.install.model.AppInstallTaskInfo;
import com.huawei.feedskit.install.receiver.AppInstallBroadcastReceiver;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class InstallUtils {

    /**
     * Standard MIME type of an Android package archive; it selects the installer-specific lookup
     * in getResolveInfoList.
     */
    public static final String MIME_TYPE_APP = "application/vnd.android.package-archive";

    private static final String SYSTEM_INSTALLER = "com.android.packageinstaller";

    private static final String TAG = "InstallUtils";

    /**
     * Builds an ACTION_VIEW intent for the uri that grants read access to it and can be started
     * from the application context, which has no task of its own.
     */
    private static Intent createViewIntentForApp(Uri uri, String contentType,
                                                 @Nullable String originatingUri, @Nullable String referrer) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Normalizing trims and lowercases the type and drops parameters, so
        // "Application/vnd.android.package-archive; x=1" becomes the APK type; when nothing is
        // left, only the data is set.
        final String mimeType = Intent.normalizeMimeType(contentType);
        if (TextUtils.isEmpty(mimeType)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, mimeType);
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The originating uri and referrer extras are only added on API 17 and above; older
        // versions get the intent without them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return intent;
        }

        if (originatingUri != null) {
            intent.putExtra(Intent.EXTRA_ORIGINATING_URI, originatingUri);
        }

        if (referrer != null) {
            intent.putExtra(Intent.EXTRA_REFERRER, referrer);
        }
        return intent;
    }

    /**
     * Finds the activities that can handle the intent and, for APKs, may pin the intent to one
     * package as a side effect. Non-APK types use a default-only query. For APKs, system
     * activities are searched first: the system package installer wins, and otherwise the first
     * system match is used if it has a package name, each time narrowing the intent and returning
     * just that entry. Example: system matches [vendor installer, com.android.packageinstaller]
     * give the second, and [vendor installer] alone gives the vendor one.
     */
    private static List<ResolveInfo> getResolveInfoList(Intent intent, String contentType) {
        // get resolveInfoList(s)
        List<ResolveInfo> resInfoList;
        if (!MIME_TYPE_APP.equals(contentType)) {
            resInfoList = queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } else {
            resInfoList = queryIntentActivities(intent, PackageManager.MATCH_SYSTEM_ONLY);
            if (!resInfoList.isEmpty()) {
                for (ResolveInfo resolveInfo : resInfoList) {
                    if (resolveInfo != null && resolveInfo.activityInfo != null
                            && SYSTEM_INSTALLER.equals(resolveInfo.activityInfo.packageName)) {
                        intent.setPackage(SYSTEM_INSTALLER);
                        Logger.i(TAG, "openfile systeminstaller");
                        return Collections.singletonList(resolveInfo);
                    }
                }
                ResolveInfo resolveInfo0 = resInfoList.get(0);
                if (resolveInfo0 != null && resolveInfo0.activityInfo != null
                        && resolveInfo0.activityInfo.packageName != null) {
                    intent.setPackage(resolveInfo0.activityInfo.packageName);
                    Logger.i(TAG, "resInfoList is not empty");
                    return Collections.singletonList(resolveInfo0);
                }
            }
            // Reached when no system activity matched or the first match lacked a package name;
            // the intent stays unpinned and a default-only query decides.
            return queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        }
        return resInfoList;
    }

    /**
     * <p>Installs the APK application under non silent installation.</p>
     */
    public static void installApkByNonSilent(@Nullable String id, @Nullable String fileUri,
                                             @Nullable AppInstallCallback callback) {
        // This three-argument variant checks only the uri and passes no package name, so no
        // package-added observer is registered and the launch callback gets a null package name.
        Logger.i(TAG, "installApkByNonSilent");
        if (fileUri == null || TextUtils.isEmpty(fileUri)) {
            Logger.e(TAG, "installApkByNonSilent, contentUri is empty");
            Optional.ofNullable(callback).ifPresent(e -> e.onAppInstalledFailed(null, id));
            return;
        }
        installApp(fileUri, MIME_TYPE_APP, callback, id, null);
    }

    /**
     * Opens the installer for the given uri, grants it access to the uri
     * and reports the start or failure to the callback.
     */
    private static void installApp(@NonNull String fileUri, @NonNull String contentType,
                                   @Nullable AppInstallCallback callback,
                                   @Nullable String appId,
                                   @Nullable String packageName) {

        Uri uri = Uri.parse(fileUri);
        if (uri == null) {
            Logger.e(TAG, "invalid uri!");
            Optional.ofNullable(callback).ifPresent(e -> e.onAppInstalledFailed(null, appId));
            return;
        }

        try {
            Logger.i(TAG, "installApp");
            // No originating uri or referrer is attached to installer launches.
            Intent intent = createViewIntentForApp(uri, contentType, null, null);

            // Every returned package gets read access to the uri. Any exception from
            // here through startActivity is caught below.
            List<ResolveInfo> resolveInfoList = getResolveInfoList(intent, contentType);
            Context context = ContextUtils.getApplicationContext();
            // Granting before startActivity lets whichever listed package opens the uri read it;
            // when the list was narrowed to one installer, only that package is granted.
            resolveInfoList.forEach(resolveInfo ->
                    context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION));

            // Installation start callback
            Optional.ofNullable(callback).ifPresent(e -> e.handleWithLaunchInstaller(appId, packageName, fileUri));

            // The launch callback has already fired before this call, so a failure here is
            // reported after handleWithLaunchInstaller; ActivityNotFoundException lands in the
            // catch when no activity handles the intent.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "cannot open download file");
            Optional.ofNullable(callback).ifPresent(a -> a.onAppInstalledFailed(e, appId));
            // installation exception callback
            Optional.ofNullable(callback).ifPresent(a -> a.onAppInstalledFailed(null, appId));
        }
    }

    @NonNull
    private static List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        try {
            return ContextUtils.getApplicationContext().getPackageManager().queryIntentActivities(intent, flags);
        } catch (RuntimeException e) {
            Logger.e(TAG, "queryIntentActivities RuntimeException");
            return Collections.emptyList();
        }
    }

    /**
     * <p>
     * Registers {@code AppInstallBroadcastReceiver} to receive install callback when
     * an installation is performed under non silent installation.
     */
    private static void registerNonSilentAppInstallBroadcast(BroadcastReceiver broadcastReceiver,
                                                             String pkgName) {
        // Matches only ACTION_PACKAGE_ADDED broadcasts whose data is package:<pkgName>. The 0 is
        // PatternMatcher.PATTERN_LITERAL, so the name must match exactly: com.example.app matches
        // but com.example.app2 does not.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        intentFilter.addDataSchemeSpecificPart(pkgName, 0);
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(), broadcastReceiver, intentFilter);
    }

    public static void setPackageAddedListenerMaxTime(int packageAddedListenerMaxTime) {
        AppInstallBroadcastReceiver.getInstance().setPackageAddedListenerMaxTime(packageAddedListenerMaxTime);
    }

    /**
     * Installs the APK non silently and observes the package added broadcast.
     *
     * @param taskId      String
     * @param packageName String
     * @param fileUri     String
     * @param callback    callback
     */
    public static void installApkByNonSilent(@Nullable String taskId, @Nullable String packageName,
                                             @Nullable String fileUri, @Nullable AppInstallCallback callback) {
        // The package name is checked before the uri, so when both are missing the failure is
        // reported once, for the package name.
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.e(TAG, "installApkByNonSilent, pkgName is empty");
            Optional.ofNullable(callback).ifPresent(e -> e.onAppInstalledFailed(null, taskId));
            return;
        }

        if (fileUri == null || StringUtils.isEmpty(fileUri)) {
            Logger.e(TAG, "installApkByNonSilent, contentUri is empty");
            Optional.ofNullable(callback).ifPresent(e -> e.onAppInstalledFailed(null, taskId));
            return;
        }

        // installApp handles its own errors, so execution always continues to the observer and
        // receiver registration after the launch attempt.
        installApp(fileUri, MIME_TYPE_APP, callback, taskId, packageName);

        AppInstallTaskInfo taskInfo = new AppInstallTaskInfo(taskId, fileUri, callback, packageName);
        AppInstallBroadcastReceiver appInstallBroadcastReceiver = AppInstallBroadcastReceiver.getInstance();
        // The observer is keyed by the package name, the same name the broadcast filter registered
        // next is limited to.
        appInstallBroadcastReceiver.addObserver(packageName, taskInfo);
        registerNonSilentAppInstallBroadcast(appInstallBroadcastReceiver, packageName);
    }
}
