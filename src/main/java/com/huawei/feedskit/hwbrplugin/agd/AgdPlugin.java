/*
 * Bridges web-page JavaScript calls to the app-market distribution SDK and to a reservation
 * service. It registers one force-synchronous executor per action name, plus two event names that
 * the page can listen to. Download actions check the first argument object and SDK support, then
 * pass a connection gate: a request made while disconnected is parked in a shared queue as a
 * closure that re-runs the whole action on onConnected, or is failed with error JSON when the
 * connection fails or is suspended. Progress reaches the page through a stored keep-alive callback
 * or, failing that, a fired event. It comes either from an IPC callback registered with the SDK or
 * from a callback handed to the optional delegate, and each registration path unregisters the
 * other. A start result that needs a resolution opens a proxy activity and parks a protocol-result
 * handler in a shared helper; that handler resends the same request when the agree code comes
 * back, and destroy tears all of this down.
 */
package com.huawei.feedskit.hwbrplugin.agd;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.appgallery.agd.api.AgdApi;
import com.huawei.appgallery.agd.api.AgdApiClient;
import com.huawei.appgallery.agd.api.ConnectionResult;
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
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.feedskit.ad.api.ReserveStatusCallback;
import com.huawei.feedskit.ad.api.ReserveStatusListener;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.ad.data.AgReserveAppData;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plugin about Distribution SDK(AGD SDK).
 * This plugin provides following functions:
 *   1. query if distribution sdk support. (same as is AG SDK installed or not)
 *   2. query if the given apk is installed.
 *   3. start a download task.
 *   4. pause a download task.
 *   5. cancel a download task.
 *   6. resume a download task.
 *   7. query all download task.
 *   8. launch an application instance.
 *   9. start a guide page to download distribution sdk.
 *   10. get the download status callback.
 */
public class AgdPlugin extends HwbrPlugin {
    /**
     * Plugin tag.
     */
    private  static final String TAG = "AgdPlugin";

    /**
     * Plugin name
     */
    public static final String PLUGIN_NAME = "agdDownload";

    /**
     * Request code of the guide install page.
     */
    public static final int REQ_INSTALL_APP_MARKET = 1;

    /**
     * Request code of the protocol page.
     */
    public static final int REQ_JUMP_PROTOCOL = 3;

    /**
     * Key read from the start-download argument object; its value goes both into the IPC request
     * and into the delegate's startDownload call.
     */
    private static final String REFERRER = "referrer";

    /**
     * Errors code.
     */
    public enum ErrorCode {
        /**
         * Param invalid.
         * E.g. some param is necessary but passed empty.
         * Or some param is null, must pass but not pass.
         */
        PARAM_INVALID(1001),
        /**
         * service not support AGD(distribution sd).
         */
        NOT_SUPPORT_AGD(2001),
        /**
         * connection failed.
         */
        CONNECTION_FAILED_ERROR(2002),
        /**
         * download error, should pass status code to callback.
         */
        DOWNLOAD_ERROR(2003),
        /**
         * connection suspended.
         */
        CONNECTION_SUSPENDED_ERROR(2004),
        /**
         * show protocol error.
         */
        SHOW_PROTOCOL_ERROR(2010),
        /**
         * task not query, error for query task error.
         */
        NOT_QUERY_AGD_TASK(2011),
        /**
         * parameters error
         */
        PARAS_ERROR(2012),
        /**
         * other error, should pass string msg.
         */
        OTHER_ERROR(2999);

        /**
         * value;
         */
        public final int value;

        /**
         * Each constant carries the number sent to the page, either as the first argument of
         * cb.error or as errorCode inside an AgdErrorInfo JSON object.
         */
        ErrorCode(int value) {
            this.value = value;
        }
    }

    /**
     * interfaces event.
     */
    public interface Actions {
        /**
         * query if a specific apk is installed.
         */
        String IS_APP_INSTALL = "isAppInstall";
        /**
         * query if download SDK(AGD sdk) support or not.
         */
        String IS_SUPPORT_AGD_DOWNLOAD = "isSupportAgdDownload";
        /**
         * start download task.
         */
        String START_AGD_DOWNLOAD_TASK = "startDownloadTask";
        /**
         * pause download task.
         */
        String PAUSE_DOWNLOAD_TASK = "pauseDownloadTask";
        /**
         * resume download task.
         */
        String RESUME_DOWNLOAD_TASK = "resumeDownloadTask";
        /**
         * cancel download task.
         */
        String CANCEL_DOWNLOAD_TASK = "cancelDownloadTask";
        /**
         * query all download task.
         */
        String QUERY_TASKS = "queryTasks";
        /**
         * launch application instance.
         */
        String OPEN_DOWNLOAD_TASK_APP = "openDownloadTaskApp";
        /**
         * show protocol page, to user statement protocol.
         */
        String SHOW_PROTOCOL = "showProtocol";
        /**
         * start guide install page.
         */
        String START_GUIDE_INSTALL = "startGuideInstall";
        /**
         * set download status callback, get it will notify when a status changed.
         */
        String SET_DOWNLOAD_STATUS_CALLBACK = "setDownloadStatusCallback";

        /**
         * application install status, download result.
         */
        String APP_INSTALL_STATUS = "appInstallStatus";
        /**
         * 预约应用
         */
        String RESERVE_APP = "reserveApp";
        /**
         * 查询预约应用信息
         */
        String QUERY_RESERVED_APP_STATUS = "queryReservedAppStatus";
        /**
         * 预约应用变更通知
         */
        String ON_RESERVED_APP_STATUS_CHANGED = "onReservedAppStatusChanged";
    }

    /**
     * AGD client.
     */
    @Nullable
    private AgdApiClient mClient;

    /**
     * connection lock to keep multi-thread security.
     */
    private final Object connectLock = new Object();

    /**
     * Requests issued while not connected to AGD SDK are cached in this list,
     * when connection state changed, consume these requests.
     */
    private final List<ActionCallback> taskWaitingForConnect = new ArrayList<>();

    /**
     * save callback context.
     */
    @Nullable
    private CallbackContext mDownloadCallbackContext;

    /**
     * callback lock to keep multi-thread security.
     */
    private final Object callbackLock = new Object();

    /**
     * internal download callback, business client which implement IDownloadCallback.Stub,
     * can register a download callback to do something when download status changed.
     */
    @Nullable
    private IDownloadCallback mInternalCallback;

    /**
     * download callback for download manager
     */
    @Nullable
    private IDownloadCallback mDownloadManagerCallback;
    /**
     * reserve status listener
     */
    @Nullable
    private ReserveStatusListener reserveStatusListener;

    /**
     * Optional bridge to a separate download manager and its sync switch. When null,
     * isDownloadSyncDownLoadManager returns false, so start, pause, cancel and resume all go
     * through the SDK client, and both download-manager register and unregister methods return
     * early.
     */
    @Nullable
    private SAdReportDelegate agdPluginDelegate;

    /**
     * Constructor
     */
    public AgdPlugin() {

    }

    /**
     * Constructor
     */
    public AgdPlugin(@Nullable SAdReportDelegate delegate) {
        // The no-argument constructor leaves the delegate null, which behaves the same as a
        // delegate that never enables sync download.
        this.agdPluginDelegate = delegate;
    }

