/*
 * Bridges feeds ad actions between a webpage and the app's reservation and download services. The
 * webpage can query reserved app statuses, cancel a download task and reserve an app, and it
 * receives reservation status changes as events. pluginInitialize registers the action handlers
 * and the event name, then registers one listener on ReserveStatusService that forwards changes to
 * the web view; destroy removes that listener. Each action checks its JSONArray arguments, replies
 * with error code 1001 on bad input and returns true, sending its result now or from a later
 * callback.
 */
package com.huawei.feedskit.hwbrplugin.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.feedskit.ad.api.ReserveStatusCallback;
import com.huawei.feedskit.ad.api.ReserveStatusListener;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.ad.data.AgReserveAppData;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;

/**
 * Plugin for feeds ad actions.
 *
 */
public class FeedsAdPlugin extends HwbrPlugin {
    /**
     * plugin name
     */
    public static final String PLUGIN_NAME = "feedsAd";

    private static final String TAG = "FeedsAdPlugin";

    /**
     * Positions of the reserveApp arguments in the JSONArray: [package, downloadParams, advInfo,
     * referer, installType].
     */
    private static final int RESERVE_PKG_POS = 0;

    private static final int DOWNLOAD_PARAMS_POS = 1;

    private static final int ADV_INFO_POS = 2;

    private static final int REFERER_POS = 3;

    private static final int INSTALL_TYPE_POS = 4;

    /**
     * Non-null only while registered with ReserveStatusService. It prevents a second registration
     * and is cleared on unregister so a later registration can happen.
     */
    @Nullable
    private ReserveStatusListener reserveStatusListener;

    /**
     * The event name is added before the listener is registered. Every handler returns true on
     * every path, including invalid input, which is reported through the callback instead.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors, @NonNull List<String> eventNames) {
        Logger.i(getPluginTag(TAG), "FeedsAdPlugin init");

        actionExecutors.put(Actions.QUERY_RESERVED_APP_STATUS,
                (arg, callback) -> queryReservedAppStatus(arg, callback));
        actionExecutors.put(Actions.CANCEL_DOWNLOAD_TASK, (arg, callback) -> cancelDownloadTask(arg, callback));
        actionExecutors.put(Actions.RESERVE_APP, (arg, callback) -> reserveApp(arg, callback));

        eventNames.add(Actions.ON_RESERVED_APP_STATUS_CHANGED);

        registerAdListener();
    }

    /**
     * Expects args[0] to be a JSON array of package names, for example [["pkg.a","pkg.b"]]. Gson
     * turns it into a List<String> and the service is queried with that list. The filtered
     * statuses go back to the page as a single JSON string.
     */
    private boolean queryReservedAppStatus(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        // A string or object at position 0 makes optJSONArray return null, so only a nested array
        // gets past this check.
        if (args.length() <= 0 || null == args.optJSONArray(0)) {
            Logger.i(getPluginTag(TAG), "queryReservedAppStatus param is empty.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.PARAM_INVALID.value, "param invalid."));
            return true;
        }

        Logger.i(getPluginTag(TAG), "query reserved app status.");

        List<String> reservedPkgs = GsonUtils.instance()
                .fromJson(args.optJSONArray(0)
                        .toString(), new PackageListTypeToken().getType());
        // An empty array [] parses to an empty list and is rejected here, the same as a missing
        // argument.
        if (ListUtil.isEmpty(reservedPkgs)) {
            Logger.i(getPluginTag(TAG), "The parsing result is empty.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.PARAM_INVALID.value, "param invalid."));
            return true;
        }
        List<ReserveStatus> statusList = ReserveStatusService.instance().queryReserveStatus(reservedPkgs);
        // Statuses marked NOT_EXIST are dropped, so querying three packages where one does not
        // exist returns two entries.
        statusList = statusList.stream().filter(status -> status.getReserveAppStatus() != ReserveStatus.Status.NOT_EXIST)
                .collect(Collectors.toList());
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                GsonUtils.instance().toJson(statusList), true));
        return true;
    }

