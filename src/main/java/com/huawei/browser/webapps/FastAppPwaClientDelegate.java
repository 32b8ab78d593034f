/*
 * Wraps one shared FastApp PWA client in a singleton and turns its callback-style init and install
 * results into Promises. getClientPromise returns a finished promise when the service is
 * connected. Otherwise it keeps one pending promise and schedules initClient on the network IO
 * executor; onInitResult takes that promise and completes it with this delegate or with null.
 * installPwa registers a promise per manifest URL in manifestPromises, starts the async install,
 * and blocks until onInstallResult completes it or the wait ends. The query methods return
 * fallback values ("", false, or nothing done) while the client is not connected.
 */
package com.huawei.browser.webapps;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.fastapp.pwasdk.client.FastAppPwaClient;
import com.huawei.fastapp.pwasdk.client.IFastAppPwaClient;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fastapp Pwa client delegate.
 */
public class FastAppPwaClientDelegate {
    private static final String TAG = "FastAppPwaClientDelegate";

    /**
     * Stays null until initClient first runs on the network IO thread.
     */
    @Nullable
    private FastAppPwaClient pwaClient;

    /**
     * Pending init promise shared by every caller that arrives before onInitResult; guarded by
     * this delegate's monitor, and null when no init is outstanding.
     */
    @Nullable
    private Promise<FastAppPwaClientDelegate> clientPromise;

    /**
     * Maps a manifest URL to the promise of the install now waiting in installPwa, at most one per
     * URL; a concurrent map because the waiting thread and the callback thread both touch it.
     */
    private Map<String, Promise<Integer>> manifestPromises = new ConcurrentHashMap<>();

    /**
     * Passed to the client in initClient; only init and install results complete promises, the
     * other callbacks just log.
     */
    private IFastAppPwaClient.PwaCallbacks pwaCallbacks = new IFastAppPwaClient.PwaCallbacks() {
        @Override
        public void onCancelNotification(String manifestUrl, int resultCode) {
            Logger.infoLog(TAG, "onCancelNotification = " + resultCode);
        }

        @Override
        public void onInitResult(int resultCode) {
            Logger.infoLog(TAG, "onInitResult = " + resultCode);
            Promise<FastAppPwaClientDelegate> promise;
            // Takes and clears the promise under the same lock as getClientPromise, so a later
            // call creates a fresh promise instead of getting one already completed.
            synchronized (FastAppPwaClientDelegate.this) {
                promise = clientPromise;
                clientPromise = null;
            }
            if (promise == null) {
                Logger.errorLog(TAG, "mClientPromise is null");
                return;
            }
            // Code 1001 completes with the delegate; any other code completes with null, which
            // runIfInitialized and FastAppWebApkInstaller treat as init failure.
            if (resultCode == 1001) {
                promise.complete(0, FastAppPwaClientDelegate.this);
            } else {
                promise.complete(0, null);
            }
        }

        @Override
        public void onInstallResult(String manifestUrl, int resultCode) {
            Logger.infoLog(TAG, "onInstallResult = " + resultCode);
            // No entry means no installPwa call is waiting, for example because it already gave up
            // and removed it, so the result is dropped.
            Promise<Integer> installPromise = manifestPromises.get(manifestUrl);
            if (installPromise == null) {
                return;
            }
            // Code 2001 becomes 1 and every other code 0; this is the value installPwa returns.
            if (resultCode == 2001) {
                installPromise.complete(0, 1);
            } else {
                installPromise.complete(0, 0);
            }
        }

        @Override
        public void onNotifyResult(String manifestUrl, int resultCode) {
            Logger.infoLog(TAG, "onNotifyResult = " + resultCode);
        }
    };

    /**
     * Holder idiom: the instance is built by class initialization on the first call.
     */
    public static FastAppPwaClientDelegate getInstance() {
        return SingletonHolder.instance;
    }

    private boolean isClientConnected() {
        return pwaClient != null && pwaClient.isServiceConnected();
    }

    private void initClient() {
        Logger.infoLog(TAG, "init FastAppPwaClient");
        pwaClient = FastAppPwaClient.getInstance();
        pwaClient.init(AppContextHolder.getAppContext(), pwaCallbacks);
    }

