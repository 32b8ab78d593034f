/*
 * Turns download status callbacks for PPS navigation downloads into stored state changes and ad
 * monitoring reports. onDownloadStatusChanged filters requests with NtpShortcutUtils and loads the
 * saved record through PpsDownloadAppProvider asynchronously; dispatchAction then picks a
 * per-status handler from ACTION_BY_STATUS. Each handler first queues a state update or record
 * change and a preference save or removal on the provider, then calls reportDownloadData. That
 * method parses the stored ad material, sends event reports and finally pings the monitor URLs for
 * the event key. Start, resume and pause URLs have their macros filled in first; the other URL
 * lists are sent as stored.
 */
package com.huawei.browser.download.ppsad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.AppMonitorReporter;
import com.huawei.browser.database.entities.PpsDownloadAppInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AdItemInfo;
import com.huawei.browser.model.AdReportInfo;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppDLMonitor;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PPS应用下载状态回调
 *
 */
public class PpsDownloadCallbackHelper {
    private static final String TAG = "PpsDownloadAgdCallbackHelper";
    // 非法值
    private static final int INVALID_VALUE = -1;
    /**
     * Maps incoming download status codes to handlers; dispatchAction logs and ignores any code
     * without an entry.
     */
    private static final Map<Integer, Action1<PpsDownloadAppInfo>> ACTION_BY_STATUS = new HashMap<>();

    /**
     * Macro placeholders that buildMonitorUrls replaces inside monitor URLs; PPS_AD_TYPE is the
     * value substituted for ADRAS_MACRO.
     */
    public static final String EVENT_TIME_MACRO = "__EVENT_TIME__";
    public static final String ADRAS_MACRO = "__ADRAS__";
    public static final String PPS_AD_TYPE = "2";
    public static final String SHOW_ID_MACRO = "__SHOWID__";

    static {
        // Status to handler: 0 start, 7 resume, 6 pause, 1 cancel, 4 success, 5 fail, 3 install
        // failure, 2 installed. These are the codes passed to onDownloadStatusChanged, not the
        // state values the handlers store.
        ACTION_BY_STATUS.put(0, (Action1<PpsDownloadAppInfo>) ppsDownloadAppInfo ->
                PpsDownloadCallbackHelper.onStart(ppsDownloadAppInfo));
        ACTION_BY_STATUS.put(7, (Action1<PpsDownloadAppInfo>) ppsDownloadAppInfo ->
                PpsDownloadCallbackHelper.onResume(ppsDownloadAppInfo));
        ACTION_BY_STATUS.put(6, (Action1<PpsDownloadAppInfo>) ppsDownloadAppInfo ->
                PpsDownloadCallbackHelper.onPause(ppsDownloadAppInfo));
        ACTION_BY_STATUS.put(1, (Action1<PpsDownloadAppInfo>) ppsDownloadAppInfo ->
                PpsDownloadCallbackHelper.onCancel(ppsDownloadAppInfo));
        ACTION_BY_STATUS.put(4, (Action1<PpsDownloadAppInfo>) ppsDownloadAppInfo ->
                PpsDownloadCallbackHelper.onSuccess(ppsDownloadAppInfo));
        ACTION_BY_STATUS.put(5, (Action1<PpsDownloadAppInfo>) ppsDownloadAppInfo ->
                PpsDownloadCallbackHelper.onFail(ppsDownloadAppInfo));
        ACTION_BY_STATUS.put(3, (Action1<PpsDownloadAppInfo>) ppsDownloadAppInfo ->
                PpsDownloadCallbackHelper.onInstallFail(ppsDownloadAppInfo));
        ACTION_BY_STATUS.put(2, (Action1<PpsDownloadAppInfo>) ppsDownloadAppInfo ->
                PpsDownloadCallbackHelper.onInstalled(ppsDownloadAppInfo));
    }

