/*
 * Starts the system package installer for a downloaded APK and arranges a callback for when that
 * package appears on the device. installApkByNonSilent checks its inputs and builds an ACTION_VIEW
 * intent typed as an Android package archive. It grants read access on the file URI to every
 * activity that can handle that intent and starts the intent. It then adds the callback to the
 * shared AppInstallBroadcast and registers that receiver with a filter for just this package.
 * Errors while starting the installer are logged or shown as a toast rather than thrown.
 */
package com.huawei.feedskit.install.utils;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.install.AppInstallBroadcast;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.BroadcastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ToastUtils;

import java.util.List;

/**
 * InstallUtils: the actual install actor with defined install strategy
 *
 */
public class InstallUtils {
    private static final String TAG = "InstallUtils";

    private static void registerInstallReceiver(BroadcastReceiver receiver, String packageName) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        // The filter matches only package-added broadcasts whose data is exactly
        // package:<packageName>, so installs of other apps do not reach the receiver.
        intentFilter.addDataSchemeSpecificPart(packageName, PatternMatcher.PATTERN_LITERAL);
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(), receiver, intentFilter);
    }

    /**
     * Invoke a confirmation dialog to show app info and install the app
     *
     * @param packageName is the app's package name
     * @param filePath    is the path of the apk file
     */
    public static void installApkByNonSilent(String packageName, String filePath,
            AppInstallBroadcast.OnAppInstall onAppInstall) {
        if (StringUtils.isEmpty(packageName) || StringUtils.isEmpty(filePath)) {
            Logger.w(TAG, "package name or file path is empty");
            return;
        }

        // Installer failures are caught inside openPackageUri, so the observer and receiver below
        // are set up even when no installer could be started.
        openPackageUri(filePath, "application/vnd.android.package-archive");
        // listen for the package being added so the callback runs once the app is installed
        AppInstallBroadcast appInstallBroadcast = AppInstallBroadcast.getInstance();
        // The observer is stored before the receiver is registered, so a broadcast that arrives
        // right after registration finds its callback.
        appInstallBroadcast.addObserver(packageName, onAppInstall);
        registerInstallReceiver(appInstallBroadcast, packageName);
    }

    private static void openPackageUri(String packageUri, String mimetypeStr) {
        Context context = ContextUtils.getApplicationContext();
        Uri packageURI = Uri.parse(packageUri);
        if (packageURI == null) {
            Logger.w(TAG, "invalid uri!");
            return;
        }
        try {
            Logger.i(TAG, "installApp");
            Intent intent = buildInstallIntent(packageURI, mimetypeStr, null, null);
            List<ResolveInfo> resolveInfos = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each activity that resolves the intent gets read permission on the URI, because the
            // intent flag alone grants it only to the activity that is actually started.
            for (ResolveInfo resolve : resolveInfos) {
                context.grantUriPermission(resolve.activityInfo.packageName, packageURI,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // No activity on the device can handle the intent, so the user is told the file cannot
            // be opened.
            ToastUtils.toastShortMsg(context,
                    context.getString(R.string.feedskit_download_cant_open_file));
        } catch (AndroidRuntimeException e) {
            Logger.e(TAG, "cannot open download file " + e);
        } catch (Exception e) {
            Logger.w(TAG, "cannot open download file");
        }
    }

    private static Intent buildInstallIntent(Uri uri, String mimetypeStr, String originatingUri, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Intent.normalizeMimeType lower-cases the type, strips parameters and returns null for
        // null input. Only a non-empty result is attached as the type.
        String normedMimeType = Intent.normalizeMimeType(mimetypeStr);
        if (TextUtils.isEmpty(normedMimeType)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, normedMimeType);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putOriginExtras(intent, originatingUri, referrer);
        return intent;
    }

    private static void putOriginExtras(Intent intent, String originatingUri, String referrer) {
        // The originating-URI and referrer extras are attached only on API 17 and later, and only
        // for non-null values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        if (originatingUri != null) {
            intent.putExtra(Intent.EXTRA_ORIGINATING_URI, originatingUri);
        }
        if (referrer != null) {
            intent.putExtra(Intent.EXTRA_REFERRER, referrer);
        }
    }
}
