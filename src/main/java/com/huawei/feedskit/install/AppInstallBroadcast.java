/*
 * Maps package names to install callbacks and runs the matching callback once the system reports
 * that package as added. One shared receiver instance holds up to 20 observers in an
 * EvictCollection, which drops the oldest entry when a new package is added past that limit. After
 * a callback fires, its entry is removed. When no entries remain, the receiver is unregistered
 * from the application context and the shared instance is cleared, so the next getInstance call
 * builds a fresh one.
 */
package com.huawei.feedskit.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.UriUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Receives package-added broadcasts and notifies the observer registered for that package.
 */
public class AppInstallBroadcast extends SafeBroadcastReceiver {
    private static final String TAG = "AppInstallBroadcast";

    private static volatile AppInstallBroadcast instance;

    private final int maxObservers = 20;

    /**
     * Keyed by package name. Adding a callback for a package that is already present replaces it
     * and moves it to the newest position.
     */
    EvictCollection<String, OnAppInstall> installObservers = new EvictCollection<>(maxObservers);

    public AppInstallBroadcast() {
    }

    /**
     * OnAppInstall callback interface
     */
    public interface OnAppInstall {
        /**
         * call this when app install successfully
         */
        void onAppInstalledSuccessfully();
    }

    private void removeObserver(String packageName) {
        Logger.i(TAG, "removeObserver: remove install app, packageName = " + packageName);
        installObservers.remove(packageName);
        // The receiver is unregistered only after the last pending package is handled. The
        // instance is set to null so that later registrations use a new receiver.
        if (installObservers.isEmpty()  && instance != null) {
            Context context = ContextUtils.getApplicationContext();
            context.unregisterReceiver(instance);
            instance = null;
        }
    }

    /**
     * Get singleton instance
     *
     * @return singleton instance
     */
    public static AppInstallBroadcast getInstance() {
        synchronized (AppInstallBroadcast.class) {
            if (instance == null) {
                instance = new AppInstallBroadcast();
            }
        }
        return instance;
    }

    /**
     * Add observer for intent service
     *
     * @param packageName intent pass parameters
     * @param onAppInstall observer listener
     */
    public void addObserver(String packageName, OnAppInstall onAppInstall) {
        Logger.i(TAG, "addObserver: add install app, packageName = " + packageName);
        if (onAppInstall == null || packageName == null) {
            Logger.w(TAG, "onAppInstall or packageName is null");
            return;
        }
        installObservers.add(packageName, onAppInstall);
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            // For a package-added broadcast the data URI has the form package:<name>, so the
            // scheme-specific part is the package name.
            String packageName = UriUtils.getSchemeSpecificPart(uri);
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            OnAppInstall onAppInstall = installObservers.get(packageName);
            if (onAppInstall != null) {
                Logger.i(TAG, "onAppInstalled: app installed successfully.");
                onAppInstall.onAppInstalledSuccessfully();
                // The callback runs before removal, so each observer fires at most once per
                // registration.
                removeObserver(packageName);
            } else {
                Logger.w(TAG, "onAppInstall is null");
            }
        }
    }
}
