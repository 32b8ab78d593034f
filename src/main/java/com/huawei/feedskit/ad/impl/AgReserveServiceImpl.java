/*
 * Reserves apps through an AgdApiClient and relays reservation status broadcasts to listeners.
 * init must run first: it registers the receiver and builds the client, and without that client
 * reserveApp fails its callback. When the client is not connected, a reservation queues a retry of
 * itself and starts a connection, and onConnected runs the queue. The asynchronous result reports
 * success or failure, or stores the request and opens a proxy activity; that activity's outcome
 * returns through handleReserveAppCallback and may resend the request. Each valid status broadcast
 * is parsed and passed to every listener still reachable through its weak reference.
 */
package com.huawei.feedskit.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.appgallery.agd.api.AgdApi;
import com.huawei.appgallery.agd.api.AgdApiClient;
import com.huawei.appgallery.agd.api.ConnectionResult;
import com.huawei.appgallery.agd.api.ResultCallback;
import com.huawei.appmarket.framework.coreservice.Status;
import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskOperationResponse;
import com.huawei.appmarket.service.externalservice.distribution.reserve.request.ReserveAppIPCRequest;
import com.huawei.feedskit.ad.activity.ReserveAppEmptyProxyActivity;
import com.huawei.feedskit.ad.api.AgReserveService;
import com.huawei.feedskit.ad.api.ReserveStatusCallback;
import com.huawei.feedskit.ad.api.ReserveStatusListener;
import com.huawei.feedskit.ad.data.AgReserveAppData;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

public class AgReserveServiceImpl implements AgReserveService, AgdApiClient.ConnectionCallbacks {
    /**
     * Result code that, for request code 20, makes handleReserveAppCallback repeat the stored
     * reservation.
     */
    public static final int LOGIN_SUCCESS_CODE = 10100;
    /**
     * Response result that onStatusSuccess treats as success when the status code is 0. Any other
     * value fails the callback.
     */
    public static final int SILENT_RESERVATION_SUCCESS = 10000;

    private static final String TAG = "AgReserveServiceImpl";

    /**
     * Static, so it serialises connect calls across all instances, separately from the instance
     * monitor held by connectionCheck.
     */
    private static final Object CONNECT_LOCK = new Object();

    private static final String INTENT_ACTION = "com.huawei.appgallery.reserveappstatus";

    private static final String RESERVE_APP_PKG_NAME = "reserveapp";

    private static final String RESERVE_APP_STATUS = "reserveappstatus";

    @Nullable
    private SafeBroadcastReceiver mReceiver;

    @Nullable
    private AgdApiClient mClient;

    /**
     * Held weakly, so a listener that is otherwise unreachable is skipped at delivery rather than
     * kept alive.
     */
    @NonNull
    private final ConcurrentLinkedQueue<WeakReference<ReserveStatusListener>> mListeners = new ConcurrentLinkedQueue<>();

    /**
     * Retries queued while the client is not connected. The list is guarded by its own monitor,
     * drained by onConnected, and cleared on suspension, on a repeated failure and by stopService.
     */
    private final List<Action0> taskWaitingForConnect = new ArrayList<>();

    /**
     * Set by the first connection failure and never cleared, so only one automatic reconnect
     * happens over the instance's lifetime.
     */
    private boolean hasRetryConnect = false;

    /**
     * Last request whose result needed a user step. handleReserveAppCallback resends it together
     * with mReserveStatusCallback.
     */
    @Nullable
    private AgReserveAppData mAgReserveAppData;

    @Nullable
    private ReserveStatusCallback mReserveStatusCallback;

    private void callSdkConnect() {
        synchronized (CONNECT_LOCK) {
            if (mClient != null) {
                mClient.connect();
            }
        }
    }

    private void clearWaitingTask() {
        synchronized (taskWaitingForConnect) {
            taskWaitingForConnect.clear();
        }
    }

    /**
     * Returns true only when already connected. Otherwise it queues the action (if any), asks for
     * a connection even when one is already in progress, and returns false so the caller stops.
     * The queued action then repeats the caller's work once onConnected runs.
     */
    private synchronized boolean connectionCheck(Action0 action) {
        if (mClient == null) {
            Logger.e(TAG, "connectionCheck, mClient is null");
            return false;
        }

        if (mClient.isConnected()) {
            return true;
        }
        if (action != null) {
            synchronized (taskWaitingForConnect) {
                taskWaitingForConnect.add(action);
            }
        }
        if (mClient.isConnecting()) {
            Logger.i(TAG, "isConnecting, also need to call agd connect");
        } else {
            Logger.i(TAG, "not connected, call agd connect");
        }
        callSdkConnect();
        return false;
    }

