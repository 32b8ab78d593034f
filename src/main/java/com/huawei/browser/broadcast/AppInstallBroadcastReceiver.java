/*
 * Lets callers wait until a given app package is installed. Callers register an observer with the
 * shared instance, keyed by package name. When a PACKAGE_ADDED broadcast names that package and
 * the observer is still reachable, the observer is called once and removed. Removing the last
 * observer unregisters the instance from the application context. Observers are held through
 * SoftReference, so the map alone does not stop them from being collected.
 */
package com.huawei.browser.broadcast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.UriUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * App安装的接收者
 */
public class AppInstallBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "AppInstallBroadcast";

    /**
     * Created lazily by getInstance and never reset. The same object is the one removeObserver
     * unregisters.
     */
    private static volatile AppInstallBroadcastReceiver instance = null;

    /**
     * Holds one observer per package name; adding again under the same name replaces the earlier
     * one.
     */
    private Map<String, SoftReference<AppInstallObserver>> observers = new HashMap<>();

    private AppInstallBroadcastReceiver() {}

    private void removeObserver(String packageName) {
        Logger.i(TAG, "removeObserver: remove install app, packageName = " + packageName);
        observers.remove(packageName);
        // Checked after every removal, so the receiver stops listening as soon as nothing is
        // waiting for an install.
        if (observers.isEmpty() && instance != null) {
            AppContextHolder.getAppContext().unregisterReceiver(instance);
        }
    }

    /**
     * 获取AppInstallBroadcastReceiver的单例（非AndroidManifest注册）
     */
    public static AppInstallBroadcastReceiver getInstance() {
        // Every call takes the class lock, so concurrent first calls still build only one
        // instance.
        synchronized (AppInstallBroadcastReceiver.class) {
            if (instance == null) {
                instance = new AppInstallBroadcastReceiver();
            }
            return instance;
        }
    }

    /**
     * 向监听队列中加入新的监听器
     */
    public void addObserver(String packageName, SoftReference<AppInstallObserver> weakReferenceOnAppInstall) {
        Logger.i(TAG, "addObserver: add install app, packageName = " + packageName);
        if (weakReferenceOnAppInstall != null && packageName != null) {
            observers.put(packageName, weakReferenceOnAppInstall);
        } else {
            Logger.e(TAG, "weakReferenceOnAppInstall or packageName is null");
        }
    }

    @Override
    public void onReceiveMsg(Context context, Intent msg) {
        if (msg == null || msg.getAction() == null
            || !TextUtils.equals(msg.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
            return;
        }
        Uri uri = msg.getData();
        if (uri == null) {
            return;
        }
        // For a URI such as package:com.example.app the scheme-specific part is com.example.app,
        // which matches the key given to addObserver.
        String packageName = UriUtils.getSchemeSpecificPart(uri);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        SoftReference<AppInstallObserver> weakReferenceOnAppInstall = observers.get(packageName);
        if (weakReferenceOnAppInstall == null) {
            return;
        }
        AppInstallObserver installCallBack = weakReferenceOnAppInstall.get();
        // If the observer has been collected, its entry stays in the map and the receiver stays
        // registered.
        if (installCallBack != null) {
            Logger.i(TAG, "onAppInstalled: app installed successfully.");
            installCallBack.onAppInstalledSuccessfully();
            // Removed after the callback, so each registration is notified at most once.
            removeObserver(packageName);
        }
    }

    /**
     * App安装成功的回调
     */
    public interface AppInstallObserver {
        /**
         * 当应用安装成功后的回调
         */
        void onAppInstalledSuccessfully();
    }
}