    /**
     * Expects [taskId, downloadMode]. The task is looked up on the database executor and cancelled
     * only if it is found.
     */
    private boolean cancelDownloadTask(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        if (args.length() <= 0) {
            Logger.i(getPluginTag(TAG), "cancelDownloadTask param is empty.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.PARAM_INVALID.value, "param invalid."));
            return true;
        }

        Logger.i(getPluginTag(TAG), "begin cancel download task.");
        String taskId = args.optString(0);
        if (StringUtils.isEmpty(taskId)) {
            Logger.i(getPluginTag(TAG), "cancelDownloadTask taskId is empty!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.PARAM_INVALID.value, "taskId empty."));
            return true;
        }

        // optInt falls back to -1 when the second item is missing or not numeric. For example,
        // ["task1"] gives -1 and is rejected.
        int downloadMode = args.optInt(1, -1);
        if (downloadMode < 0) {
            Logger.i(getPluginTag(TAG), "cancelDownloadTask downloadMode is empty!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.PARAM_INVALID.value, "taskId empty."));
            return true;
        }

        // Without an application context the page still gets STATUS_OK, even though nothing was
        // cancelled.
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.i(getPluginTag(TAG), "cancelDownloadTask context is null!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
            return true;
        }
        DownloadManager downloadManager = DownloadManager.getInstance(context);
        // The lookup runs on the db executor, and the reply is sent from the async continuation
        // rather than from the calling thread.
        FeedsKitExecutors.instance()
                .db()
                .<DownloadRequest>promise(() -> downloadManager.queryByRequestId(taskId))
                .thenAcceptAsync(result -> {
                    // A missing task and a cancelled task both answer STATUS_OK, so the page
                    // cannot tell the two apart.
                    if (result == null || result.getResult() == null) {
                        Logger.i(getPluginTag(TAG), "cancelDownloadTask task not exist!");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
                    } else {
                        // The same id is cancelled both as a regular download and as an AGD task.
                        downloadManager.cancel(taskId);
                        downloadManager.cancelAgdTask(taskId);
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
                    }
                });
        // Returns before the lookup finishes. The reply arrives later through callbackContext.
        return true;
    }

    private boolean reserveApp(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        if (args.length() <= 0) {
            Logger.i(getPluginTag(TAG), "reserveApp param is empty.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.PARAM_INVALID.value, "param invalid."));
            return true;
        }

        Logger.i(getPluginTag(TAG), "begin reserve App.");
        // optString returns "" for missing positions, so only the package name is required. The
        // other fields may be empty strings.
        String reservePkg = args.optString(RESERVE_PKG_POS);
        String downloadParams = args.optString(DOWNLOAD_PARAMS_POS);
        String advInfo = args.optString(ADV_INFO_POS);
        String referer = args.optString(REFERER_POS);
        String installType = args.optString(INSTALL_TYPE_POS);
        if (StringUtils.isEmpty(reservePkg)) {
            Logger.i(getPluginTag(TAG), "reserveApp reservePkg is empty!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.PARAM_INVALID.value, "reservePkg is empty."));
            return true;
        }

        AgReserveAppData reserveAppData = new AgReserveAppData();
        reserveAppData.setReservePkg(reservePkg);
        reserveAppData.setDownloadParams(downloadParams);
        reserveAppData.setAdvInfo(advInfo);
        reserveAppData.setReferer(referer);
        reserveAppData.setInstallType(installType);

        // The outcome is reported only through the callback. A failure is sent with PARAM_INVALID
        // even though the arguments passed validation.
        ReserveStatusService.instance()
                .reserveApp(reserveAppData, new ReserveStatusCallback() {
                    @Override
                    public void onReserveStatusCallSuccess() {
                        Logger.i("FeedsAdPlugin", "onReserveStatusCallSuccess");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
                    }

                    @Override
                    public void onReserveStatusCallFail() {
                        Logger.i("FeedsAdPlugin", "onReserveStatusCallFail");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                                ErrorCode.PARAM_INVALID.value, "onReserveStatusCallFail"));
                    }
                });
        return true;
    }

    /**
     * If webView is null, nothing is registered and the page never receives status events. If a
     * listener already exists, this call returns early so the plugin does not register twice.
     */
    private void registerAdListener() {
        Logger.i(getPluginTag(TAG), "register feedsAd plugin receiver");
        if (null == webView) {
            Logger.i(getPluginTag(TAG), "webView is null.");
            return;
        }
        if (reserveStatusListener != null) {
            Logger.i(getPluginTag(TAG), "status listener is exist.");
            return;
        }
        reserveStatusListener = reserveStatus -> {
            Logger.i(getPluginTag(TAG), "reserve status changed.");
            // NOT_EXIST changes are suppressed, which matches the filtering in
            // queryReservedAppStatus.
            if (reserveStatus.getReserveAppStatus() == ReserveStatus.Status.NOT_EXIST) {
                Logger.i(getPluginTag(TAG), "reserve not exist.");
                return;
            }
            // Each change fires one event under this plugin's service name, carrying the single
            // ReserveStatus serialized as JSON.
            webView.fireJavascriptEvent(getServiceName(), Actions.ON_RESERVED_APP_STATUS_CHANGED,
                    new PluginResult(PluginResult.Status.STATUS_OK, GsonUtils.instance().toJson(reserveStatus),
                            true));
        };
        ReserveStatusService.instance()
                .register(reserveStatusListener, null);
    }

    /**
     * Does nothing when no listener is held. Clearing the field afterwards lets registerAdListener
     * register again.
     */
    private void unregisterAdListener() {
        Logger.i(getPluginTag(TAG), "unregister feedsAd plugin receiver");
        if (null == reserveStatusListener) {
            return;
        }
        ReserveStatusService.instance()
                .unRegister(reserveStatusListener);
        reserveStatusListener = null;
    }

    /**
     * The listener captures this plugin and fires through its webView. Removing it before the base
     * teardown stops events from reaching the plugin once it is destroyed.
     */
    @Override
    public void destroy() {
        Logger.i(getPluginTag(TAG), "FeedsAdPlugin destroy");
        unregisterAdListener();
        super.destroy();
    }

    /**
     * Action and event names.
     */
    public interface Actions {
        /**
         * query reserved app status
         */
        String QUERY_RESERVED_APP_STATUS = "queryReservedAppStatus";

        /**
         * on reserved app status changed.
         */
        String ON_RESERVED_APP_STATUS_CHANGED = "onReservedAppStatusChanged";

        /**
         * cancel the downloading task
         */
        String CANCEL_DOWNLOAD_TASK = "cancelDownloadTask";

        /**
         * reserve app
         */
        String RESERVE_APP = "reserveApp";
    }

    /**
     * Error codes returned to the webpage.
     */
    public enum ErrorCode {
        /**
         * invalid param
         */
        PARAM_INVALID(1001);

        /**
         * The numeric code sent in error results. PARAM_INVALID (1001) is the only value, so every
         * failure reported by this plugin carries 1001.
         */
        private final int value;

        ErrorCode(int errorCode) {
            this.value = errorCode;
        }
    }

    /**
     * Subclassing TypeToken keeps the generic List<String> type available to Gson at runtime,
     * which type erasure would otherwise remove.
     */
    private static class PackageListTypeToken extends TypeToken<List<String>> {
    }
}
