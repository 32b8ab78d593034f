/*
 * Singleton client that passes PWA operations (notifications, shortcut checks, task removal, rpk
 * lookups, installs) to a remote AIDL service through fields inherited from BaseFastAppPwaClient.
 * init must run first. It stores a weak context and the callback, checks that the app center
 * package is installed at a high enough version, and then binds the service. Later calls check the
 * AIDL handle or the connection before calling across. Remote failures are logged and turned into
 * a fallback value (false or an empty string) or reported to the callback with a numeric code.
 * destroy unbinds and clears the context and callback, so init is needed again before further use.
 */
package com.huawei.fastapp.pwasdk.client;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.huawei.fastapp.app.pwa.IFastAppPwaAidl;
import com.huawei.fastapp.pwa.AdDomainCache;
import com.huawei.fastapp.pwa.DataShieldBeanTransformer;
import com.huawei.fastapp.pwa.PwaDownloadUtil;
import com.huawei.fastapp.pwa.PwaLog;

import java.lang.ref.WeakReference;

/**
 * PWA SDK Client
 *
 */
public class FastAppPwaClient extends BaseFastAppPwaClient implements IFastAppPwaClient {
    private static final String TAG = "FastAppPwaClient";
    /**
     * 支持Pwa的最低应用中心版本
     */
    private static final int MIN_VERSION_SPLIT_CODE = 20501300;
    /**
     * LOCK guards creation of INST, and volatile makes sure other threads see a fully built
     * instance after the unlocked check.
     */
    private static final Object LOCK = new Object();
    private static volatile FastAppPwaClient INST;

    /**
     * Private so that getInstance is the only way to get a client.
     */
    private FastAppPwaClient() {
    }

