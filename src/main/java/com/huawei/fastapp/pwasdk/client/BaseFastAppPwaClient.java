/*
 * Connects the host app to the fast-app engine's PWA AIDL service and passes install, notify and
 * cancel-notification results to the SDK user through mSdkCallback. bindService first tries a
 * direct bind. If that fails it launches JumpActivity, which reports back through
 * jumpActivityCallback, and that retries the bind. Connection state is kept in static flags
 * (isBound, isUnTrustCalling) and in fields set by a fresh ServiceConnection for each bind, and a
 * main-thread timer reports failure if no connection arrives within 2500 ms. When
 * mDownloadCallback gets a manifest, it records the manifest URL in a shared task map, starts a
 * 5000 ms timer and calls installPwaAsync; whichever of the AIDL reply or the timer removes that
 * entry first is the only one that reports a result.
 */
package com.huawei.fastapp.pwasdk.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.fastapp.app.pwa.IFastAppPwaAidl;
import com.huawei.fastapp.app.pwa.IPwaAidlCallback;
import com.huawei.fastapp.app.pwa.bean.PwaManifestBean;
import com.huawei.fastapp.pwa.AdDomainCache;
import com.huawei.fastapp.pwa.DataShieldBeanTransformer;
import com.huawei.fastapp.pwa.PwaDownloadUtil;
import com.huawei.fastapp.pwa.PwaLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class BaseFastAppPwaClient {
    private static final String TAG = "BaseFastAppPwaClient";

    /**
     * Methods call mContext.get() without a null check, so the referenced Context must still be
     * alive whenever binding or unbinding runs.
     */
    public WeakReference<Context> mContext = null;

    /**
     * Receives every result. The timers and the AIDL callbacks check it for null, but bindService,
     * doBindService and onDownloadFailed call it directly, so it must be set before those run.
     */
    public IFastAppPwaClient.PwaCallbacks mSdkCallback;

    /*
     * 指示FastApp Service绑定成功（in ServiceConnection.onServiceConnected） 或者断开连接
     * （in ServiceConnection.onServiceDisconnected）
     */
    private static volatile boolean isBound = false;

    /**
     * Proxy obtained in onServiceConnected. It is cleared on null binding, on disconnect and on
     * unbind, and isServiceConnected requires both this and isBound.
     */
    public IFastAppPwaAidl mFastAppPwaAidl = null;

    /**
     * Action for the bind intent; doBindService also pins the intent to the engine package from
     * AdDomainCache.
     */
    private static final String SERVICE_ACTION = "com.huawei.fastapp.engine.action.PWA_AIDL_SERVICE";

    /**
     * This key and the next two carry the host package name, its versionName and its signing
     * certificate digest from AdDomainCache.getAppSign as extras on the bind intent.
     */
    private static final String INTENT_BUNDLE_KEY_PWA_HOST_APK_NAME = "pwa_host_apk_name";

    private static final String INTENT_BUNDLE_KEY_PWA_HOST_APK_VERSION = "pwa_host_apk_version";

    private static final String HWBROWSER_SIGN = "HWBROWSER_SIGN";

    /**
     * Delay before setBindServiceTimeout's task checks whether a connection arrived.
     */
    private static final int SERVICE_BIND_TIMEOUT_DELAY = 2500;

    /**
     * 假设AIDL调用的响应时间应在此时间内返回
     */
    private static final int AIDL_CALL_TIMEOUT_DELAY = 5000;

    /*
     * aidl调用一旦发起就将需要创建任务，用做是等待安装响应或等待响应超时后回调结果给使用者，
     * 所以任务的创建前提必须服务绑定成功、未出现不可信调用。
     */
    private static volatile ConcurrentHashMap<String, Object> aidlInstallTasksMap = new ConcurrentHashMap<>();

    /**
     * Guards the check-and-remove in isSdkCallbackEnable; it is also stored as the map value,
     * because only the keys are ever read.
     */
    private static final Object LOCK = new Object();

    /**
     * 在主线程上判断服务绑定是否超时
     */
    private static volatile Handler serviceTimeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * Install timers posted here are never removed, so each one fires after 5000 ms and decides
     * what to do only by whether its URL is still in the task map.
     */
    private static volatile Handler aidlCallTimeoutHandler = new Handler(Looper.getMainLooper());

    // 不可信调用默认为false，只有在onNullBinding判定为不可信调用后将此置为true；在每次重新绑定时置位false
    private static volatile boolean isUnTrustCalling = false;

    /**
     * Replaced on every doBindService call; unbindService can release only the most recent
     * connection.
     */
    private ServiceConnection mServiceConnection = null;

    /**
     * 通过拉起JumpActivity间接绑定服务，结果由jumpActivityCallback返回
     */
    private void bindServiceByJumpActivity(Context context) {
        PwaLog.debug(TAG, "bindServiceByJumpActivity");

        // Explicit intent to JumpActivity inside this app. Its outcome comes back later through
        // jumpActivityCallback rather than as a return value.
        Intent intent = new Intent();
        intent.setClass(context, JumpActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it Android throws when startActivity is called.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            // Disable the transition animation of the jump activity
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(0, 0);
            }
        } catch (ActivityNotFoundException activeNotFoundException) {
            // If JumpActivity cannot be started, jumpActivityCallback will never be called, so
            // init failure 1003 is reported here instead.
            mSdkCallback.onInitResult(1003);
            PwaLog.error(TAG, "bindServiceByJumpActivity: ActivityNotFoundException");
        }
    }

    /**
     * 准备AIDL服务连接所必须的Intent及参数
     *
     * @param isFromJumpActivity 是否由jumpActivity回调后绑定服务
     * @return 是否绑定AIDL服务成功；已绑定或参数获取失败时（已回调结果）返回true
     */
    private boolean doBindService(boolean isFromJumpActivity) {
        // Reports 1001 and returns true, so bindService does not fall back to JumpActivity when a
        // live connection already exists.
        if (isServiceConnected()) {
            PwaLog.debug(TAG, "init| doBindService: service is already bound");
            mSdkCallback.onInitResult(1001);
            return true;
        }

        PwaLog.debug(TAG, "init| doBindService: isFromJumpActivity=" + isFromJumpActivity);

        Intent intent = new Intent();
        intent.setAction(SERVICE_ACTION);

        // getApkVersion returns "" on failure, and TextUtils.isEmpty also treats a null
        // versionName as missing, so either case ends in code 1004.
        String name = mContext.get().getPackageName();
        String version = getApkVersion(mContext.get(), name);
        String sha256Cert = AdDomainCache.getAppSign(mContext.get());
        // These early returns give true after the result has already been reported, which stops
        // bindService from launching JumpActivity only to reach the same missing values again.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(version)) {
            PwaLog.error(TAG, "init| doBindService: getPackageName or getApkVersion failed");
            mSdkCallback.onInitResult(1004);
            return true;
        }
        if (TextUtils.isEmpty(sha256Cert)) {
            PwaLog.error(TAG, "init| doBindService: appSign is null, init failed");
            mSdkCallback.onInitResult(1005);
            return true;
        }
        intent.putExtra(INTENT_BUNDLE_KEY_PWA_HOST_APK_NAME, name);
        intent.putExtra(INTENT_BUNDLE_KEY_PWA_HOST_APK_VERSION, version);
        intent.putExtra(HWBROWSER_SIGN, sha256Cert);
        boolean isBindSuccess = false;
        try {
            // Setting the package makes the intent explicit; Android's bindService rejects
            // implicit service intents with IllegalArgumentException, which the catch below
            // handles.
            intent.setPackage(AdDomainCache.getEnginePackageName());
            // 由于isBound标记在绑定服务断开时（onNullBinding或onServiceDisconnected）置位为false，所以此处每次都生成新的connection
            mServiceConnection = getNewServiceConn();
            PwaLog.info(TAG, "init| doBindService: binding...");
            // A true return only means the system accepted the request. The actual outcome arrives
            // on mServiceConnection or through the bind timeout.
            isBindSuccess = mContext.get().bindService(intent, mServiceConnection,
                    Context.BIND_AUTO_CREATE);
            PwaLog.info(TAG, "init| doBindService: context.bindService() method return: " + isBindSuccess);
        } catch (SecurityException | IllegalArgumentException bindServiceException) {
            // On the retry from JumpActivity there is no further fallback, so the failure is
            // reported as 1003 and false is returned without starting a timer.
            if (isFromJumpActivity) {
                mSdkCallback.onInitResult(1003);
                return false;
            }
            // On the first attempt the exception is only logged, and the false return makes
            // bindService try JumpActivity.
            PwaLog.error(TAG,
                    "init| bindService: No Permission to Bind FastAPP PWA AIDL Service or setPackage exception",
                    bindServiceException);
        }

        // 绑定成功或来自jumpActivity时，设置服务超时
        if (isBindSuccess || isFromJumpActivity) {
            // The timer also runs for a JumpActivity retry whose bindService returned false, so
            // the user still gets 1003 from the timer 2500 ms later.
            setBindServiceTimeout();
        }
        return isBindSuccess;
    }

    /**
     * 获取APK版本
     *
     * @param context     Context
     * @param packageName String
     * @return 版本号
     */
    private String getApkVersion(Context context, String packageName) {
        try {
            // Only versionName is read from the PackageInfo; the GET_CONFIGURATIONS flag does not
            // affect that field.
            PackageInfo packInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException nameNotFoundError) {
            PwaLog.error(TAG, "getApkVersion: get version error, NameNotFoundException",
                    nameNotFoundError);
        } catch (RuntimeException runtimeError) {
            PwaLog.error(TAG, "getApkVersion: get version error, RuntimeException");
        }
        return "";
    }

    /**
     * 获取一个新的携带onNullBinding回调的ServiceConnection实例
     *
     * @return 一个新的携带onNullBinding回调的ServiceConnection实例
     */
    private ServiceConnection getNewServiceConn() {
        // 每次重新绑定时重置不可信调用标记
        isUnTrustCalling = false;
        PwaLog.debug(TAG, "getNewServiceConn");
        return new ServiceConnection() {
            // 此种场景下，认定为不可信校验失败，并且记录
            @Override
            public void onNullBinding(ComponentName name) {
                // The service answered with a null binder. Setting this flag makes the pending
                // bind timer stay silent, so 1005 is the only init result for this attempt.
                isUnTrustCalling = true;
                isBound = false;
                mFastAppPwaAidl = null;
                mSdkCallback.onInitResult(1005);
                PwaLog.error(TAG, "init| onNullBinding: connect failed, PWA_INIT_FAIL_UNTRUSTED_CALLING");
            }

            // 可信场景会回调此这里，代表绑定成功。
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                PwaLog.debug(TAG, "init| onServiceConnected, getting FastAppPwaAidl.Stub.asInterface...");
                // asInterface returns null for a null binder, which leads to the failure branch
                // and code 1003 instead of 1001.
                mFastAppPwaAidl = IFastAppPwaAidl.Stub.asInterface(service);
                if (mFastAppPwaAidl != null) {
                    isBound = true;
                    mSdkCallback.onInitResult(1001);
                    PwaLog.info(TAG, "init| onServiceConnected: connect success");
                } else {
                    isBound = false;
                    mFastAppPwaAidl = null;
                    mSdkCallback.onInitResult(1003);
                    PwaLog.error(TAG, "init| onServiceConnected: connect failed, mFastAppPwaAidl = null");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                PwaLog.warn(TAG, "onServiceDisconnected");
                // No result is sent on disconnect. Later installs get 2004 from onManifestReady,
                // and the next bindService call binds again because isServiceConnected is now
                // false.
                isBound = false;
                mFastAppPwaAidl = null;
            }
        };
    }

    /*
     * 移除安装任务，返回是否允许回调使用者
     */
    private boolean isSdkCallbackEnable(String manifestUrl) {
        // The check and the remove run together under LOCK, so when an AIDL reply and a timeout
        // race, exactly one of them gets true. For example, a reply at 3 s removes the key and the
        // timer at 5 s finds nothing and only logs.
        synchronized (LOCK) {
            if (aidlInstallTasksMap.containsKey(manifestUrl)) {
                aidlInstallTasksMap.remove(manifestUrl);
                PwaLog.debug(TAG, "isSdkCallbackEnable| true");
                return true;
            }
            PwaLog.debug(TAG, "isSdkCallbackEnable| false");
            return false;
        }
    }

    /**
     * 每次调用安装需要计时AIDL_CALL_TIMEOUT_DELAY是否超时
     *
     * @param manifestUrl String
     */
    private void setAidlCallTimeout(final String manifestUrl) {
        PwaLog.debug(TAG, "setAidlCallTimeout: manifestUrl=" + manifestUrl
                + ", delayTime=" + AIDL_CALL_TIMEOUT_DELAY + "ms");
        Runnable run = new Runnable() {
            @Override
            public void run() {
                PwaLog.info(TAG, "aidlCallTimeoutHandler| " + manifestUrl);
                // A null callback here ends the timer without touching the map, so the task entry
                // stays in place.
                if (mSdkCallback == null) {
                    PwaLog.warn(TAG,
                            "mSdkCallback is null, will not callback here, is client destroy?");
                    return;
                }
                if (isSdkCallbackEnable(manifestUrl)) {
                    PwaLog.warn(TAG, "aidlCallTimeoutHandler| timeout: manifestUrl=" + manifestUrl);
                    // Having won the race, the timer reports 2006; the matching AIDL reply that
                    // arrives later is dropped by onInstallPwaResult.
                    mSdkCallback.onInstallResult(manifestUrl, 2006);
                } else {
                    PwaLog.debug(TAG, "aidlCallTimeoutHandler| finished: manifestUrl="
                            + manifestUrl);
                }
            }
        };
        // Runs on the main thread after 5000 ms whatever the install outcome was.
        aidlCallTimeoutHandler.postDelayed(run, AIDL_CALL_TIMEOUT_DELAY);
    }

    /**
     * 在绑定服务后，定时判断服务是否在SERVICE_BIND_TIMEOUT_DELAY内连接，
     * 否则为了保证方法持有者不会无任何反馈，按服务连接失败去回调响应
     */
    private void setBindServiceTimeout() {
        PwaLog.info(TAG, "init| set bind service timeout for " + SERVICE_BIND_TIMEOUT_DELAY + "ms");
        Runnable taskRun = new Runnable() {
            @Override
            public void run() {
                PwaLog.info(TAG, "serviceTimeoutHandler");
                // 1005 was already reported by onNullBinding, so a second init result is
                // suppressed.
                if (isUnTrustCalling) {
                    PwaLog.info(TAG, "init| serviceTimeoutHandler: finished, "
                            + "isUnTrustCalling=true, will not callback here");
                } else {
                    if (mSdkCallback == null) {
                        PwaLog.warn(TAG,
                                "mSdkCallback is null, will not callback here, is client destroy?");
                        return;
                    }
                    if (!isServiceConnected()) {
                        PwaLog.error(TAG,
                                "init| serviceTimeoutHandler: timeout, isServiceConnected()=false, callback fail");
                        // Unbinding first releases the pending bind and clears the state, so the
                        // 1003 report is not followed by a late onServiceConnected for this
                        // attempt.
                        BaseFastAppPwaClient.this.unbindService();
                        mSdkCallback.onInitResult(1003);
                        return;
                    }
                    PwaLog.info(TAG, "init| serviceTimeoutHandler: finished, "
                            + "isServiceConnected()=true, will not callback here");
                }
            }
        };
        serviceTimeoutHandler.postDelayed(taskRun, SERVICE_BIND_TIMEOUT_DELAY);
    }

    /*
     * Description: 绑定AIDL服务
     */
    public void bindService() {
        PwaLog.info(TAG, "init| bindService: start to bind service");
        if (!isServiceConnected()) {
            PwaLog.info(TAG, "init| bindService: try to bind service directly");
            // 服务未连接，尝试直接绑定服务
            if (!doBindService(false)) {
                PwaLog.info(TAG, "init| bindService: bindServiceByJumpActivity");
                // 直接绑定失败后，通过拉起JumpActivity再绑定服务
                bindServiceByJumpActivity(mContext.get());
            }
        } else {
            PwaLog.info(TAG, "init| bindService: service is already bound");
            // Matches the result doBindService reports for an existing connection.
            mSdkCallback.onInitResult(1001);
        }
    }

    /*
     * Description: 返回AIDL服务连接结果
     *
     * @return boolean AIDL服务是否连接成功
     */
    public boolean isServiceConnected() {
        // isBound is static while the proxy belongs to this instance, so both are checked
        // together.
        return isBound && mFastAppPwaAidl != null;
    }

    /*
     * 通过JumpActivity拉起快应用服务回调 Parameters: isSuccess 启动结果
     */
    public void jumpActivityCallback(boolean isSuccess) {
        PwaLog.debug(TAG, "jumpActivityCallback: " + isSuccess);
        // A successful jump still counts as failure when DataShieldBeanTransformer reports data
        // shield enabled. In that case the code sends 1003 and does not bind, matching
        // unbindService, which also skips unbinding in that mode.
        if (isSuccess && !DataShieldBeanTransformer.isDataShieldEnabled(mContext)) {
            doBindService(true);
        } else {
            if (mSdkCallback == null) {
                PwaLog.warn(TAG, "mSdkCallback is null, will not callback here");
                return;
            }
            mSdkCallback.onInitResult(1003);
            PwaLog.error(TAG, "jumpActivityCallback: failed to start the jumpActivity in fastapp center");
        }
    }

    /**
     * Passed to installPwaAsync; the service calls these methods back with its own result codes.
     */
    public final IPwaAidlCallback mPwaAidlCallback = new IPwaAidlCallback.Stub() {
        @Override
        public void onInstallPwaResult(String manifestUrl, int resultCode) {
            PwaLog.debug(TAG, "onInstallPwaResult: manifestUrl=" + manifestUrl);
            // callback为空或任务不存在（已超时或未发起）时不回调结果
            if (mSdkCallback == null || !isSdkCallbackEnable(manifestUrl)) {
                PwaLog.error(TAG, "onInstallPwaResult: callback is null or isSdkCallbackEnable=false, manifestUrl="
                        + manifestUrl);
                return;
            }
            // Known install codes 2001 to 2003 are forwarded unchanged; any other code, such as
            // 2004 from the service, is reported as 2007.
            switch (resultCode) {
                case 2001:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_INSTALL_SUCCESS");
                    mSdkCallback.onInstallResult(manifestUrl, 2001);
                    break;
                case 2002:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_INSTALL_ALREADY_EXIST_NO_UPDATE");
                    mSdkCallback.onInstallResult(manifestUrl, 2002);
                    break;
                case 2003:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_INSTALL_ALREADY_EXIST_NEED_UPDATE");
                    mSdkCallback.onInstallResult(manifestUrl, 2003);
                    break;
                default:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_INSTALL_FAIL_OTHER/default case");
                    mSdkCallback.onInstallResult(manifestUrl, 2007);
                    break;
            }
        }

        @Override
        public void onNotifyResult(String rpkPackageName, int resultCode) {
            if (mSdkCallback == null) {
                return;
            }
            PwaLog.debug(TAG, "onNotifyResult: rpkPackageName=" + rpkPackageName);
            // Notify results are not tracked in the task map, so every reply is forwarded: 3001
            // and 3002 as they are, anything else as 3003.
            switch (resultCode) {
                case 3001:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_NOTIFY_SUCCESS");
                    mSdkCallback.onNotifyResult(rpkPackageName, 3001);
                    break;
                case 3002:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_NOTIFY_FAILD_AIDL_ERROR");
                    mSdkCallback.onNotifyResult(rpkPackageName, 3002);
                    break;
                default:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_NOTIFY_FAILD_OTHER/default case");
                    mSdkCallback.onNotifyResult(rpkPackageName, 3003);
                    break;
            }
        }

        @Override
        public void onCancelNotification(String rpkPackageName, int resultCode) {
            if (mSdkCallback == null) {
                return;
            }
            PwaLog.debug(TAG, "onCancelNotification: rpkPackageName=" + rpkPackageName);
            // Handled like notify results: 4001 and 4002 are forwarded as they are, and anything
            // else becomes 4003.
            switch (resultCode) {
                case 4001:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_CANCEL_NOTIFICATION_SUCCESS");
                    mSdkCallback.onCancelNotification(rpkPackageName, 4001);
                    break;
                case 4002:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_CANCEL_NOTIFICATION_FAILD_AIDL_ERROR");
                    mSdkCallback.onCancelNotification(rpkPackageName, 4002);
                    break;
                default:
                    PwaLog.debug(TAG, "onInstallPwaResult: AIDL_CANCEL_NOTIFICATION_FAILD_OTHER/default case");
                    mSdkCallback.onCancelNotification(rpkPackageName, 4003);
                    break;
            }
        }
    };

    /**
     * Used by PwaDownloadUtil after the manifest fetch; a success leads to the AIDL install call
     * and a failure is reported directly.
     */
    public final PwaDownloadUtil.DownloadCallback mDownloadCallback = new PwaDownloadUtil.DownloadCallback() {
        @Override
        public void onManifestReady(final PwaManifestBean pwaManifestBean) {
            if (mSdkCallback == null || pwaManifestBean == null) {
                PwaLog.error(TAG,
                        "DownLoadCallback onSuccess: mSdkCallback is null or pwaManifestBean is null");
                return;
            }
            // Without a connection, 2004 is reported at once and no task or timer is created.
            if (!isBound || mFastAppPwaAidl == null) {
                PwaLog.error(TAG, "DownLoadCallback onSuccess: AIDL Service connect failed, manifestUrl=" + pwaManifestBean
                        .getManifestUrl());
                mSdkCallback.onInstallResult(pwaManifestBean.getManifestUrl(), 2004);
                return;
            }
            try {
                String taskKey = pwaManifestBean.getManifestUrl();
                // A second request for a URL that is still pending is dropped without any report;
                // the first request's reply or timeout will report for both.
                if (aidlInstallTasksMap.containsKey(taskKey)) {
                    PwaLog.warn(TAG, "DownLoadCallback onSuccess: The same task is already being called, manifestUrl="
                            + pwaManifestBean.getManifestUrl());
                    return;
                }

                // The key is added and the timer started before the AIDL call, so even a reply
                // that arrives immediately finds its task and is allowed to report.
                aidlInstallTasksMap.put(taskKey, LOCK);
                setAidlCallTimeout(taskKey);

                PwaLog.info(TAG, "DownLoadCallback onSuccess: "
                        + "Calling AIDL installPwaAsync...manifestUrl=" + pwaManifestBean.getManifestUrl());
                mFastAppPwaAidl.installPwaAsync(pwaManifestBean, mPwaAidlCallback);
            } catch (RemoteException ex) {
                PwaLog.error(TAG, "PwaDownLoadUtil onSuccess: AIDL RemoteException, manifestUrl="
                        + pwaManifestBean.getManifestUrl(), ex);
                // The task is removed here so that the timer stays silent later; 2004 is reported
                // only if the timer has not already reported 2006.
                if (isSdkCallbackEnable(pwaManifestBean.getManifestUrl())) {
                    mSdkCallback.onInstallResult(pwaManifestBean.getManifestUrl(), 2004);
                }
            }
        }

        @Override
        public void onDownloadFailed(final String manifestUrl, int resultCode) {
            PwaLog.error(TAG, "PwaDownLoadUtil onFail: download failed, manifestUrl=" + manifestUrl);
            // Download failures never reach the task map or a timer, so 2005 is reported straight
            // away.
            mSdkCallback.onInstallResult(manifestUrl, 2005);
        }
    };

    /**
     * 解绑定AIDL服务，并置Bound状态为false
     */
    public void unbindService() {
        PwaLog.warn(TAG, "unbindService...");
        // The unbind is skipped when data shield is on or when no bind was ever attempted.
        // Unbinding a connection that is no longer registered throws IllegalArgumentException,
        // which is only logged.
        if (!DataShieldBeanTransformer.isDataShieldEnabled(mContext) && mServiceConnection != null) {
            try {
                mContext.get().unbindService(mServiceConnection);
                PwaLog.debug(TAG, "unbindService: succeeded");
            } catch (IllegalArgumentException unbindServiceException) {
                PwaLog.warn(TAG, "unbindService: failed，service is not registered", unbindServiceException);
            }
        }
        // The state is cleared even when the unbind was skipped or failed, so isServiceConnected
        // returns false afterwards.
        isBound = false;
        mFastAppPwaAidl = null;
    }
}