    private void handleReserveApp(
            @NonNull Activity activity, @NonNull Status<TaskOperationResponse> status) {
        Class<ReserveAppEmptyProxyActivity> activityClass = ReserveAppEmptyProxyActivity.class;
        Intent intent = new SafeIntent(new Intent(activity, activityClass));
        // The whole SDK status object goes to the proxy activity as the intent_param extra.
        intent.putExtra("intent_param", status);
        IntentUtils.safeStartActivity(activity, intent);
    }

    /**
     * Status code 0 only means the call went through. The reservation counts as successful only
     * when the response result equals SILENT_RESERVATION_SUCCESS, and a null callback makes both
     * outcomes silent.
     */
    private void onStatusSuccess(@NonNull Status<TaskOperationResponse> status,
                                 @Nullable ReserveStatusCallback reserveStatusCallback) {
        if (status.getResponse().getResult() == SILENT_RESERVATION_SUCCESS) {
            if (reserveStatusCallback != null) {
                reserveStatusCallback.onReserveStatusCallSuccess();
            }
        } else {
            if (reserveStatusCallback != null) {
                reserveStatusCallback.onReserveStatusCallFail();
            }
        }
    }

    @VisibleForTesting
    public ReserveStatus.Status getAppStatus(@NonNull SafeIntent intent) {
        int status = IntentUtils.safeGetIntExtra(intent, RESERVE_APP_STATUS, -1);
        ReserveStatus.Status parseStatus = ReserveStatus.Status.parse(status);
        if (parseStatus != ReserveStatus.Status.NOT_EXIST) {
            return parseStatus;
        }
        String statusStr = IntentUtils.safeGetStringExtra(intent, RESERVE_APP_STATUS);
        if (StringUtils.isEmpty(statusStr)) {
            Logger.e(TAG, "status is null from intent");
            return ReserveStatus.Status.NOT_EXIST;
        }

        try {
            return ReserveStatus.Status.parse(Integer.parseInt(statusStr));
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parse pushExtraInfo  NumberFormatException");
        }
        return ReserveStatus.Status.NOT_EXIST;
    }

    /**
     * Handles results coming back after the proxy activity. Request 2 with result -1 reconnects
     * and retries, request 15 retries on 1001, and request 20 retries on LOGIN_SUCCESS_CODE; every
     * other combination only logs. Retries reuse the data stored by HandleApiResultCallback and do
     * nothing if none was stored.
     */
    @Override
    public void handleReserveAppCallback(int requestCode, int resultCode) {
        if (requestCode != 2) {
            if (requestCode != 15) {
                if (requestCode != 20) {
                    Logger.i(TAG, "other requestCode do not need handle");
                } else if (LOGIN_SUCCESS_CODE == resultCode) {
                    Logger.i(TAG, "login result : success");
                    reserveApp();
                } else {
                    Logger.i(TAG, "login result : failed");
                }
            } else if (1001 == resultCode) {
                Logger.i(TAG, "protocol result : agree");
                reserveApp();
            } else {
                Logger.i(TAG, "protocol result : disagree");
            }
        } else if (-1 == resultCode) {
            // A null client, meaning init has not run, skips the retry.
            if (mClient != null) {
                mClient.connect();
                reserveApp();
            }
        }
    }

    @Override
    public void init() {
        Logger.d(TAG, "AgReserveService init.");
        // The receiver object is reused across calls, but each call to init builds a new client.
        if (mReceiver == null) {
            mReceiver = new AgReserveBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(INTENT_ACTION);
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(), mReceiver, intentFilter);
        mClient = new AgdApiClient.Builder(ContextUtils.getApplicationContext())
                .addConnectionCallbacks(this)
                .build();
    }

    @Override
    public void onConnected() {
        Logger.i(TAG, "onConnected");
        // Runs a copy outside the list lock because a task may reach connectionCheck, which takes
        // this monitor and then adds to the same list.
        List<Action0> tasks;
        synchronized (taskWaitingForConnect) {
            tasks = new ArrayList<>(taskWaitingForConnect);
            taskWaitingForConnect.clear();
        }
        for (Action0 item : tasks) {
            if (item != null) {
                item.call();
            }
        }
    }