    /**
     * Fills the action map with one executor per action name; every executor is a
     * SyncActionExecutor, and each returns its handler's boolean, which every handler here sets to
     * true. The second map is left untouched. The list receives the two event names fired later,
     * and the SDK client and reservation listener are set up only after both tables are complete.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> map,
                                    @NonNull Map<String, HwbrPlugin.SyncActionExecutor> map1,
                                    @NonNull List<String> list) {
        // Sync actions
        map.put(Actions.IS_APP_INSTALL, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext)
                    throws JSONException {
                // isAppInstall and openDownloadTaskApp are the only executors that declare
                // JSONException, because they read argument 0 with getString, which throws when
                // the element is missing.
                return isAppInstall(argsArray, callbackContext);
            }
        });
        map.put(Actions.IS_SUPPORT_AGD_DOWNLOAD, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return isSupportAgdDownload(argsArray, callbackContext);
            }
        });
        map.put(Actions.START_AGD_DOWNLOAD_TASK, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return startAgdDownloadTask(argsArray, callbackContext);
            }
        });
        // Pause, cancel and resume share one argument contract: an object at index 0 holding
        // packageName and an optional mediaPkg.
        map.put(Actions.PAUSE_DOWNLOAD_TASK, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return pauseDownloadTask(argsArray, callbackContext);
            }
        });
        map.put(Actions.CANCEL_DOWNLOAD_TASK, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return cancelDownloadTask(argsArray, callbackContext);
            }
        });
        map.put(Actions.RESUME_DOWNLOAD_TASK, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return resumeDownloadTask(argsArray, callbackContext);
            }
        });
        map.put(Actions.QUERY_TASKS, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return queryTasks(argsArray, callbackContext);
            }
        });
        map.put(Actions.OPEN_DOWNLOAD_TASK_APP, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext)
                    throws JSONException {
                return openDownloadTaskApp(argsArray, callbackContext);
            }
        });
        map.put(Actions.SHOW_PROTOCOL, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return showProtocol(argsArray, callbackContext);
            }
        });
        map.put(Actions.START_GUIDE_INSTALL, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                // startGuideInstall and setDownloadStatusCallback take no arguments, so their
                // executors drop the argument array.
                return startGuideInstall(callbackContext);
            }
        });
        map.put(Actions.SET_DOWNLOAD_STATUS_CALLBACK, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return setDownloadStatusCallback(callbackContext);
            }
        });

        // Reservation actions go to ReserveStatusService and never use the SDK client, so they
        // skip the connection gate entirely.
        map.put(Actions.RESERVE_APP, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return reserveApp(argsArray, callbackContext);
            }
        });

        map.put(Actions.QUERY_RESERVED_APP_STATUS, new SyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray argsArray,
                                   CallbackContext callbackContext) {
                return queryReservedAppStatus(argsArray, callbackContext);
            }
        });

        // callbacks
        list.add(Actions.APP_INSTALL_STATUS);
        // Both names are fired through webView.fireJavascriptEvent: APP_INSTALL_STATUS by
        // AgdDownloadCallBack when no status callback is stored, and
        // ON_RESERVED_APP_STATUS_CHANGED by the reservation listener.
        list.add(Actions.ON_RESERVED_APP_STATUS_CHANGED);
        // initAgd only builds the client. The first connect happens later, when an action reaches
        // checkConnectionAndRetry while the client is not connected.
        initAgd();
        // registerAdListener needs webView; if webView is null at this point, this plugin instance
        // gets no reservation listener.
        registerAdListener();
    }

    /**
     * Builds the SDK client with connection callbacks that drain taskWaitingForConnect. Each
     * callback clears the queue once it is done, so every parked request is either replayed or
     * failed once for each connection outcome.
     */
    private void initAgd() {
        Logger.i(getPluginTag(TAG), "initAgd");
        AgdApiClient.ConnectionCallbacks connectCallback = new AgdApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                Logger.i(getPluginTag(TAG), "onConnected");
                // Replays run while the queue lock is held. A replayed action re-enters
                // checkConnectionAndRetry, and when the client reports connected it runs through
                // to its SDK call instead of queuing again.
                synchronized (taskWaitingForConnect) {
                    int size = taskWaitingForConnect.size();
                    for (int i = 0; i < size; i++) {
                        ActionCallback cb = taskWaitingForConnect.get(i);
                        if (cb != null) {
                            cb.call();
                        }
                    }
                    // The queue is cleared only after all replays, so handled requests are not
                    // kept for a later reconnect.
                    taskWaitingForConnect.clear();
                }
            }

            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                synchronized (taskWaitingForConnect) {
                    Logger.i(getPluginTag(TAG), "onConnectionFailed:");
                    // Without a result there is no SDK status code, so each parked request is
                    // failed with OTHER_ERROR and a plain message instead of the structured
                    // AgdErrorInfo JSON.
                    if (connectionResult == null) {
                        for (ActionCallback cb : taskWaitingForConnect) {
                            CallbackContext cbCtx = cb.getCallbackContext();
                            cbCtx.error(
                                ErrorCode.OTHER_ERROR.value,
                                "ConnectionResult is null");
                        }
                        taskWaitingForConnect.clear();
                        return;
                    }

                    // The SDK status code becomes agdCode. For example, a start request for a.b
                    // parked before a failed connection with code 7 receives {errorCode:2002,
                    // agdCode:7, errorInfo:"connection failed", packageName:"a.b"}, while a parked
                    // queryTasks request gets the same JSON without packageName.
                    int code = connectionResult.getStatusCode();
                    for (ActionCallback cb : taskWaitingForConnect) {
                        AgdErrorInfo ins = new AgdErrorInfo(
                            ErrorCode.CONNECTION_FAILED_ERROR.value,
                            code, "connection failed", cb.getPackageName());
                        CallbackContext cbCtx = cb.getCallbackContext();
                        cbCtx.error(ins.getJsonObject());
                    }
                    taskWaitingForConnect.clear();
                }
            }

            @Override
            public void onConnectionSuspended(int code) {
                // The suspension code is passed through as agdCode alongside
                // CONNECTION_SUSPENDED_ERROR (2004), so the page receives the same JSON shape as
                // for a failed connection.
                Logger.i(getPluginTag(TAG), "onConnectionSuspended:" + code);
                synchronized (taskWaitingForConnect) {
                    for (ActionCallback cb : taskWaitingForConnect) {
                        AgdErrorInfo ins = new AgdErrorInfo(
                            ErrorCode.CONNECTION_SUSPENDED_ERROR.value,
                            code, "suspended error", cb.getPackageName());
                        CallbackContext cbCtx = cb.getCallbackContext();
                        cbCtx.error(ins.getJsonObject());
                    }
                    taskWaitingForConnect.clear();
                }
            }
        };
        // The client is stored in mClient. Until this assignment, checkConnectionAndRetry sees
        // null and returns false without queuing, and the calling action returns without replying.
        AgdApiClient.Builder builder = new AgdApiClient.Builder(getContext());
        mClient = builder
            .addConnectionCallbacks(connectCallback)
            .build();
    }

    /**
     * Connection gate used by the download and query actions; it returns true only when the client
     * reports connected. Otherwise the caller's ActionCallback is queued (when non-null) and a
     * connect is started unless one is already in progress. Returning false tells the caller to
     * stop without replying, because the reply will come from the replay or from a
     * connection-failure callback.
     */
    private synchronized boolean checkConnectionAndRetry(ActionCallback call) {
        if (mClient == null) {
            Logger.e(getPluginTag(TAG), "checkConnectionAndRetry, mClient is null");
            return false;
        }

        if (mClient.isConnected()) {
            return true;
        }
        // add request to cache to waiting for request.connect
        if (call != null) {
            synchronized (taskWaitingForConnect) {
                taskWaitingForConnect.add(call);
            }
        }

        // Checking isConnecting avoids a second connect while one is in flight; the queued request
        // is handled by whichever connection callback fires first.
        if (mClient.isConnecting()) {
            // maybe still in connecting, just wait.
            Logger.i(TAG, "isConnecting, just wait");
        } else {
            Logger.i(TAG, "not connected, call agd connect");
            callSdkConnect();
        }
        return false;
    }

    /**
     * Unregisters the SDK download callback and the reservation listener, and hands the
     * download-manager callback back to the delegate. It then disconnects the client, drops parked
     * requests without replying to them, and clears the shared protocol-result helper, before the
     * base class is destroyed.
     */
    @Override
    public void destroy() {
        unRegisterGlobalDownloadCallback();
        unregisterAdListener();
        unRegisterDownloadManagerCallback();
        if (mClient != null) {
            mClient.disconnect();
        }
        synchronized (taskWaitingForConnect) {
            taskWaitingForConnect.clear();
        }
        ProtocolResultCallBackHelper.getInstance().clear();
        super.destroy();
    }

    /**
     * connect() runs under connectLock, which is taken only here, so connect calls from different
     * threads are serialised.
     */
    private void callSdkConnect() {
        synchronized (connectLock) {
            if (mClient != null) {
                mClient.connect();
            }
        }
    }

    /**
     * Returns the packageName value and reports PARAS_ERROR to the page when the key is missing or
     * the value is empty; callers treat an empty return as already answered and stop. For example,
     * {} gives "key: packageName is null" and returns "", {"packageName":""} gives "value:
     * packageName is empty" and returns "", and {"packageName":"a.b"} returns "a.b" with no
     * callback.
     */
    @Nullable
    private String checkParaAndFetchPackageName(@NonNull JSONObject j,
                                                @NonNull CallbackContext cb) {
        if (!j.has("packageName")) {
            Logger.e(getPluginTag(TAG), "jsonObject must have key packageName");
            cb.error(
                ErrorCode.PARAS_ERROR.value, "key: packageName is null");
            return "";
        }
        String packageName = j.optString("packageName");
        if (StringUtils.isEmpty(packageName)) {
            Logger.e(getPluginTag(TAG), "package name is null or empty");
            cb.error(
                ErrorCode.PARAS_ERROR.value, "value: packageName is empty");
        }
        return packageName;
    }

    /**
     * Check if support AGD SDK, if not, call back to web directly
     *
     * @param cb to check if support or not
     * @return true if support or call cb directly and return false, no need to call back.
     */
    private boolean checkSupportAgd(@NonNull CallbackContext cb) {
        // isSupportAgd asks AgdClient with the current context on every call, so support is
        // re-checked for each action rather than cached.
        if (!isSupportAgd()) {
            cb.error(ErrorCode.NOT_SUPPORT_AGD.value, "not support agd");
            return false;
        }
        return true;
    }

    /**
     * Query download task.
     * <p>
     * data[0].mediaPkg : media package name of the download task.
     *
     * @param data   should be 'jsonArray'
     * @param cb     js callback
     * @return always true
     */
    private boolean queryTasks(@NonNull JSONArray data, @NonNull CallbackContext cb) {
        // Unlike the other task actions, this one accepts a missing or non-object first argument
        // and then queries without a media filter. Its parked ActionCallback carries no package
        // name, so connection errors sent for it omit packageName.
        Logger.i(getPluginTag(TAG), "queryTasks");
        if (!checkSupportAgd(cb)) {
            return true;
        }
        // On replay the lambda re-runs the whole method, including the support check, with the
        // same arguments and callback.
        if (!checkConnectionAndRetry(new ActionCallback(cb, () -> queryTasks(data, cb)))) {
            return true;
        }

        QueryTaskIPCRequest requestInfo = new QueryTaskIPCRequest();
        // optJSONObject gives null for an empty array or a non-object element, which leaves the
        // request unfiltered; an empty mediaPkg is skipped the same way.
        JSONObject j = data.optJSONObject(0);
        if (j != null && j.has("mediaPkg")) {
            String mediaPkg = j.optString("mediaPkg");
            if (!StringUtils.isEmpty(mediaPkg)) {
                requestInfo.setMediaPkg(mediaPkg);
            }
        }
        AgdApi.queryTasks(mClient, requestInfo).setResultCallback(status -> {
            Logger.i(getPluginTag(TAG), "callQueryTask::onResult:");
            if (status == null) {
                cb.error(
                    ErrorCode.OTHER_ERROR.value, "result is null");
                return;
            }
            // A status without a response is reported as DOWNLOAD_ERROR carrying the SDK status
            // code, with no package name.
            if (status.getResponse() == null) {
                AgdErrorInfo errorInfo = new AgdErrorInfo(
                    ErrorCode.DOWNLOAD_ERROR.value,
                    status.getStatusCode(), "query response is null");
                cb.error(errorInfo.getJsonObject());
                return;
            }
            QueryTaskResponse qtr = status.getResponse();
            // Each map entry becomes one array element, with the map key as the package name. For
            // example, entry a.b with status type 1, status 2 and progress 40 becomes
            // {packageName:"a.b", statusType:1, status:2, progress:40}; null entries and null
            // values are skipped.
            Map<String, TaskInfo> allMaps = qtr.getTaskList();
            JSONArray jsonArray = new JSONArray();
            if (allMaps.size() > 0) {
                Set<Map.Entry<String, TaskInfo>> entrySet = allMaps.entrySet();
                for (Map.Entry<String, TaskInfo> entry : entrySet) {
                    // The try is per entry, so a JSONException drops only that task from the array
                    // while the others are still sent.
                    try {
                        if (entry == null || entry.getValue() == null) {
                            Logger.w(getPluginTag(TAG), "entry or value is null");
                            continue;
                        }
                        TaskInfo t = entry.getValue();
                        JSONObject jo = new JSONObject();
                        jo.put("packageName", entry.getKey());
                        jo.put("statusType", t.getAppStatusType());
                        jo.put("status", t.getStatus());
                        jo.put("progress", t.getProgress());
                        jsonArray.put(jo);
                    } catch (JSONException je) {
                        // do not need to notify web
                        Logger.e(getPluginTag(TAG), "json error");
                    }
                }
            }
            // success is sent once with the whole array, including an empty array when no tasks
            // were returned.
            cb.success(jsonArray);
        });
        return true;
    }

    /**
     * Configure global download callback.
     */
    private void registerGlobalDownloadCallback() {
        // Picks one progress source: the delegate's download manager when a delegate exists and
        // reports sync enabled, otherwise the SDK IPC callback. It is called before each start,
        // before resume's connection check, and after the protocol page is accepted.
        if (agdPluginDelegate != null && isDownloadSyncDownLoadManager()) {
            registerDownloadManagerCallback();
        } else {
            registerDownloadCallback();
        }
    }

    /**
     * Repeats the caller's null check so it can also be used on its own; a missing delegate counts
     * as sync download switched off.
     */
    private boolean isDownloadSyncDownLoadManager() {
        if (agdPluginDelegate == null) return false;
        return agdPluginDelegate.syncDownloadEnable();
    }

    /**
     * register download callback.
     */
    private void registerDownloadCallback() {
        // Returns early once an SDK callback has been recorded. mInternalCallback is set only in
        // the asynchronous result below, so each call made before that result arrives sends
        // another registration request.
        if (mInternalCallback != null) {
            return;
        }
        Logger.i(getPluginTag(TAG), "registerDownloadCallback");
        RegisterDownloadCallbackIPCRequest requestInfo = new RegisterDownloadCallbackIPCRequest();
        IDownloadCallback downloadCallback = new AgdDownloadCallBack();
        requestInfo.setCallback(downloadCallback);
        AgdApi.registerDownloadCallback(mClient, requestInfo)
            .setResultCallback(status -> {
                if (status == null) {
                    Logger.w(TAG, "register internal callback result is null");
                    return;
                }

                Logger.i(getPluginTag(TAG), "register internal onResult:" + status.getStatusCode());
                // Only status 0 counts as registered. The download-manager callback is then
                // released so progress does not arrive from both sources; any other code leaves
                // mInternalCallback null, and the next call tries again.
                if (status.getStatusCode() == 0) {
                    mInternalCallback = downloadCallback;
                    unRegisterDownloadManagerCallback();
                }
            });
    }

    /**
     * register download manager callback.
     */
    private void registerDownloadManagerCallback() {
        // Returns early when a callback is already registered or no delegate exists. Otherwise the
        // SDK callback is unregistered first and a fresh AgdDownloadCallBack goes to the delegate,
        // so the delegate's manager becomes the progress source.
        if (mDownloadManagerCallback != null || agdPluginDelegate == null) {
            return;
        }
        Logger.i(getPluginTag(TAG), "registerDownloadManagerCallback");
        AgdDownloadCallBack callback = new AgdDownloadCallBack();
        unRegisterGlobalDownloadCallback();
        agdPluginDelegate.registerDownloadManagerCallback(callback);
        // The field is set right after the hand-over, so a second call returns at the guard above.
        mDownloadManagerCallback = callback;
    }

    /**
     * Unregister global download callback.
     */
    private void unRegisterGlobalDownloadCallback() {
        // Sends the unregister request for whatever mInternalCallback holds and clears the field
        // at once rather than in the result, so a following registerDownloadCallback registers
        // anew without waiting for the SDK's reply.
        Logger.i(TAG, "unRegisterGlobalDownloadCallback");
        UnregisterDownloadCallbackIPCRequest requestInfo =
            new UnregisterDownloadCallbackIPCRequest();
        requestInfo.setCallback(mInternalCallback);
        AgdApi.unregisterDownloadCallback(mClient, requestInfo)
                .setResultCallback(status -> {
                    if (status == null) {
                        Logger.w(TAG, "unRegisterInternal callback result is null");
                        return;
                    }
                    Logger.i(getPluginTag(TAG), "unRegisterInternal onResult:" + status.getStatusCode());
                });
        mInternalCallback = null;
    }

    private void unRegisterDownloadManagerCallback() {
        // Without a delegate there is nothing to release. Otherwise the current manager callback,
        // possibly null, is handed back and the field cleared so registerDownloadManagerCallback
        // can register again.
        if (agdPluginDelegate == null) {
            return;
        }
        Logger.i(getPluginTag(TAG), "unRegisterDownloadManagerCallback");
        agdPluginDelegate.unRegisterDownloadManagerCallback(mDownloadManagerCallback);
        mDownloadManagerCallback = null;
    }

    private void registerAdListener() {
        Logger.i(getPluginTag(TAG), "register feedsAd plugin receiver");
        // The listener fires its events through webView, so no listener is registered when webView
        // is missing.
        if (webView == null) {
            Logger.i(getPluginTag(TAG), "webView is null.");
            return;
        }
        // 长时间网页未关闭，有多次插件实例化的场景，避免重复注册
        if (reserveStatusListener != null) {
            Logger.i(getPluginTag(TAG), "status listener is exist.");
            return;
        }
        // Changes with status NOT_EXIST are dropped; any other change is sent to the page as the
        // Gson JSON of the ReserveStatus under ON_RESERVED_APP_STATUS_CHANGED.
        reserveStatusListener = reserveStatus -> {
            Logger.i(getPluginTag(TAG), "reserve status changed.");
            if (reserveStatus.getReserveAppStatus() == ReserveStatus.Status.NOT_EXIST) {
                Logger.i(getPluginTag(TAG), "reserve not exist.");
                return;
            }
            webView.fireJavascriptEvent(getServiceName(), Actions.ON_RESERVED_APP_STATUS_CHANGED,
                    new PluginResult(PluginResult.Status.STATUS_OK, GsonUtils.instance().toJson(reserveStatus), true));
        };
        // Registered with a null second argument; the listener stays registered until
        // unregisterAdListener runs from destroy.
        ReserveStatusService.instance().register(reserveStatusListener, null);
    }

    private void unregisterAdListener() {
        Logger.i(getPluginTag(TAG), "unregister feedsAd plugin receiver");
        // The field is nulled after unregistering so that a later registerAdListener registers a
        // new listener.
        if (reserveStatusListener == null) {
            return;
        }
        ReserveStatusService.instance().unRegister(reserveStatusListener);
        reserveStatusListener = null;
    }

    /**
     * Start download task. Use refreshAppStatus to get download progress and status.
     * <p>
     * args[0].packageName : the only parameter must pass,
     * the package name of the application you want to download.
     * args[0].mediaPkg : media package name of the download task.
     * <p>
     * args[0].referrer : referrer information for your application by callback use.
     * args[0].downloadParams : extra install option.
     * args[0].contentId : custom id.
     * args[0].supportFunction: supported function flags.
     * args[0].appInfo: append information of this application
     * args[0].advInfo: used for ad
     * args[0].advPlatform: ad platform
     * args[0].installType: install type
     *
     * @param args  params for this api
     * @param cb    call back web page
     * @return true all the way
     */
    private boolean startAgdDownloadTask(@NonNull JSONArray args, @NonNull CallbackContext cb) {
        // Checks run in this order: argument shape, package name, SDK support, connection. Each
        // failure answers the page once and returns true. Only after the connection check does it
        // pick a progress source and build the request, so a parked start repeats all of this when
        // it is replayed.
        Logger.i(getPluginTag(TAG), "startAgdDownloadTask");
        if (args.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            cb.invalidParam();
            return true;
        }
        JSONObject j = args.optJSONObject(0);
        if (j == null) {
            cb.invalidParam();
            return true;
        }
        String packageName = checkParaAndFetchPackageName(j, cb);
        if (StringUtils.isEmpty(packageName)) {
            return true;
        }
        if (!checkSupportAgd(cb)) {
            return true;
        }
        // The package name travels with the parked request so that connection-failure and
        // suspension errors can name it.
        if (!checkConnectionAndRetry(
            new ActionCallback(
                cb, () -> startAgdDownloadTask(args, cb), packageName))) {
            Logger.w(TAG, "startAgdDownloadTask, not connected.");
            return true;
        }

        // The progress source is set up before the request is sent, so updates for the new task
        // have a receiver.
        registerGlobalDownloadCallback();
        StartDownloadV2IPCRequest requestInfo = new StartDownloadV2IPCRequest();
        requestInfo.setPackageName(packageName);
        // Optional string fields are copied only when non-empty, since optString returns an empty
        // string for absent keys. The integer fields supportFunction and advPlatform are copied
        // whenever their key exists, with optInt giving 0 for a value that is not a number.
        String mediaPkg = j.optString("mediaPkg");
        if (!StringUtils.isEmpty(mediaPkg)) {
            requestInfo.setMediaPkg(mediaPkg);
        }
        String downloadParams = j.optString("downloadParams");
        if (!StringUtils.isEmpty(downloadParams)) {
            requestInfo.setDownloadParams(downloadParams);
        }
        String referrer = j.optString(REFERRER);
        if (!StringUtils.isEmpty(referrer)) {
            requestInfo.setReferrer(referrer);
        }
        String contentId = j.optString("contentId");
        if (!StringUtils.isEmpty(contentId)) {
            requestInfo.setContentId(contentId);
        }
        if (j.has("supportFunction")) {
            requestInfo.setSupportFunction(j.optInt("supportFunction"));
        }
        String appInfo = j.optString("appInfo");
        if (!StringUtils.isEmpty(appInfo)) {
            requestInfo.setAppInfo(appInfo);
        }
        String installType = j.optString("installType");
        if (!StringUtils.isEmpty(installType)) {
            requestInfo.setInstallType(installType);
        }
        String advInfo = j.optString("advInfo");
        if (!StringUtils.isEmpty(advInfo)) {
            requestInfo.setAdvInfo(advInfo);
        }
        if (j.has("advPlatform")) {
            requestInfo.setAdvPlatform(j.optInt("advPlatform"));
        }
        // With sync download, the delegate starts the download and the page gets {packageName} as
        // success at once, without any SDK call; mediaPkg, supportFunction, advInfo and
        // advPlatform are not passed to the delegate. Otherwise the SDK result goes to
        // ResolutionRequiredDownloadResultCallback, which keeps the request so it can be resent
        // after the protocol page.
        if (agdPluginDelegate != null && isDownloadSyncDownLoadManager()) {
            agdPluginDelegate.startDownload(downloadParams, packageName, referrer, installType, appInfo, contentId);
            AgdSuccessInfo suc = new AgdSuccessInfo(packageName);
            cb.success(suc.getJsonObject());
        } else {
            AgdApi.startDownloadTaskV2(mClient, requestInfo)
                    .setResultCallback(new ResolutionRequiredDownloadResultCallback(cb, packageName, requestInfo));
        }
        return true;
    }

    /**
     * Pause an download task. Use refreshAppStatus to get download progress and status.
     * <p>
     * args[0].packageName : the only parameter must pass,
     * the package name of the application you want to pause.
     * args[0].mediaPkg : media package name of the download task.
     *
     * @param args   input params.
     * @param cb     call back web page
     * @return true all the way
     */
    private boolean pauseDownloadTask(@NonNull JSONArray args, @NonNull CallbackContext cb) {
        // Unlike start, cancel and resume, the support check here runs before argument validation,
        // so an unsupported device gets NOT_SUPPORT_AGD even when the arguments are bad.
        Logger.i(getPluginTag(TAG), "pauseDownloadTask");
        if (!checkSupportAgd(cb)) {
            return true;
        }
        if (args.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            cb.invalidParam();
            return true;
        }
        JSONObject j = args.optJSONObject(0);
        if (j == null) {
            cb.invalidParam();
            return true;
        }
        String packageName = checkParaAndFetchPackageName(j, cb);
        if (StringUtils.isEmpty(packageName)) {
            return true;
        }
        if (!checkConnectionAndRetry(
            new ActionCallback(
                cb, () -> pauseDownloadTask(args, cb), packageName))) {
            return true;
        }

        PauseTaskIPCRequest requestInfo = new PauseTaskIPCRequest();
        requestInfo.setPackageName(packageName);
        String mediaPkg = j.optString("mediaPkg");
        if (!StringUtils.isEmpty(mediaPkg)) {
            requestInfo.setMediaPkg(mediaPkg);
        }
        // The delegate pauses the task only when AgdProvider holds a local record for this package
        // and sync is enabled; otherwise the SDK pauses it. On the delegate path this method sends
        // no reply to the page.
        AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(packageName);
        if (agdPluginDelegate != null && agdInfo != null && isDownloadSyncDownLoadManager()) {
            Logger.i(getPluginTag(TAG), "pauseDownload from db");
            agdPluginDelegate.pauseDownload(packageName);
        } else {
            AgdApi.pauseTask(mClient, requestInfo)
                    .setResultCallback(new AgdResultCallBack(cb, packageName));
        }
        return true;
    }

    /**
     * Cancel an download task. Use refreshAppStatus to get download progress and status.
     * <p>
     * args[0].packageName : the only parameter must pass,
     * the package name of the application you want to cancel.
     * args[0].mediaPkg : media package name of the download task.
     *
     * @param args   input params.
     * @param cb     call back web page
     * @return true all the way
     */
    private boolean cancelDownloadTask(@NonNull JSONArray args, @NonNull CallbackContext cb) {
        // Same gate order as start. The routing matches pauseDownloadTask: the delegate is chosen
        // only when AgdProvider has a record for the package, and that path sends no reply to the
        // page.
        Logger.i(getPluginTag(TAG), "cancelDownloadTask");
        if (args.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            cb.invalidParam();
            return true;
        }
        JSONObject j = args.optJSONObject(0);
        if (j == null) {
            cb.invalidParam();
            return true;
        }
        String packageName = checkParaAndFetchPackageName(j, cb);
        if (StringUtils.isEmpty(packageName)) {
            return true;
        }
        if (!checkSupportAgd(cb)) {
            return true;
        }
        if (!checkConnectionAndRetry(
            new ActionCallback(
                cb, () -> cancelDownloadTask(args, cb), packageName))) {
            return true;
        }

        CancelTaskIPCRequest requestInfo = new CancelTaskIPCRequest();
        requestInfo.setPackageName(packageName);
        String mediaPkg = j.optString("mediaPkg");
        if (!StringUtils.isEmpty(mediaPkg)) {
            requestInfo.setMediaPkg(mediaPkg);
        }
        AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(packageName);
        if (agdPluginDelegate != null && agdInfo != null && isDownloadSyncDownLoadManager()) {
            Logger.i(getPluginTag(TAG), "cancelDownloadTask from db");
            agdPluginDelegate.cancelDownloadTask(packageName);
        } else {
            AgdApi.cancelTask(mClient, requestInfo)
                    .setResultCallback(new AgdResultCallBack(cb, packageName));
        }
        return true;
    }

    /**
     * Resume an download task. Use refreshAppStatus to get download progress and status.
     * <p>
     * args[0].packageName : the only parameter must pass,
     * the package name of the application you want to resume.
     * args[0].mediaPkg : media package name of the download task.
     * args[0].supportFunction: supported function flags.
     *
     * @param args   input params.
     * @param cb     call back web page
     * @return true all the way
     */
    private boolean resumeDownloadTask(@NonNull JSONArray args, @NonNull CallbackContext cb) {
        Logger.i(getPluginTag(TAG), "resumeDownloadTask");
        if (args.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            cb.invalidParam();
            return true;
        }
        JSONObject j = args.optJSONObject(0);
        if (j == null) {
            cb.invalidParam();
            return true;
        }
        String packageName = checkParaAndFetchPackageName(j, cb);
        if (StringUtils.isEmpty(packageName)) {
            return true;
        }
        if (!checkSupportAgd(cb)) {
            return true;
        }
        // registerGlobalDownloadCallback runs here before the connection check, so it runs on the
        // first, parked attempt and again on replay. registerDownloadCallback's guard returns
        // early only after an earlier registration has succeeded.
        registerGlobalDownloadCallback();
        if (!checkConnectionAndRetry(
            new ActionCallback(
                cb, () -> resumeDownloadTask(args, cb), packageName))) {
            return true;
        }

        ResumeTaskIPCRequest requestInfo = new ResumeTaskIPCRequest();
        requestInfo.setPackageName(packageName);
        String mediaPkg = j.optString("mediaPkg");
        if (!StringUtils.isEmpty(mediaPkg)) {
            requestInfo.setMediaPkg(mediaPkg);
        }
        if (j.has("supportFunction")) {
            requestInfo.setSupportFunction(j.optInt("supportFunction"));
        }
        AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(packageName);
        if (agdPluginDelegate != null && agdInfo != null && isDownloadSyncDownLoadManager()) {
            Logger.i(getPluginTag(TAG), "resumeDownloadTask from db");
            agdPluginDelegate.resumeDownload(packageName);
        } else {
            // Uses the two-argument constructor, so ipcRequest is null and a status-15 result
            // skips the protocol page. It reaches AgdResultCallBack and is reported as
            // DOWNLOAD_ERROR with agdCode 15.
            AgdApi.resumeTask(mClient, requestInfo)
                    .setResultCallback(new ResolutionRequiredDownloadResultCallback(cb, packageName));
        }
        return true;
    }

    /**
     * query if a specific apk is installed.
     * <p>
     * data[0] is package name.
     *
     * @param data   data[0] : pass to check if application with this
     *               package name is installed.
     * @param cb web page callback
     * @return return true all the way
     */
    private boolean isAppInstall(@NonNull JSONArray data, @NonNull CallbackContext cb)
            throws JSONException {
        // Argument 0 is a plain package-name string, not an object, and the reply is a boolean
        // success. An empty string gives PARAS_ERROR, and a missing argument makes getString throw
        // JSONException out of the executor.
        Logger.i(getPluginTag(TAG), "isAppInstall");
        String packageName = data.getString(0);
        if (StringUtils.isEmpty(packageName)) {
            cb.error(ErrorCode.PARAS_ERROR.value,
                "packageName is empty");
            return true;
        }
        boolean isInstalled = PackageUtils.isTargetApkExist(getContext(), packageName);
        cb.success(isInstalled);
        return true;
    }

    /**
     * Query if current distribution sdk is support.
     *
     * @param args   not use
     * @param cb     web callback
     * @return      true for invoke cb directly.
     */
    private boolean isSupportAgdDownload(@NonNull JSONArray args, @NonNull CallbackContext cb) {
        // Replies synchronously with a boolean and never uses the SDK client, so it works before
        // any connection exists.
        Logger.i(getPluginTag(TAG), "isSupportAgdDownload");
        cb.success(isSupportAgd());
        return true;
    }

    /**
     * Launch application instance.
     * <p>
     * data[0]: package name to launch.
     *
     * @param data   jsonArray
     * @param cb  web page callback
     * @return true all the way
     */
    private boolean openDownloadTaskApp(@NonNull JSONArray data, @NonNull CallbackContext cb)
            throws JSONException {
        // Needs neither SDK support nor a connection; it starts the package's launch intent from
        // the current activity.
        Logger.i(getPluginTag(TAG), "openDownloadTaskApp");
        if (data.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            cb.invalidParam();
            return true;
        }
        String packageName = data.getString(0);
        if (StringUtils.isEmpty(packageName)) {
            Logger.e(TAG, "package name is null or empty");
            cb.error(ErrorCode.PARAS_ERROR.value,
                "packageName is empty");
            return true;
        }

        // getLaunchIntentForPackage returns null for a package with no launch entry. The intent,
        // possibly null, goes straight to IntentUtils.safeStartActivity, and a false result from
        // that call is reported as OTHER_ERROR "open app Exception".
        Intent intent = getContext().getPackageManager()
            .getLaunchIntentForPackage(packageName);
        Activity activity = getActivity();
        if (activity == null) {
            cb.error(ErrorCode.OTHER_ERROR.value, "activity is null");
            return true;
        }
        if (IntentUtils.safeStartActivity(activity, intent)) {
            // open web page and pass packageName
            JSONObject jo = new JSONObject();
            // On success the page receives {packageName:"a.b"} for a launched package a.b.
            jo.putOpt("packageName", packageName);
            cb.success(jo);
        } else {
            cb.error(
                ErrorCode.OTHER_ERROR.value, "open app Exception");
        }
        return true;
    }

    /**
     * Show protocol page, for users to statement protocol.
     * Only logs the call.
     *
     * @param data   parameters by jsonarray, not used
     * @param cb callback for web page, not used
     * @return always true
     */
    private boolean showProtocol(@NonNull JSONArray data, @NonNull CallbackContext cb) {
        // Sends no reply on its callback. The protocol page is opened from
        // ResolutionRequiredDownloadResultCallback instead.
        Logger.i(getPluginTag(TAG), "showProtocol");
        return true;
    }

    /**
     * Start the guide install page; calls back success, or
     * {@link ErrorCode#OTHER_ERROR} on failure.
     *
     * @param cb    callback for web page, pass the result to web page.
     * @return true all the way
     */
    private boolean startGuideInstall(@NonNull CallbackContext cb) {
        Logger.i(getPluginTag(TAG), "startGuideInstall");
        Activity activity = getActivity();
        if (activity == null) {
            cb.error(ErrorCode.OTHER_ERROR.value, "activity is null");
            return true;
        }
        // Launches the SDK's guide-install resolution with REQ_INSTALL_APP_MARKET as the request
        // code. Success is reported as soon as the launch call returns, not when the user leaves
        // that page.
        ConnectionResult connectionResult = AgdApi.getGuideInstallPendingIntent(activity);
        try {
            connectionResult.startResolutionForResult(activity, REQ_INSTALL_APP_MARKET);
            cb.success();
        } catch (IntentSender.SendIntentException ise) {
            cb.error(
                ErrorCode.OTHER_ERROR.value, "SendIntentException error");
            Logger.e(getPluginTag(TAG), "startGuideInstall SendIntentException error");
        }
        return true;
    }

    /**
     * Set download status callback.
     *
     * @param cb callback for web page, pass the result to web page.
     * @return always true
     */
    private boolean setDownloadStatusCallback(@NonNull CallbackContext cb) {
        // Replaces any earlier context, so only the latest page callback receives progress; while
        // this is null, AgdDownloadCallBack fires APP_INSTALL_STATUS events instead. The lock
        // pairs with the read in refreshAppStatus, which can run on another thread.
        synchronized (callbackLock) {
            mDownloadCallbackContext = cb;
        }
        return true;
    }

    /**
     * 预约应用
     * @param data 预约应用参数
     * @param callbackContext 预约结果回调
     * @return 是否处理
     */
    private boolean reserveApp(@NonNull JSONArray data, @NonNull CallbackContext callbackContext) {
        // Argument 0 is read as a string and parsed by Gson into AgReserveAppData. An empty array,
        // a null parse result or an empty reservePkg each get STATUS_ERROR with PARAM_INVALID;
        // otherwise the reply is left to ReserveResultCallback.
        if (data.length() <= 0) {
            Logger.i(getPluginTag(TAG), "reserveApp param is empty.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                ErrorCode.PARAM_INVALID.value, "param invalid."));
            return true;
        }
        Logger.i(getPluginTag(TAG), "begin reserve App.");
        String reservePkgInfo = data.optString(0);
        // optString turns an object argument into its JSON text, so both a JSON string and an
        // object at index 0 reach Gson as text.
        AgReserveAppData agReserveAppData = GsonUtils.instance().fromJson(reservePkgInfo, AgReserveAppData.class);
        if (agReserveAppData == null) {
            Logger.w(TAG, "reserveApp, agReserveAppData is null.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                ErrorCode.PARAM_INVALID.value, "onReserveStatusCallFail"));
            return true;
        }
        String reservePkg = agReserveAppData.getReservePkg();
        if (reservePkg == null || StringUtils.isEmpty(reservePkg)) {
            Logger.w(TAG, "reserveApp, reservePkg empty!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                ErrorCode.PARAM_INVALID.value, "onReserveStatusCallFail"));
            return true;
        }
        // The package name is captured in the callback because the success reply is built from it,
        // not from data returned by the service.
        ReserveResultCallback callback = new ReserveResultCallback(reservePkg, callbackContext);
        ReserveStatusService.instance().reserveApp(agReserveAppData, callback);
        return true;
    }

    /**
     * 查询预约应用状态
     *
     * @param data 查询预约应用包名参数
     * @param callbackContext 查询结果回调
     * @return 是否处理
     */
    private boolean queryReservedAppStatus(@NonNull JSONArray data, @NonNull CallbackContext callbackContext) {
        // Argument 0 must be a JSON array of package names, as in [["a.b","c.d"]]. It is
        // serialised back to text and parsed by Gson into a List<String>; an empty argument array,
        // a first element that is not an array, or an empty parsed list gets PARAM_INVALID.
        if (data.length() <= 0 || data.optJSONArray(0) == null) {
            Logger.i(getPluginTag(TAG), "queryReservedAppStatus param is empty.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                ErrorCode.PARAM_INVALID.value, "param invalid."));
            return true;
        }
        Logger.i(getPluginTag(TAG), "query reserved app status.");
        String jsonInfo = data.optJSONArray(0).toString();
        List<String> appList = GsonUtils.instance().fromJson(jsonInfo, new PackageListTypeToken().getType());
        if (ListUtil.isEmpty(appList)) {
            Logger.i(getPluginTag(TAG), "The parsing result is empty.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                ErrorCode.PARAM_INVALID.value, "param invalid."));
            return true;
        }
        // The service is queried synchronously, and entries with status NOT_EXIST are removed
        // before the list is sent as a Gson JSON string. For example, a query for a.b and c.d
        // where c.d reports NOT_EXIST returns only a.b's entry.
        List<ReserveStatus> reserveStatusList = ReserveStatusService.instance().queryReserveStatus(appList);
        List<ReserveStatus> result = reserveStatusList.stream()
            .filter(reserveStatus -> reserveStatus.getReserveAppStatus() != ReserveStatus.Status.NOT_EXIST)
            .collect(Collectors.toList());
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
            GsonUtils.instance().toJson(result), true));
        return true;
    }

    /**
     * Protected, so a subclass can replace the support check used by every download action and by
     * isSupportAgdDownload.
     */
    protected boolean isSupportAgd() {
        return AgdClient.isSupportAgd(getContext());
    }

    /**
     * Handles the result of the protocol page and restarts the download when the user agrees.
     */
    private class ProtocolResult implements ProtocolResultCallBackHelper.IResult {
        /**
         * Holds the page callback and the exact start request, so the download can be resent
         * unchanged after the protocol page.
         */
        @NonNull
        CallbackContext callbackContext;
        @Nullable
        StartDownloadV2IPCRequest ipcRequest;

        public ProtocolResult(@NonNull CallbackContext cb,
            StartDownloadV2IPCRequest requestInfo) {
            callbackContext = cb;
            ipcRequest = requestInfo;
        }

        @Override
        public void onResult(int requestCode, int resultCode,
            @Nullable Intent data) {
            // Acts only on request code 15, and within it only on the two result codes logged as
            // agree and disagree; disagree sends no reply to the page. The handler unregisters
            // itself for every request code, so it handles at most one result.
            if (15 == requestCode) {
                if (1002 == resultCode) {
                    Logger.i(getPluginTag(TAG), "protocol result : disagree");
                } else if (1001 == resultCode && ipcRequest != null) {
                    Logger.i(getPluginTag(TAG), "protocol result : agree");
                    // Accepting registers a progress source again, because the status-15 path
                    // unregistered the SDK callback before opening the page. It then resends the
                    // stored request with a new ResolutionRequiredDownloadResultCallback, so a
                    // second status 15 would open the page again.
                    registerGlobalDownloadCallback();
                    AgdApi.startDownloadTaskV2(mClient, ipcRequest)
                        .setResultCallback(new ResolutionRequiredDownloadResultCallback(callbackContext,
                            ipcRequest.getPackageName(), ipcRequest));
                }
            }
            ProtocolResultCallBackHelper.getInstance().unregisterActivityResult(this);
        }
    }

    /**
     * Handle result when start activity for result[ResolutionRequired].
     *
     */
    private class ResolutionRequiredDownloadResultCallback extends AgdResultCallBack {
        /**
         * Null for resume, which uses the two-argument constructor; only a non-null request
         * enables the protocol-page path.
         */
        @Nullable
        private StartDownloadV2IPCRequest ipcRequest;

        public ResolutionRequiredDownloadResultCallback(@NonNull CallbackContext cb, @NonNull String packageName) {
            super(cb, packageName);
        }

        public ResolutionRequiredDownloadResultCallback(@NonNull CallbackContext cb,
            @NonNull String packageName,
            @Nullable StartDownloadV2IPCRequest requestInfo) {
            super(cb, packageName);
            ipcRequest = requestInfo;
        }

        @Override
        public void onResult(Status<TaskOperationResponse> result) {
            // The activity check comes first, so when there is no activity every result, success
            // included, is reported as OTHER_ERROR "activity is null".
            Activity activity = getActivity();
            if (activity == null) {
                getCallbackContext().error(ErrorCode.OTHER_ERROR.value, "activity is null");
                return;
            }

            // status 15: resolution required, show the protocol page
            if (result != null && result.getStatusCode() == 15
                    && result.hasResolution() && ipcRequest != null) {
                // Progress reporting is detached while the page is shown and attached again in
                // ProtocolResult on agreement. The handler is registered before the proxy activity
                // starts, so it is in place when the result comes back.
                unRegisterGlobalDownloadCallback();
                ProtocolResultCallBackHelper.getInstance().registerActivityResult(
                    new ProtocolResult(getCallbackContext(), ipcRequest));
                handleResolutionRequired(activity, result);
            } else if (result != null && 6 == result.getStatusCode()) {
                try {
                    // Status 6 starts the result's own resolution with request code 6. The page is
                    // told success with {packageName} straight away, before that activity returns,
                    // and a SendIntentException turns this into OTHER_ERROR.
                    result.startResolutionForResult(
                        activity, 6);
                    // Regard as success and call back as success
                    AgdSuccessInfo callInfo = new AgdSuccessInfo(getPackageName());
                    getCallbackContext().success(callInfo.getJsonObject());
                } catch (IntentSender.SendIntentException e) {
                    getCallbackContext().error(
                        ErrorCode.OTHER_ERROR.value, "SendIntentException");
                }
            } else {
                // Every other case, including status 15 without a resolution or without a stored
                // request, goes to AgdResultCallBack: 0 as success, any other code as
                // DOWNLOAD_ERROR.
                super.onResult(result);
            }
        }
    }

    /**
     * resolution required error will start {@link AgdPluginEmptyProxyActivity}
     * with the status as pending intent parameter.
     *
     * @param activity used to start the proxy activity
     * @param result used to startResolutionForResult
     */
    private void handleResolutionRequired(
            @NonNull Activity activity, @NonNull Status<TaskOperationResponse> result) {
        // The status object itself goes into the PENDING_INTENT_PARAM extra for
        // AgdPluginEmptyProxyActivity; the boolean returned by safeStartActivity is not checked.
        Intent intent = new SafeIntent(new Intent(activity, AgdPluginEmptyProxyActivity.class));
        intent.putExtra("PENDING_INTENT_PARAM", result);
        IntentUtils.safeStartActivity(activity, intent);
    }

    /**
     * Download callback.
     */
    private class AgdDownloadCallBack extends IDownloadCallback.Stub {
        /**
         * Download register key.
         *
         * @return return null
         */
        @Nullable
        @Override
        public String getDownloadRegisterKey() throws RemoteException {
            return null;
        }

        /**
         * Download status and progress callback.
         *
         * @param pkg pass the package name.
         * @param statusType app type.
         * @param status download status.
         * @param progress percentage progress.
         */
        @Override
        public void refreshAppStatus(String pkg, int statusType,
                                     int status, int progress) throws RemoteException {
            // Builds {packageName, appType, status, progress}; the type is keyed appType here but
            // statusType in queryTasks results. For example, a.b with 1, 2, 55 gives
            // {packageName:"a.b", appType:1, status:2, progress:55}.
            Logger.i(TAG, "packageName:" + pkg + "appType:" + statusType
                + ",status:" + status + ", progress:" + progress);
            JSONObject j = new JSONObject();
            CallbackContext ctx = null;
            // Only the reference is copied under the lock, and the send happens outside it, so a
            // slow page callback does not hold up setDownloadStatusCallback.
            synchronized (callbackLock) {
                if (mDownloadCallbackContext != null) {
                    ctx = mDownloadCallbackContext;
                }
            }

            try {
                j.put("packageName", pkg);
                j.put("appType", statusType);
                j.put("status", status);
                j.put("progress", progress);
            } catch (JSONException je) {
                // A put failure is only logged; whatever fields were added before it are still
                // sent to the page.
                Logger.e(getPluginTag(TAG), "refreshAppStatus， json exception");
            }
            if (ctx != null) {
                PluginResult result = new PluginResult(PluginResult.Status.STATUS_OK, j);
                // The result is marked keep-callback because the same stored context is reused for
                // every later progress update.
                result.setKeepCallback(true);
                ctx.sendPluginResult(result);
            } else {
                // With no stored callback, the update is sent as an APP_INSTALL_STATUS event to
                // whichever page listens for it.
                webView.fireJavascriptEvent(getServiceName(), Actions.APP_INSTALL_STATUS,
                    new PluginResult(PluginResult.Status.STATUS_OK, j));
            }
        }
    }

    /**
     * Download result callback.
     */
    private static class AgdResultCallBack
            implements ResultCallback<TaskOperationResponse> {

        /**
         * callback context of javascript.
         */
        @NonNull
        private final CallbackContext callbackContext;

        /**
         * which package this callback belongs to
         */
        @Nullable
        private final String packageName;

        /**
         * AgdResultCallBack is used for pause and resume, start a download task mostly.
         * set callback context, will be consumed when onResult.
         * @param callbackContext javascript callback.
         * @param packageName package name related with the callback.
         */
        public AgdResultCallBack(@NonNull CallbackContext callbackContext,
                                 @Nullable String packageName) {
            this.callbackContext = callbackContext;
            this.packageName = packageName;
        }

        @NonNull
        public CallbackContext getCallbackContext() {
            return callbackContext;
        }

        @Nullable
        public String getPackageName() {
            return packageName;
        }

        @Override
        public void onResult(Status<TaskOperationResponse> result) {
            // Used directly by pause and cancel, and by start and resume through the subclass.
            // Status 0 replies {packageName}; any other code replies DOWNLOAD_ERROR with that code
            // as agdCode, so code 3 for a.b gives {errorCode:2003, agdCode:3, errorInfo:"download
            // error", packageName:"a.b"}.
            if (result == null) {
                callbackContext.error(
                    ErrorCode.OTHER_ERROR.value, "status is null");
                return;
            }
            int code = result.getStatusCode();
            if (code == 0) {
                // download success
                AgdSuccessInfo success = new AgdSuccessInfo(getPackageName());
                JSONObject j = success.getJsonObject();
                callbackContext.success(j);
            } else {
                // download error
                AgdErrorInfo errorInfo = new AgdErrorInfo(
                    ErrorCode.DOWNLOAD_ERROR.value,
                        code, "download error", packageName);
                callbackContext.error(errorInfo.getJsonObject());
            }
        }
    }

    /**
     * Error info object.
     */
    private static class AgdErrorInfo {
        /**
         * error code, same as {@link ErrorCode}.
         */
        private final int errorCode;
        /**
         * agd status code.
         */
        private final int agdCode;
        /**
         * error information to notify web page.
         */
        private final String errorInfo;

        /**
         * callbackInfo
         */
        @Nullable
        private final String packageName;

        /**
         * The three-argument form is for errors with no package, such as query failures.
         */
        public AgdErrorInfo(int errorCode, int agdCode, String errorInfo) {
            this(errorCode, agdCode, errorInfo, null);
        }

        public AgdErrorInfo(int errorCode, int agdCode, String errorInfo,
                @Nullable String packageName) {
            this.errorCode = errorCode;
            this.agdCode = agdCode;
            this.errorInfo = errorInfo;
            this.packageName = packageName;
        }

        /**
         * encapsulate error information to json object.
         * @return json object
         */
        public JSONObject getJsonObject() {
            // putOpt skips null values, so errorInfo and packageName are left out rather than set
            // to null when not given; errorCode and agdCode are always present.
            JSONObject errObj = new JSONObject();
            try {
                errObj.put("errorCode", errorCode);
                errObj.put("agdCode", agdCode);
                errObj.putOpt("errorInfo", errorInfo);
                errObj.putOpt("packageName", packageName);
            } catch (JSONException je) {
                Logger.e(TAG, "json exception");
            }
            return errObj;
        }
    }

    /**
     * Success info object.
     */
    private static class AgdSuccessInfo {

        /**
         * callbackInfo
         */
        @Nullable
        private final String packageName;

        public AgdSuccessInfo(@Nullable String packageName) {
            this.packageName = packageName;
        }

        /**
         * Gives {packageName:"a.b"}, or {} when the package name is null.
         */
        public JSONObject getJsonObject() {
            JSONObject successObj = new JSONObject();
            try {
                successObj.putOpt("packageName", packageName);
            } catch (JSONException je) {
                Logger.e(TAG, "json exception");
            }
            return successObj;
        }
    }

    /**
     * action callback
     */
    private static class ActionCallback implements Action0 {
        /**
         * A parked request: call() replays the action, while the callback context and optional
         * package name let the connection callbacks fail the request without running it.
         */
        @NonNull
        private final CallbackContext callbackContext;
        @NonNull
        private final Action0 action0;
        @Nullable
        private final String packageName;

        public ActionCallback(@NonNull CallbackContext callbackContext,
                @NonNull Action0 action) {
            this(callbackContext, action, null);
        }

        public ActionCallback(@NonNull CallbackContext callbackContext,
                @NonNull Action0 action, @Nullable String packageName) {
            this.callbackContext = callbackContext;
            this.action0 = action;
            this.packageName = packageName;
        }

        @Override
        public void call() {
            action0.call();
        }

        @NonNull
        public CallbackContext getCallbackContext() {
            return callbackContext;
        }

        @Nullable
        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Action executor which is always executed synchronously.
     */
    private abstract static class SyncActionExecutor implements HwbrPlugin.ActionExecutor {
        /**
         * Every executor registered in pluginInitialize extends this class, so all of them report
         * isForceSync as true.
         */
        @Override
        public boolean isForceSync() {
            return true;
        }
    }

    /**
     * Captures the generic type List<String> so that Gson can build a typed list in
     * queryReservedAppStatus.
     */
    private static class PackageListTypeToken extends TypeToken<List<String>> {}
    /**
     * Answers a reserveApp call from the service's outcome: failure as STATUS_ERROR with
     * PARAM_INVALID, success as JSON for the captured package.
     */
    private static class ReserveResultCallback implements ReserveStatusCallback {

        @NonNull
        private final String reservePkg;
        @NonNull
        private final CallbackContext callbackContext;

        public ReserveResultCallback(@NonNull String reservePkg, @NonNull CallbackContext callbackContext) {
            this.reservePkg = reservePkg;
            this.callbackContext = callbackContext;
        }

        @Override
        public void onReserveStatusCallFail() {
            Logger.i(TAG, "onReserveStatusCallFail");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                ErrorCode.PARAM_INVALID.value, "onReserveStatusCallFail"));
        }

        @Override
        public void onReserveStatusCallSuccess() {
            Logger.i(TAG, "onReserveStatusCallSuccess");
            // The success reply is built here from the package name with status RESERVED, not read
            // back from the service; for a.b it is the Gson JSON of ReserveStatus(a.b, RESERVED).
            ReserveStatus reserveStatus = new ReserveStatus(reservePkg, ReserveStatus.Status.RESERVED);
            String jsonResult = GsonUtils.instance().toJson(reserveStatus);
            callbackContext.success(jsonResult);
        }
    }
}
