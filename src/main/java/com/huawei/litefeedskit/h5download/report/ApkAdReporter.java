/*
 * Sends app-download ad reports and monitor pings for H5 download tasks, keyed by a task or JS
 * callback id, and keeps the per-task state those reports need in FeedsDatabase. Event info, a
 * snapshot of the feed record, start-download info and expose info are stored as JSON rows in the
 * event ad table under EVENT_TYPE codes, and later reports read them back by id to build payloads
 * for NewsCylaVel. Status changes arrive through reportApkStatusAsync: on the report executor it
 * dedupes against a bitmask in the AGD report task table under LOCK, may first send a missing
 * download-success event, then reports the event, fills a BussinessOperInfo and fires the first
 * material's monitor URLs with macros. The AGD callback, pause/resume and click paths reuse the
 * same stored rows, so they find nothing for a task until saveEventAdRecords has run for its id.
 */
package com.huawei.litefeedskit.h5download.report;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.android.hms.ppskit.IPPSChannelInfoService;
import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AdSecurityInfo;
import com.huawei.feedskit.data.model.AppDLMonitor;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.BussinessOperInfo;
import com.huawei.feedskit.data.model.SyncAdlog;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.report.EventAdInfo;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.database.entities.AgdReportTaskRecord;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.AdExposeInfo;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.report.model.ReportStartDownloadInfo;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.litefeedskit.h5download.DownloadManagerWrapper;
import com.huawei.litefeedskit.h5download.H5DownloadRecordHelper;
import com.huawei.litefeedskit.h5download.H5DownloadTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上报广告事件相关工具类
 */
public class ApkAdReporter {
    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;

    /**
     * Used as the type string of the H5EventAdvApkDownloadData payloads sent under event 10003.
     * For example, reportApkStatus picks 2 after event 272 and 3 after event 273, and
     * onAgdSyncStatus picks 14 or 15 from the AGD status.
     */
    private static final String REPORT_CODE_1 = "1";
    private static final String REPORT_CODE_2 = "2";
    private static final String REPORT_CODE_3 = "3";
    private static final String REPORT_CODE_4 = "4";
    private static final String REPORT_CODE_5 = "5";
    private static final String REPORT_CODE_6 = "6";
    private static final String REPORT_CODE_7 = "7";
    private static final String REPORT_CODE_8 = "8";
    private static final String REPORT_CODE_9 = "9";
    private static final String REPORT_CODE_10 = "10";
    private static final String REPORT_CODE_11 = "11";
    private static final String REPORT_CODE_12 = "12";
    private static final String REPORT_CODE_13 = "13";
    private static final String REPORT_CODE_14 = "14";
    private static final String REPORT_CODE_15 = "15";
    private static final String REPORT_CODE_16 = "16";
    private static final String REPORT_CODE_18 = "18";
    private static final String REPORT_CODE_19 = "19";
    private static final String REPORT_CODE_20 = "20";

    // 广告检测上报事件
    private static final String ACTION_AD_OPENAPP = "action_ad_openapp";
    private static final String ACTION_DL_FAIL_RETRY = "action_download_app_dlfail_click_retry";
    private static final String ACTION_INSTALL_FAIL_RETRY = "action_download_app_installfail_click_retry";
    private static final String ACTION_DOWNLOAD_PAUSE = "action_download_app_pause";
    private static final String ACTION_DOWNLOAD_RESUME = "action_download_app_resume";

    public static final String CLICK_TYPE_1 = "1";

    public static final String CLICK_TYPE_2 = "2";

    public static final String RESULT_FLAG_1 = "1";

    public static final String RESULT_FLAG_2 = "2";

    public static final String RESULT_FLAG_3 = "3";

    public static final String RESULT_FLAG_4 = "4";

    public static final String RESULT_FLAG_5 = "5";

    /**
     * Row kinds in the event ad table, all keyed by the same id. In this class 0 holds EventAdInfo
     * JSON, 1 holds ReportStartDownloadInfo, 2 holds an InfoFlowRecord snapshot, 3 holds a second
     * copy of the EventAdInfo, and 4 holds AdExposeInfo keyed by the feed uuid.
     */
    public static final int EVENT_TYPE_0 = 0;
    public static final int EVENT_TYPE_1 = 1;
    public static final int EVENT_TYPE_2 = 2;
    public static final int EVENT_TYPE_3 = 3;
    public static final int EVENT_TYPE_4 = 4;
    public static final int EVENT_TYPE_5 = 5;
    public static final int EVENT_TYPE_6 = 6;
    public static final int EVENT_TYPE_7 = 7;
    public static final int EVENT_TYPE_8 = 8;
    public static final int EVENT_TYPE_9 = 9;

    public static final String OPERATION_1 = "1";
    public static final String OPERATION_2 = "2";
    public static final String OPERATION_3 = "3";
    public static final String OPERATION_5 = "5";

    public static final String FROM_TYPE_1 = "1";
    public static final String FROM_TYPE_2 = "2";
    public static final String FROM_TYPE_3 = "3";
    public static final String FROM_TYPE_4 = "4";
    public static final String FROM_TYPE_5 = "5";
    public static final String FROM_TYPE_6 = "6";
    public static final String FROM_TYPE_7 = "7";
    public static final String FROM_TYPE_8 = "8";
    public static final String FROM_TYPE_9 = "9";

    public static final String SUB_CODE_0 = "0";
    public static final String SUB_CODE_1 = "1";
    public static final String SUB_CODE_2 = "2";
    public static final String SUB_CODE_4 = "4";

    private static final String PRIVATE_FLAG_1 = "1";

    public static final String RESULT_CODE_0 = "0";

    public static final String RESULT_CODE_1 = "1";

    /**
     * A monitor URL that contains this text is never added to the request list; for each such URL
     * reportMonitorUrls sends the BussinessOperInfo through syncAdlog instead.
     */
    private static final String BUSINESS_STORE_MARKER = "__BUSSINESSSTORE__";

    public static final String SOURCE_1 = "1";
    public static final String SOURCE_2 = "2";
    public static final String SOURCE_4 = "4";
    public static final String SOURCE_5 = "5";
    public static final String SOURCE_11 = "11";

    public static final String NO_VALUE_STR_A = "-1";
    public static final int NO_VALUE_INT = -1;

    public static final String NO_VALUE_STR_B = "-1";
    public static final String KIND_1 = "1";
    public static final String KIND_2 = "2";
    public static final String SUB_KIND_1 = "1";
    public static final String SUB_KIND_2 = "2";

    private static final String TAG = "ApkAdReportUtils";

    /**
     * clearExpiredRecords compares the AGD report task row count against this: 2000 rows are kept
     * as they are, 2001 makes it call deleteOldRecords, whose cut-off belongs to the DAO.
     */
    public static final int MAX_RECORD_COUNT = 2000;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which still fits in int arithmetic before it is widened to
     * long; createAgdReportTask subtracts it from the current time to look back one day.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Static, so the stale-data sweep in clearStaleEventData runs at most once per process across
     * all instances; compareAndSet flips it to true and nothing here sets it back.
     */
    private static AtomicBoolean SYNC_STARTED = new AtomicBoolean(false);

    /**
     * setPpsChannelInfo binds to a service with this action, restricted to the package in
     * HWID_PACKAGE.
     */
    private static final String CHANNEL_SERVICE_ACTION = "com.huawei.android.hms.CHANNEL_SERVICE";
    private static final String HWID_PACKAGE = "com.huawei.hwid";
    /**
     * 缓存requestId和对应的status
     */
    private static Map<String, Integer> REQUEST_CODE_MAP = new ConcurrentHashMap<>();

    /**
     * Static lock around the read-modify-write of AGD report task rows, shared by all instances.
     * checkAndReportTask holds it while calling tryUpdateReportStatus, which takes it again; Java
     * monitors are reentrant, so the nested lock does not block.
     */
    private static final Object LOCK = new Object();

    @NonNull
    private final FeedsDatabase database;

    public ApkAdReporter(@NonNull FeedsDatabase database) {
        this.database = database;
    }

    /**
     * Maps an apk status to the operType and result written into operInfo, and for some statuses
     * sends that status's own report first. Unless a case changes them, operType stays 2 and
     * result stays "1". Returns false for any status outside 0 to 7, and reportApkStatus then
     * stops before any monitor work.
     */
    private boolean applyStatusOperation(int status, BussinessOperInfo operInfo, InfoFlowRecord infoFlow,
            @Nullable String title, @Nullable String fileName, String uuid, @Nullable String taskId,
            @Nullable String downloadFrom) {
        Integer operType = 2;
        String result = "1";
        switch (status) {
            case 0: {
                operType = 0;
                // Status 0 reports the start of the download with save set to true, so the type 1
                // start-download row is written here as well.
                reportDownloadStatusSync(infoFlow, fileName, title, uuid, taskId, downloadFrom);
                result = "0";
                break;
            }
            case 1: {
                reportDownloadDeleted(infoFlow, title, fileName, taskId);
                // A null operType or result leaves that operInfo field untouched, because the null
                // checks below skip the setter.
                operType = null;
                result = null;
                break;
            }
            case 2:
            case 7: {
                result = "0";
                break;
            }
            case 3: {
                reportInstallFailed(infoFlow, title, fileName, taskId);
                break;
            }
            case 4: {
                operType = 1;
                result = "0";
                break;
            }
            case 5: {
                // Status 5 keeps the default result "1" and only changes operType, whereas status
                // 4 sets result "0".
                reportDownloadFailed(infoFlow, title, fileName, taskId);
                operType = 1;
                break;
            }
            case 6: {
                reportInstallCompleted(infoFlow, title, fileName, taskId);
                operType = null;
                result = null;
                break;
            }
            default:
                // For example status 8 or 9 (the pause and resume codes used elsewhere in this
                // class) lands here, so reportApkStatus logs and returns.
                return false;
        }

        if (null != operType) {
            operInfo.setOperType(operType);
        }

        if (null != result) {
            operInfo.setResult(result);
        }
        return true;
    }

    /**
     * 是否重复的状态
     */
    private boolean isRepeatStatus(int reportStatus, int apkStatus) {
        // Reads the bitmask kept in the AGD report task row: bit 0x1 marks that download success
        // (status 4) was handled, bit 0x2 that install (status 2 or 7) was. Example: reportStatus
        // 3 and apkStatus 7 gives 3 & 0x2 = 2, a repeat; reportStatus 1 and apkStatus 7 gives 0,
        // not a repeat.
        switch (apkStatus) {
            case 4: {
                return 1 == (reportStatus & 0x1);
            }
            case 2:
            case 7: {
                return 2 == (reportStatus & 0x2);
            }
            default:
                // Any other status is never a repeat, so tryUpdateReportStatus goes on to
                // updateAgdReportStatus, which logs and writes nothing for it.
                Logger.w(TAG, "checkRepeatStatus invalid apkStatus:" + apkStatus);
                return false;
        }
    }

    /**
     * Caller must hold LOCK; createAgdReportTask calls this before its lookup so the table is
     * trimmed before a new row may be inserted.
     */
    private void clearExpiredRecords() {
        int count = database.agdReportTaskDao().countAllRecord();
        Logger.i(TAG, "clearExpiredData, count is " + count);
        if (count <= MAX_RECORD_COUNT) {
            return;
        }
        database.agdReportTaskDao().deleteOldRecords();
    }

    @WorkerThread
    public static void deleteEventAdRecord(@NonNull FeedsDatabase database, String id) {
        // Removes the type 1 start-download row, after which isReportStartDownload returns false
        // and getDownloadFrom falls back to "1" for this id.
        database.eventAdDao().delete(id, EVENT_TYPE_1);
    }