    /**
     * The first failure reconnects once and keeps the queued tasks. Later failures drop them, so
     * those reservations never run and their callbacks are never called.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.i(TAG, "onConnectionFailed");
        if (hasRetryConnect) {
            clearWaitingTask();
        } else {
            hasRetryConnect = true;
            callSdkConnect();
        }
    }

    /**
     * Queued tasks are dropped without notifying their callbacks.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Logger.i(TAG, "onConnectionSuspended");
        clearWaitingTask();
    }

    @Override
    public void openReserveLandingPage(@NonNull Context context, @NonNull String deepLinkUrl) {
        if (StringUtils.isEmpty(deepLinkUrl)) {
            Logger.i(TAG, "deepLink is null");
            return;
        }

        Intent intentByJumpLink = PackageUtils.getValidIntentBySchemaUrl(context, deepLinkUrl);
        if (intentByJumpLink == null) {
            Logger.e(TAG, "startActivityByUrl intent is null");
            return;
        }

        // setFlags replaces any flags the resolved intent carried. The link must resolve to a
        // valid intent and the context must lead to an activity; otherwise the method only logs.
        intentByJumpLink.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "current activity is null");
            return;
        }

        com.huawei.hicloud.framework.utils.ActivityUtils.startActivity(activity, intentByJumpLink);
    }

    /**
     * Dedupes by identity against live references only; references whose listener has been
     * collected stay in the queue.
     */
    @Override
    public void register(@NonNull ReserveStatusListener listener) {
        if (mListeners.stream().noneMatch(ref -> ref.get() != null && ref.get() == listener)) {
            mListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Each invalid-input case (no data, no client, empty package) fails the callback at once. The
     * not-connected case returns without calling the callback, because the queued retry will.
     * Empty optional fields are left unset on the request.
     */
    @Override
    public void reserveApp(@Nullable AgReserveAppData appData, @Nullable ReserveStatusCallback callback) {
        Logger.i(TAG, "reserveApp");
        if (appData == null) {
            Logger.w(TAG, "reserveApp, agReserveAppData is null.");
            if (callback != null) {
                callback.onReserveStatusCallFail();
            }
            return;
        }

        if (mClient == null) {
            Logger.e(TAG, "client is null");
            if (callback != null) {
                callback.onReserveStatusCallFail();
            }
            return;
        }

        String packageName = appData.getReservePkg();
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.e(TAG, "packageName is null");
            if (callback != null) {
                callback.onReserveStatusCallFail();
            }
            return;
        }

        // The lambda captures the same data and callback, so the retry repeats every validation
        // step above.
        if (!connectionCheck(() -> reserveApp(appData, callback))) {
            Logger.e(TAG, "not connected");
            return;
        }

        ReserveAppIPCRequest reserveAppIPCRequest = new ReserveAppIPCRequest();
        reserveAppIPCRequest.setPackageName(packageName);
        String downloadParams = appData.getDownloadParams();
        if (!TextUtils.isEmpty(downloadParams)) {
            reserveAppIPCRequest.setDownloadParams(downloadParams);
        }
        String advInfo = appData.getAdvInfo();
        if (!TextUtils.isEmpty(advInfo)) {
            reserveAppIPCRequest.setAdvInfo(advInfo);
        }
        String referer = appData.getReferer();
        if (!TextUtils.isEmpty(referer)) {
            reserveAppIPCRequest.setReferrer(referer);
        }
        String installType = appData.getInstallType();
        if (!TextUtils.isEmpty(installType)) {
            reserveAppIPCRequest.setInstallType(installType);
        }
        String mediaPkg = appData.getMediaPkg();
        if (!TextUtils.isEmpty(mediaPkg)) {
            reserveAppIPCRequest.setMediaPkg(mediaPkg);
        }
        // The outcome arrives asynchronously in HandleApiResultCallback.
        AgdApi.reserveApp(mClient, reserveAppIPCRequest).setResultCallback(
                new HandleApiResultCallback(callback, appData));
    }

    /**
     * Disconnects but keeps the client object, so a later reserveApp queues a retry and calls
     * connect instead of failing for a null client. init builds a new client and registers the
     * receiver again.
     */
    @Override
    public void stopService() {
        BroadcastUtils.safeUnregisterBroadcast(ContextUtils.getApplicationContext(), mReceiver);
        if (mClient != null) {
            mClient.disconnect();
        }
        synchronized (taskWaitingForConnect) {
            taskWaitingForConnect.clear();
        }
        mListeners.clear();
    }

    /**
     * Removes every reference to this listener and any null references. Removing while streaming
     * works because the queue's iterators are weakly consistent, and the try block closes the
     * stream.
     */
    @Override
    public void unRegister(@NonNull ReserveStatusListener listener) {
        try (Stream<WeakReference<ReserveStatusListener>> stream =
                mListeners.stream().filter(ref -> ref == null || ref.get() == listener)) {
            stream.forEach(mListeners::remove);
        }
    }

    /**
     * Resends the request stored by the last result that needed a user step. The stored fields are
     * never cleared, so each qualifying callback resends the same request.
     */
    private void reserveApp() {
        if (mAgReserveAppData != null) {
            reserveApp(mAgReserveAppData, mReserveStatusCallback);
        }
    }

    /**
     * Carries the callback and data of one reservation so that status codes needing a user step
     * can store them for a later retry.
     */
    public class HandleApiResultCallback implements ResultCallback<TaskOperationResponse> {
        @Nullable
        private ReserveStatusCallback callback;

        @Nullable
        private AgReserveAppData agReserveAppData;

        public HandleApiResultCallback(@Nullable ReserveStatusCallback callback,
                                       @Nullable AgReserveAppData appData) {
            this.callback = callback;
            this.agReserveAppData = appData;
        }

        @Override
        public void onResult(Status<TaskOperationResponse> status) {
            if (status == null) {
                Logger.w(TAG, "result is null");
                if (callback != null) {
                    callback.onReserveStatusCallFail();
                }
                return;
            }

            // A current activity is required before any code is examined, so even a code-0 result
            // fails the callback when ActivityManager reports none.
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null) {
                Logger.w(TAG, "activity is null");
                if (callback != null) {
                    callback.onReserveStatusCallFail();
                }
                return;
            }

            int statusCode = status.getStatusCode();
            Logger.i(TAG, "statusCode: " + statusCode);
            // Codes 2, 6, 15 and 20 store this request and open the proxy activity; 2, 15 and 20
            // match the request codes handleReserveAppCallback retries on. Any other non-zero code
            // fails the callback.
            switch (statusCode) {
                case 0:
                    onStatusSuccess(status, callback);
                    break;
                case 2:
                case 6:
                case 15:
                case 20:
                    mAgReserveAppData = agReserveAppData;
                    mReserveStatusCallback = callback;
                    handleReserveApp(activity, status);
                    break;
                default:
                    if (callback != null) {
                        callback.onReserveStatusCallFail();
                    }
                    break;
            }
        }
    }