    /**
     * A missing result or a null delegate inside it means init failed, so the action is skipped.
     */
    private static void runIfInitialized(Action0 action0, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.errorLog(TAG, "initSucceedThenDo, client is null");
            return;
        }
        action0.call();
    }

    public void finishWebApp(String manifestUrl) {
        if (pwaClient == null || !isClientConnected()) {
            Logger.errorLog(TAG, "finishAndRemoveTask, client not init");
            return;
        }
        try {
            pwaClient.finishAndRemoveTask(manifestUrl);
        } catch (Exception e) {
            Logger.errorLog(TAG, "finishAndRemoveTask failed, Exception");
        }
    }

    public String getHostApk(String manifestUrl) {
        if (pwaClient == null || !isClientConnected()) {
            Logger.errorLog(TAG, "getPwaHostApk, client not init");
            return "";
        }
        return pwaClient.getPwaHostApk(manifestUrl);
    }

    public boolean hasShortcut(String manifestUrl) {
        if (pwaClient == null || !isClientConnected()) {
            Logger.errorLog(TAG, "hasShortcut, client not init");
            return false;
        }
        return pwaClient.hasShortcut(manifestUrl);
    }

    /**
     * Gets client promise.
     *
     * @return the client promise.
     */
    @NonNull
    public synchronized Promise<FastAppPwaClientDelegate> getClientPromise() {
        if (pwaClient != null && pwaClient.isServiceConnected()) {
            return Promise.success(this);
        }

        // Calls made before onInitResult share the stored promise, so all of them are completed.
        if (clientPromise == null) {
            clientPromise = new Promise<>();
        }
        // Submitted on every unconnected call, so several calls before the callback each start an
        // init, yet all of them share the one stored promise.
        AppExecutors.getInstance()
                .getNetworkIo()
                .submit(
                        () -> {
                            initClient();
                        });
        return clientPromise;
    }

    /**
     * Init then.
     *
     * @param onResult the callback.
     */
    public void initThen(Action0 onResult) {
        // onResult runs only if the client promise resolves to this delegate.
        getClientPromise().thenAccept(result -> runIfInitialized(onResult, result));
    }

    /**
     * Install pwa int.
     *
     * @param manifestUrl the manifest of pwa.
     * @param pageUrl the url of web page.
     * @param overtime the limit of wait.
     * @return the result of installation.
     */
    int installPwa(String manifestUrl, @Nullable String pageUrl, long overtime) {
        // Empty URL and unconnected client both return 0, the same value as a failed install.
        if (TextUtils.isEmpty(manifestUrl)) {
            Logger.errorLog(TAG, "manifestUrl is empty");
            return 0;
        }

        if (!isClientConnected()) {
            Logger.errorLog(TAG, "installPwa, client not init");
            return 0;
        }

        Promise<Integer> installPromise = new Promise<>();
        // putIfAbsent checks and inserts in one step; a second install of the same URL while the
        // first waits returns -1 without calling the client.
        if (manifestPromises.putIfAbsent(manifestUrl, installPromise) != null) {
            Logger.infoLog(TAG, "already has promise, ignore install");
            return -1;
        }
        Logger.infoLog(TAG, "installPwaAsync");
        ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.webapp_adding);
        if (pwaClient != null) {
            pwaClient.installPwaAsync(manifestUrl, pageUrl);
        }
        // Blocks the calling thread for up to overtime ms, for example 30000 from
        // FastAppWebApkInstaller.
        Promise.Result<Integer> result = installPromise.result(overtime);
        // Removed whether or not a result came, so a later install of the same URL can start and a
        // late callback finds no entry.
        manifestPromises.remove(manifestUrl);

        if (result == null) {
            return 0;
        }
        // Unboxes the 1 or 0 set by onInstallResult.
        return SafeUnbox.unbox(result.getResult());
    }

    private FastAppPwaClientDelegate() {
    }

    private static class SingletonHolder {
        private static final FastAppPwaClientDelegate instance = new FastAppPwaClientDelegate();
    }
}
