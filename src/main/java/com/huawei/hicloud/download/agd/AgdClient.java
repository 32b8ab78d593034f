/*
 * Wraps one shared connection to the app market's AGD download service and runs download, resume,
 * pause, cancel, task-query and on-shelves calls over it. Each public operation first goes through
 * connectionCheck; when not yet connected, the operation queues itself as an Action0 and asks the
 * SDK to connect, and onConnected replays the queue. Each task operation's result goes to a
 * HandleApiResultCallback, which reports it to the caller's AgdCallBack. For some status codes
 * that callback caches the request and opens EmptyProxyActivity, and handleProtocolCallback later
 * continues from that cache. Progress pushes arrive on one registered InternalCallBack and go out
 * to per-package listeners, and the connection is only torn down once no listener remains.
 */
package com.huawei.hicloud.download.agd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appgallery.agd.api.AgdApi;
import com.huawei.appgallery.agd.api.AgdApiClient;
import com.huawei.appgallery.agd.api.ConnectionResult;
import com.huawei.appgallery.agd.api.PendingResult;
import com.huawei.appgallery.agd.api.ResultCallback;
import com.huawei.appmarket.framework.coreservice.Status;
import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;
import com.huawei.appmarket.service.externalservice.distribution.download.request.CancelTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.PauseTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.QueryTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.RegisterDownloadCallbackIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.ResumeTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.StartDownloadV2IPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.UnregisterDownloadCallbackIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.response.QueryTaskResponse;
import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskInfo;
import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskOperationResponse;
import com.huawei.appmarket.service.externalservice.distribution.onshelves.request.QueryOnShelvesRequest;
import com.huawei.appmarket.service.externalservice.distribution.onshelves.response.QueryOnShelvesResponse;
import com.huawei.hicloud.base.BaseApplication;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AgdClient implements AgdApiClient.ConnectionCallbacks {

    /**
     * Sent as the advertising platform on a start request, only when the AgdInfo carries
     * advertising info.
     */
    private static final int ADV_PLATFORM_PPS_SERVER = 1;

    private static final String TAG = "AgdClient";

    private static final String APP_MARKET = "com.huawei.appmarket";

    /**
     * JSON key read from the download params to get the referrer for downloads that carry
     * advertising info.
     */
    private static final String AGD_CHANNEL_INFO_KEY = "channelInfo";

    /**
     * Held while iterating listeners in the connection-failure and suspend paths and in
     * InternalCallBack, so these fan-outs do not interleave with each other.
     */
    private static final Object LISTENERS_LOCK = new Object();

    /**
     * Serialises mClient.connect() against the disconnect triggered from unRegisterCallback.
     */
    private static final Object CONNECT_LOCK = new Object();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built client.
     */
    @Nullable
    private static volatile AgdClient instance;

    /**
     * The one stub registered with the service for progress pushes. Non-null means a registration
     * was sent and has not been reported as failed. The unregister path sets it back to null.
     */
    @Nullable
    private IDownloadCallback.Stub mInternalCallback;

    /**
     * One-shot hook installed by queryTask(dataAction, connectAction). onConnected notifies it
     * with status 0. A failed retry notifies it with the failure code. It clears itself either
     * way.
     */
    private AgdCallBack connectCallback;

    /**
     * Callback of the last request whose result needed a resolution activity.
     * handleProtocolCallback reports to it.
     */
    private AgdCallBack cacheCallback;

    /**
     * AgdInfo of the last request that needed resolution. It starts as an empty AgdInfo so
     * handleProtocolCallback can read its package name before any resolution has happened.
     */
    private AgdInfo cacheInfo = new AgdInfo();

    /**
     * Install type of the request that needed resolution, reused when the download is retried
     * after agreement.
     */
    @Nullable
    private String installType;

    /**
     * Network allowance of the request that needed resolution, reused on retry.
     */
    private int allowNetworkType;

    /**
     * The first connection failure triggers one reconnect and sets this. Once it is set, every
     * later failure goes straight to notifying listeners.
     */
    private boolean hasRetryConnect = false;

    /**
     * Operations deferred until a connection exists. Access is guarded by synchronising on the
     * list itself.
     */
    @NonNull
    private final List<Action0> taskWaitingForConnect = new ArrayList<>();

    /**
     * One callback per package name, and a later put replaces the earlier one. disconnect does
     * nothing while this map is non-empty.
     */
    private ConcurrentMap<String, AgdCallBack> listeners = new ConcurrentHashMap<>();

    private final AgdApiClient mClient;

    /**
     * Registers this object for the SDK's connect, failure and suspend events, so the queueing and
     * retry logic below is driven by them.
     */
    private AgdClient(@Nullable Context context) {
        mClient = new AgdApiClient.Builder(context).addConnectionCallbacks(this).build();
    }


    /**
     * Lazily builds the singleton with the application context. The second null check inside the
     * lock stops two racing threads from building two clients.
     */
    public static AgdClient getInstance() {
        if (instance == null) {
            synchronized (AgdClient.class) {
                if (instance == null) {
                    instance = new AgdClient(ContextUtils.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Maps the caller's network allowance to the support-function value sent to the service. A
     * market below the mobile-function version yields 1. allowNetwork 2 yields 2, and 0 yields 1.
     * Otherwise a connection that is Wi-Fi or Ethernet and also metered yields 1, and anything
     * else yields 4. Example: allowNetwork 1 on cellular with a new enough market returns 4.
     */
    private static int getSupportFunction(int allowNetwork) {
        Context context = ContextUtils.getApplicationContext();
        if (!isSupportMobileFunc(context)) {
            return 1;
        }
        if (allowNetwork == 2) {
            return 2;
        }
        if (allowNetwork == 0) {
            return 1;
        }
        // Both conditions must hold for 1. A non-metered Wi-Fi link falls through to 4.
        if (NetworkUtils.isWifiOrEthernetConnected(context) && NetworkUtils.isActiveNetworkMetered(context)) {
            return 1;
        }
        return 4;
    }

    /**
     * Compares the installed app market's version code with a fixed threshold. The threshold is
     * above the one in isSupportMobileFunc, so any version passing this check also passes that
     * one.
     */
    public static boolean isSupportAgd(Context context) {
        return PackageUtils.getTargetApkVersionCode(context, APP_MARKET) >= 110402300L;
    }

    public static boolean isSupportMobileFunc(Context context) {
        return PackageUtils.getTargetApkVersionCode(context, APP_MARKET) >= 110002300L;
    }

    /**
     * Taken under CONNECT_LOCK so a connect request never overlaps the disconnect sequence run
     * from unRegisterCallback.
     */
    private void callSdkConnect() {
        synchronized (CONNECT_LOCK) {
            mClient.connect();
        }
    }

    private void clearWaitingTask() {
        synchronized (taskWaitingForConnect) {
            taskWaitingForConnect.clear();
        }
    }

    /**
     * Returns true only when already connected. Otherwise it queues the action and calls connect
     * even if a connect is in progress, then returns false, and the caller must stop. The queued
     * lambda re-enters the same public method from onConnected, where this check then passes.
     * Because the method is synchronized on the instance, queueing and the connect request happen
     * as one step.
     */
    private synchronized boolean connectionCheck(Action0 action) {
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

    /**
     * Returns the channelInfo string from the JSON download params. It returns "" for empty
     * params, unparsable JSON or a missing key, since getString throws JSONException when the key
     * is absent. Example: {"channelInfo":"abc"} gives "abc".
     */
    private String getChannelInfo(@Nullable String agdDownloadParams) {
        if (StringUtils.isEmpty(agdDownloadParams)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(agdDownloadParams);
            return jsonObject.getString(AGD_CHANNEL_INFO_KEY);
        } catch (JSONException e) {
            Logger.i(TAG, " get channelInfo from data failed.");
        }
        return "";
    }

    /**
     * Restarts the cached download with its cached callback, install type and network allowance.
     */
    private void handleAgreeProtocol() {
        AgdInfo info = cacheInfo;
        if (info == null) {
            return;
        }
        // The database lookup runs on the executor rather than the caller's thread. The download
        // is retried only if a record for the package still exists, so a package whose record is
        // gone is not restarted.
        GlobalExecutor.getInstance().submit(() -> {
            if (AgdProvider.getInstance().queryByPackageName(info.getPackageName()) != null) {
                download(info, cacheCallback, installType, allowNetworkType);
            }
        });
    }

    /**
     * Shows the resolution the service asked for. It prefers the current activity from
     * BaseApplication and otherwise starts from the application context, adding
     * FLAG_ACTIVITY_NEW_TASK because Android requires it outside an activity. The status code is
     * passed as the request code, which matches the 15 and 6 branches of handleProtocolCallback.
     */
    private void handleResolutionRequired(Status<TaskOperationResponse> agdApiResponseStatus) {
        Context context = ContextUtils.getApplicationContext();
        Activity activity = null;
        if (context instanceof BaseApplication) {
            activity = ((BaseApplication) context).getCurrentActivity();
        }
        if (activity != null) {
            context = activity;
        }
        Intent intent = new Intent(context, EmptyProxyActivity.class);
        if (!(context instanceof Activity)) {
            Logger.w(TAG, "handleResolutionRequired, not activity context.");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("PENDINGINTENT_PARAM", agdApiResponseStatus.getResolution());
        intent.putExtra("agd.extra.bundle.requestcode", agdApiResponseStatus.getStatusCode());
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * Reports a status with progress 0. A null callback is only logged, and a RemoteException is
     * logged and swallowed so one failing listener does not break the caller.
     */
    private void notifyCallback(@Nullable AgdCallBack callback, @Nullable String packageName, int refreshAppStatusType,
            int statusCode) {
        if (callback == null) {
            Logger.i(TAG, "downloadCallback is null");
            return;
        }
        try {
            callback.refreshAppStatus(packageName, refreshAppStatusType, statusCode, 0);
        } catch (RemoteException e) {
            Logger.e(TAG, "notifyCallback RemoteException");
        }
    }

    /**
     * Same as the overload above but passes the given progress through, used when a queried
     * TaskInfo supplies one.
     */
    private void notifyCallback(@Nullable AgdCallBack callback, @Nullable String packageName, int refreshAppStatusType,
            int statusCode, int progress) {
        if (callback == null) {
            Logger.i(TAG, "downloadCallback is null");
            return;
        }
        try {
            callback.refreshAppStatus(packageName, refreshAppStatusType, statusCode, progress);
        } catch (RemoteException e) {
            Logger.e(TAG, "notifyCallback RemoteException");
        }
    }

    /**
     * Registers the internal stub at most once. mInternalCallback is set when the request is sent
     * and cleared again unless the result is status 0, so a failed registration leaves it null and
     * the next call tries again. When not connected, registration is queued for connect.
     */
    private void registerInternal() {
        if (mInternalCallback != null) {
            Logger.i(TAG, "no need to register duplicate");
            return;
        }
        if (!connectionCheck(() -> registerInternal())) {
            return;
        }
        Logger.i(TAG, "registerInternal");
        RegisterDownloadCallbackIPCRequest request = new RegisterDownloadCallbackIPCRequest();
        IDownloadCallback.Stub callback = new InternalCallBack();
        request.setCallback(callback);
        // Set before the asynchronous send, so a concurrent call sees a non-null stub and skips a
        // duplicate registration.
        mInternalCallback = callback;
        AgdApi.registerDownloadCallback(mClient, request)
            .setResultCallback(result -> {
                if (result == null) {
                    Logger.w(TAG, "registerInternel callback result is null");
                    // The identity check keeps a newer registration, made after this one failed,
                    // from being cleared by this stale result.
                    if (mInternalCallback == callback) {
                        mInternalCallback = null;
                    }
                    return;
                }
                Logger.i(TAG, "registerInternel onResult:" + result.getStatusCode());
                if (result.getStatusCode() != 0 && mInternalCallback == callback) {
                    mInternalCallback = null;
                }
            });
    }

    /**
     * Clears all listeners first, then unregisters the current stub and drops the reference at
     * once. The next registerInternal therefore builds a fresh stub without waiting for this
     * result.
     */
    private void unRegisterInternal() {
        Logger.i(TAG, "unRegisterInternal");
        listeners.clear();
        UnregisterDownloadCallbackIPCRequest request = new UnregisterDownloadCallbackIPCRequest();
        request.setCallback(mInternalCallback);
        mInternalCallback = null;
        AgdApi.unregisterDownloadCallback(mClient, request)
            .setResultCallback(result -> {
                if (result == null) {
                    Logger.w(TAG, "unRegisterInternal callback result is null");
                    return;
                }
                Logger.i(TAG, "unRegisterInternal onResult:" + result.getStatusCode());
            });
    }

    /**
     * Cancels using the callback passed in, not the one in listeners. Results are reported with
     * stage 4, and the network allowance 3 is carried along.
     */
    public void cancel(AgdDownloadRequest request, AgdCallBack downloadCallback) {
        String packageName = request.getPackageName();
        Logger.i(TAG, "cancel, packageName:" + packageName);
        if (!connectionCheck(() -> cancel(request, downloadCallback))) {
            return;
        }
        CancelTaskIPCRequest cancelTaskIPCRequest = new CancelTaskIPCRequest();
        cancelTaskIPCRequest.setPackageName(packageName);
        PendingResult<CancelTaskIPCRequest, TaskOperationResponse> pendingResult =
            AgdApi.cancelTask(mClient, cancelTaskIPCRequest);
        HandleApiResultCallback resultCallback = new HandleApiResultCallback(request.getAgdInfo(), 4,
            downloadCallback, null, 3);
        pendingResult.setResultCallback(resultCallback);
    }

    /**
     * Does nothing while any package still has a listener. When connected, it unregisters the
     * stub, drops queued operations, then disconnects. While connecting it leaves the attempt
     * running so queued operations can still execute.
     */
    public void disconnect() {
        if (listeners.size() > 0) {
            return;
        }
        if (mClient.isConnected()) {
            Logger.i(TAG, "All tasks are over, will disconnect from agd");
            unRegisterInternal();
            clearWaitingTask();
            mClient.disconnect();
            Logger.i(TAG, "disconnect: call agd disconnect");
        } else if (mClient.isConnecting()) {
            Logger.i(TAG, "Agd is connecting, keep it");
        }
    }

    /**
     * Puts the callback into listeners before the connection check, so a failure or suspend during
     * connecting still reaches it. The replay after onConnected puts it again, which is harmless
     * since the key is the same.
     */
    public void download(@NonNull final AgdInfo agdInfo, @Nullable final AgdCallBack downloadCallback,
            @Nullable final String installType, final int allowNetworkType) {
        Logger.i(TAG, "download, isConnecting:" + mClient.isConnecting() + ", isConnected: " + mClient.isConnected());
        if (downloadCallback == null) {
            Logger.e(TAG, "download, downloadCallback is null");
            return;
        }
        String packageName = agdInfo.getPackageName();
        if (packageName == null) {
            Logger.e(TAG, "download, packageName is null");
            return;
        }
        listeners.put(packageName, downloadCallback);
        if (!connectionCheck(() -> download(agdInfo, downloadCallback, installType, allowNetworkType))) {
            return;
        }
        // Ensures the progress stub is registered before the task starts, so its first pushes have
        // a receiver.
        registerInternal();
        StartDownloadV2IPCRequest request = new StartDownloadV2IPCRequest();
        request.setPackageName(packageName);
        request.setDownloadParams(agdInfo.getAgdDownloadParams());
        request.setAdvInfo(agdInfo.getAdvInfo());
        // Requests that carry advertising info take the referrer from channelInfo in the download
        // params. Other requests use the AgdInfo's own referrer.
        if (!TextUtils.isEmpty(agdInfo.getAdvInfo())) {
            request.setAdvPlatform(ADV_PLATFORM_PPS_SERVER);
            String referrer = getChannelInfo(agdInfo.getAgdDownloadParams());
            request.setReferrer(referrer);
            Logger.i(TAG, "start pps download, Referrer: " + StringUtils.subString(referrer, 5));
        } else {
            String referrer = agdInfo.getReferrer();
            request.setReferrer(referrer);
            Logger.i(TAG, "start download, Referrer: " + StringUtils.subString(referrer, 5));
        }
        // Install type is only sent when non-empty, leaving the service default otherwise.
        if (!TextUtils.isEmpty(installType)) {
            request.setInstallType(installType);
        }
        int supportFunction = getSupportFunction(allowNetworkType);
        request.setSupportFunction(supportFunction);
        Logger.i(TAG, "start download, allowNetworkType: " + allowNetworkType + ", supportFunc: " + supportFunction);

        PendingResult<StartDownloadV2IPCRequest, TaskOperationResponse> pendingResult =
            AgdApi.startDownloadTaskV2(mClient, request);
        // Stage 1 carries installType and allowNetworkType so that a resolution result can cache
        // them and handleAgreeProtocol can repeat the same request.
        HandleApiResultCallback resultCallback = new HandleApiResultCallback(agdInfo, 1,
            downloadCallback, installType, allowNetworkType);
        pendingResult.setResultCallback(resultCallback);
    }

    /**
     * Continues after the resolution activity, using the fields HandleApiResultCallback cached.
     * For request code 15, result 1001 retries the download and any other result reports (2, 3).
     * For request code 6, the live task list is consulted. Any other request code reports (2, 5).
     */
    protected void handleProtocolCallback(int requestCode, int resultCode) {
        if (15 == requestCode) {
            if (1001 == resultCode) {
                handleAgreeProtocol();
            } else {
                notifyCallback(cacheCallback, cacheInfo.getPackageName(), 2, 3);
            }
        } else if (6 == requestCode) {
            // Without a cached package or callback there is nothing to report, so the query is
            // skipped.
            if (TextUtils.isEmpty(cacheInfo.getPackageName()) || cacheCallback == null) {
                return;
            }
            // If the service still has a task for the package, its current status type, status and
            // progress are forwarded. Otherwise the local record decides.
            queryTask(tasks -> {
                if (tasks.containsKey(cacheInfo.getPackageName())) {
                    TaskInfo taskInfo = tasks.get(cacheInfo.getPackageName());
                    if (taskInfo == null) {
                        return;
                    }
                    notifyCallback(cacheCallback, cacheInfo.getPackageName(), taskInfo.getAppStatusType(),
                        taskInfo.getStatus(), taskInfo.getProgress());
                } else {
                    // Records in the states the logs call waiting-for-Wi-Fi (512) and installed
                    // (128) are left alone. Any other or missing record is reported as (2, 3).
                    GlobalExecutor.getInstance().submit(() -> {
                        AgdInfo queryInfo = AgdProvider.getInstance().queryByPackageName(cacheInfo.getPackageName());
                        if (queryInfo != null && queryInfo.getState() == 512) {
                            Logger.i(TAG, "is waiting wifi task");
                            return;
                        }
                        if (queryInfo != null && queryInfo.getState() == 128) {
                            Logger.i(TAG, "is installed task");
                            return;
                        }
                        notifyCallback(cacheCallback, cacheInfo.getPackageName(), 2, 3);
                    });
                }
            });
        } else {
            notifyCallback(cacheCallback, cacheInfo.getPackageName(), 2, 5);
        }
    }

    /**
     * Runs every queued operation on this thread, then empties the queue.
     */
    @Override
    public void onConnected() {
        Logger.i(TAG, "onConnected");
        synchronized (taskWaitingForConnect) {
            // Iterates over a copy because a replayed action can reach connectionCheck and append
            // to the list under the same reentrant lock.
            for (Action0 action : new ArrayList<>(taskWaitingForConnect)) {
                if (action != null) {
                    action.call();
                }
            }
            taskWaitingForConnect.clear();
        }
        // A status of 0 makes the one-shot hook skip its failure action and just clear itself.
        if (connectCallback != null) {
            connectCallback.notifyApiInvokeStatus(0, 0);
        }
    }

    /**
     * The first failure only retries the connect. Later failures drop queued operations, give
     * every listener the failure status and a (100, 2) refresh, then pass the code to the one-shot
     * hook, which runs its connectAction.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.i(TAG, "onConnectionFailed:" + connectionResult.getStatusCode());
        if (hasRetryConnect) {
            clearWaitingTask();
            synchronized (LISTENERS_LOCK) {
                if (listeners != null) {
                    Set<Map.Entry<String, AgdCallBack>> set = listeners.entrySet();
                    for (Map.Entry<String, AgdCallBack> entry : set) {
                        AgdCallBack callback = entry.getValue();
                        if (callback == null) {
                            continue;
                        }
                        callback.notifyApiInvokeStatus(0, connectionResult.getStatusCode());
                        notifyCallback(callback, entry.getKey(), 100, 2);
                    }
                }
            }
            if (connectCallback != null) {
                connectCallback.notifyApiInvokeStatus(0, connectionResult.getStatusCode());
            }
        } else {
            hasRetryConnect = true;
            callSdkConnect();
        }
    }

    /**
     * Drops queued operations and tells every listener (2, 6). unRegisterInternal then empties
     * listeners and drops the stub, so the next operation registers anew.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Logger.i(TAG, "onConnectionSuspended: " + cause);
        clearWaitingTask();
        if (listeners == null) {
            return;
        }
        synchronized (LISTENERS_LOCK) {
            Set<Map.Entry<String, AgdCallBack>> set = listeners.entrySet();
            for (Map.Entry<String, AgdCallBack> entry : set) {
                notifyCallback(entry.getValue(), entry.getKey(), 2, 6);
            }
        }
        unRegisterInternal();
    }

    /**
     * Pauses using the given callback. Results are reported with stage 2, and the network
     * allowance 3 is carried along.
     */
    public void pause(@NonNull AgdDownloadRequest request, @NonNull AgdCallBack downloadCallback) {
        Logger.i(TAG, "pause, packageName:" + request.getPackageName());
        if (!connectionCheck(() -> pause(request, downloadCallback))) {
            return;
        }
        PauseTaskIPCRequest pauseTaskIPCRequest = new PauseTaskIPCRequest();
        pauseTaskIPCRequest.setPackageName(request.getPackageName());
        PendingResult<PauseTaskIPCRequest, TaskOperationResponse> pendingResult =
            AgdApi.pauseTask(mClient, pauseTaskIPCRequest);
        HandleApiResultCallback resultCallback = new HandleApiResultCallback(request.getAgdInfo(), 2,
            downloadCallback, null, 3);
        pendingResult.setResultCallback(resultCallback);
    }

    /**
     * Nothing is done without a callback, since no result could be delivered. A null result or a
     * non-zero status calls onFailed, and status 0 passes the response to onSuccess.
     */
    public void queryOnShelves(@NonNull String packageName, @NonNull String originalUrl,
            @Nullable AgdDiversionCallBack diversionCallback) {
        if (diversionCallback == null) {
            return;
        }
        if (!connectionCheck(() -> queryOnShelves(packageName, originalUrl, diversionCallback))) {
            return;
        }
        QueryOnShelvesRequest request = new QueryOnShelvesRequest();
        request.setPackageName(packageName);
        request.setOriginalUrl(originalUrl);
        // Builds the pending result directly from the client and request instead of through an
        // AgdApi helper.
        PendingResult<QueryOnShelvesRequest, QueryOnShelvesResponse> pendingResult =
            new PendingResult<>(mClient, request);
        ResultCallback<QueryOnShelvesResponse> resultCallback = result -> {
            if (result == null) {
                Logger.w(TAG, "QueryOnShelves result is null, state: ");
                diversionCallback.onFailed();
                return;
            }
            int statusCode = result.getStatusCode();
            if (statusCode != 0) {
                Logger.i(TAG, "QueryOnShelves failed, statusCode: " + statusCode);
                diversionCallback.onFailed();
                return;
            }
            diversionCallback.onSuccess(result.getResponse());
        };
        pendingResult.setResultCallback(resultCallback);
    }

    /**
     * Installs a one-shot hook before querying. connectAction runs only when the connection fails
     * after its retry. If the client is already connected, the hook stays installed until the next
     * connect or failure event clears it.
     */
    public void queryTask(Action1<Map<String, TaskInfo>> dataAction, @NonNull Action0 connectAction) {
        connectCallback = new AgdCallBack(new AgdDownloadRequest(new AgdInfo())) {
            @Override
            public void notifyApiInvokeStatus(int mState, int statusCode) {
                if (statusCode != 0) {
                    Logger.w(TAG, "on connect failed: " + statusCode);
                    connectAction.call();
                }
                AgdClient.this.connectCallback = null;
            }
        };
        queryTask(dataAction);
    }

    /**
     * Adds or replaces the package's listener and makes sure the progress stub is registered. It
     * does not start any task.
     */
    public void registerCallback(@Nullable String packageName, AgdCallBack downloadCallback) {
        Logger.i(TAG, "registerCallback, packageName:" + packageName);
        if (packageName == null) {
            Logger.e(TAG, "registerCallback, packageName is null");
            return;
        }
        if (downloadCallback == null) {
            Logger.e(TAG, "register callback is null");
            return;
        }
        listeners.put(packageName, downloadCallback);
        if (mInternalCallback == null) {
            registerInternal();
        }
    }

    /**
     * Resumes the task, stores the callback as the package's listener and re-sends the support
     * function computed from the current network.
     */
    public void resume(@NonNull final AgdInfo agdInfo, final AgdCallBack downloadCallback,
            final int allowNetworkType) {
        String packageName = agdInfo.getPackageName();
        Logger.i(TAG, "resume, packageName:" + packageName);
        if (packageName == null) {
            Logger.e(TAG, "resume, packageName is null");
            return;
        }
        listeners.put(packageName, downloadCallback);
        if (!connectionCheck(() -> resume(agdInfo, downloadCallback, allowNetworkType))) {
            return;
        }
        registerInternal();
        ResumeTaskIPCRequest request = new ResumeTaskIPCRequest();
        request.setPackageName(packageName);
        int supportFunction = getSupportFunction(allowNetworkType);
        request.setSupportFunction(supportFunction);
        Logger.i(TAG, "resume download, allowNetworkType: " + allowNetworkType + ", supportFunc: " + supportFunction);

        PendingResult<ResumeTaskIPCRequest, TaskOperationResponse> pendingResult =
            AgdApi.resumeTask(mClient, request);
        // Prefers whatever callback is registered for the package at this point, falling back to
        // the argument. Results are reported with stage 3.
        AgdCallBack temp = listeners.get(packageName);
        if (temp == null) {
            temp = downloadCallback;
        }
        HandleApiResultCallback resultCallback = new HandleApiResultCallback(agdInfo, 3, temp, null,
            allowNetworkType);
        pendingResult.setResultCallback(resultCallback);
    }

    /**
     * Removes the package's listener and then tries to disconnect under CONNECT_LOCK. The
     * connection closes only if this was the last listener.
     */
    public void unRegisterCallback(@Nullable String packageName) {
        Logger.i(TAG, "unregister callback, packageName:" + packageName);
        if (packageName == null) {
            Logger.e(TAG, "unRegisterCallback, packageName is null");
            return;
        }
        listeners.remove(packageName);
        synchronized (CONNECT_LOCK) {
            disconnect();
        }
    }

    /**
     * Each result hands the action a map. It is an empty map when the result or its response is
     * null, and otherwise the service's task list even for a non-zero status code. Only entries
     * with a non-zero status type are logged.
     */
    public void queryTask(Action1<Map<String, TaskInfo>> action) {
        if (!connectionCheck(() -> queryTask(action))) {
            return;
        }
        QueryTaskIPCRequest queryTaskIPCRequest = new QueryTaskIPCRequest();
        PendingResult<QueryTaskIPCRequest, QueryTaskResponse> pendingResult =
            AgdApi.queryTasks(mClient, queryTaskIPCRequest);
        pendingResult.setResultCallback(result -> {
            if (result == null) {
                Logger.w(TAG, "query task result is null");
                Map<String, TaskInfo> emptyMap = new HashMap<>();
                action.call(emptyMap);
                return;
            }
            Logger.i(TAG, "callQueryTask::onResult:" + result.getStatusCode());
            if (result.getResponse() == null) {
                Logger.w(TAG, "query task response is null");
                Map<String, TaskInfo> emptyMap = new HashMap<>();
                action.call(emptyMap);
                return;
            }
            Map<String, TaskInfo> taskList = result.getResponse().getTaskList();
            if (taskList.size() > 0) {
                for (Map.Entry<String, TaskInfo> entry : taskList.entrySet()) {
                    if (entry.getValue().getAppStatusType() != 0) {
                        Logger.i(TAG, "packageName = " + entry.getKey() + ", statusType = "
                            + entry.getValue().getAppStatusType() + ", status = " + entry.getValue().getStatus()
                            + ", progress = " + entry.getValue().getProgress());
                    }
                }
            } else {
                Logger.i(TAG, "There are currently no download or install tasks");
            }
            action.call(taskList);
        });
    }

    /**
     * Cancels by AgdInfo and requires a package name. It reports with stage 6, preferring the
     * registered listener over the argument. The listener entry is not removed here.
     */
    public void cancel(@NonNull final AgdInfo agdInfo, final AgdCallBack downloadCallback) {
        String packageName = agdInfo.getPackageName();
        Logger.i(TAG, "cancel, packageName: " + packageName);
        if (packageName == null) {
            Logger.e(TAG, "cancel, packageName is null");
            return;
        }
        if (!connectionCheck(() -> cancel(agdInfo, downloadCallback))) {
            return;
        }
        CancelTaskIPCRequest cancelIPCRequest = new CancelTaskIPCRequest();
        cancelIPCRequest.setPackageName(packageName);
        PendingResult<CancelTaskIPCRequest, TaskOperationResponse> pendingResult =
            AgdApi.cancelTask(mClient, cancelIPCRequest);
        AgdCallBack temp = listeners.get(packageName);
        if (temp == null) {
            temp = downloadCallback;
        }
        HandleApiResultCallback resultCallback = new HandleApiResultCallback(agdInfo, 6, temp, null,
            3);
        pendingResult.setResultCallback(resultCallback);
    }

    /**
     * Per-request handler for task operation results. The stage tells the caller which operation
     * answered: 1 download, 2 pause, 3 resume, and 4 or 6 for the two cancel variants.
     */
    private class HandleApiResultCallback implements ResultCallback<TaskOperationResponse> {

        private AgdInfo mAgdInfo;

        private int mStage;

        private AgdCallBack mDownloadCallback;

        @Nullable
        private final String mInstallType;

        private final int mAllowNetworkType;

        public HandleApiResultCallback(AgdInfo agdInfo, int state, AgdCallBack downloadCallback,
                @Nullable String installType, int allowNetworkType) {
            mAgdInfo = agdInfo;
            mStage = state;
            mDownloadCallback = downloadCallback;
            mInstallType = installType;
            mAllowNetworkType = allowNetworkType;
        }

        @Override
        public void onResult(Status<TaskOperationResponse> agdApiResponseStatus) {
            if (agdApiResponseStatus == null) {
                Logger.w(TAG, "callback result is null, state: " + mStage);
                return;
            }
            int statusCode = agdApiResponseStatus.getStatusCode();
            Logger.i(TAG, "state: " + mStage + " onResult:" + statusCode);
            if (mDownloadCallback != null) {
                mDownloadCallback.notifyApiInvokeStatus(mStage, statusCode);
            }
            switch (statusCode) {
                case 0:
                    break;
                case 15:
                case 6:
                    // Overwrites the client-wide resolution cache. If two requests need
                    // resolution, handleProtocolCallback acts on the later one.
                    cacheInfo = mAgdInfo;
                    installType = mInstallType;
                    allowNetworkType = mAllowNetworkType;
                    cacheCallback = mDownloadCallback;
                    handleResolutionRequired(agdApiResponseStatus);
                    break;
                case 7:
                    // Status 7 is reported as a (100, 1) refresh without opening any activity.
                    notifyCallback(mDownloadCallback, mAgdInfo.getPackageName(), 100, 1);
                    break;
                case 17:
                case 18:
                    // Opens the app market detail page for the package and reports (2, 3).
                    AgdUtil.openAppMarketDetail(mAgdInfo.getPackageName());
                    notifyCallback(mDownloadCallback, mAgdInfo.getPackageName(), 2, 3);
                    break;
                default:
                    notifyCallback(mDownloadCallback, mAgdInfo.getPackageName(), 2, 5);
                    break;
            }
        }
    }

    /**
     * Receives the service's progress pushes and forwards each one to the listener registered for
     * that package. The listener's request error type is reset to NO_ERROR before forwarding.
     * Pushes for packages without a listener are dropped.
     */
    private class InternalCallBack extends IDownloadCallback.Stub {

        /**
         * Refresh status.
         * @param packageName packageName
         * @param refreshAppStatusType refreshAppStatusType
         * @param statusCode statusCode
         * @param progress progress
         * @exception RemoteException remoteException
         */
        @Override
        public void refreshAppStatus(String packageName, int refreshAppStatusType, int statusCode, int progress)
            throws RemoteException {
            synchronized (LISTENERS_LOCK) {
                if (listeners != null && listeners.containsKey(packageName)) {
                    AgdCallBack callback = listeners.get(packageName);
                    if (callback == null) {
                        return;
                    }
                    DownloadRequest request = callback.request;
                    if (request != null) {
                        request.setDownloadErrorType(DownloadErrorType.NO_ERROR);
                    }
                    callback.refreshAppStatus(packageName, refreshAppStatusType, statusCode, progress);
                }
            }
        }

        @Nullable
        @Override
        public String getDownloadRegisterKey() throws RemoteException {
            // Returns no register key for this stub.
            return null;
        }
    }
}