    /**
     * Sends type 16 only when a stored event info exists for the id and it is not flagged AGD; the
     * feed snapshot may be null if no type 2 row exists.
     */
    public static void reportApkDownloadEvent(@NonNull FeedsDatabase database, String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        EventAdRecord eventAdRecord = database.eventAdDao().find(requestId, EVENT_TYPE_0);
        EventAdInfo eventAdInfo = null;
        if (null != eventAdRecord) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }

        if (null != eventAdInfo && !eventAdInfo.isAgd()) {
            InfoFlowRecord infoFlowRecord = findInfoFlowRecord(database, requestId);
            MetricsDataModel.H5EventAdvApkDownloadData download =
                    new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_16, eventAdInfo, infoFlowRecord);
            NewsCylaVel.instance().doReport(10003, download);
        }
    }

    /**
     * Lets callers choose at run time between NewsCylaVel's doSyncReport and doReport with the
     * same event id and payload.
     */
    private static void dispatchReport(int event, Object data, boolean sync) {
        if (sync) {
            NewsCylaVel.instance().doSyncReport(event, data);
        } else {
            NewsCylaVel.instance().doReport(event, data);
        }
    }

    /**
     * Looks the task up through H5DownloadTaskManager; the callback then reads the saved file
     * name, loads the feed record on the db executor and finally reports with status as the event
     * id (366 or 367 in this class). Nothing is reported if the task or record is not found.
     */
    private void reportBusinessInfo(int status, String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.e(TAG, "reportBI but taskId is null");
            return;
        }

        H5DownloadTaskManager.getInstance()
                .queryTask(taskId, downloadTask -> {
                    queryAndReportTask(taskId, status, downloadTask);
                });
    }

    @WorkerThread
    private void reportApkStatus(@Nullable Context context, int apkStatus, int eventId, @NonNull InfoFlowRecord infoFlow,
            @Nullable String title, @Nullable String fileName, boolean fromLinkAd, @Nullable String taskId,
            boolean report, @Nullable String venusExt, @Nullable String downloadFrom) {
        // One uuid is shared by the event payload, the BussinessOperInfo path and the monitor data
        // of this status change, so the reports can be matched to each other.
        String uuid = StringUtils.generateUUID();
        // An eventId of 0 skips the event payloads but still runs the status operation and
        // monitors below.
        if (eventId != 0) {
            MetricsDataModel.AppAdDownloadData downloadData =
                    buildAppAdDownloadDataWithUuid(infoFlow, title, fileName, uuid);
            dispatchReport(eventId, downloadData, report);

            // Only events 272 and 273 also send an H5 payload, typed 2 or 3, and only when a type
            // 0 event info row exists for taskId.
            if (infoFlow != null && (272 == eventId || 273 == eventId)) {
                String type = 272 == eventId ? REPORT_CODE_2 : REPORT_CODE_3;
                EventAdRecord eventAdRecord = database.eventAdDao().find(taskId, EVENT_TYPE_0);
                EventAdInfo eventAdInfo = null;
                if (null != eventAdRecord) {
                    eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
                }
                if (null != eventAdInfo) {
                    // The stored AGD flag is overwritten with fromLinkAd before sending; the
                    // stored row itself is not updated.
                    eventAdInfo.setAgd(fromLinkAd);
                    MetricsDataModel.H5EventAdvApkDownloadData download =
                            new MetricsDataModel.H5EventAdvApkDownloadData(type, eventAdInfo, infoFlow);
                    dispatchReport(10003, download, report);
                }
            }
        }

        BussinessOperInfo operInfo = new BussinessOperInfo();
        // Statuses the switch does not know stop here, after any event report above has already
        // been sent.
        if (!applyStatusOperation(apkStatus, operInfo, infoFlow, title, fileName, uuid, taskId, downloadFrom)) {
            Logger.i(TAG, "invalidate apk status");
            return;
        }

        if (apkStatus != 1) {
            List<AdMaterial> materials = infoFlow.getAdMaterialList();
            // Without materials there is nothing to monitor, and deleteEventRecordsForStatus is
            // skipped too, so the type 0 and 2 rows stay.
            if (materials == null || ListUtil.isEmpty(materials)) {
                Logger.w(TAG, "adMaterials list is null");
                return;
            }
            // 监测
            AdMaterial material = materials.get(0);
            AppInfo appInfo = material.getAppInfo();
            if (appInfo != null) {
                // The ids come from the first material's AppInfo; if it has none, operInfo is sent
                // without them.
                operInfo.setAdId(appInfo.getAdId());
                operInfo.setAppId(appInfo.getAppId());
                operInfo.setDetailId(appInfo.getDetailId());
                operInfo.setAccessId(appInfo.getAccessId());
            }

            reportMaterialByStatus(
                    context, material, apkStatus, operInfo, infoFlow, uuid, title, fileName, fromLinkAd, taskId, report,
                    venusExt, downloadFrom);
            // Runs after the monitors because reportAppInstallStatus inside reportMaterialByStatus
            // still reads the type 0 row; for statuses 2 and 7 the rows are removed once the
            // install is reported.
            deleteEventRecordsForStatus(taskId, apkStatus);
        } else {
            Logger.i(TAG, "apkStatus is cancel");
        }
    }

    /**
     * Static entry that does no database work of its own; the event building runs on the report
     * executor so the caller's thread is not held. A null record is only logged.
     */
    public static void reportAdStatusAsync(boolean reportAppAdData, InfoFlowRecord infoFlow, String jsCallBackId,
            String title, @Nullable String channelInfo) {
        if (infoFlow == null) {
            Logger.e(TAG, "record is null");
            return;
        }

        FeedsKitExecutors.instance().report()
                .submit(() -> {
                    reportAdRecordEvents(infoFlow, title, channelInfo, reportAppAdData, jsCallBackId);
                });
    }

    /**
     * Returns and removes the status cached by cacheRequestCode, or -1 when the id is empty or
     * nothing was cached, so each cached code is consumed by at most one report.
     */
    private static Integer popRequestCode(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is null");
            return -1;
        }

        if (REQUEST_CODE_MAP.containsKey(requestId)) {
            Integer syncCode = REQUEST_CODE_MAP.get(requestId);
            REQUEST_CODE_MAP.remove(requestId);
            return syncCode;
        }
        return -1;
    }

    /**
     * Wrapper that always saves, so the start-download row is written along with the start
     * reports.
     */
    private void reportDownloadStatusSync(InfoFlowRecord infoFlowRecord, @Nullable String fileName,
                                          @Nullable String title, String uuid,
                                          @Nullable String taskId, @Nullable String downloadFrom) {
        reportDownloadStatus(infoFlowRecord, fileName, title, uuid, taskId, downloadFrom, true);
    }

    /**
     * 获取动态参数channelInfo
     * @param infoFlowRecord infoFlowRecord
     * @return channelInfo
     */
    @Nullable
    private static String getChannelInfo(InfoFlowRecord infoFlowRecord) {
        AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlowRecord);
        return appInfo == null ? null : appInfo.getChannelInfo();
    }

    /**
     * 获取动态参数channelInfoSaveLimit
     * @param infoFlowRecord infoFlowRecord
     * @return channelInfoSaveLimit
     */
    private static int getChannelInfoSaveLimit(InfoFlowRecord infoFlowRecord) {
        AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlowRecord);
        // 0 when the feed carries no AppInfo; the value is passed straight to the service call in
        // setPpsChannelInfo.
        return appInfo == null ? 0 : appInfo.getChannelInfoSaveLimit();
    }

    @Nullable
    private static InfoFlowRecord findInfoFlowRecord(@NonNull FeedsDatabase database, String id) {
        // Reads the type 2 row written by saveEventAdRecords and parses it back into an
        // InfoFlowRecord, or null when that row is missing.
        EventAdRecord eventAdRecord = database.eventAdDao().find(id, EVENT_TYPE_2);
        return null != eventAdRecord ? GsonUtils.instance().fromJson(eventAdRecord.getInfo(), InfoFlowRecord.class) : null;
    }

    /**
     * reportType 8 means pause and 9 means resume; anything else returns at once. The record is
     * loaded on the db executor and the URLs are sent from the continuation.
     */
    private void reportPauseResumeMonitor(int reportType, boolean fromLinkAd, String taskId, @Nullable String fileName) {
        Logger.i(TAG, "reportPauseResumeMonitor.");
        if (reportType != 8 && reportType != 9) {
            Logger.i(TAG, "Status is not pause or resume, return.");
            return;
        }

        // Tasks whose id starts with floatingBox_market_ and that come from a link ad get no
        // monitor requests, the same rule reportMonitorUrls applies.
        if (fromLinkAd && StringUtils.isNotEmpty(taskId) && taskId.startsWith("floatingBox_market_")) {
            Logger.i(TAG, "agd use app market channel, no need report pps.");
            return;
        }

        FeedsKitExecutors.instance().db().promise(() -> queryInfoFlowRecordById(taskId)).thenAcceptAsync((result) -> {
            handlePauseResultOnUiThread(reportType, taskId, fileName, result);
        });
    }

    @Nullable
    private static String getAppPackageName(InfoFlowRecord infoFlowRecord) {
        AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlowRecord);
        return appInfo == null ? null : appInfo.getPackageName();
    }

    /**
     * buildAdMonitorData receives title as its data argument and fileName as its to argument, and
     * uuid is used both as the JS callback id in the monitor data and as the report id.
     */
    private void sendMonitorUrls(String clickType, List<String> sourceUrls, InfoFlowRecord infoFlowRecord,
                                 String uuid, @Nullable String title, @Nullable String fileName,
                                 boolean agdClick) {
        List<String> monitors = sourceUrls;
        MetricsDataModel.AdMonitorData monitorData = buildAdMonitorData(infoFlowRecord, title, uuid, null, fileName);
        AdMonitorReporter reporter = new AdMonitorReporter(database);
        reporter.reportEvent(monitors, uuid, monitorData, clickType, agdClick);
    }

    /**
     * Builds the replacement map for monitor URL macros: event time, the download source, an
     * optional venus ext value and a show id. Example: adras null and no stored expose info for
     * uuid u1 gives __ADRAS__ "1" and a new __SHOWID__ equal to now in millis, which is also saved
     * as type 4 for u1.
     */
    @WorkerThread
    private Map<String, String> buildMonitorMacros(@Nullable String adras, @Nullable String parseVenusExt,
                                                  InfoFlowRecord infoFlowRecord, int apkStatus) {
        Map<String, String> eventMacrosMap = new ArrayMap<>();
        eventMacrosMap.put("__EVENT_TIME__", String.valueOf(System.currentTimeMillis()));
        if (StringUtils.isEmpty(adras)) {
            // An empty download source defaults to "1", the same fallback getDownloadFrom uses
            // when no start-download row exists.
            adras = "1";
        }
        eventMacrosMap.put("__ADRAS__", adras);

        // VENUS_EXT仅在落地页类型为1时替换
        if (StringUtils.isEmpty(parseVenusExt)) {
            Logger.i(TAG, "venusExt is empty, not replace.");
        } else {
            AdSecurityInfo adSecurityInfo = BaseNewsAdUtils.getSecurityInfo(infoFlowRecord);
            String landingPageType = adSecurityInfo == null ? null : adSecurityInfo.getLandingPageType();
            // Only a landing page type of "1" gets the __VENUS_EXT__ entry; with a missing
            // security info or another type the macro stays in the URL unreplaced.
            if (StringUtils.equals("1", landingPageType)) {
                eventMacrosMap.put("__VENUS_EXT__", parseVenusExt);
            } else {
                Logger.i(TAG, "not replace venusExt by landingPageType is " + landingPageType);
            }
        }

        String uuid = infoFlowRecord == null ? null : infoFlowRecord.getUuid();
        String showId;
        if (uuid != null && !StringUtils.isEmpty(uuid)) {
            // Reusing the stored show id keeps every monitor of one feed item on the same value;
            // the first call for a uuid creates and saves it.
            AdExposeInfo exposeInfo = getAdExposeInfo(uuid);
            if (null == exposeInfo) {
                showId = String.valueOf(System.currentTimeMillis());
                saveAdExposeInfo(uuid, new AdExposeInfo(showId));
                Logger.i(TAG, "query showId fail, create and save. showId: " + showId);
            } else {
                showId = exposeInfo.getShowId();
            }
        } else {
            Logger.w(TAG, "uuid is empty!");
            // With no feed uuid a fresh timestamp is used and nothing is saved, so two calls can
            // yield different show ids.
            showId = String.valueOf(System.currentTimeMillis());
        }
        eventMacrosMap.put("__SHOWID__", showId);

        Logger.i(TAG, "app download monitor marco, status: " + apkStatus + ", source: " + adras + ", showId: " + showId);
        return eventMacrosMap;
    }

    /**
     * Gives the first bitmask value for a new AGD report task row: 4 becomes 1, 2 and 7 become 2,
     * and anything else 0.
     */
    private int getReportStatus(int apkStatus) {
        switch (apkStatus) {
            case 4: {
                return 1;
            }
            case 2:
            case 7: {
                return 2;
            }
            default:
                Logger.w(TAG, "getReportStatus invalid apkStatus:" + apkStatus);
                return 0;
        }
    }

    /**
     * install true sends type 4 and event 364, false sends type 5 and event 365. The event 10003
     * payload needs a type 0 row; the AppAdDownloadData event is sent even without one, but
     * nothing is sent if taskId is empty.
     */
    private void reportAppInstallStatus(InfoFlowRecord infoFlowRecord, @Nullable String title, @Nullable String fileName,
            @Nullable String taskId, boolean install) {
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }

        EventAdRecord eventAdRecord = database.eventAdDao().find(taskId, EVENT_TYPE_0);
        EventAdInfo info = null;
        if (null != eventAdRecord) {
            info = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }

        if (null != info) {
            String type = install ? REPORT_CODE_4 : REPORT_CODE_5;
            MetricsDataModel.H5EventAdvApkDownloadData download
                    = new MetricsDataModel.H5EventAdvApkDownloadData(type, info, infoFlowRecord);
            NewsCylaVel.instance().doReport(10003, download);
        }

        int eventId = install ? 364 : 365;
        MetricsDataModel.AppAdDownloadData installData = buildAppAdDownloadData(infoFlowRecord, title, fileName);
        NewsCylaVel.instance().doReport(eventId, installData);
    }

    /**
     * Splits sourceList into marker URLs, which trigger syncAdlog, and real URLs, which are
     * macro-replaced when externMacro has entries and then sent together through sendMonitorUrls.
     * Empty URLs are logged and dropped.
     */
    private void reportMonitorUrls(String event, BussinessOperInfo operInfo, @Nullable List<String> sourceList,
                                   InfoFlowRecord infoFlow, String uuid, @Nullable String title,
                                   @Nullable String fileName, boolean fromLinkAd, @Nullable String taskId,
                                   boolean report, @Nullable Map<String, String> externMacro) {
        if (sourceList == null || sourceList.size() <= 0) {
            Logger.e(TAG, "cannot report, Urls is null.");
            return;
        }

        List<String> reportUrl = new ArrayList<>();
        for (String url : sourceList) {
            if (StringUtils.isEmpty(url)) {
                Logger.e(TAG, "reportAdApk url is null");
            } else {
                // A list with two marker URLs calls syncAdlog twice with the same operInfo.
                if (url.contains(BUSINESS_STORE_MARKER)) {
                    syncAdlog(operInfo, report);
                } else {
                    Logger.d(TAG, "Report to PPS. reportAdApk url is wrong:" + url);
                    // 广告检测上报添加宏替换
                    if (externMacro == null || externMacro.size() == 0) {
                        reportUrl.add(url);
                    } else {
                        Logger.i(TAG, "ad download monitor url replace macros.");
                        reportUrl.add(BaseMacroReplaceUtil.replaceUrl(url, externMacro, null));
                    }
                }
            }
        }

        // 灵动岛channel不上报监播请求
        if (fromLinkAd && taskId != null && StringUtils.isNotEmpty(taskId)
                && taskId.startsWith("floatingBox_market_")) {
            // The marker branch above has already run for these tasks, so only the monitor
            // requests are skipped.
            Logger.i(TAG, "agd use app market channel, no need report pps.");
            return;
        }

        sendMonitorUrls(event, reportUrl, infoFlow, uuid, title, fileName, report);
    }

    /**
     * True only when a type 1 row exists for uuid and its stored flag is set; recordStartDownload
     * always writes the flag as true.
     */
    @WorkerThread
    public static boolean isReportStartDownload(@NonNull FeedsDatabase database, @Nullable String uuid) {
        EventAdRecord eventAdRecord = database.eventAdDao().find(uuid, EVENT_TYPE_1);
        if (null == eventAdRecord) {
            return false;
        }

        ReportStartDownloadInfo info = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), ReportStartDownloadInfo.class);
        if (null == info) {
            return false;
        }

        return info.isReport();
    }

    /**
     * The first status for a request id wins; a second call with the same id is ignored until
     * popRequestCode removes the entry.
     */
    private static void cacheRequestCode(String requestId, int status) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is null");
            return;
        }
        if (!REQUEST_CODE_MAP.containsKey(requestId)) {
            REQUEST_CODE_MAP.put(requestId, status);
        }
    }

    /**
     * Runs on the report executor. Without app ad data the status goes straight to reportApkStatus
     * with fromLinkAd and report both false; with it, the bitmask check runs first so a repeated
     * success or install status is dropped.
     */
    private void reportApkStatusWithCheck(boolean reportAppAdData, Context context, int apkStatus, int eventId,
            InfoFlowRecord infoFlow, String title, String fileName, String taskId, String venusExt,
            String downloadFrom) {
        if (!reportAppAdData) {
            reportApkStatus(context, apkStatus, eventId, infoFlow, title, fileName, reportAppAdData, taskId, false,
                    venusExt, downloadFrom);
            return;
        }

        // checkAndReportTask returns false when the bit for this status is already set, so a
        // second install callback for one task sends nothing.
        if (!checkAndReportTask(taskId, apkStatus, getAppPackageName(infoFlow), fileName)) {
            Logger.i(TAG, "this record has reported. ");
            return;
        }

        reportDownloadEventOnce(context, apkStatus, eventId, taskId, infoFlow, title, fileName, false, venusExt,
                downloadFrom);
    }

    /**
     * Used as a batch callback by ListUtil.batchExecute in clearStaleEventData; only the deletion
     * matters here.
     */
    private List deleteEventAdRecordsByIds(List idList) {
        database.eventAdDao().deleteByIdList(idList);
        return null;
    }

    /**
     * Hands the channel info to a bound service: binds with BIND_AUTO_CREATE and
     * BIND_NOT_FOREGROUND, makes one setChannelInfo call once connected and unbinds. Skips when
     * context is null or channelInfo is empty.
     */
    private static void setPpsChannelInfo(@Nullable Context context, @Nullable String pkgName, @Nullable String channelInfo,
                                          int channelInfoSaveLimit) {
        if (context == null) {
            Logger.e(TAG, "context is null, skip to set PPS.");
            return;
        }

        if (TextUtils.isEmpty(channelInfo)) {
            Logger.e(TAG, "channelInfo is null, skip to set PPS.");
            return;
        }

        Intent intent = new Intent(CHANNEL_SERVICE_ACTION);
        SafeIntentUtils.safeSetPackage(intent, HWID_PACKAGE);
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IPPSChannelInfoService iInterface = IPPSChannelInfoService.Stub.asInterface(service);
                try {
                    // A RemoteException is only logged; the finally block still unbinds.
                    iInterface.setChannelInfo(pkgName, channelInfo, channelInfoSaveLimit);
                    Logger.i(TAG, "SetChannelInfo success. pkgName:" + pkgName);
                } catch (RemoteException e) {
                    Logger.e(TAG, "PPS track failed for setChannelInfo. pkgName:" + pkgName);
                } finally {
                    // Unbinding from inside the callback keeps the connection open for a single
                    // call only.
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
    }

    /**
     * Same batch callback shape as deleteEventAdRecordsByIds, applied to the AGD report task
     * table.
     */
    private List deleteAgdReportTasksByIds(List idList) {
        database.agdReportTaskDao().deleteByIdList(idList);
        return null;
    }

    /**
     * If an install status arrives before download success was recorded, the success event (status
     * 4, event 272) is sent first on this thread and the real event is queued on the report
     * executor, so it is sent after the success one.
     */
    private void reportDownloadEventOnce(@Nullable Context context, int apkStatus, int eventId,
                                         @Nullable String taskId, @NonNull InfoFlowRecord infoFlow,
                                         @Nullable String title, @Nullable String fileName,
                                         boolean report, @Nullable String venusExt, @Nullable String downloadFrom) {
        // 安装相关状态且下载成功尚未上报时，先补报下载成功事件
        if (shouldReportSuccess(apkStatus, taskId)) {
            Logger.i(TAG, "try report download success event");
            // The success report passes an empty title, which buildAppAdDownloadDataWithUuid turns
            // into "0".
            reportApkStatus(context, 4, 272,
                    infoFlow, "", fileName, true, taskId, report, venusExt, downloadFrom);
            FeedsKitExecutors.instance().report()
                    .submit(() -> {
                        reportDownloadEventAsync(context, apkStatus, eventId, infoFlow, title, fileName, taskId,
                                venusExt, downloadFrom);
                    });
            return;
        }

        Logger.i(TAG, "report real event start");
        reportApkStatus(context, apkStatus, eventId, infoFlow, title, fileName, true, taskId, report, venusExt,
                downloadFrom);
    }

    private void dispatchRecordReport(String jsCallBackId, String title, String data, InfoFlowRecord infoFlowRecord,
                                      String deeplink, String dataTime) {
        saveRecordAndReport(jsCallBackId, title, data, infoFlowRecord, deeplink, dataTime);
    }

    /**
     * Sets the bit for apkStatus on the passed value and writes it back: status 4 turns 2 into 3,
     * status 7 turns 1 into 3. The caller must read reportStatus under LOCK so another update is
     * not lost.
     */
    private void updateAgdReportStatus(int reportStatus, int apkStatus, @Nullable String taskId) {
        // 1代表下载成功，2代表安装
        switch (apkStatus) {
            case 4: {
                reportStatus |= 0x1;
                break;
            }
            case 2:
            case 7: {
                reportStatus |= 0x2;
                break;
            }
            default:
                Logger.w(TAG, "updateStatus invalid apkStatus:" + apkStatus);
                return;
        }
        database.agdReportTaskDao().updateStatus(taskId, reportStatus);
    }

    private void syncAdlogAsync(SyncAdlog syncAdlog) {
        AppAdMonitor adMonitor = new AppAdMonitor(database);
        adMonitor.report(syncAdlog);
    }

    /**
     * Removing the type 0 row makes later reports for this request find no event info and skip
     * their event 10003 payloads.
     */
    private void deleteRecordOnRefused(DownloadRequest request) {
        database.eventAdDao().delete(request.getRequestId(), EVENT_TYPE_0);
    }

    private InfoFlowRecord queryInfoFlowRecord(String requestId) throws Exception {
        return H5DownloadRecordHelper.findInfoFlowRecord(database, requestId);
    }

    /**
     * Uses the download task's from value as the title of the AppAdDownloadData, and downloadCode
     * as the event id.
     */
    private void reportDownloadQueried(int downloadCode, DownloadTask downloadTask,
                                       String fileName, Promise.Result<InfoFlowRecord> result) {
        if (result == null || result.getResult() == null) {
            Logger.e(TAG, "result is null");
            return;
        }

        MetricsDataModel.AppAdDownloadData queried;
        queried = buildAppAdDownloadData(result.getResult(), downloadTask.getFrom(), fileName);
        NewsCylaVel.instance().doReport(downloadCode, queried);
    }

    /**
     * The file name is read before the db query, on the calling thread.
     */
    private void queryAndReportTask(String requestId, int downloadCode, DownloadTask downloadTask) {
        if (downloadTask == null) {
            Logger.e(TAG, "task is null");
            return;
        }
        String fileName = DownloadManagerWrapper.getInstance().getSavedName(requestId);
        FeedsKitExecutors.instance().db()
                .promise(() -> queryInfoFlowRecord(requestId))
                .thenAcceptAsync((result) -> {
                    reportDownloadQueried(downloadCode, downloadTask, fileName, result);
                });
    }

    /**
     * Sends type 12 when app ad data is reported and 13 otherwise; a non-AGD item with app ad data
     * also gets type 14. The event info is built fresh from the record, not read from the table.
     */
    private static void reportAdRecordEvents(InfoFlowRecord infoFlowRecord, String form, String clientTrackInfo,
                                             boolean reportAppAdData, String jsCallBackId) {
        EventAdInfo eventAdInfo = buildEventAdInfo(infoFlowRecord, form, "", "", clientTrackInfo);
        String type = reportAppAdData ? REPORT_CODE_12 : REPORT_CODE_13;
        MetricsDataModel.H5EventAdvApkDownloadData record =
                new MetricsDataModel.H5EventAdvApkDownloadData(type, eventAdInfo, jsCallBackId, infoFlowRecord);
        NewsCylaVel.instance().doReport(10003, record);
        if (reportAppAdData && !eventAdInfo.isAgd()) {
            MetricsDataModel.H5EventAdvApkDownloadData statusData =
                    new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_14, eventAdInfo, infoFlowRecord);
            NewsCylaVel.instance().doReport(10003, statusData);
        }
    }

    private InfoFlowRecord queryInfoFlowRecordById(String requestId) throws Exception {
        return H5DownloadRecordHelper.findInfoFlowRecord(database, requestId);
    }

    private static String replaceMacros(Map map, String src) {
        return BaseMacroReplaceUtil.replaceUrl(src, map, null);
    }

    /**
     * Picks the resume list for 9 and the pause list otherwise, then replaces macros in each URL.
     * For resume, the fileName argument fills the venus ext slot; for pause that slot is null, so
     * __VENUS_EXT__ is left in the URL.
     */
    private void reportPauseResumeUrls(int reportType, String taskId, String fileName,
                                       InfoFlowRecord infoFlowRecord, AppDLMonitor appDLMonitor) {
        // 监播上报
        List<String> dlMonitors;
        if (reportType == 9) {
            dlMonitors = appDLMonitor.getDlResumeUrls();
        } else {
            dlMonitors = appDLMonitor.getDlPauseUrls();
        }
        if (ListUtil.isEmpty(dlMonitors)) {
            Logger.i(TAG, "report app download " + (reportType != 9 ? "pause" : "resume")
                    + " monitor urls is empty.");
            return;
        }
        // getDownloadFrom reads the type 1 row, so __ADRAS__ reflects where the download was
        // started, or "1" when unknown.
        Map<String, String> marcoMap =
                buildMonitorMacros(getDownloadFrom(taskId),
                        reportType == 9 ? fileName : null,
                        infoFlowRecord, reportType);
        List<String> markoReplacedDlMonitors = FuncUtil.map(dlMonitors, (url) -> replaceMacros(marcoMap, url));
        Logger.i(TAG, "report app download " + (reportType != 9 ? "pause" : "resume")
                + " monitor, urls size: " + (markoReplacedDlMonitors != null ? markoReplacedDlMonitors.size() : 0));
        // Sent without monitor data or click type and with a fresh uuid, unlike the status
        // monitors, which carry the status uuid.
        new AdMonitorReporter(database).reportEvent(markoReplacedDlMonitors, StringUtils.generateUUID(), null, null, false);
    }

    /**
     * Stops quietly when the material, its action or its download monitor is missing, through the
     * Optional chain.
     */
    private void handlePauseResultOnUiThread(int reportType, String taskId, String fileName,
                                             Promise.Result<InfoFlowRecord> result) {
        if (result == null || result.getResult() == null) {
            Logger.w(TAG, "not find record info.");
            return;
        }
        InfoFlowRecord infoFlowRecord = result.getResult();
        Optional.ofNullable(BaseNewsAdUtils.getAdMaterial(infoFlowRecord))
                .map(AdMaterial::getAdAction)
                .map(AdAction::getAppDLMonitor)
                .ifPresent(appDLMonitor -> reportPauseResumeUrls(reportType, taskId, fileName, infoFlowRecord, appDLMonitor));
    }

    /**
     * Runs on the db executor; the JS show id is stored as a string so buildMonitorMacros can
     * reuse it later.
     */
    private void saveShowIdAsync(long showId, String uuid) {
        Logger.i(TAG, "save showId data from js, showId: " + showId);
        saveAdExposeInfo(uuid, new AdExposeInfo(String.valueOf(showId)));
    }

    private void reportDownloadEventAsync(Context context, int apkStatus, int eventId,
                                          InfoFlowRecord infoFlow, String title, String fileName,
                                          String taskId, String venusExt, String downloadFrom) {
        reportApkStatus(context, apkStatus, eventId, infoFlow, title, fileName, true, taskId, false, venusExt,
                downloadFrom);
    }

    /**
     * Returns false without writing when the bit is already set; otherwise sets it under LOCK and
     * returns true.
     */
    private boolean tryUpdateReportStatus(@Nullable String taskId, int reportStatus, int apkStatus) {
        if (isRepeatStatus(reportStatus, apkStatus)) {
            Logger.w(TAG, "report triggered reportStatus:" + reportStatus + ", apkStatus:" + apkStatus);
            return false;
        }

        synchronized (LOCK) {
            updateAgdReportStatus(reportStatus, apkStatus, taskId);
        }
        return true;
    }

    /**
     * Holding LOCK across find and update makes two threads reporting the same status for one task
     * see each other's bit, so only one of them gets true.
     */
    private boolean checkAndReportTask(@Nullable String taskId, int apkStatus, @Nullable String pkgName,
                                       @Nullable String downloadData) {
        synchronized (LOCK) {
            AgdReportTaskRecord agdReportTaskRecord = database.agdReportTaskDao().findByTaskId(taskId);
            if (agdReportTaskRecord == null) {
                Logger.w(TAG, "agdReportTaskRecord is null, need report");
                // With no row yet the status counts as new: a row is created with the matching
                // bit, e.g. status 7 starts at 2. downloadData is stored as the row's data.
                createAgdReportTask(pkgName, taskId, downloadData, getReportStatus(apkStatus));
                return true;
            }

            int reportStatus = agdReportTaskRecord.getReportStatus();
            return tryUpdateReportStatus(taskId, reportStatus, apkStatus);
        }
    }

    /**
     * Only install statuses clear the type 0 and 2 rows, so later pause, resume or AGD reports for
     * the task find no event info.
     */
    private void deleteEventRecordsForStatus(@Nullable String taskId, int apkStatus) {
        if (apkStatus == 2 || apkStatus == 7) {
            database.eventAdDao().delete(taskId, EVENT_TYPE_0);
            database.eventAdDao().delete(taskId, EVENT_TYPE_2);
        }
    }

    /**
     * Writes the event rows, then registers an AGD report task with bitmask 0 so later status
     * reports have a row to check against.
     */
    @WorkerThread
    private void saveRecordAndReport(@Nullable String jsCallBackId, String title, String data,
                                     InfoFlowRecord infoFlowRecord, @Nullable String deeplink, String dataTime) {
        saveEventAdRecords(jsCallBackId, title, data, infoFlowRecord, deeplink, dataTime);

        createAgdReportTask(getAppPackageName(infoFlowRecord), jsCallBackId, data, 0);
    }

    /**
     * The row always has the report flag set; downloadFrom is stored only when non-empty, so
     * getDownloadFrom may return the model's default otherwise.
     */
    @WorkerThread
    private void recordStartDownload(@Nullable String taskId, @Nullable String downloadFrom) {
        ReportStartDownloadInfo reportStartDownloadInfo = new ReportStartDownloadInfo();
        reportStartDownloadInfo.setReport(true);
        if (downloadFrom != null && StringUtils.isNotEmpty(downloadFrom)) {
            reportStartDownloadInfo.setDownloadFrom(downloadFrom);
        }

        Logger.i(TAG, "record start download, from: " + reportStartDownloadInfo.getDownloadFrom()
                + ", ppsAdDownloadFrom: " + downloadFrom);

        EventAdRecord eventAdRecord;
        eventAdRecord = new EventAdRecord(taskId, EVENT_TYPE_1, GsonUtils.instance().toJson(reportStartDownloadInfo));
        database.eventAdDao().add(eventAdRecord);
    }

    /**
     * report true sends the sync log on the current thread; false queues the same work on the
     * report executor.
     */
    private void syncAdlog(BussinessOperInfo operInfo, boolean report) {
        SyncAdlog syncAdlog = new SyncAdlog();
        syncAdlog.setOperInfos(operInfo);

        if (report) {
            AppAdMonitor adMonitor = new AppAdMonitor(database);
            adMonitor.report(syncAdlog);
        } else {
            FeedsKitExecutors.instance().report()
                    .submit(() -> {
                        syncAdlogAsync(syncAdlog);
                    });
        }
    }

    /**
     * Sends type 18 with the AGD app type and status set on a copy of the stored event info; the
     * stored row is not changed.
     */
    public static void reportAgdAppTypeStatus(
            @NonNull FeedsDatabase database, String taskId, int agdAppType, int status) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        EventAdRecord eventAdRecord = database.eventAdDao().find(taskId, EVENT_TYPE_0);
        EventAdInfo info = null;
        if (null != eventAdRecord) {
            info = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }

        if (null != info) {
            info.setAgdAppType(agdAppType);
            info.setAgdStatus(status);
            InfoFlowRecord infoFlowRecord = findInfoFlowRecord(database, taskId);
            MetricsDataModel.H5EventAdvApkDownloadData download =
                    new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_18, info, infoFlowRecord);
            NewsCylaVel.instance().doReport(10003, download);
        }
    }

    /**
     * Chooses the monitor URL list and click type for the status, then calls reportMonitorUrls.
     * Statuses 6 and 7 also send the install payloads and push channel info to the service.
     * Missing material, action or download monitor ends it with a log.
     */
    @WorkerThread
    private void reportMaterialByStatus(@Nullable Context context, AdMaterial material, int apkStatus,
                                        BussinessOperInfo operInfo, InfoFlowRecord infoFlowRecord, String uuid,
                                        @Nullable String title, @Nullable String fileName, boolean fromLinkAd,
                                        @Nullable String taskId, boolean report, @Nullable String venusExt,
                                        @Nullable String downloadFrom) {
        if (material == null) {
            Logger.e(TAG, "cannot get AdAction, first AdMaterial is null.");
            return;
        }

        // 广告行为数据，包含监播+拉动标记
        AdAction adAction = material.getAdAction();
        if (adAction == null) {
            Logger.e(TAG, "cannot report, adAction is null.");
            return;
        }

        // 监测
        AppDLMonitor appDLMonitor = adAction.getAppDLMonitor();
        if (appDLMonitor == null) {
            Logger.e(TAG, "cannot report, appDlMonitor is null.");
            return;
        }

        switch (apkStatus) {
            case 0: {
                List<String> dlStartUrls = appDLMonitor.getDlStartUrls();
                // Only the start status builds a macro map; downloadFrom becomes __ADRAS__ and
                // venusExt becomes __VENUS_EXT__ if the landing page type allows.
                Map<String, String> eventMacrosMap = buildMonitorMacros(downloadFrom, venusExt, infoFlowRecord, 0);
                Logger.i(TAG, "report app download start monitor, urls size: " + (dlStartUrls != null ? dlStartUrls.size() : 0));
                reportMonitorUrls("action_download_app_clicked", operInfo, dlStartUrls, infoFlowRecord, uuid, title,
                        fileName, fromLinkAd, taskId, report, eventMacrosMap);
                break;
            }
            case 1: {
                // 取消
                List<String> dlCancelUrls = appDLMonitor.getDlCancelUrls();
                reportMonitorUrls(
                        "action_download_cancel", operInfo, dlCancelUrls, infoFlowRecord, uuid, title, fileName,
                        fromLinkAd, taskId, report, null);
                break;
            }
            case 2: {
                List<String> installUrls = appDLMonitor.getInstallUrls();
                reportMonitorUrls(
                        "action_download_app_installed", operInfo, installUrls, infoFlowRecord, uuid, title, fileName,
                        fromLinkAd, taskId, report, null);
                break;
            }
            case 3: {
                // 安装失败
                reportMonitorUrls("action_install_failed", operInfo, appDLMonitor.getInstallFailUrls(), infoFlowRecord,
                        uuid, title, fileName, fromLinkAd, taskId, report, null);
                break;
            }
            case 4: {
                // 成功监播
                List<String> dlSuccessUrls = appDLMonitor.getDlSuccessUrls();
                reportMonitorUrls(
                        "action_download_app_downloaded", operInfo, dlSuccessUrls, infoFlowRecord, uuid, title,
                        fileName, fromLinkAd, taskId, report, null);
                break;
            }
            case 5: {
                // 失败
                List<String> dlFailUrls = appDLMonitor.getDlFailUrls();
                reportMonitorUrls(
                        "action_download_failed", operInfo, dlFailUrls, infoFlowRecord, uuid, title, fileName,
                        fromLinkAd, taskId, report, null);
                break;
            }
            case 6: {
                // Status 6 sends no monitor URLs; it reports install through
                // reportAppInstallStatus with install true.
                reportAppInstallStatus(infoFlowRecord, title, fileName, taskId, true);
                setPpsChannelInfo(context, getAppPackageName(infoFlowRecord), getChannelInfo(infoFlowRecord),
                        getChannelInfoSaveLimit(infoFlowRecord));
                break;
            }
            case 7: {
                // 监播
                List<String> installUrls = appDLMonitor.getInstallUrls();
                // Status 7 fires the same install URLs as status 2, then reports with install
                // false, which sends type 5 and event 365.
                reportMonitorUrls(
                        "action_download_app_installed", operInfo, installUrls, infoFlowRecord, uuid, title, fileName,
                        fromLinkAd, taskId, report, null);

                reportAppInstallStatus(infoFlowRecord, title, fileName, taskId, false);
                setPpsChannelInfo(context, getAppPackageName(infoFlowRecord), getChannelInfo(infoFlowRecord),
                        getChannelInfoSaveLimit(infoFlowRecord));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Copies the tracking fields of a feed item into a new EventAdInfo. Numbers such as refreshNum
     * and position are turned into strings, and cpId is blanked for NewsFeedV2 items.
     */
    public static EventAdInfo buildEventAdInfo(InfoFlowRecord feed, String form, @Nullable String from,
                                               @Nullable String h5Form, @Nullable String clientTrackInfo) {
        EventAdInfo eventAdInfo = new EventAdInfo();
        eventAdInfo.setChannelId(feed.getChannelId());
        eventAdInfo.setDspId(feed.getCpId());
        eventAdInfo.setAd(feed.getDocId());
        eventAdInfo.setAppId(BaseNewsAdUtils.getAppId(feed));
        eventAdInfo.setUuid(feed.getUuid());
        eventAdInfo.setRefreshNum(String.valueOf(feed.getRefreshNum()));
        eventAdInfo.setPosition(String.valueOf(feed.getPosition()));
        // Cp报数不上报
        eventAdInfo.setCpId(feed.isNewsFeedV2() ? "" : feed.getCpId());
        eventAdInfo.setChannelTraceInfo(feed.getChannelTraceInfo());
        eventAdInfo.setFeedMode(EventMetricsDataModel.getFeedModeString(true));
        eventAdInfo.setBlockType(feed.getBlockType());
        eventAdInfo.setExtInfo(feed.getAdExtInfo());
        eventAdInfo.setCa(String.valueOf(feed.getCa()));
        eventAdInfo.setIndependentSum(String.valueOf(feed.getIndependentSum()));
        eventAdInfo.setPageNumber(String.valueOf(feed.getPageNumber()));
        eventAdInfo.setSectionType(String.valueOf(feed.getSectionType()));
        eventAdInfo.setStyleCode(InfoFlowRecordUtils.getStyleCode(feed));
        eventAdInfo.setInteractionType(String.valueOf(InfoFlowRecordUtils.getInteractionType(feed)));
        eventAdInfo.setSo(BaseNewsAdUtils.getAdSource(feed));
        eventAdInfo.setNewsFeedV2(feed.isNewsFeedV2());
        eventAdInfo.setMonitors(feed.getMonitorsObj());
        eventAdInfo.setForm(form);
        eventAdInfo.setFrom(from);
        eventAdInfo.setH5Form(h5Form);
        eventAdInfo.setClientTrackInfo(clientTrackInfo);

        // The AGD flag needs both AGD support on the device and a non-empty package name in the
        // feed's app info.
        boolean agd = AgdClient.isSupportAgd(ContextUtils.getApplicationContext())
                && !TextUtils.isEmpty(BaseNewsAdUtils.getAppInfoPackageName(feed));

        eventAdInfo.setAgd(agd);

        ExtFeedDetail extFeedDetail = feed.getExtFeedDetail();
        // When extended detail exists its block type replaces the feed's, and the doc id and
        // origin fields are filled from it.
        if (extFeedDetail != null) {
            eventAdInfo.setDocId(extFeedDetail.getDocId());
            eventAdInfo.setBlockType(extFeedDetail.getBlockType());
            eventAdInfo.setOriCp(extFeedDetail.getOriCp());
            eventAdInfo.setOriDoc(extFeedDetail.getOriDoc());
            eventAdInfo.setCpMode(String.valueOf(extFeedDetail.getCpMode()));
        }

        // 流量域追踪
        eventAdInfo.setTrafficTraceInfo(feed.getTrafficTraceInfo());
        return eventAdInfo;
    }

    /**
     * Reads the type 0 event info and stamps the AGD fields on the parsed copy; from becomes 7
     * without a task id and 8 with one. Returns null when the row is missing or cannot be parsed.
     */
    @Nullable
    private EventAdInfo loadEventAdInfo(String jsCallBackId, int agdAppType, int agdStatus, @Nullable String taskId) {
        EventAdRecord eventAdRecord = database.eventAdDao().find(jsCallBackId, EVENT_TYPE_0);
        EventAdInfo eventAdInfo = null;
        if (null != eventAdRecord) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (null == eventAdInfo) {
            return null;
        }

        if (TextUtils.isEmpty(taskId)) {
            eventAdInfo.setFrom(FROM_TYPE_7);
        } else {
            eventAdInfo.setFrom(FROM_TYPE_8);
        }

        eventAdInfo.setAgdAppType(agdAppType);
        eventAdInfo.setAgdStatus(agdStatus);

        return eventAdInfo;
    }

    /**
     * The first call in a process removes event and AGD task rows whose id is neither the current
     * task nor known to DownloadManager. Example: ids [a, b, c], expectedTaskId b, findExist
     * returns [a], so only c is deleted.
     */
    @WorkerThread
    private void clearStaleEventData(@Nullable String expectedTaskId) {
        if (!SYNC_STARTED.compareAndSet(false, true)) {
            return;
        }
        List<String> taskIds = database.eventAdDao().getTaskIdList();
        if (ListUtil.isEmpty(taskIds)) {
            return;
        }

        Logger.i(TAG, "event ad data size: " + taskIds.size());
        // Keeps the task just saved from being swept before its download is registered.
        taskIds.remove(expectedTaskId);

        List<String> result =
                DownloadManager.getInstance(ContextUtils.getApplicationContext())
                        .findExist(taskIds);
        if (result != null) {
            taskIds.removeAll(result);
        }

        Logger.i(TAG, "should clear data count: " + taskIds.size());
        // Both tables are cleared with the same id list, in batches chosen by ListUtil.
        ListUtil.batchExecute(taskIds, this::deleteEventAdRecordsByIds);
        ListUtil.batchExecute(taskIds, this::deleteAgdReportTasksByIds);
    }

    /**
     * Writes the AGD app type and status into the task's stored event info (type 0), so later
     * reports carry them. Does nothing when no event info is stored; the event info keeps no
     * install type.
     */
    public void updateAgdRecord(@Nullable String taskId, int agdAppType, int agdStatus, @Nullable String installType) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord = database.eventAdDao().find(taskId, EVENT_TYPE_0);
        if (null == eventAdRecord) {
            return;
        }
        EventAdInfo info = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        if (null == info) {
            return;
        }
        info.setAgdAppType(agdAppType);
        info.setAgdStatus(agdStatus);
        // Same row id, so the insert replaces the stored row.
        eventAdRecord.setInfo(GsonUtils.instance().toJson(info));
        database.eventAdDao().add(eventAdRecord);
    }

    /**
     * Requires a stored type 0 row; reports type 7 with from set to 7 or 8, then sends the resume
     * monitors and event 367 through reportBusinessInfo.
     */
    public void reportAgdInstallStatus(String jsCallBackId, int agdAppType, int status, @Nullable String taskId) {
        if (TextUtils.isEmpty(jsCallBackId)) {
            return;
        }

        EventAdInfo eventAdInfo = loadEventAdInfo(jsCallBackId, agdAppType, status, taskId);
        if (null == eventAdInfo) {
            Logger.e(TAG, "eventAdInfo not found " + jsCallBackId);
            return;
        }

        InfoFlowRecord infoFlowRecord = findInfoFlowRecord(database, jsCallBackId);
        MetricsDataModel.H5EventAdvApkDownloadData download =
                new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_7, eventAdInfo, infoFlowRecord);
        NewsCylaVel.instance().doReport(10003, download);

        reportResumeMonitor(jsCallBackId, eventAdInfo.isAgd(), null);
        reportBusinessInfo(367, jsCallBackId);
    }

    /**
     * Same as reportEventAdInfo with the resume monitors enabled.
     */
    public void reportEventAndMonitor(@Nullable String jsCallBackId, @Nullable String fileName) {
        reportEventAdInfo(jsCallBackId, fileName, true);
    }

    /**
     * Sends type 7 when event info is stored, and the resume monitors only if reportLinkInfo is
     * true. Event 367 goes out even when no event info exists.
     */
    public void reportEventAdInfo(@Nullable String jsCallBackId, @Nullable String fileName, boolean reportLinkInfo) {
        if (jsCallBackId == null || TextUtils.isEmpty(jsCallBackId)) {
            return;
        }

        EventAdRecord eventAdRecord = database.eventAdDao().find(jsCallBackId, EVENT_TYPE_0);
        EventAdInfo eventAdInfo = null;
        if (null != eventAdRecord) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (null != eventAdInfo) {
            InfoFlowRecord infoFlowRecord = findInfoFlowRecord(database, jsCallBackId);
            MetricsDataModel.H5EventAdvApkDownloadData download =
                    new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_7, eventAdInfo, infoFlowRecord);
            NewsCylaVel.instance().doReport(10003, download);
            if (reportLinkInfo) {
                reportResumeMonitor(jsCallBackId, eventAdInfo.isAgd(), fileName);
            }
        }
        reportBusinessInfo(367, jsCallBackId);
    }

    /**
     * Decodes the material JSON and hands the first material's action to AdMonitorReporter; empty
     * JSON, no materials or a null first material or action ends it with a log.
     */
    public void reportAdClickMonitor(@Nullable String adMaterials, String jsCallBackId,
                                     MetricsDataModel.AdMonitorData monitorData, boolean report) {
        Logger.d(TAG, "Begin to report ad click info.");
        if (adMaterials == null || StringUtils.isEmpty(adMaterials)) {
            Logger.d(TAG, "adMaterials is null, skip.");
            return;
        }
        List<AdMaterial> materials = InfoFlowRecordUtils.decodeAdMaterial(adMaterials);
        if (materials == null || materials.size() < 1) {
            Logger.e(TAG, "cannot get AdAction, adMaterials is null.");
            return;
        }
        AdMaterial material = materials.get(0);
        if (material == null) {
            Logger.e(TAG, "cannot get AdAction, first AdMaterial is null.");
            return;
        }

        // 广告行为数据，包含监播+拉起标记
        AdAction action = material.getAdAction();
        if (action == null) {
            Logger.e(TAG, "cannot report, adAction is null.");
            return;
        }

        AdMonitorReporter reporter = new AdMonitorReporter(database);
        reporter.reportAdClick(action, jsCallBackId, monitorData, report);
    }

    /**
     * Reads the type 4 row keyed by the feed uuid; null for an empty uuid or no row.
     */
    @Nullable
    @WorkerThread
    public AdExposeInfo getAdExposeInfo(@Nullable String uuid) {
        if (uuid == null || StringUtils.isEmpty(uuid)) {
            Logger.w(TAG, "get expose info, but uuid is empty!");
            return null;
        }
        EventAdRecord eventAdRecord = database.eventAdDao().find(uuid, EVENT_TYPE_4);
        if (null == eventAdRecord) {
            return null;
        }
        return GsonUtils.instance().fromJson(eventAdRecord.getInfo(), AdExposeInfo.class);
    }

    /**
     * 开始下载报数，save为true时记录开始下载信息
     */
    public void reportDownloadStatus(InfoFlowRecord infoFlowRecord, @Nullable String fileName, @Nullable String title,
            String uuid, @Nullable String taskId, @Nullable String downloadFrom, boolean save) {
        if (BaseNewsAdUtils.getAppInfo(infoFlowRecord) == null) {
            Logger.w(TAG, "appInfo is null return");
            return;
        }

        // 点击下载报数
        MetricsDataModel.AppAdDownloadData download =
                buildAppAdDownloadDataWithUuid(infoFlowRecord, title, fileName, uuid);
        // Event 271 is sent before the event info lookup, so it goes out even when taskId has no
        // row.
        NewsCylaVel.instance().doReport(271, download);

        // metric事件上报
        EventAdRecord eventAdRecord = database.eventAdDao().find(taskId, EVENT_TYPE_0);
        EventAdInfo eventAdInfo = null;
        if (null != eventAdRecord) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        // Without a stored row a fresh event info is built with form 2 and the title as from.
        EventAdInfo info = null != eventAdInfo ? eventAdInfo :
                buildEventAdInfo(infoFlowRecord, REPORT_CODE_2, title, "", "");
        MetricsDataModel.H5EventAdvApkDownloadData appAdDownload =
                new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_1, info, infoFlowRecord);
        NewsCylaVel.instance().doReport(10003, appAdDownload);

        if (!save) {
            return;
        }

        // Only the save path writes the type 1 row that getDownloadFrom and isReportStartDownload
        // read.
        recordStartDownload(taskId, downloadFrom);
    }

    /**
     * from is passed on as the link-ad flag that decides the floatingBox_market_ skip.
     */
    public void reportPauseMonitor(String taskId, boolean from) {
        reportPauseResumeMonitor(8, from, taskId, null);
    }

    public void reportResumeMonitor(String taskId, boolean from, @Nullable String fileName) {
        reportPauseResumeMonitor(9, from, taskId, fileName);
    }

    /**
     * Falls back to "1" when no type 1 row exists or it cannot be parsed; otherwise returns the
     * stored value as is.
     */
    @WorkerThread
    public String getDownloadFrom(String jsCallBackId) {
        EventAdRecord eventAdRecord = database.eventAdDao().find(jsCallBackId, EVENT_TYPE_1);
        if (null == eventAdRecord) {
            return "1";
        }

        ReportStartDownloadInfo info = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), ReportStartDownloadInfo.class);
        if (null == info) {
            return "1";
        }

        return info.getDownloadFrom();
    }

    /**
     * Deletes then adds so there is one type 4 row per uuid, holding the latest show id.
     */
    @WorkerThread
    public void saveAdExposeInfo(@Nullable String uuid, @NonNull AdExposeInfo exposeInfo) {
        if (uuid == null || StringUtils.isEmpty(uuid)) {
            Logger.w(TAG, "save expose info, but uuid is empty!");
            return;
        }

        EventAdRecord eventAdRecord = new EventAdRecord(uuid, EVENT_TYPE_4, GsonUtils.instance().toJson(exposeInfo));
        database.eventAdDao().delete(uuid, EVENT_TYPE_4);
        database.eventAdDao().add(eventAdRecord);
    }

    /**
     * A show id of 0 is treated as not sent by the page, and nothing is stored.
     */
    public void reportShowId(@Nullable String uuid, long showId) {
        if (uuid == null || StringUtils.isEmpty(uuid) || showId == 0) {
            Logger.i(TAG, "H5 js no transmit valid showId data.");
            return;
        }
        FeedsKitExecutors.instance().db()
                .submit(() -> saveShowIdAsync(showId, uuid));
    }

    /**
     * Stores the three rows later reports read by jsCallBackId: the event info, the feed snapshot
     * and a replaced type 3 copy. It then runs the once-per-process stale sweep.
     */
    public void saveEventAdRecords(@Nullable String jsCallBackId, String title, String data,
                                   InfoFlowRecord infoFlowRecord, @Nullable String deeplink, String dataTime) {
        EventAdInfo eventAdInfo = buildEventAdInfo(infoFlowRecord, title, data, deeplink, dataTime);

        // This row is stored without an explicit type, while the type 2 and 3 rows pass theirs.
        EventAdRecord eventAdRecord0 = new EventAdRecord(jsCallBackId, GsonUtils.instance().toJson(eventAdInfo));
        database.eventAdDao().add(eventAdRecord0);
        EventAdRecord eventAdRecord2 = new EventAdRecord(jsCallBackId, EVENT_TYPE_2, GsonUtils.instance().toJson(infoFlowRecord));
        database.eventAdDao().add(eventAdRecord2);

        EventAdRecord eventAdRecord3 = new EventAdRecord(jsCallBackId, EVENT_TYPE_3, GsonUtils.instance().toJson(eventAdInfo));
        // Only the type 3 row is deleted before adding, so at most one such row exists per id.
        database.eventAdDao().delete(jsCallBackId, EVENT_TYPE_3);
        database.eventAdDao().add(eventAdRecord3);

        // The sweep takes jsCallBackId out of its list so the rows just written survive.
        clearStaleEventData(jsCallBackId);
    }

    /**
     * Works on a copy of the record built by the copy constructor. On the UI thread the save goes
     * to the db executor; otherwise it runs inline, so callers off the UI thread must already be
     * on a worker thread.
     */
    public void reportAdRecordOnThread(@Nullable String jsCallBackId, String title, String data,
                                       InfoFlowRecord infoFlowRecord, @Nullable String deeplink, String dataTime) {
        InfoFlowRecord infoFlowRecord1 = new InfoFlowRecord(infoFlowRecord);
        if (ThreadUtils.runningOnUiThread()) {
            FeedsKitExecutors.instance().db()
                    .submit(() -> dispatchRecordReport(jsCallBackId, title, data, infoFlowRecord1, deeplink, dataTime));
        } else {
            saveRecordAndReport(jsCallBackId, title, data, infoFlowRecord1, deeplink, dataTime);
        }
    }

    public void reportAdClick(@Nullable InfoFlowRecord infoFlowRecord, String jsCallbackId, @Nullable String downloadData,
            AdClickAction pos, boolean report) {
        reportAdClickBoth(infoFlowRecord, jsCallbackId, downloadData, pos, report, true);
    }

    /**
     * Sends event 111 and the click event 10002, then, unless clickLoc is 84 or isReportMonitor is
     * false, the material click monitors and the CA monitors from the feed. A null record only
     * logs.
     */
    public void reportAdClickBoth(@Nullable InfoFlowRecord infoFlowRecord, String jsCallbackId,
                                  @Nullable String downloadData, @Nullable AdClickAction pos,
                                  boolean report, boolean isReportMonitor) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "reportAdClickBoth, record is null");
            return;
        }

        String publisherId = infoFlowRecord.getCpId();
        String feedId = infoFlowRecord.getChannelId();
        // The channel's cp id and display name replace the record's values when the channel
        // exists; NewsFeedV2 items then get an empty publisher id.
        ChannelRecord channel = database.channelDao().findByChannelId(feedId);

        String channelTitle = "";
        if (null != channel) {
            publisherId = channel.getCpId();
            channelTitle = channel.getDisplayName();
        }

        //非信息流广告报数给空
        if (infoFlowRecord.isNewsFeedV2()) {
            publisherId = "";
        }

        NewsCylaVel.instance()
                .doReport(111, new MetricsDataModel.InfoFlowAdvData(
                        infoFlowRecord.getDocId(),
                        infoFlowRecord.getChannelId(),
                        publisherId,
                        infoFlowRecord.getTitle(),
                        infoFlowRecord.getUuid(),
                        null,
                        channelTitle,
                        BaseNewsAdUtils.getAdSource(infoFlowRecord),
                        jsCallbackId,
                        infoFlowRecord.getCpId(),
                        "2",
                        String.valueOf(infoFlowRecord.getRefreshNum()),
                        String.valueOf(infoFlowRecord.getPosition()),
                        infoFlowRecord.isNewsFeedV2(),
                        infoFlowRecord.getBlockType()));

        // 稿件报数
        String clickLoc = "";
        String clickAction = "";
        String clickDpLink = "";
        String clickReqId = "";
        String clickPage = "1";
        // Without a click action every click field stays empty, clickPage stays "1", and a fresh
        // request id is still made.
        if (pos != null) {
            clickLoc = pos.getClickLoc();
            clickAction = pos.getAction();
            clickDpLink = pos.getAppLink();
            clickReqId = StringUtils.generateUUID();
            clickPage = pos.getClickPage();
        } else {
            clickReqId = StringUtils.generateUUID();
        }

        Logger.d(TAG, "AdCard click pos is(reportAdClickBoth) : " + clickLoc
                + " action : " + clickAction + " appLink : " + clickDpLink);

        ExtFeedDetail extFeedDetail = infoFlowRecord.getExtFeedDetail();

        long reportTime = System.currentTimeMillis();
        String docId = "";
        String oriCp = "";
        String oriDoc = "";
        String blockType = "";
        String type = "";
        if (extFeedDetail != null) {
            oriCp = extFeedDetail.getOriCp();
            oriDoc = extFeedDetail.getOriDoc();
            blockType = extFeedDetail.getBlockType();
            type = String.valueOf(extFeedDetail.getCpMode());
            docId = extFeedDetail.getDocId();
        }

        // reportTime is taken once so the click event and the CA monitor macro data carry the same
        // time.
        NewsCylaVel.instance().doReport(
                10002,
                new MetricsDataModel.H5EventAdvClickData(infoFlowRecord, docId,
                        publisherId, clickReqId, jsCallbackId, blockType, BaseNewsAdUtils.getAdId(infoFlowRecord), clickPage,
                        oriCp, oriDoc, type, clickLoc, clickAction, clickDpLink, infoFlowRecord.getTrafficTraceInfo()),
                reportTime);

        // Click location 84 stops after the click event, so no monitors are sent for it.
        if (StringUtils.equal(clickLoc, "84")) {
            Logger.i(TAG, "reportAdClickBoth: current clickLoc is not report monitor, clickLoc is " + clickLoc);
            return;
        }

        if (!isReportMonitor) {
            Logger.i(TAG, "reportAdClickBoth: isReportMonitor is false");
            return;
        }

        // 广告点击检测, 监播
        MetricsDataModel.AdMonitorData monitorData = new MetricsDataModel.AdMonitorData(
                channelTitle,
                infoFlowRecord.getChannelId(),
                docId,
                publisherId,
                "2",
                infoFlowRecord.getTitle(),
                BaseNewsAdUtils.getAdSource(infoFlowRecord),
                null,
                infoFlowRecord.getUuid(),
                jsCallbackId,
                infoFlowRecord.getCpId(),
                String.valueOf(infoFlowRecord.getRefreshNum()),
                String.valueOf(infoFlowRecord.getPosition()),
                null,
                null,
                null,
                downloadData,
                true,
                infoFlowRecord.isNewsFeedV2(),
                blockType,
                BaseNewsAdUtils.getAdId(infoFlowRecord),
                infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(),
                infoFlowRecord.getPageNumber());
        // The material JSON comes from the record; downloadData is passed into the monitor data.
        reportAdClickMonitor(infoFlowRecord.getAdMaterial(), jsCallbackId, monitorData, report);

        // Sends the record's own monitors under the CA event with -1 as the second argument and an
        // empty macro set apart from the time.
        MonitorReportManager monitorReportManager = new MonitorReportManager(database);
        monitorReportManager.reportEvent(
                "CA", "-1",
                infoFlowRecord.getMonitorsObj(),
                new MonitorReportMacroData("", "", "", reportTime),
                new MonitorReportFailedData("", infoFlowRecord.getCpId(),
                        infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(), infoFlowRecord.getDocId(),
                        infoFlowRecord.getDisplayType(), infoFlowRecord.getUuid()));
    }

    /**
     * 创建任务
     *
     * @param fileName 应用包名
     * @param taskId taskId
     * @param data 报数数据
     * @param reportStatus 上报状态
     */
    public void createAgdReportTask(@Nullable String fileName, @Nullable String taskId,
                                    @Nullable String data, int reportStatus) {
        if (taskId == null || StringUtils.isEmpty(taskId)) {
            Logger.e(TAG, "taskId can't be null, otherwise can't trigger download");
            return;
        }
        if (fileName == null || StringUtils.isEmpty(fileName)) {
            Logger.e(TAG, "pkgName can't be null, otherwise can't trigger download");
            return;
        }
        // The whole lookup and insert runs under LOCK so two calls for one package cannot both
        // insert.
        synchronized (LOCK) {
            clearExpiredRecords();
            long previousTimeMills = System.currentTimeMillis() - ONE_DAY_MILLIS;
            // Looks for a row of this package with status value 3 created within the last day; 3
            // is the value when both the download-success and install bits are set.
            AgdReportTaskRecord record =
                    database.agdReportTaskDao().getRecordByPkgAndStatus(3, fileName, previousTimeMills);
            if (record == null) {
                record = new AgdReportTaskRecord(taskId, fileName, reportStatus, data, System.currentTimeMillis());
                database.agdReportTaskDao().insertRecord(record);
                return;
            }

            Logger.i(TAG, "this task has existed, verify if it's dirty");
            AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(fileName);
            // If the AGD provider has no entry for the package, the old rows are deleted and no
            // new row is added on this call.
            if (agdInfo == null) {
                Logger.e(TAG, "not found was found in AgdInfo table");
                database.agdReportTaskDao().deleteRecordsByPkgAndStatus(fileName, 3);
                return;
            }

            // A row whose task id equals the provider's guid is kept, and the new task is not
            // recorded.
            if (StringUtils.equals(agdInfo.getGuid(), record.getTaskId())) {
                Logger.i(TAG, "old record is valid");
                return;
            }

            Logger.i(TAG, "old record is invalid, remove and add new");
            // A row from another task is replaced with one for the current task.
            database.agdReportTaskDao().deleteRecordsByPkgAndStatus(fileName, 3);
            record = new AgdReportTaskRecord(taskId, fileName, reportStatus, data, System.currentTimeMillis());
            database.agdReportTaskDao().insertRecord(record);
        }
    }

    /**
     * Sends no venus ext and no download source, so start monitors get __ADRAS__ "1" unless a type
     * 1 row exists.
     */
    public void reportApkStatusDefault(Context context, int apkStatus, int eventId, @NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String title, @Nullable String fileName, boolean reportClickData, @Nullable String taskId) {
        reportApkStatusAsync(
                context, apkStatus, eventId, infoFlowRecord, title, fileName, reportClickData, taskId, null, null);
    }

    /**
     * Handles AGD progress in two steps: appType 3 at stage 1 caches the status per request, and
     * appType 2 at stage 4 takes that cached code and reports it. Requests of another type or
     * without AGD status are ignored.
     */
    public void onAgdSyncStatus(DownloadRequest request) {
        if (request == null) {
            Logger.e(TAG, "request is null");
            return;
        }

        final AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            Logger.e(TAG, "agdDownloadRequest is null");
            return;
        }

        final AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
        if (agdStatus == null) {
            Logger.e(TAG, "agdStatus is null");
            return;
        }

        if (agdStatus.getAppType() == 3 && agdStatus.getStage() == 1) {
            Logger.i(TAG, "saveAgdSyncCode requestId: " + request.getRequestId() + " status: " + agdStatus.getStatus());
            cacheRequestCode(request.getRequestId(), agdStatus.getStatus());
        } else if (agdStatus.getAppType() == 2 && agdStatus.getStage() == 4) {
            // With no cached code from the earlier stage nothing is reported, e.g. if stage 4
            // arrives without stage 1.
            int syncCode = popRequestCode(request.getRequestId());
            if (syncCode == -1) {
                Logger.i(TAG, "get invalid sync code");
                return;
            }
            EventAdRecord eventAdRecord = database.eventAdDao().find(request.getRequestId(), EVENT_TYPE_0);
            EventAdInfo eventAdInfo = null;
            if (null != eventAdRecord) {
                eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
            }
            if (null == eventAdInfo) {
                Logger.e(TAG, "eventAdInfo not found " + request.getRequestId());
                return;
            }
            eventAdInfo.setAgd(true);
            String type = REPORT_CODE_15;
            // Current status 0, 1 or 2 gives type 14 and any other gives 15; the cached code and
            // the current status go into the payload.
            if (agdStatus.getStatus() == 0
                    || agdStatus.getStatus() == 1
                    || agdStatus.getStatus() == 2) {
                type = REPORT_CODE_14;
            }
            InfoFlowRecord infoFlowRecord = findInfoFlowRecord(database, request.getRequestId());
            MetricsDataModel.H5EventAdvApkDownloadData download =
                    new MetricsDataModel.H5EventAdvApkDownloadData(
                            type, eventAdInfo, syncCode, agdStatus.getStatus(), infoFlowRecord);
            NewsCylaVel.instance().doReport(10003, download);

            // 用户拒绝协议，删除数据库记录
            if (syncCode == 15
                    && agdStatus.getStatus() == 3) {
                // Only cached code 15 with current status 3 deletes the type 0 row, on the db
                // executor after the report is sent.
                Logger.i(TAG, "user refused protocol, delete record");
                FeedsKitExecutors.instance().db().submit(() -> deleteRecordOnRefused(request));
            }
        }
    }

    /**
     * 在上报线程中异步执行
     */
    public void reportApkStatusAsync(@Nullable Context context, int apkStatus, int eventId,
                                     @NonNull InfoFlowRecord infoFlowRecord, @Nullable String title,
                                     @Nullable String fileName, boolean reportClickData, @Nullable String taskId,
                                     @Nullable String venusExt, @Nullable String downloadFrom) {
        // All work, including the database reads and the bitmask update, runs on the report
        // executor, so callers may be on any thread.
        FeedsKitExecutors.instance().report()
                .submit(() -> {
                    reportApkStatusWithCheck(
                            reportClickData, context, apkStatus, eventId, infoFlowRecord, title, fileName, taskId,
                            venusExt, downloadFrom);
                });
    }

    /**
     * New status 2 sends type 6 and pause monitors, 3 sends type 7 and resume monitors, 4 sends
     * type 9 and 5 sends type 11 without monitors. Any other status sends nothing.
     */
    public void reportAgdStatusChange(
            String jsCallBackId, int agdAppType, int newStatus, int oldStatus) {
        String type;
        switch (newStatus) {
            case 2: {
                type = REPORT_CODE_6;
                break;
            }
            case 3: {
                type = REPORT_CODE_7;
                break;
            }
            case 4: {
                type = REPORT_CODE_9;
                break;
            }
            case 5: {
                type = REPORT_CODE_11;
                break;
            }
            default: {
                return;
            }
        }

        EventAdRecord eventAdRecord = database.eventAdDao().find(jsCallBackId, EVENT_TYPE_0);
        EventAdInfo eventAdInfo = null;
        if (null != eventAdRecord) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (null == eventAdInfo) {
            Logger.e(TAG, "eventAdInfo not found " + jsCallBackId);
            return;
        }

        eventAdInfo.setAgdAppType(agdAppType);
        // The payload carries the old status, while the new status only chose the type.
        eventAdInfo.setAgdStatus(oldStatus);
        eventAdInfo.setAgd(true);

        InfoFlowRecord infoFlowRecord = findInfoFlowRecord(database, jsCallBackId);
        MetricsDataModel.H5EventAdvApkDownloadData download =
                new MetricsDataModel.H5EventAdvApkDownloadData(type, eventAdInfo, infoFlowRecord);
        NewsCylaVel.instance().doReport(10003, download);

        // 监播上报
        if (StringUtils.equals(REPORT_CODE_6, type)) {
            // Because setAgd(true) was just called, the pause and resume monitors skip
            // floatingBox_market_ task ids.
            reportPauseMonitor(jsCallBackId, eventAdInfo.isAgd());
        } else if (StringUtils.equals(REPORT_CODE_7, type)) {
            reportResumeMonitor(jsCallBackId, eventAdInfo.isAgd(), null);
        }
    }

    /**
     * 构建下载报数数据
     *
     * @param infoFlow infoFlow
     * @param title 报数Title
     * @param fileName 报数名
     * @return 报数data
     */
    public MetricsDataModel.AppAdDownloadData buildAppAdDownloadData(InfoFlowRecord infoFlow, @Nullable String title,
            @Nullable String fileName) {
        // Each call gets a new uuid, so payloads built here cannot be matched to a status uuid.
        String uuid = StringUtils.generateUUID();
        return buildAppAdDownloadDataWithUuid(infoFlow, title, fileName, uuid);
    }

    /**
     * 构建下载报数数据
     *
     * @param infoFlow infoFlow
     * @param title 报数Title
     * @param fileName 报数名
     * @param uuid uuid
     * @return 报数data
     */
    public MetricsDataModel.AppAdDownloadData buildAppAdDownloadDataWithUuid(
            @Nullable InfoFlowRecord infoFlow, @Nullable String title,
            @Nullable String fileName, String uuid) {
        // An empty file name or title becomes "0" in the payload.
        String data = fileName;
        if (TextUtils.isEmpty(fileName)) {
            data = "0";
        }

        String type = title;
        if (TextUtils.isEmpty(title)) {
            type = "0";
        }

        // A null record gives a payload with only uuid, type and data.
        if (infoFlow == null) {
            Logger.e(TAG, "buildAppAdDownLoadData: info is null.");
            return new MetricsDataModel.AppAdDownloadData(uuid, type, data);
        }

        String channelId = infoFlow.getChannelId();
        String cpId = infoFlow.getCpId();

        String channelTitle = "";
        AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlow);

        String appId = "";
        String appPackageName = "";
        if (appInfo != null) {
            appId = appInfo.getAppId();
            appPackageName = appInfo.getPackageName();
        }

        String adId = "";
        List<AdMaterial> materials = infoFlow.getAdMaterialList();
        if (materials != null && !ListUtil.isEmpty(materials)) {
            AdMaterial material = materials.get(0);
            if (material != null) {
                adId = material.getAdId();
            }
        }

        int refreshNum = infoFlow.getRefreshNum();
        int position = infoFlow.getPosition();

        // The channel's cp id replaces the record's, then NewsFeedV2 blanks it; the record's own
        // cp id is still passed as a separate argument.
        if (!TextUtils.isEmpty(channelId)) {
            ChannelRecord channel = database.channelDao().findByChannelId(channelId);
            if (channel != null) {
                channelTitle = channel.getDisplayName();
                cpId = channel.getCpId();
            }
        }

        //非信息流广告报数给空
        if (infoFlow.isNewsFeedV2()) {
            cpId = "";
        }

        return new MetricsDataModel.AppAdDownloadData(channelTitle, channelId, cpId, appId,
                appPackageName, adId, uuid, type, infoFlow.getCpId(), infoFlow.getUuid(), String.valueOf(refreshNum),
                String.valueOf(position), data, infoFlow.isNewsFeedV2(), infoFlow.getBlockType());
    }

    /**
     * Synchronized on this instance. Sends event 351 and, when event info exists, type 8, then
     * deletes the type 0, 2 and 3 rows and the AGD task row for requestId.
     */
    @WorkerThread
    public synchronized void reportDownloadDeleted(@NonNull InfoFlowRecord infoFlowRecord, @Nullable String title,
                                                   @Nullable String fileName, @Nullable String requestId) {
        // 删除报数
        MetricsDataModel.AppAdDownloadData record = buildAppAdDownloadData(infoFlowRecord, title, fileName);
        NewsCylaVel.instance().doReport(351, record);

        // metric事件上报
        if (requestId != null && !TextUtils.isEmpty(requestId)) {
            EventAdRecord eventAdRecord = database.eventAdDao().find(requestId, EVENT_TYPE_0);
            EventAdInfo eventAdInfo = null;
            if (null != eventAdRecord) {
                eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
            }
            if (null != eventAdInfo) {
                MetricsDataModel.H5EventAdvApkDownloadData dlDelete =
                        new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_8, eventAdInfo, infoFlowRecord);
                NewsCylaVel.instance().doReport(10003, dlDelete);
            }

            // The rows are deleted even when no event info was found, as long as requestId is not
            // empty.
            database.eventAdDao().delete(requestId, EVENT_TYPE_0);
            database.eventAdDao().delete(requestId, EVENT_TYPE_2);
            database.eventAdDao().delete(requestId, EVENT_TYPE_3);
            database.agdReportTaskDao().delete(requestId);
        }
    }

    /**
     * Event 354 is always sent; type 9 needs a non-empty requestId with a stored event info row.
     */
    public void reportDownloadFailed(@NonNull InfoFlowRecord infoFlowRecord, @Nullable String title,
            @Nullable String fileName, @Nullable String requestId) {
        // 下载失败报数
        MetricsDataModel.AppAdDownloadData download = buildAppAdDownloadData(infoFlowRecord, title, fileName);
        NewsCylaVel.instance().doReport(354, download);

        // metric事件上报
        if (null != requestId && !TextUtils.isEmpty(requestId)) {
            EventAdRecord eventAdRecord = database.eventAdDao().find(requestId, EVENT_TYPE_0);
            EventAdInfo eventAdInfo = null;
            if (null != eventAdRecord) {
                eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
            }
            if (null != eventAdInfo) {
                MetricsDataModel.H5EventAdvApkDownloadData record =
                        new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_9, eventAdInfo, infoFlowRecord);
                NewsCylaVel.instance().doReport(10003, record);
            }
        }
    }

    /**
     * Returns null when the record or its material list is missing. A missing app info leaves
     * appId null and uses defaultPkgName for the package.
     */
    @Nullable
    public MetricsDataModel.AdMonitorData buildAdMonitorData(@Nullable InfoFlowRecord infoFlowRecord, @Nullable String data,
                                                             String jsCallBackId, @Nullable String defaultPkgName,
                                                             @Nullable String to) {
        if (infoFlowRecord == null) {
            return null;
        }

        String appId = null;
        String appPkgName = null;
        AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlowRecord);
        if (appInfo == null) {
            Logger.w(TAG, "appInfo list is null");
            if (defaultPkgName != null) {
                appPkgName = defaultPkgName;
            }
        } else {
            appId = appInfo.getAppId();
            appPkgName = appInfo.getPackageName();
        }

        List<AdMaterial> materials = infoFlowRecord.getAdMaterialList();
        if (materials == null || ListUtil.isEmpty(materials)) {
            Logger.w(TAG, "adMaterials list is null");
            return null;
        }

        data = TextUtils.isEmpty(data) ? "0" : data;
        String adId = materials.get(0).getAdId();
        String channelId = infoFlowRecord.getChannelId();
        String publisherId = infoFlowRecord.getCpId();
        String feedId = infoFlowRecord.getUuid();
        int refreshNum = infoFlowRecord.getRefreshNum();
        int position = infoFlowRecord.getPosition();

        String channelTitle = "";
        // A known channel replaces the record's cp id with its own and supplies the channel title.
        if (!TextUtils.isEmpty(channelId)) {
            ChannelRecord channel = database.channelDao().findByChannelId(channelId);
            if (channel != null) {
                channelTitle = channel.getDisplayName();
            }
            if (channel != null) {
                publisherId = channel.getCpId();
            }
        }

        // An empty to, like an empty data, is sent as "0".
        to = TextUtils.isEmpty(to) ? "0" : to;
        return new MetricsDataModel.AdMonitorData(
                channelTitle,
                channelId,
                "",
                publisherId,
                null,
                null, null,
                null,
                feedId,
                jsCallBackId,
                infoFlowRecord.getCpId(),
                String.valueOf(refreshNum),
                String.valueOf(position),
                appId,
                appPkgName,
                data,
                to,
                true,
                infoFlowRecord.isNewsFeedV2(),
                infoFlowRecord.getBlockType(),
                adId,
                infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(),
                infoFlowRecord.getPageNumber());
    }

    /**
     * Event 357 is always sent; type 11 needs a non-empty requestId with a stored event info row.
     */
    public void reportInstallFailed(@NonNull InfoFlowRecord infoFlowRecord, @Nullable String title, @Nullable String fileName,
            @Nullable String requestId) {
        // 失败报数
        MetricsDataModel.AppAdDownloadData download = buildAppAdDownloadData(infoFlowRecord, title, fileName);
        NewsCylaVel.instance().doReport(357, download);

        // metric事件上报
        if (null != requestId && !TextUtils.isEmpty(requestId)) {
            EventAdRecord eventAdRecord = database.eventAdDao().find(requestId, EVENT_TYPE_0);
            EventAdInfo eventAdInfo = null;
            if (null != eventAdRecord) {
                eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
            }
            if (null != eventAdInfo) {
                MetricsDataModel.H5EventAdvApkDownloadData record =
                        new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_11, eventAdInfo, infoFlowRecord);
                NewsCylaVel.instance().doReport(10003, record);
            }
        }
    }

    /**
     * Unlike the failure reports, nothing is sent when taskId is empty, including event 368.
     */
    public void reportInstallCompleted(InfoFlowRecord infoFlowRecord, @Nullable String title,
                                       @Nullable String fileName, @Nullable String taskId) {
        // metric事件上报
        if (null != taskId && !TextUtils.isEmpty(taskId)) {
            EventAdRecord eventAdRecord = database.eventAdDao().find(taskId, EVENT_TYPE_0);
            EventAdInfo eventAdInfo = null;
            if (null != eventAdRecord) {
                eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
            }

            if (eventAdInfo != null) {
                MetricsDataModel.H5EventAdvApkDownloadData record =
                        new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_10, eventAdInfo, infoFlowRecord);
                NewsCylaVel.instance().doReport(10003, record);
            }

            // 安装成功报数
            MetricsDataModel.AppAdDownloadData install = buildAppAdDownloadData(infoFlowRecord, title, fileName);
            NewsCylaVel.instance().doReport(368, install);
        }
    }

    /**
     * Only install statuses 2 and 7 qualify. The download-success bit is checked by passing 4. If
     * it is not set, this sets it and returns true, and the caller sends the missing success event
     * before the install event. Returns false when no task row exists for taskId.
     */
    public boolean shouldReportSuccess(int apkStatus, @Nullable String taskId) {
        if (apkStatus != 2 && apkStatus != 7) {
            return false;
        }

        synchronized (LOCK) {
            AgdReportTaskRecord agdReportTaskRecord = database.agdReportTaskDao().findByTaskId(taskId);
            if (agdReportTaskRecord == null) {
                return false;
            }
            int reportStatus = agdReportTaskRecord.getReportStatus();
            // Example: checkAndReportTask has just set the install bit, so the row holds 2; 2 &
            // 0x1 is 0, so the row becomes 3 and true is returned. A second install status then
            // reads 3, finds the bit set and returns false.
            return tryUpdateReportStatus(taskId, reportStatus, 4);
        }
    }

    /**
     * Requires a stored type 0 row; sends type 6, then the pause monitors and event 366.
     */
    public void reportPauseEvent(@Nullable String jsCallBackId) {
        if (TextUtils.isEmpty(jsCallBackId)) {
            return;
        }

        EventAdRecord eventAdRecord = database.eventAdDao().find(jsCallBackId, EVENT_TYPE_0);
        EventAdInfo eventAdInfo = null;
        if (null != eventAdRecord) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (null == eventAdInfo) {
            Logger.e(TAG, "eventAdInfo not found " + jsCallBackId);
            return;
        }

        InfoFlowRecord infoFlowRecord = findInfoFlowRecord(database, jsCallBackId);
        MetricsDataModel.H5EventAdvApkDownloadData download =
                new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_6, eventAdInfo, infoFlowRecord);
        NewsCylaVel.instance().doReport(10003, download);

        reportPauseMonitor(jsCallBackId, eventAdInfo.isAgd());
        reportBusinessInfo(366, jsCallBackId);
    }

    /**
     * 从数据库中读取事件并上报暂停
     *
     * @param jsCallBackId jsCallBackId
     * @param syncCode syncCode
     * @param downloadTaskId downloadTaskId
     */
    public void reportPauseEventFromLookup(
            String jsCallBackId, int agdAppType, int syncCode, @Nullable String downloadTaskId) {
        if (TextUtils.isEmpty(jsCallBackId)) {
            return;
        }

        // syncCode is stored as the AGD status of the payload, and from becomes 7 or 8 depending
        // on whether downloadTaskId is empty.
        EventAdInfo eventAdInfo = loadEventAdInfo(jsCallBackId, agdAppType, syncCode, downloadTaskId);
        if (null == eventAdInfo) {
            Logger.e(TAG, "eventAdInfo not found " + jsCallBackId);
            return;
        }

        InfoFlowRecord infoFlowRecord = findInfoFlowRecord(database, jsCallBackId);
        MetricsDataModel.H5EventAdvApkDownloadData download =
                new MetricsDataModel.H5EventAdvApkDownloadData(REPORT_CODE_6, eventAdInfo, infoFlowRecord);
        NewsCylaVel.instance().doReport(10003, download);

        reportPauseMonitor(jsCallBackId, eventAdInfo.isAgd());
        reportBusinessInfo(366, jsCallBackId);
    }
}