    /**
     * Returns early and sends nothing if the stored ad material is empty or unparseable, or lacks
     * its action, app info or download monitor.
     */
    private static void reportDownloadData(@NonNull PpsDownloadAppInfo appInfo, @NonNull String adPosKey,
                                           @NonNull String urlKey) {
        Logger.infoLog(TAG, "report pps download data.");
        String adMaterialInfo = appInfo.getAdMaterial();
        if (StringUtils.isEmpty(adMaterialInfo)) {
            Logger.infoLog(TAG, "adMaterialInfo is null.");
            return;
        }
        // 获取对应的广告数据
        AdMaterial adMaterial = GsonUtils.instance().fromJson(adMaterialInfo, AdMaterial.class);
        if (adMaterial == null) {
            Logger.infoLog(TAG, "adMaterial is null.");
            return;
        }
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.infoLog(TAG, "ad action is null.");
            return;
        }
        AppInfo appInfoFromAd = adMaterial.getAppInfo();
        AppDLMonitor appDlMonitor = adAction.getAppDLMonitor();
        if (appInfoFromAd == null || appDlMonitor == null) {
            Logger.infoLog(TAG, "pps site lacks required information.");
            return;
        }
        int sourceType = appInfo.getSourceType();
        // 监测上报id
        String reportId = StringUtils.generateUUID();
        // PPS-sourced records (sourceType 0) send two events: 10030 with an AdReportInfo JSON and
        // 633 with click data. Other records send only 10030, built from the stored extInfo.
        if (isPpsSource(sourceType)) {
            // 端内上报的广告事件日志模型
            AdReportInfo adReportInfo = new AdReportInfo(adMaterial, reportId);
            // 数据上报
            String reportInfoStr = GsonUtils.instance().toJson(adReportInfo);
            EventReporter.getInstance().reportEvent(10030,
                    new ReportMetrics.PosUrlTypeMetrics(adPosKey, appInfo.getIconPosition(),
                            null, appInfo.getInstallType(), reportInfoStr));
            EventReporter.getInstance().reportEvent(633,
                    new MetricsDataModel.AdClickData(appInfo.getIconPosition(), null,
                            appInfo.getInstallType(), urlKey, adMaterial, reportId));
        } else {
            AdItemInfo adItemInfo = GsonUtils.instance().fromJson(appInfo.getExtInfo(), AdItemInfo.class);
            if (adItemInfo == null) {
                // Missing or unparseable extInfo falls back to an empty AdItemInfo, which is then
                // filled from the ad material.
                adItemInfo = new AdItemInfo();
            }
            adItemInfo.fillFromAdMaterial(adMaterial);
            adItemInfo.setMonitorId(reportId);
            // 数据上报
            String reportInfoStr = GsonUtils.instance().toJson(adItemInfo);
            EventReporter.getInstance().reportEvent(10030,
                    new ReportMetrics.PosUrlTypeMetrics(adPosKey, appInfo.getIconPosition(),
                            null, appInfo.getInstallType(), reportInfoStr));
        }