    /**
     * Accepts only INTENT_ACTION broadcasts that carry a non-empty package extra. A missing status
     * still reaches listeners, as NOT_EXIST.
     */
    private class AgReserveBroadcastReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                Logger.i(TAG, "intent is null or action is null");
                return;
            }

            SafeIntent safeIntent = new SafeIntent(intent);
            String action = safeIntent.getAction();
            if (!TextUtils.equals(action, INTENT_ACTION)) {
                Logger.i(TAG, "this action invalid");
                return;
            }

            String packageName = IntentUtils.safeGetStringExtra(safeIntent, RESERVE_APP_PKG_NAME);
            if (StringUtils.isEmpty(packageName)) {
                Logger.e(TAG, "pkgName is null");
                return;
            }

            ReserveStatus.Status appStatus = getAppStatus(safeIntent);
            ReserveStatus reserveStatus = new ReserveStatus(packageName, appStatus);

            Logger.i(TAG, String.format(Locale.ENGLISH,
                    "Receive reserve status broadcast from AG. Package: %s, status: %s", packageName,
                    reserveStatus.getReserveAppStatus()));

            // Listeners that have been collected are skipped, but their references stay queued.
            mListeners.forEach(ref -> Optional.ofNullable(ref.get())
                    .ifPresent(listener -> listener.onStatusChanged(reserveStatus)));
        }
    }
}