    /**
     * 获取sdk实例
     *
     * @return FastAppPwaClient instance
     */
    public static FastAppPwaClient getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (INST == null) {
            synchronized (LOCK) {
                if (INST == null) {
                    INST = new FastAppPwaClient();
                }
            }
        }
        return INST;
    }

    @Override
    public void cancelNotification(String manifestUrl, String tag, int id) {
        // The callback is required too, because the failure path reports through it; if either is
        // null, nothing is sent and nothing is reported.
        if (mFastAppPwaAidl == null || mSdkCallback == null) {
            PwaLog.error(TAG, "cancelNotification: mFastAppPwaAidl is null");
            return;
        }
        try {
            mFastAppPwaAidl.cancelNotification(manifestUrl, tag, id, mPwaAidlCallback);
        } catch (RemoteException e) {
            PwaLog.error(TAG, "cancelNotification: RemoteException", e);
            // A remote failure is reported as code 4002, the same code
            // notifyNotificationWithChannel uses.
            mSdkCallback.onCancelNotification(manifestUrl, 4002);
        }
    }

    @Override
    public void destroy() {
        PwaLog.warn(TAG, "destroy: sdk destroying...");
        unbindService();
        // Clearing the callback makes later cancel and notify calls return at their null checks,
        // even if the AIDL handle is still set.
        mContext = null;
        mSdkCallback = null;
    }

    @Override
    public boolean finishAndRemoveTask(String manifestUrl) {
        // Only the handle is checked here, not isServiceConnected; false covers both "not bound"
        // and a remote failure.
        if (mFastAppPwaAidl == null) {
            return false;
        }
        try {
            return mFastAppPwaAidl.finishAndRemoveTask(manifestUrl);
        } catch (RemoteException e) {
            PwaLog.error(TAG, "finishAndRemoveTask: RemoteException", e);
        }
        return false;
    }

    @Override
    public String getPwaHostApk(String manifestUrl) {
        if (mFastAppPwaAidl != null) {
            try {
                return mFastAppPwaAidl.getPwaHostApk(manifestUrl);
            } catch (RemoteException e) {
                PwaLog.error(TAG, "getPwaHostApk: RemoteException", e);
            }
        }
        // The empty string stands for both an unbound service and a RemoteException, so callers
        // can't tell them apart; the two rpk getters below work the same way.
        return "";
    }

    /**
     * 获取pwa应用的rpk包名
     *
     * @param manifestUrl 应用的manifest地址
     * @return pwa应用的rpk包名
     */
    @Override
    public String getPwaRpkPackageName(String manifestUrl) {
        if (mFastAppPwaAidl != null) {
            try {
                return mFastAppPwaAidl.getPwaRpkPackageName(manifestUrl);
            } catch (RemoteException e) {
                PwaLog.error(TAG, "getPwaHostApk: RemoteException", e);
            }
        }
        return "";
    }

    /**
     * 获取pwa应用的rpk版本号
     *
     * @param manifestUrl 应用的manifest地址
     * @return pwa应用的rpk版本号
     */
    @Override
    public String getPwaRpkPackageVersion(String manifestUrl) {
        if (mFastAppPwaAidl != null) {
            try {
                return mFastAppPwaAidl.getPwaRpkPackageVersion(manifestUrl);
            } catch (RemoteException e) {
                PwaLog.error(TAG, "getPwaHostApk: RemoteException", e);
            }
        }
        return "";
    }

    @Override
    public boolean hasShortcut(String manifestUrl) {
        PwaLog.info(TAG, "hasShortcut: manifestUrl=" + manifestUrl);
        // This method gates on the connection state from the base class rather than on the handle
        // alone.
        if (isServiceConnected()) {
            try {
                return mFastAppPwaAidl.hasShortcut(manifestUrl);
            } catch (RemoteException e) {
                PwaLog.error(TAG, "hasShortcut: RemoteException", e);
            }
        }
        return false;
    }

    @Override
    public void init(Context context, IFastAppPwaClient.PwaCallbacks callback) {
        PwaLog.info(TAG, "init| start init");
        // The context is held weakly so the client does not keep it alive, and it must be stored
        // before isQuickAppCenterInstalled, which reads it.
        mContext = new WeakReference<Context>(context);
        mSdkCallback = callback;
        if (!isQuickAppCenterInstalled()) {
            PwaLog.error(TAG, "init| PWA_INIT_FAIL_QUICKAPP_CENTER_NOT_EXISTS");
            // The callback may still be null at this point, so code 1002 is only reported when one
            // was given.
            if (callback != null) {
                callback.onInitResult(1002);
            }
            return;
        }
        // When the callback is null, this path fails without reporting anything; code 2004 reaches
        // only a callback that exists.
        if (DataShieldBeanTransformer.isContextMissing(mContext) || callback == null) {
            PwaLog.error(TAG, "init| context or callback is null");
            if (callback != null) {
                callback.onInitResult(2004);
            }
            return;
        }
        // An existing binding is reported as 1001 right away, without binding again.
        if (isServiceConnected()) {
            PwaLog.info(TAG, "init| service is already bound");
            callback.onInitResult(1001);
            return;
        }
        bindService();
    }

    @Override
    public void installPwaAsync(String manifestUrl, String webPageUrl) {
        PwaLog.info(TAG,
                "installPwaAsync: ---->manifestUrl = " + manifestUrl + "  webPageUrl = " + webPageUrl);
        // This returns without any callback when the download callback is unset.
        if (DataShieldBeanTransformer.isContextMissing(mContext) || mSdkCallback == null || mDownloadCallback == null) {
            PwaLog.error(TAG, "installPwaAsync: context or callback is null!");
            return;
        }
        if (!isServiceConnected()) {
            PwaLog.error(TAG, "installPwaAsync: AIDL Service is not conected, manifestUrl=" + manifestUrl);
            // The install result uses code 2004 when the service is not bound.
            mSdkCallback.onInstallResult(manifestUrl, 2004);
            return;
        }
        // Download and parsing are handed to PwaDownloadUtil, and mDownloadCallback receives its
        // outcome.
        PwaDownloadUtil.downloadAndParse(manifestUrl, webPageUrl, mContext.get(), mDownloadCallback);
    }

    @Override
    public boolean isQuickAppCenterInstalled() {
        // mContext是否为空
        if (DataShieldBeanTransformer.isContextMissing(mContext)) {
            PwaLog.error(TAG, "isQuickAppCenterInstalled: mContext is null");
            return false;
        }
        PackageManager pm = mContext.get().getPackageManager();
        boolean isInstalled = false;
        PackageInfo packageInfo = null;
        try {
            // A missing package or a runtime error leaves packageInfo null, which counts as not
            // installed.
            packageInfo = pm.getPackageInfo(AdDomainCache.getQuickAppCenterPackageName(), 16384);
        } catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
        }
        if (packageInfo != null) {
            // For example, versionCode 20501299 gives false and 20501300 gives true.
            if (packageInfo.versionCode >= MIN_VERSION_SPLIT_CODE) {
                isInstalled = true; // 应用中心已安装且版本不低于支持的最低版本
            }
        }
        return isInstalled;
    }

    @Override
    public boolean isServiceConnected() {
        return super.isServiceConnected();
    }

    @Override
    public boolean notificationPermissionEnabled(String manifestUrl) {
        // Returns false both when unbound and on a RemoteException.
        if (mFastAppPwaAidl == null) {
            return false;
        }
        try {
            return mFastAppPwaAidl.notificationPermissionEnabled(manifestUrl);
        } catch (RemoteException e) {
            PwaLog.error(TAG, "notificationPermissionEnabled: RemoteException", e);
        }
        return false;
    }

    @Override
    public void notifyNotificationWithChannel(String manifestUrl, String tag, int id, Notification notification,
            String channelId) {
        // Same guard as cancelNotification; a remote failure is reported to onNotifyResult with
        // code 4002.
        if (mFastAppPwaAidl == null || mSdkCallback == null) {
            PwaLog.error(TAG, "notifyNotificationWithChannel: mFastAppPwaAidl is null");
            return;
        }
        try {
            mFastAppPwaAidl.notifyNotificationWithChannel(manifestUrl, tag, id, notification, channelId, mPwaAidlCallback);
        } catch (RemoteException e) {
            PwaLog.error(TAG, "notifyNotificationWithChannel: RemoteException", e);
            mSdkCallback.onNotifyResult(manifestUrl, 4002);
        }
    }
}