        PpsDownloadAppProvider specialAppProvider = PpsDownloadAppProvider.getInstance();
        // The show id comes from the provider's cache and may be null, in which case
        // buildMonitorUrls substitutes the current time.
        String showId = specialAppProvider.getCache().get(appInfo.getRequestId());
        reportMonitorUrls(urlKey, appDlMonitor, showId, reportId);
    }

    /**
     * Event keys match the handlers: 3 start, 5 resume, 4 pause, 6 cancel, 7 success, 8 fail, 9
     * installed, 10 install failure. Only the first three go through macro replacement. Any other
     * key yields null, so nothing is sent.
     */
    private static void reportMonitorUrls(@NonNull String eventKey, @NonNull AppDLMonitor monitor,
                                          @Nullable String showId, String reportId) {
        List<String> urlsList;
        switch (eventKey) {
            case "3":
                urlsList = buildMonitorUrls(monitor.getDlStartUrls(), showId);
                break;
            case "5":
                urlsList = buildMonitorUrls(monitor.getDlResumeUrls(), showId);
                break;
            case "4":
                urlsList = buildMonitorUrls(monitor.getDlPauseUrls(), showId);
                break;
            case "6":
                urlsList = monitor.getDlCancelUrls();
                break;
            case "7":
                urlsList = monitor.getDlSuccessUrls();
                break;
            case "8":
                urlsList = monitor.getDlFailUrls();
                break;
            case "9":
                urlsList = monitor.getInstallUrls();
                break;
            case "10":
                urlsList = monitor.getInstallFailUrls();
                break;
            default:
                urlsList = null;
                break;
        }
        sendMonitorUrls(urlsList, reportId);
    }

    private static void sendMonitorUrls(@Nullable List<String> urlsList, String reportId) {
        if (urlsList != null && !ListUtil.isEmpty(urlsList)) {
            AppMonitorReporter.reportUrlsWithId(urlsList, reportId);
        }
    }

    /**
     * 更新安装状态
     *
     * @param requestId 下载请求id
     * @param installed 安装标志位
     */
    public static void updateInstallState(String requestId, int installed) {
        // The check is repeated here because this method is public and can be reached without
        // going through onDownloadStatusChanged.
        if (!NtpShortcutUtils.isNaviPpsRequest(requestId)) {
            return;
        }
        int state;
        // Install flag to stored state: 2 gives 4, 4 gives 3, 1 gives 2; any other flag leaves the
        // record and the preference untouched. Example: onInstalled passes 4, so state 3 is
        // stored.
        if (installed == 2) {
            state = 4;
        } else if (installed == 4) {
            state = 3;
        } else if (installed == 1) {
            state = 2;
        } else {
            state = INVALID_VALUE;
        }
        if (state == INVALID_VALUE) {
            return;
        }
        Logger.infoLog("PpsDownloadAgdCallbackHelper", "update install state");
        PpsDownloadAppProvider.getInstance().updateAppInfoStateAsync(requestId, state);
        // Once the install outcome is stored, the saved map entry for this request is dropped.
        PpsDownloadAppProvider.getInstance().removePreferenceAsync(requestId);
    }

    /**
     * Cancel deletes the record instead of updating its state; reporting still works because it
     * uses the in-memory copy that was already loaded.
     */
    private static void onCancel(@NonNull PpsDownloadAppInfo ppsDownloadAppInfo) {
        // 下载取消时删除对应的下载信息记录
        PpsDownloadAppProvider.getInstance().deleteAppInfoAsync(ppsDownloadAppInfo.getRequestId());
        // 删除键值对信息
        PpsDownloadAppProvider.getInstance().removePreferenceAsync(ppsDownloadAppInfo.getRequestId());

        boolean isPpsSource = isPpsSource(ppsDownloadAppInfo.getSourceType());
        String adPosKey = isPpsSource ? "21_6"
                : "22_6";

        reportDownloadData(ppsDownloadAppInfo, adPosKey, "6");
    }

    private static void onFail(@NonNull PpsDownloadAppInfo ppsDownloadAppInfo) {
        // 更新下载状态
        PpsDownloadAppProvider.getInstance().updateAppInfoStateAsync(ppsDownloadAppInfo.getRequestId(),
                4);
        // 删除键值对信息
        PpsDownloadAppProvider.getInstance().removePreferenceAsync(ppsDownloadAppInfo.getRequestId());

        boolean isPpsSource = isPpsSource(ppsDownloadAppInfo.getSourceType());
        String adPosKey = isPpsSource ? "21_8"
                : "22_8";

        // Example: sourceType 0 gives adPosKey 21_8, and the fail monitor URLs are sent without
        // macro replacement.
        reportDownloadData(ppsDownloadAppInfo, adPosKey, "8");
    }

    /**
     * Stores state 6, which onResume later checks to decide whether to report a resume.
     */
    private static void onPause(@NonNull PpsDownloadAppInfo ppsDownloadAppInfo) {
        // 更新为暂停状态
        PpsDownloadAppProvider.getInstance().updateAppInfoStateAsync(ppsDownloadAppInfo.getRequestId(),
                6);
        // 保存键值对信息
        PpsDownloadAppProvider.getInstance().savePreferenceAsync(ppsDownloadAppInfo.getRequestId());

        boolean isPpsSource = isPpsSource(ppsDownloadAppInfo.getSourceType());
        String adPosKey = isPpsSource ? "21_4"
                : "22_4";

        reportDownloadData(ppsDownloadAppInfo, adPosKey, "4");
    }

    /**
     * getState reads the record as it was loaded before this handler ran. The queued update does
     * not change this object, so the pause check below still sees the earlier state.
     */
    private static void onResume(@NonNull PpsDownloadAppInfo ppsDownloadAppInfo) {
        // 如果之前不是下载中状态，则更新成下载中
        if (ppsDownloadAppInfo.getState() != 5) {
            PpsDownloadAppProvider.getInstance().updateAppInfoStateAsync(ppsDownloadAppInfo.getRequestId(),
                    5);
        }
        PpsDownloadAppProvider.getInstance().savePreferenceAsync(ppsDownloadAppInfo.getRequestId());

        // 只有从暂停状态恢复时才上报
        if (ppsDownloadAppInfo.getState() == 6) {
            // Example: a record stored as 6 by onPause reports 21_5 or 22_5 and pings the resume
            // URLs; a record already at 5 only has its preference saved.
            boolean isPpsSource = isPpsSource(ppsDownloadAppInfo.getSourceType());
            String adPosKey = isPpsSource ? "21_5"
                    : "22_5";

            reportDownloadData(ppsDownloadAppInfo, adPosKey, "5");
        }
    }

    /**
     * Start stores state 5, the same state that onResume treats as already downloading.
     */
    private static void onStart(@NonNull PpsDownloadAppInfo ppsDownloadAppInfo) {
        PpsDownloadAppProvider.getInstance().updateAppInfoStateAsync(ppsDownloadAppInfo.getRequestId(),
                5);
        PpsDownloadAppProvider.getInstance().savePreferenceAsync(ppsDownloadAppInfo.getRequestId());

        boolean isPpsSource = isPpsSource(ppsDownloadAppInfo.getSourceType());
        String adPosKey = isPpsSource ? "21_3"
                : "22_3";

        reportDownloadData(ppsDownloadAppInfo, adPosKey, "3");
    }

    /**
     * 下载状态改变回调
     *
     * @param status  下载状态
     * @param request 下载请求
     */
    public static void onDownloadStatusChanged(int status, DownloadRequest request) {
        // Null requests, and ids not recognized as navigation PPS requests, are dropped before any
        // database query.
        if (request == null) {
            Logger.infoLog(TAG, "request == null");
            return;
        }
        String requestId = request.getRequestId();
        if (!NtpShortcutUtils.isNaviPpsRequest(requestId)) {
            return;
        }
        // The status is captured for use after the asynchronous query; a missing record stops in
        // invokeCallback or dispatchAction.
        queryAppInfo(requestId, appInfo -> dispatchAction(status, appInfo));
    }

    /**
     * Success stores state 1 and drops the saved map entry, then reports key 7 with the success
     * URLs unreplaced.
     */
    private static void onSuccess(@NonNull PpsDownloadAppInfo ppsDownloadAppInfo) {
        // 更新下载状态
        PpsDownloadAppProvider.getInstance().updateAppInfoStateAsync(ppsDownloadAppInfo.getRequestId(),
                1);
        // 下载成功后删除键值对信息
        PpsDownloadAppProvider.getInstance().removePreferenceAsync(ppsDownloadAppInfo.getRequestId());

        boolean isPpsSource = isPpsSource(ppsDownloadAppInfo.getSourceType());
        String adPosKey = isPpsSource ? "21_7"
                : "22_7";

        reportDownloadData(ppsDownloadAppInfo, adPosKey, "7");
    }

    /**
     * Install failure passes flag 2, which updateInstallState turns into state 4 before the key-10
     * report.
     */
    private static void onInstallFail(@NonNull PpsDownloadAppInfo ppsDownloadAppInfo) {
        updateInstallState(ppsDownloadAppInfo.getRequestId(), 2);

        boolean isPpsSource = isPpsSource(ppsDownloadAppInfo.getSourceType());
        String adPosKey = isPpsSource ? "21_10"
                : "22_10";

        reportDownloadData(ppsDownloadAppInfo, adPosKey, "10");
    }

    private static void onInstalled(@NonNull PpsDownloadAppInfo ppsDownloadAppInfo) {
        updateInstallState(ppsDownloadAppInfo.getRequestId(), 4);

        boolean isPpsSource = isPpsSource(ppsDownloadAppInfo.getSourceType());
        String adPosKey = isPpsSource ? "21_9"
                : "22_9";

        reportDownloadData(ppsDownloadAppInfo, adPosKey, "9");
    }

    /**
     * The action runs when the promise completes, after invokeCallback has checked the result.
     */
    private static void queryAppInfo(@NonNull String requestId,
                                     @Nullable Action1<PpsDownloadAppInfo> action) {
        PpsDownloadAppProvider.getInstance().queryAppInfoAsync(requestId)
                .thenAccept(result -> invokeCallback(action, result));
    }

    @Nullable
    private static List<String> buildMonitorUrls(@Nullable List<String> sourceUrls, @Nullable String showId) {
        // Empty input returns null rather than an empty list, which sendMonitorUrls treats as
        // nothing to send.
        if (ListUtil.isEmpty(sourceUrls)) {
            return null;
        }
        Map<String, String> commomReporter = new HashMap<>();
        // The time is read once, so every URL in this batch gets the same event time.
        commomReporter.put(EVENT_TIME_MACRO, String.valueOf(System.currentTimeMillis()));
        commomReporter.put(ADRAS_MACRO, PPS_AD_TYPE);
        // Without a show id, the current time in milliseconds is used in its place.
        if (showId == null || StringUtils.isEmpty(showId)) {
            commomReporter.put(SHOW_ID_MACRO, String.valueOf(System.currentTimeMillis()));
        } else {
            commomReporter.put(SHOW_ID_MACRO, showId);
        }

        return FuncUtil.map(sourceUrls, input -> replaceMacros(commomReporter, input));
    }

    private static void dispatchAction(int status, PpsDownloadAppInfo ppsDownloadAppInfo) {
        if (ppsDownloadAppInfo == null) {
            Logger.infoLog(TAG, "not exist app info.");
            return;
        }
        Action1<PpsDownloadAppInfo> action = ACTION_BY_STATUS.get(status);
        if (action == null) {
            Logger.infoLog(TAG, "action is null");
            return;
        }

        action.call(ppsDownloadAppInfo);
    }

    /**
     * Raw types: the result is cast to PpsDownloadAppInfo, and a null result or null value ends
     * the chain with an error log.
     */
    private static void invokeCallback(Action1 action, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.errorLog(TAG, "result is null");
            return;
        }
        if (action != null) {
            action.call((PpsDownloadAppInfo) result.getResult());
        }
    }

    private static String replaceMacros(Map ppsMacroInputMap, String url) {
        // Empty URLs map to an empty string instead of being passed to the replacer.
        if (StringUtils.isEmpty(url)) {
            return "";
        }

        return BaseMacroReplaceUtil.replaceUrl(url, ppsMacroInputMap, null);
    }

    /**
     * Source type 0 marks a PPS source and selects the 21_ position keys and the two-event report;
     * every other value selects the 22_ keys.
     */
    private static boolean isPpsSource(int sourceFrom) {
        return sourceFrom == 0;
    }
}
