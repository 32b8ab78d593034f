package com.huawei.feedskit.data.report.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.android.hms.ppskit.IPPSChannelInfoService;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.ad.AgdReportTaskManager;
import com.huawei.feedskit.ad.AppAdMonitor;
import com.huawei.feedskit.ad.PpsReportExt;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AdSecurityInfo;
import com.huawei.feedskit.data.model.AppDLMonitor;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.BussinessOperInfo;
import com.huawei.feedskit.data.model.SyncAdlog;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.report.EventAdInfo;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AgdReportTaskRecord;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.download.AppAdDownloadController;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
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
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.secure.SafeIntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Apk ad report util.
 */
public class ApkAdReportUtils {
    /**
     * The AD_BI_FROM values are public constants; no method in this class reads them.
     */
    public static final String AD_BI_FROM_LIST = "0";

    public static final String AD_BI_FROM_PPS = "1";

    public static final String AD_BI_FROM_FLOATING_BOX_H5 = "2";

    public static final String AD_BI_FROM_NOTIFICATION = "4";
    /**
     * landing page type that allows replacing the venus ext macro
     */
    private static final String TYPE_REPLACE_MACRO_EXT = "1";
    private static final String TAG = "ApkAdReportUtils";
    /**
     * Report Pps type
     */
    private static final String AD_REPORT_PPS_ON_INSTALLING = "4";
    /**
     * Report Pps type
     */
    private static final String AD_REPORT_PPS_ON_INSTALLED = "5";
    /**
     * invalid agd sync code
     */
    public static final int INVALID_SYNC_CODE = -1;
    /**
     * Event-stream sub-codes sent with code 10003: start-download success or failure, and an
     * auto-resume of a non-AGD task.
     */
    private static final String AD_START_DOWNLOAD_SUCCESS = "14";
    private static final String AD_START_DOWNLOAD_FAIL = "15";
    private static final String AD_AUTO_RESUME = "16";

    /**
     * FROM values are stored in EventAdInfo.from; buildReportDataOfDownloaderEvent picks
     * FROM_DOWNLOADER or FROM_AG_DETAIL_PAGE depending on whether an install type was given.
     */
    public static final String FROM_CARD = "1";

    public static final String FROM_DETAIL_PAGE = "3";

    public static final String FROM_VIDEO_PLAYER = "2";

    public static final String FROM_VIDEO_INSTALL_BUTTON = "6";

    public static final String FROM_JS = "4";

    public static final String FROM_FLOATING_BOX_H5 = "5";

    public static final String FROM_AG_DETAIL_PAGE = "8";

    public static final String FROM_DOWNLOADER = "7";

    /**
     * FORM values are stored in EventAdInfo.form; reportDownloadStart falls back to
     * FORM_DETAIL_PAGE_TAIL when no stored snapshot exists for the task.
     */
    public static final String FORM_CARD = "1";

    public static final String FORM_DETAIL_PAGE_TAIL = "2";

    public static final String FORM_DETAIL_FLOATING_BOX_H5 = "3";

    public static final String FORM_AD_HYPERLINK = "5";

    public static final String VIDEO_AD_HYPERLINK = "9";

    public static final String DOWNLOAD_FROM_PPS_BUTTON = "2";

    public static final String DOWNLOAD_FROM_PPS_VIDEO = "11";

    public static final String DOWNLOAD_FROM_PPS_JS = "4";

    public static final String DOWNLOAD_FROM_PPS_HOT_AREA = "5";

    /**
     * ad click pos
     */
    public static final String AD_CLICK_POS_BOTTOM = "0";

    public static final String AD_CLICK_POS_VIDEO = "1";

    public static final String RESTORE_AD_CLICK_POS = "-1";

    public static final String RESTORE_AD_FROM = "-1";

    public static final String PRE_CHECK_MOBILE_DOWNLOAD_AGREED = "1";

    public static final String PRE_CHECK_MOBILE_DOWNLOAD_REJECTED = "1";

    public static final String PRE_CHECK_WAIT_WLAN = "2";

    public static final String PRE_CHECK_NO_NETWORK = "2";

    public static final String PRE_CHECK_STORAGE_NOT_ENOUGH = "3";

    public static final String PRE_CHECK_NO_PERMISSION = "4";

    public static final String PRE_CHECK_OTHERS_REASON = "5";

    public static final String APP_RESERVED = "1";

    public static final String APP_CANCEL_RESERVED = "2";
    /**
     * Integer app statuses switched on by checkApkStatusAndHandle and reportApkAd. They are not
     * contiguous, and PAUSE_DOWNLOAD and RESUME_DOWNLOAD are rejected by checkApkStatusAndHandle,
     * so pause and resume take the separate reportPauseResumeMonitor path.
     */
    public static final int START_DOWNLOAD = 0;
    public static final int CANCEL_DOWNLOAD = 1;
    public static final int SUCCESS_DOWNLOAD = 4;
    public static final int FAIL_DOWNLOAD = 5;
    public static final int SUCCESS_INSTALL = 2;
    public static final int FAIL_INSTALL = 3;
    public static final int PAUSE_DOWNLOAD = 8;
    public static final int RESUME_DOWNLOAD = 9;
    /**
     * restore install success status code.
     */
    public static final int RESTORE_INSTALL_SUCC = 7;
    /**
     * install triggered status code.
     */
    public static final int TRIGGER_INSTALL = 6;
    /**
     * Status strings accepted by appAdDownloadFromAgdService; any other value is dropped there.
     */
    public static final String STATUS_INSTALL_SUCCESS = "1";
    public static final String STATUS_DOWNLOAD_SUCCESS = "2";
    /**
     * PPS_KIT and PPS_ACTION form the explicit intent that trackPps binds to in order to push
     * channel info.
     */
    private static final String PPS_KIT = "com.huawei.hwid";
    private static final String PPS_ACTION = "com.huawei.android.hms.CHANNEL_SERVICE";
    /**
     * A monitor URL containing this tag is not requested as a URL; getUrlsAndReport sends the
     * BussinessOperInfo log through reportAdApk in its place.
     */
    private static final String BS_MONITOR_SERVRE_TAG = "__BUSSINESSSTORE__";
    private static final String CA_ACTION_AD_OPEN_APP = "action_ad_openapp";
    /**
     * Event-stream sub-codes placed in InfoFlowEventAdvApkDownloadData for code 10003. The same
     * AD_PAUSE and AD_RESUME strings also decide whether reportDownloadTask and reportAgdStatus
     * fire pause or resume monitors.
     */
    private static final String AD_CANCEL = "8";
    private static final String AD_CLICK_DOWNLOAD = "1";
    private static final String AD_DOWNLOADED = "2";
    private static final String AD_INSTALLED = "3";
    private static final String AD_PAUSE = "6";
    private static final String AD_RESUME = "7";
    private static final String AD_DOWNLOAD_FAILED = "9";
    private static final String AD_INSTALLING = "10";
    private static final String AD_INSTALL_FAILED = "11";
    private static final String AD_PRE_CHECK_SUCCESS = "12";
    private static final String AD_PRE_CHECK_FAIL = "13";
    private static final String AD_DOWNLOAD_FAIL_RETRY = "19";
    private static final String AD_INSTALL_FAIL_RETRY = "20";


    private static final String AD_AGD_CONNECT_FAILED = "18";
    /**
     * Action names matched by the switch in downloadReport; CA_ACTION_AD_OPEN_APP is checked
     * before that switch.
     */
    private static final String AD_ACTION_DOWNLOAD_APP_PAUSE = "action_download_app_pause";
    private static final String AD_ACTION_DOWNLOAD_APP_RESUME = "action_download_app_resume";
    private static final String AD_ACTION_DOWNLOAD_APP_DLFAIL_CLICK_RETRY = "action_download_app_dlfail_click_retry";
    private static final String AD_ACTION_DOWNLOAD_APP_INSTALLFAIL_CLICK_RETRY =
            "action_download_app_installfail_click_retry";

    /**
     * Set to true by the first checkAndClearInvalidData call, so the stale-row sweep runs at most
     * once per process.
     */
    private static AtomicBoolean hasCheckedEventData = new AtomicBoolean(false);
    /**
     * Holds the AGD status recorded at stage 1 for a request id until the stage-4 report in
     * reportAgdStartDownload takes it. Only the first value per id is kept, and reading removes
     * the entry.
     */
    private static Map<String, Integer> agdSyncCodeMap = new ConcurrentHashMap<>();

    /**
     * Entry point for status changes of a download task. The work is submitted to the report
     * executor, so the caller returns at once and every database lookup below runs off the calling
     * thread. Reports made on this path use asynchronous NewsCylaVel calls.
     */
    public static void appAdDownloadReport(@Nullable Context context, int appStatus, int action,
            @NonNull InfoFlowRecord infoFlowRecord, @Nullable String from, @Nullable String adClickPos,
            boolean isAgdEnable, @Nullable String taskId, @Nullable String venusExt,
            @Nullable String ppsAdDownloadFrom) {
        FeedsKitExecutors.instance().report().submit(() -> {
            // Without AGD there is no duplicate filter, so every call produces its reports.
            if (!isAgdEnable) {
                doReport(context, appStatus, action, infoFlowRecord, from, adClickPos, isAgdEnable,
                        taskId, false, venusExt, ppsAdDownloadFrom);
                return;
            }
            String pkgName = getPkgName(infoFlowRecord);
            // AgdReportTaskManager decides from task id, status, package and click position
            // whether this AGD status was already reported; a false result drops the call with
            // only a log line.
            if (!AgdReportTaskManager.getInstance()
                    .needReportAgdTask(taskId, appStatus, pkgName, adClickPos)) {
                Logger.i(TAG, "this record has reported. ");
                return;
            }
            // tryAndReportAdDownload may first backfill a download-success report before the real
            // status goes out.
            tryAndReportAdDownload(context, appStatus, action, taskId, infoFlowRecord, from,
                    adClickPos, false, venusExt, ppsAdDownloadFrom);
        });
    }

    /**
     * ad download success.
     */
    public static void appAdDownloadFromAgdService(Context context, @NonNull String pkgName,
            @NonNull String status) {
        Logger.i(TAG, "appAdDownloadFromAgdService start");
        // Both values start at -1 and only the two known status strings set them. For example "2"
        // gives SUCCESS_DOWNLOAD (4) with action 272, "1" gives SUCCESS_INSTALL (2) with 273, and
        // any other string returns at the check below.
        int realAppStatus = -1;
        int realAction = -1;
        if (StringUtils.equals(status, STATUS_INSTALL_SUCCESS)) {
            realAppStatus = SUCCESS_INSTALL;
            realAction = 273;
        }
        if (StringUtils.equals(status, STATUS_DOWNLOAD_SUCCESS)) {
            realAppStatus = SUCCESS_DOWNLOAD;
            realAction = 272;
        }
        if (realAppStatus < 0 || realAction < 0) {
            Logger.i(TAG, "invalid parameters");
            return;
        }
        // The pending AGD task is looked up by package name and status rather than by task id,
        // because this callback only carries the package; null means nothing is left to report.
        AgdReportTaskRecord reportTaskRecord =
                AgdReportTaskManager.getInstance().needReportAgdTask(context, pkgName,
                        realAppStatus);
        if (reportTaskRecord == null) {
            Logger.i(TAG, "this record has reported");
            return;
        }
        String realTaskId = reportTaskRecord.getTaskId();
        // The stored click-from value is later passed in the adClickPos slot, so it ends up as the
        // position field of the reports.
        String agFrom = reportTaskRecord.getClickFrom();
        if (StringUtils.isEmpty(realTaskId)) {
            Logger.i(TAG, "taskId is null");
            return;
        }
        // The InfoFlowRecord is rebuilt from the task id, because this callback has no record of
        // its own.
        InfoFlowRecord record = DownloadAdAppHelper.getRecordFromTaskId(realTaskId);
        if (record == null) {
            Logger.i(TAG, "this record has reported, taskId: " + realTaskId);
            return;
        }
        // from is empty and venusExt and ppsAdDownloadFrom are null, so any start-download macros
        // would use the defaults from getReplaceMacro. isSyncReport is true, so metrics and the
        // log are sent on the calling thread.
        tryAndReportAdDownload(context, realAppStatus, realAction, realTaskId, record, "", agFrom,
                true, null, null);
    }

    /**
     * ad download report.
     */
    public static void appAdDownloadReport(Context context, int appStatus, int action,
            @NonNull InfoFlowRecord infoFlowRecord, @Nullable String from, @Nullable String adClickPos,
            boolean isAgdEnable, @Nullable String taskId) {
        // Same as the full overload with no venus ext and no PPS download-from; reports run on the
        // report executor.
        appAdDownloadReport(context, appStatus, action, infoFlowRecord, from, adClickPos,
                isAgdEnable, taskId, null, null);
    }

    /**
     * 记录下载任务的上报状态，需要在异步线程调用
     */
    private static void recordStartDownloadReported(@Nullable String taskId,
            @Nullable String from) {
        // Writes the type-1 start-download marker that hasReportedStartDownload and
        // getStartDownloadFrom read. It must run on a worker thread because it writes to the
        // database directly.
        ReportStartDownloadInfo info = new ReportStartDownloadInfo();
        info.setReport(true);
        // Only a non-empty source replaces the downloadFrom that a new ReportStartDownloadInfo
        // holds.
        if (from != null && StringUtils.isNotEmpty(from)) {
            info.setDownloadFrom(from);
        }
        Logger.i(TAG, "record start download, from: " + info.getDownloadFrom() + ", ppsAdDownloadFrom: " + from);
        EventAdRecord record = new EventAdRecord(taskId, 1,
                GsonUtils.instance()
                        .toJson(info));
        NewsFeedDatabase.instance().eventAdDao().add(record);
    }

    /**
     * 保存广告对应的事件数据，在后续发送事件的时候取出
     */
    public static void saveEventAdData(@Nullable String taskId, String form, String from,
            InfoFlowRecord infoFlowRecord, @Nullable String h5From,
            @Nullable String clientTrackInfo) {
        // Builds one EventAdInfo snapshot and stores it three ways under the same task id, plus
        // the full record JSON, so later status events can be reported after the ad card is gone.
        EventAdInfo eventAdInfo =
                buildEventAdInfo(infoFlowRecord, form, from, h5From, clientTrackInfo);
        // The two-argument record holds the snapshot that the readers in this class look up as
        // EventAdInfo under type 0.
        EventAdRecord record = new EventAdRecord(taskId, GsonUtils.instance()
                .toJson(eventAdInfo));
        NewsFeedDatabase.instance().eventAdDao().add(record);
        // Type 2 keeps the full InfoFlowRecord JSON; getInfoFlowRecord reads it back to attach the
        // record to later event-stream reports.
        EventAdRecord record2 = new EventAdRecord(taskId, 2,
                GsonUtils.instance()
                        .toJson(infoFlowRecord));
        NewsFeedDatabase.instance().eventAdDao().add(record2);
        // only save the latest
        EventAdRecord record3 = new EventAdRecord(taskId, 3,
                GsonUtils.instance()
                        .toJson(eventAdInfo));
        // The delete before the add keeps a single type-3 row per task, the one reportAppClickOpen
        // and reportDownloadTask read. It also survives onReportFinish, which deletes only types 0
        // and 2.
        NewsFeedDatabase.instance().eventAdDao().delete(taskId, 3);
        NewsFeedDatabase.instance().eventAdDao().add(record3);
        // The current task id is passed so its just-written rows are excluded from the one-time
        // sweep of stale task data.
        checkAndClearInvalidData(taskId);
    }

    @NonNull
    public static EventAdInfo buildEventAdInfo(InfoFlowRecord infoFlowRecord, String form,
            @Nullable String from, @Nullable String h5Form, @Nullable String clientTrackInfo) {
        // Copies record fields into string form for event reports. Numeric fields pass through
        // String.valueOf, for example refreshNum 3 becomes "3", which is why reportAppClickOpen
        // parses ca and similar fields back with a default of 0.
        EventAdInfo eventAdInfo = new EventAdInfo();
        eventAdInfo.setChannelId(infoFlowRecord.getChannelId());
        eventAdInfo.setDspId(infoFlowRecord.getCpId());
        eventAdInfo.setAd(infoFlowRecord.getDocId());
        eventAdInfo.setAppId(NewsAdUtils.getAppId(infoFlowRecord));
        eventAdInfo.setUuid(infoFlowRecord.getUuid());
        eventAdInfo.setRefreshNum(String.valueOf(infoFlowRecord.getRefreshNum()));
        eventAdInfo.setPosition(String.valueOf(infoFlowRecord.getPosition()));
        // getChannelCpId prefers the cpId from the channel table and returns "" for NewsFeedV2
        // records, so cpId and dspId can differ.
        eventAdInfo.setCpId(getChannelCpId(infoFlowRecord));
        eventAdInfo.setChannelTraceInfo(infoFlowRecord.getChannelTraceInfo());
        eventAdInfo.setFeedMode(
                EventMetricsDataModel.getFeedModeString(FeedKitStatus.isFeedMode()));
        eventAdInfo.setBlockType(infoFlowRecord.getBlockType());
        eventAdInfo.setExtInfo(infoFlowRecord.getAdExtInfo());
        eventAdInfo.setCa(String.valueOf(infoFlowRecord.getCa()));
        eventAdInfo.setIndependentSum(String.valueOf(infoFlowRecord.getIndependentSum()));
        eventAdInfo.setPageNumber(String.valueOf(infoFlowRecord.getPageNumber()));
        eventAdInfo.setSectionType(String.valueOf(infoFlowRecord.getSectionType()));
        eventAdInfo.setStyleCode(InfoFlowRecordUtils.getStyleCode(infoFlowRecord));
        eventAdInfo.setInteractionType(
                String.valueOf(InfoFlowRecordUtils.getInteractionType(infoFlowRecord)));
        eventAdInfo.setSo(NewsAdUtils.getAdSource(infoFlowRecord));
        eventAdInfo.setNewsFeedV2(infoFlowRecord.isNewsFeedV2());
        eventAdInfo.setMonitors(infoFlowRecord.getMonitorsObj());
        eventAdInfo.setForm(form);
        eventAdInfo.setFrom(from);
        eventAdInfo.setH5Form(h5Form);
        eventAdInfo.setClientTrackInfo(clientTrackInfo);
        // isAgd is true only when the device supports AGD and the ad has a non-empty app package.
        // Later readers use it to skip auto-resume reports, to choose the AGD start-download path,
        // and to filter pause or resume monitors.
        eventAdInfo.setAgd(AgdClient.isSupportAgd(ContextUtils.getApplicationContext())
                && !TextUtils.isEmpty(NewsAdUtils.getAppInfoPackageName(infoFlowRecord)));
        // With ExtFeedDetail present, its blockType replaces the one set above, and docId and the
        // ori fields come only from here; without it docId stays unset while ad still carries the
        // record's docId.
        ExtFeedDetail extFeedDetail = infoFlowRecord.getExtFeedDetail();
        if (extFeedDetail != null) {
            eventAdInfo.setDocId(extFeedDetail.getDocId());
            eventAdInfo.setBlockType(extFeedDetail.getBlockType());
            eventAdInfo.setOriCp(extFeedDetail.getOriCp());
            eventAdInfo.setOriDoc(extFeedDetail.getOriDoc());
            eventAdInfo.setCpMode(String.valueOf(extFeedDetail.getCpMode()));
        }
        eventAdInfo.setTrafficTraceInfo(infoFlowRecord.getTrafficTraceInfo());
        return eventAdInfo;
    }

    /**
     * report install success.
     */
    public static void reportAppAdInstalledSuccess(@NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position, @Nullable EventAdInfo eventAdInfo) {
        // Both reports depend on the snapshot; a null eventAdInfo sends neither the 273 metric nor
        // the event.
        if (eventAdInfo == null) {
            Logger.i(TAG, "reportAppAdInstalledSuccess eventAdInfo is null");
            return;
        }
        // A fresh uuid serves as the monitor id of this metric only; no monitor URL is requested
        // here.
        String monitorUuid = StringUtils.generateUUID();
        NewsCylaVel.instance()
                .doReport(273,
                        buildAppAdDownLoadData(infoFlowRecord, from, position, monitorUuid));
        NewsCylaVel.instance().doReport(10003,
                new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_INSTALLED, eventAdInfo,
                        infoFlowRecord));
    }

    /**
     * PPS is starting to install.
     */
    public static void reportAppAdInstalling(InfoFlowRecord infoFlowRecord, @Nullable String from,
            @Nullable String position, @Nullable String taskId) {
        // An empty task id skips both reports, unlike the install-failed and download-failed
        // methods, which send their metric first.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord =
                NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance()
                    .fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null) {
            NewsCylaVel.instance()
                    .doReport(10003,
                            new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_INSTALLING,
                                    eventAdInfo, infoFlowRecord));
        }
        // The 368 metric goes out whenever a task id is present, even if no snapshot was found for
        // the event stream.
        NewsCylaVel.instance()
                .doReport(368,
                        buildAppAdDownLoadData(infoFlowRecord, from, position));
    }

    /**
     * report install failed.
     */
    public static void reportAppAdInstallFailed(@NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position, @Nullable String taskId) {
        // Metric 357 is sent before the task-id check, so it goes out even for a null task id; the
        // event-stream report needs a stored type-0 snapshot.
        NewsCylaVel.instance()
                .doReport(357,
                        buildAppAdDownLoadData(infoFlowRecord, from, position));
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord =
                NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance()
                    .fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null) {
            NewsCylaVel.instance()
                    .doReport(10003,
                            new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_INSTALL_FAILED,
                                    eventAdInfo, infoFlowRecord));
        }
    }

    /**
     * report download failed.
     */
    public static void reportAppAdDownloadFailed(@NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position, @Nullable String taskId) {
        // Same order as install-failed: metric 354 goes out first, then the event only if a
        // snapshot exists for the task.
        NewsCylaVel.instance()
                .doReport(354,
                        buildAppAdDownLoadData(infoFlowRecord, from, position));
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord =
                NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance()
                    .fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null) {
            NewsCylaVel.instance()
                    .doReport(10003,
                            new AdEventDataModel.InfoFlowEventAdvApkDownloadData(
                                    AD_DOWNLOAD_FAILED, eventAdInfo, infoFlowRecord));
        }
    }

    public static void reportAppAdDownloadSuccess(@NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position, @Nullable EventAdInfo eventAdInfo) {
        // Mirrors reportAppAdInstalledSuccess with metric 272 and AD_DOWNLOADED; nothing is sent
        // without a snapshot.
        if (eventAdInfo == null) {
            Logger.i(TAG, "reportAppAdDownloadSuccess eventAdInfo is null");
            return;
        }
        String monitorUuid = StringUtils.generateUUID();
        NewsCylaVel.instance()
                .doReport(272,
                        buildAppAdDownLoadData(infoFlowRecord, from, position, monitorUuid));
        NewsCylaVel.instance().doReport(10003,
                new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_DOWNLOADED, eventAdInfo,
                        infoFlowRecord));
    }

    /**
     * report cancel
     */
    @WorkerThread
    public static synchronized void reportAppAdCancel(@NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position, @Nullable String taskId) {
        // The method is synchronized, so concurrent cancels run their report-then-delete sequence
        // one at a time. Metric 351 goes out even without a task id.
        NewsCylaVel.instance().doReport(351,
                buildAppAdDownLoadData(infoFlowRecord, from, position));
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }

        // The snapshot is read before the deletes below; reversing the order would leave the
        // cancel event with no data.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance()
                    .fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null) {
            NewsCylaVel.instance().doReport(10003,
                    new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_CANCEL, eventAdInfo, infoFlowRecord));
        }

        // 取消需要删除下载相关所有的上下文数据
        NewsFeedDatabase.instance().eventAdDao().delete(taskId, 0);
        NewsFeedDatabase.instance().eventAdDao().delete(taskId, 2);
        NewsFeedDatabase.instance().eventAdDao().delete(taskId, 3);
        // Types 0, 2 and 3 and the AGD task row for this id are removed; the type-1 start marker
        // and type-4 expose info are left in place.
        NewsFeedDatabase.instance().agdReportTaskDao().delete(taskId);
    }

    /**
     * report pause
     */
    public static void reportAppAdPause(@Nullable String taskId) {
        // Sends the pause event, pause monitor URLs and BI metric 366.
        reportAppAdPause(taskId, true);
    }

    /**
     * report resume
     */
    public static void reportAppAdResume(@Nullable String taskId, @Nullable String venusExt) {
        // Sends the resume event, resume monitor URLs with venusExt, and BI metric 367.
        reportAppAdResume(taskId, venusExt, true);
    }

    /**
     * report pause
     */
    public static void reportAppAdPause(@Nullable String taskId, boolean reportMonitor) {
        // A missing snapshot stops everything here, including the BI metric, whereas the resume
        // counterpart still sends its metric.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo == null) {
            Logger.e(TAG, "eventAdInfo not found " + taskId);
            return;
        }

        // The record attached to the event comes from the type-2 row and is null once that row has
        // been deleted by cancel or install cleanup.
        NewsCylaVel.instance().doReport(10003,
                new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_PAUSE, eventAdInfo, getInfoFlowRecord(taskId)));
        if (reportMonitor) {
            reportPauseMonitor(taskId, eventAdInfo.isAgd());
        }
        // reportBI looks up the download task and record asynchronously, so metric 366 is sent
        // after this method returns.
        reportBI(366, taskId);
    }

    /**
     * report resume
     */
    public static void reportAppAdResume(@Nullable String taskId, @Nullable String venusExt, boolean reportMonitor) {
        // Without a snapshot the event and the monitor are skipped, but BI metric 367 is still
        // sent.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null) {
            NewsCylaVel.instance().doReport(10003, new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_RESUME,
                    eventAdInfo, getInfoFlowRecord(taskId)));
            if (reportMonitor) {
                reportResumeMonitor(taskId, eventAdInfo.isAgd(), venusExt);
            }
        }
        reportBI(367, taskId);
    }

    /**
     * report resume
     */
    public static void reportAppAdResume(@Nullable String taskId, @NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position) {
        // Variant for callers that already hold the record: metric 367 is built from the given
        // record, from and position instead of through reportBI, and no monitor URLs are
        // requested.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }

        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null) {
            NewsCylaVel.instance().doReport(10003, new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_RESUME,
                    eventAdInfo, getInfoFlowRecord(taskId)));
        }
        NewsCylaVel.instance()
                .doReport(367,
                        buildAppAdDownLoadData(infoFlowRecord, from, position));
    }

    /**
     * report pause
     */
    public static void reportAppAdPause(@Nullable String taskId, @NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position) {
        // Record-holding pause variant: no monitor URLs, and a missing snapshot also suppresses
        // metric 366.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo == null) {
            Logger.e(TAG, "eventAdInfo not found " + taskId);
            return;
        }

        NewsCylaVel.instance().doReport(10003,
                new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_PAUSE, eventAdInfo,
                        getInfoFlowRecord(taskId)));

        NewsCylaVel.instance()
                .doReport(366, buildAppAdDownLoadData(infoFlowRecord, from, position));
    }

    /**
     * report resume triggered from the downloader
     */
    public static void reportAppAdResume(String taskId, int appType, int status, @Nullable String installType) {
        // Resume reported by the downloader itself. The snapshot is tagged with AGD app type,
        // status and a downloader source, then the monitor runs with no venus ext.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdInfo eventAdInfo = buildReportDataOfDownloaderEvent(taskId, appType, status, installType);
        if (eventAdInfo == null) {
            Logger.e(TAG, "eventAdInfo not found " + taskId);
            return;
        }
        NewsCylaVel.instance().doReport(10003, new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_RESUME,
                eventAdInfo, getInfoFlowRecord(taskId)));
        reportResumeMonitor(taskId, eventAdInfo.isAgd(), null);
        reportBI(367, taskId);
    }

    /**
     * report pause triggered from the downloader
     */
    public static void reportAppAdPause(String taskId, int appType, int status, @Nullable String installType) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        // Same as the downloader resume with the pause sub-code, the pause monitor and metric 366.
        EventAdInfo eventAdInfo = buildReportDataOfDownloaderEvent(taskId, appType, status, installType);
        if (eventAdInfo == null) {
            Logger.e(TAG, "eventAdInfo not found " + taskId);
            return;
        }
        NewsCylaVel.instance().doReport(10003, new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_PAUSE,
                eventAdInfo, getInfoFlowRecord(taskId)));
        reportPauseMonitor(taskId, eventAdInfo.isAgd());
        reportBI(366, taskId);
    }


    /**
     * Only non-AGD tasks with a stored snapshot send AD_AUTO_RESUME; no metric or monitor URL is
     * sent.
     */
    public static void reportAutoResume(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null && !eventAdInfo.isAgd()) {
            NewsCylaVel.instance().doReport(10003, new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_AUTO_RESUME,
                    eventAdInfo, getInfoFlowRecord(taskId)));
        }
    }

    /**
     * A null record returns before anything is queued; the rest runs on the report executor.
     */
    public static void reportDownloadPreCheckResult(boolean isAdPreCheckSuccess, InfoFlowRecord infoFlowRecord,
            String reason, String displayForm, @Nullable String clientTrackInfo) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "record is null");
            return;
        }
        FeedsKitExecutors.instance().report().submit(() -> {
            // The snapshot is built fresh from the record rather than read from the database, with
            // empty from and h5 form, because a pre-check can happen before any task context was
            // stored.
            EventAdInfo eventAdInfo = buildEventAdInfo(infoFlowRecord, displayForm, "", "", clientTrackInfo);
            String eventCode = isAdPreCheckSuccess ? AD_PRE_CHECK_SUCCESS : AD_PRE_CHECK_FAIL;
            NewsCylaVel.instance().doReport(10003,
                    new AdEventDataModel.InfoFlowEventAdvApkDownloadData(eventCode, eventAdInfo, reason, infoFlowRecord));
            // For non-AGD ads a passed pre-check also emits start-download success; for AGD that
            // code is emitted by reportAgdStartDownload once the stage-4 status arrives.
            if (isAdPreCheckSuccess && !eventAdInfo.isAgd()) {
                NewsCylaVel.instance().doReport(10003,
                        new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_START_DOWNLOAD_SUCCESS, eventAdInfo,
                                infoFlowRecord));
            }
        });
    }

    /**
     * report download task
     */
    private static void reportDownloadTask(@NonNull String taskId, @Nullable String pkgName,
            int appEventCode, @NonNull String eventCode, @NonNull String from,
            @NonNull String eventFrom) {
        // Reads the latest (type 3) snapshot rather than type 0, so it still works after install
        // cleanup has removed types 0 and 2.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 3);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo == null) {
            Logger.e(TAG, "reportAppClickOpen but eventAdInfo is null");
            return;
        }

        // cpId is taken from the channel table when the channel is known and blanked for
        // NewsFeedV2, matching buildAppAdDownLoadData.
        String cpId = eventAdInfo.getCpId();
        String channelName = "";
        ChannelRecord channelRecord = NewsFeedDatabase.instance()
                .channelDao()
                .findByChannelId(eventAdInfo.getChannelId());
        if (channelRecord != null) {
            channelName = channelRecord.getDisplayName();
            cpId = channelRecord.getCpId();
        }
        if (eventAdInfo.isNewsFeedV2()) {
            cpId = "";
        }
        String uuid = StringUtils.generateUUID();

        // eventFrom replaces the stored source only on this deserialized copy; the database row is
        // not updated.
        eventAdInfo.setFrom(eventFrom);
        NewsCylaVel.instance()
                .doReport(10003,
                        new AdEventDataModel.InfoFlowEventAdvApkDownloadData(eventCode, eventAdInfo,
                                getInfoFlowRecord(taskId)));
        // Only pause and resume trigger monitor URLs; the retry sub-codes send just the event and
        // the metric.
        if (StringUtils.equals(AD_PAUSE, eventCode)) {
            reportPauseMonitor(taskId, eventAdInfo.isAgd());
        } else if (StringUtils.equals(AD_RESUME, eventCode)) {
            reportResumeMonitor(taskId, eventAdInfo.isAgd(), null);
        }
        // The metric carries the caller's from, a fresh uuid and an empty position, since no
        // position is stored for the task.
        NewsCylaVel.instance()
                .doReport(appEventCode,
                        new MetricsDataModel.AppAdDownloadData(channelName, eventAdInfo.getChannelId(),
                                cpId, eventAdInfo.getAppId(), pkgName, eventAdInfo.getAd(), uuid, from,
                                eventAdInfo.getDspId(), eventAdInfo.getUuid(),
                                eventAdInfo.getRefreshNum(), eventAdInfo.getPosition(), "",
                                eventAdInfo.isNewsFeedV2(), eventAdInfo.getBlockType()));
    }

    private static void reportPauseResumeMonitor(final int status, boolean isAgd, final String taskId,
            @Nullable final String venusExt) {
        // Shared body of the pause and resume monitors: load the ad record, pick the pause or
        // resume URL list from its AppDLMonitor, replace macros and request the URLs.
        Logger.i(TAG, "reportPauseResumeMonitor.");
        // Any status other than 8 or 9 is ignored.
        if (status != PAUSE_DOWNLOAD
                && status != RESUME_DOWNLOAD) {
            Logger.i(TAG, "Status is not pause or resume, return.");
            return;
        }
        // The same market-prefix rule as getUrlsAndReport: AGD tasks whose id starts with
        // "floatingBox_market_" send no PPS monitor.
        if (isAgd && StringUtils.isNotEmpty(taskId) && taskId.startsWith("floatingBox_market_")) {
            Logger.i(TAG, "agd use app market channel, no need report pps.");
            return;
        }
        // The record is loaded on the db executor and the URL work runs in the async continuation,
        // so this method returns before any URL is requested.
        FeedsKitExecutors.instance().db().promise(() -> DownloadAdAppHelper.getRecordFromTaskId(taskId))
                .thenAcceptAsync(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.w(TAG, "not find record info.");
                        return;
                    }
                    InfoFlowRecord infoFlowRecord = result.getResult();
                    // A missing ad material, action or monitor block ends the chain silently, with
                    // no log line.
                    Optional.ofNullable(NewsAdUtils.getAdMaterial(infoFlowRecord))
                            .map(AdMaterial::getAdAction)
                            .map(AdAction::getAppDLMonitor)
                            .ifPresent(monitor -> {
                                List<String> urls;
                                if (status == RESUME_DOWNLOAD) {
                                    urls = monitor.getDlResumeUrls();
                                } else {
                                    urls = monitor.getDlPauseUrls();
                                }
                                if (ListUtil.isEmpty(urls)) {
                                    Logger.i(TAG, "report app download "
                                            + (status == RESUME_DOWNLOAD ? "resume" : "pause" )
                                            + " monitor urls is empty.");
                                    return;
                                }
                                // The source stored at start-download time feeds the __ADRAS__
                                // macro, for example "1" when no type-1 marker exists.
                                String from = getStartDownloadFrom(taskId);
                                // venusExt is applied only to resume URLs; pause URLs get no
                                // __VENUS_EXT__ replacement.
                                String ext =
                                        status == RESUME_DOWNLOAD ? venusExt : null;
                                Map<String, String> map = getReplaceMacro(from, ext, infoFlowRecord, status);
                                List<String> reportUrls = FuncUtil.map(urls, url ->
                                        BaseMacroReplaceUtil.replaceUrl(url, map, null));
                                Logger.i(TAG, "report app download " + (status == RESUME_DOWNLOAD ? "resume" : "pause" ) +
                                        " monitor, urls size: " + ((reportUrls == null) ? 0 : reportUrls.size()));
                                // A fresh uuid is used with no monitor data or action name, and
                                // the request is asynchronous.
                                AdMonitor.reportAppDownLoad(reportUrls, StringUtils.generateUUID(), null,
                                        null, false);
                            });
                });
    }

    public static void reportPauseMonitor(final String taskId, final boolean isAgd) {
        reportPauseResumeMonitor(PAUSE_DOWNLOAD, isAgd, taskId, null);
    }

    public static void reportResumeMonitor(String taskId, boolean isAgd, @Nullable String venusExt) {
        reportPauseResumeMonitor(RESUME_DOWNLOAD, isAgd, taskId, venusExt);
    }

    /**
     * Private shorthand that also writes the type-1 start-download marker.
     */
    private static void reportDownloadStart(InfoFlowRecord infoFlowRecord, @Nullable String adClickPos,
            @Nullable String from, String monitorUuid, @Nullable String taskId, @Nullable String ppsAdDownloadFrom) {
        reportDownloadStart(infoFlowRecord, adClickPos, from, monitorUuid, taskId, ppsAdDownloadFrom, true);
    }

    public static void reportDownloadStart(InfoFlowRecord infoFlowRecord, @Nullable String adClickPos,
            @Nullable String from, String monitorUuid, @Nullable String taskId, @Nullable String ppsAdDownloadFrom,
            boolean isRecord) {
        // Without app info nothing is reported, so a non-app ad cannot produce a start-download
        // metric or marker.
        if (NewsAdUtils.getAppInfo(infoFlowRecord) == null) {
            Logger.w(TAG, "appInfo is null return");
            return;
        }
        // Metric 271 uses the caller's monitorUuid, the same id doReport passes on to the
        // start-download monitor URLs, so the two can be joined.
        NewsCylaVel.instance()
                .doReport(271,
                        buildAppAdDownLoadData(infoFlowRecord, from, adClickPos, monitorUuid));

        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance()
                    .fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        // If no snapshot was stored for the task, one is built from the record with the
        // detail-page-tail form and empty h5 form and client track info.
        if (eventAdInfo == null) {
            eventAdInfo = buildEventAdInfo(infoFlowRecord, FORM_DETAIL_PAGE_TAIL, from, "", "");
        }
        NewsCylaVel.instance().doReport(10003,
                new AdEventDataModel.InfoFlowEventAdvApkDownloadData(AD_CLICK_DOWNLOAD, eventAdInfo,
                        infoFlowRecord));
        // With isRecord false the type-1 marker is not written, so hasReportedStartDownload keeps
        // its earlier answer.
        if (!isRecord) {
            return;
        }

        recordStartDownloadReported(taskId, ppsAdDownloadFrom);
    }

    @Nullable
    private static String getPkgName(final InfoFlowRecord infoFlowRecord) {
        // Null app info yields null; the next two helpers return null and 0 in the same case.
        AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
        return (appInfo == null) ? null: appInfo.getPackageName();
    }

    @Nullable
    private static String getChannelInfo(final InfoFlowRecord infoFlowRecord) {
        AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
        return appInfo == null ? null : appInfo.getChannelInfo();
    }

    private static int getChannelInfoSaveLimit(final InfoFlowRecord infoFlowRecord) {
        AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
        return appInfo == null ? 0: appInfo.getChannelInfoSaveLimit();
    }

    public static void reportClickAd(@Nullable String adM, String adMonitorId,
            MetricsDataModel.AdMonitorData data, boolean isClickButton) {
        Logger.d(TAG, "Begin to report ad click info.");
        // adM is an encoded ad material string; it is decoded here and only its first material's
        // action is used for click monitors.
        if (adM == null || StringUtils.isEmpty(adM)) {
            Logger.d(TAG, "adMaterials is null, skip.");
            return;
        }

        List<AdMaterial> materialList = InfoFlowRecordUtils.decodeAdMaterial(adM);
        if (materialList == null || materialList.size() < 1) {
            Logger.e(TAG, "cannot get AdAction, adMaterials is null.");
            return;
        }
        // 仅报一个adMaterial的监控
        AdMaterial firstAdMaterial = materialList.get(0);
        if (firstAdMaterial == null) {
            Logger.e(TAG, "cannot get AdAction, first AdMaterial is null.");
            return;
        }
        AdAction adAction = firstAdMaterial.getAdAction();
        if (adAction == null) {
            Logger.e(TAG, "cannot report, adAction is null.");
            return;
        }
        // The click monitor request itself, including any macro handling, is done by AdMonitor.
        AdMonitor.reportAdClick(adAction, adMonitorId, data, isClickButton);
    }

    /**
     * 记录广告的 show id
     */
    @WorkerThread
    public static void saveAdExposeInfo(@Nullable String uuid, @NonNull AdExposeInfo exposeInfo) {
        // Stores expose info as type 4 keyed by the record uuid rather than a task id; the delete
        // before the add keeps exactly one row per uuid.
        if (uuid == null || StringUtils.isEmpty(uuid)) {
            Logger.w(TAG, "save expose info, but uuid is empty!");
            return;
        }
        EventAdRecord eventAdRecord = new EventAdRecord(uuid, 4,
                GsonUtils.instance().toJson(exposeInfo));
        // 每次重新插入，就是最新的
        NewsFeedDatabase.instance().eventAdDao().delete(uuid, 4);
        NewsFeedDatabase.instance().eventAdDao().add(eventAdRecord);
    }

    /**
     * 读取记录的 showInfo
     */
    @WorkerThread
    @Nullable
    public static AdExposeInfo getAdExposeInfo(@Nullable String uuid) {
        // Returns null for an empty uuid, a missing row or unparsable JSON; getReplaceMacro treats
        // null as no show id yet.
        if (uuid == null || StringUtils.isEmpty(uuid)) {
            Logger.w(TAG, "get expose info, but uuid is empty!");
            return null;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance()
                .eventAdDao()
                .find(uuid, 4);
        if (eventAdRecord == null) {
            return null;
        }
        return GsonUtils.instance().fromJson(eventAdRecord.getInfo(), AdExposeInfo.class);
    }

    /**
     * 清理多余的广告曝光信息，保留指定 uuid 的数据
     */
    public static void deleteAdExposeInfo(@Nullable final List<String> uuids) {
        // Logs how many uuids are kept, then deletes on the db executor, so the rows may still
        // exist right after this returns.
        Logger.i(TAG, "delete expose info, except size: " + (uuids == null ? 0 : uuids.size()));
        FeedsKitExecutors.instance().db().submit(() -> {
            // 如果为空或者没有数据，删除所有，否则保留对应数据
            if (uuids == null || ListUtil.isEmpty(uuids)) {
                NewsFeedDatabase.instance().eventAdDao().deleteByType(4);
            } else {
                NewsFeedDatabase.instance().eventAdDao().deleteByTypeExcept(4, uuids);
            }
        });
    }

    /**
     * 保存 H5 广告通过 js 传递的 showId
     */
    public static void saveAdShowIdFromJs(@Nullable final String uuid, final long showId) {
        // A show id of 0 counts as not sent and is ignored; a valid one is stored as its decimal
        // string, for example 123456 becomes "123456".
        if (uuid == null || StringUtils.isEmpty(uuid) || showId == 0) {
            Logger.i(TAG, "H5 js no transmit valid showId data.");
            return;
        }

        FeedsKitExecutors.instance().db().submit(() -> {
            Logger.i(TAG, "save showId data from js, showId: " + showId);
            saveAdExposeInfo(uuid, new AdExposeInfo(String.valueOf(showId)));
        });
    }

    /**
     * 读取开始下载时记录的下载来源
     */
    @WorkerThread
    public static String getStartDownloadFrom(String taskId) {
        // Returns "1" when no type-1 marker exists or its JSON cannot be parsed; otherwise returns
        // the stored downloadFrom, which feeds the __ADRAS__ macro of pause and resume monitors.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 1);
        if (eventAdRecord == null) {
            return "1";
        }
        ReportStartDownloadInfo downloadInfo =
                GsonUtils.instance().fromJson(eventAdRecord.getInfo(), ReportStartDownloadInfo.class);
        if (downloadInfo == null) {
            return "1";
        }
        return downloadInfo.getDownloadFrom();
    }

    /**
     * 是否已经上报过开始下载
     */
    @WorkerThread
    public static boolean hasReportedStartDownload(@Nullable String taskId) {
        // True only when a type-1 marker exists and its report flag is set; reportDownloadStart
        // with isRecord false leaves this unchanged.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 1);
        if (eventAdRecord == null) {
            return false;
        }
        ReportStartDownloadInfo downloadInfo =
                GsonUtils.instance().fromJson(eventAdRecord.getInfo(), ReportStartDownloadInfo.class);
        if (downloadInfo == null) {
            return false;
        }
        return downloadInfo.isReport();
    }

    /**
     * 安装完成后，清理上下文
     */
    private static void onReportFinish(@Nullable String taskId, int appStatus) {
        // Runs after install monitors are sent and only for SUCCESS_INSTALL or
        // RESTORE_INSTALL_SUCC. It drops types 0 and 2 but keeps type 3 so open-app and retry
        // reports still find a snapshot.
        if (appStatus != SUCCESS_INSTALL && appStatus != RESTORE_INSTALL_SUCC) {
            return;
        }
        NewsFeedDatabase.instance().eventAdDao().delete(taskId, 0);
        NewsFeedDatabase.instance().eventAdDao().delete(taskId, 2);
    }

    @WorkerThread
    public static void deleteStartDownloadRecord(String taskId) {
        // Removes the type-1 marker, the only place in this class that does so; cancel leaves it.
        NewsFeedDatabase.instance().eventAdDao().delete(taskId, 1);
    }

    /**
     * 根据 docId 和 cpId 生成任务 id
     */
    public static String getTaskId(InfoFlowRecord infoFlowRecord) {
        // Builds a task id as an encoded query string with no scheme or path, for example docId
        // "123" and cpId "45" give "?docId=123&cpId=45"; a null record gives "".
        if (infoFlowRecord == null) {
            return "";
        }
        return new Uri.Builder()
                .appendQueryParameter("docId", infoFlowRecord.getDocId())
                .appendQueryParameter("cpId", infoFlowRecord.getCpId())
                .build()
                .toString();
    }

    /**
     * build the pps report ext json.
     */
    public static String getPpsReportExt(long minExposeTime, @Nullable String cpId, @Nullable String from,
            @Nullable AdClickAction clickAction, @Nullable String adClickPos) {
        // Serializes the PPS report extras to JSON through GsonUtils.
        PpsReportExt reportExt = new PpsReportExt();
        reportExt.setMinExposeTime(minExposeTime);
        reportExt.setCpId(cpId);
        reportExt.setFrom(from);
        reportExt.setClickAction(clickAction);
        reportExt.setAdClickPos(adClickPos);
        return GsonUtils.instance().toJson(reportExt);
    }

    public static void recordAddDownloadTask(@Nullable String taskId, String form, String from,
            InfoFlowRecord infoFlowRecord, @Nullable String h5From, @Nullable String clientTrackInfo) {
        // A new InfoFlowRecord is built from the caller's one before the work may move to another
        // thread.
        final InfoFlowRecord copyFlowRecord =
                new InfoFlowRecord(infoFlowRecord); // copy the record
        // On the UI thread the database writes go to the db executor; from a worker thread they
        // run inline, so the rows exist when this call returns.
        if (ThreadUtils.runningOnUiThread()) {
            FeedsKitExecutors.instance().db().submit(() -> {
                recordAddDownloadTaskInternal(taskId, form, from, copyFlowRecord, h5From,
                        clientTrackInfo);
            });
        } else {
            recordAddDownloadTaskInternal(taskId, form, from, copyFlowRecord, h5From, clientTrackInfo);
        }
    }

    /**
     * 记录下载事件，需要在异步线程调用
     */
    @WorkerThread
    private static void recordAddDownloadTaskInternal(@Nullable String taskId, String form,
            String from, InfoFlowRecord infoFlowRecord, @Nullable String h5From,
            @Nullable String clientTrackInfo) {
        // Stores the event context first, then links the app package to the task id so AGD
        // callbacks that know only the package can find the task.
        saveEventAdData(taskId, form, from, infoFlowRecord, h5From, clientTrackInfo);
        // 记录包名和任务的对应关系
        String pkg = getPkgName(infoFlowRecord);
        AgdReportTaskManager.getInstance().addAgTaskRecord(pkg, taskId, from, 0);
    }

    /**
     * 如果存在渠道，尝试走pps打点，非BS
     */
    private static void trackPps(@Nullable Context context, @Nullable String pkgName,
            @Nullable String channelInfo, int channelInfoSaveLimit) {
        // Without a context or channel info there is nothing to push, so no bind is attempted.
        if (context == null) {
            Logger.e(TAG, "context is null, skip to set PPS.");
            return;
        }
        if (TextUtils.isEmpty(channelInfo)) {
            Logger.e(TAG, "channelInfo is null, skip to set PPS.");
            return;
        }
        // The intent names the action and sets the target package explicitly.
        Intent intent = new Intent(PPS_ACTION);
        SafeIntentUtils.safeSetPackage(intent, PPS_KIT);
        // The connection makes one setChannelInfo call and unbinds itself in finally, whether the
        // remote call succeeds or throws RemoteException.
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IPPSChannelInfoService channelInfoService =
                        IPPSChannelInfoService.Stub.asInterface(service);
                try {
                    channelInfoService.setChannelInfo(pkgName, channelInfo, channelInfoSaveLimit);
                    Logger.i(TAG, "SetChannelInfo success. pkgName:" + pkgName);
                } catch (RemoteException e) {
                    Logger.e(TAG, "PPS track failed for setChannelInfo. pkgName:" + pkgName);
                } finally {
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // ignore
            }
        };
        // BIND_AUTO_CREATE starts the service if needed, and BIND_NOT_FOREGROUND keeps the binding
        // from raising that service's scheduling priority.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
    }

    /**
     * 构建应用广告下载的上报数据
     */
    @NonNull
    public static MetricsDataModel.AppAdDownloadData buildAppAdDownLoadData(@Nullable final InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position, String uuid) {
        // Empty from and position become "0". A null record still returns data carrying only uuid,
        // from and position, so callers never get null.
        String tFrom = TextUtils.isEmpty(from) ? "0" : from;
        String tPos = TextUtils.isEmpty(position) ? "0" : position;
        if (infoFlowRecord == null) {
            Logger.e(TAG, "buildAppAdDownLoadData: info is null.");
            return new MetricsDataModel.AppAdDownloadData(uuid, tFrom, tPos);
        }
        AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
        String pkgName = "";
        String appId = "";
        if (appInfo != null) {
            appId = appInfo.getAppId();
            pkgName = appInfo.getPackageName();
        }

        // adId comes from the first ad material only, and stays "" when the list or its first
        // entry is missing.
        String adId = "";
        List<AdMaterial> adMaterialList = infoFlowRecord.getAdMaterialList();
        if (adMaterialList != null && !ListUtil.isEmpty(adMaterialList)) {
            AdMaterial adMaterial = adMaterialList.get(0);
            if (adMaterial != null) {
                adId = adMaterial.getAdId();
            }
        }
        String channelId = infoFlowRecord.getChannelId();
        String channelName = "";
        String cpId = infoFlowRecord.getCpId();
        String uuidRecord = infoFlowRecord.getUuid();
        int refreshNum = infoFlowRecord.getRefreshNum();
        int position1 = infoFlowRecord.getPosition();
        // The channel table's display name and cpId replace the record values when the channel is
        // known; the record's own cpId is still passed separately as the dsp id argument.
        if (!TextUtils.isEmpty(channelId)) {
            ChannelRecord channelRecord = NewsFeedDatabase.instance()
                    .channelDao()
                    .findByChannelId(channelId);
            if (channelRecord != null) {
                channelName = channelRecord.getDisplayName();
                cpId = channelRecord.getCpId();
            }
        }
        // NewsFeedV2 records always report an empty cpId here, whatever the channel lookup
        // returned.
        cpId = infoFlowRecord.isNewsFeedV2() ? "" : cpId;
        return new MetricsDataModel.AppAdDownloadData(channelName, channelId, cpId, appId, pkgName,
                adId, uuid, tFrom, infoFlowRecord.getCpId(), uuidRecord,
                String.valueOf(refreshNum), String.valueOf(position1), tPos,
                infoFlowRecord.isNewsFeedV2(), infoFlowRecord.getBlockType());
    }

    /**
     * 构建应用广告下载的上报数据
     */
    @NonNull
    public static MetricsDataModel.AppAdDownloadData buildAppAdDownLoadData(final InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String position) {
        // Each call gets a new random uuid, so metrics built this way cannot be joined with
        // monitor URL requests.
        return buildAppAdDownLoadData(infoFlowRecord, from, position, StringUtils.generateUUID());
    }

    @Nullable
    private static EventAdInfo buildReportDataOfDownloaderEvent(String taskId, int appType, int status,
            @Nullable String installType) {
        // Starts from the type-0 snapshot; a missing or unparsable row returns null and the
        // downloader-triggered report is skipped.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo == null) {
            return null;
        }
        // An empty install type marks the event as coming from the downloader (FROM_DOWNLOADER);
        // any install type marks it as the AG detail page (FROM_AG_DETAIL_PAGE).
        if (TextUtils.isEmpty(installType)) {
            eventAdInfo.setFrom(FROM_DOWNLOADER);
        } else {
            eventAdInfo.setFrom(FROM_AG_DETAIL_PAGE);
        }
        eventAdInfo.setAgdAppType(appType);
        eventAdInfo.setAgdStatus(status);
        return eventAdInfo;
    }

    /**
     * The compareAndSet on hasCheckedEventData lets only the first caller per process do the
     * sweep, even when callers race. Must run on a worker thread because it queries and deletes in
     * the database.
     */
    @WorkerThread
    private static void checkAndClearInvalidData(@Nullable String needKeepTaskId) {
        // 清理无效关联的下载信息，只检查一次
        if (!hasCheckedEventData.compareAndSet(false, true)) {
            return;
        }
        List<String> taskIds = NewsFeedDatabase.instance().eventAdDao().getTaskIdList();
        if (ListUtil.isEmpty(taskIds)) {
            return;
        }
        Logger.i(TAG, "event ad data size: " + taskIds.size());
        // The task that triggered the sweep is taken off the delete list, because its rows were
        // written just before.
        taskIds.remove(needKeepTaskId);
        // Ids returned by findExist are removed from the list, so only ids the download manager
        // does not return are purged. For example 5 ids, minus 1 kept and 2 returned, leaves 2 to
        // delete.
        List<String> errTaskIds = DownloadManager.getInstance(ContextUtils.getApplicationContext())
                .findExist(taskIds);
        if (errTaskIds != null) {
            taskIds.removeAll(errTaskIds);
        }
        Logger.i(TAG, "should clear data count: " + taskIds.size());

        // Deletion is batched through ListUtil.batchExecute, first for event rows and then for AGD
        // task rows of the same ids.
        ListUtil.batchExecute(taskIds, numList -> {
            NewsFeedDatabase.instance().eventAdDao().deleteByIdList(numList);
            return null;
        });
        ListUtil.batchExecute(taskIds, numList -> {
            NewsFeedDatabase.instance().agdReportTaskDao().deleteByIdList(numList);
            return null;
        });
    }

    @WorkerThread
    private static void doReport(@Nullable Context context, int appStatus, int action,
            @NonNull InfoFlowRecord infoFlowRecord, @Nullable String from, @Nullable String position,
            boolean isAgdEnable, @Nullable String taskId, boolean isSyncReport,
            @Nullable String venusExt, @Nullable String ppsAdDownloadFrom) {
        // One monitor uuid ties together the metric, the start-download metric and the monitor
        // URLs produced for this status.
        String monitorUuid = StringUtils.generateUUID();
        // Action 0 means no metric for this call; the status handling below still runs.
        if (action != 0) {
            doReport(action, buildAppAdDownLoadData(infoFlowRecord, from, position, monitorUuid),
                    isSyncReport);
            // Only 272 and 273 produce an event here (AD_DOWNLOADED or AD_INSTALLED); isAgd on the
            // snapshot copy is overwritten by isAgdEnable, since the stored value may predate the
            // AGD decision.
            if (infoFlowRecord != null
                    && (272 == action
                    || 273 == action)) {
                String eventCode = (272 == action) ? AD_DOWNLOADED
                        : AD_INSTALLED;
                EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
                EventAdInfo originAdInfo = null;
                if (eventAdRecord != null) {
                    originAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
                }
                if (originAdInfo != null) {
                    originAdInfo.setAgd(isAgdEnable);
                    doReport(10003, new AdEventDataModel.InfoFlowEventAdvApkDownloadData(
                            eventCode, originAdInfo, infoFlowRecord), isSyncReport);
                }
            }
        }
        BussinessOperInfo bussinessOperInfo = new BussinessOperInfo();
        // Fills the operation type and result into bussinessOperInfo and fires the per-status
        // reports. A false return, for example for PAUSE_DOWNLOAD (8), stops here before any
        // monitor URL is requested.
        boolean canReport = checkApkStatusAndHandle(appStatus, bussinessOperInfo, infoFlowRecord,
                from, position, monitorUuid, taskId, ppsAdDownloadFrom);
        if (!canReport) {
            Logger.i(TAG, "invalidate apk status");
            return;
        }
        // Cancel has already been reported inside checkApkStatusAndHandle, so no monitor URLs
        // follow.
        if (appStatus == CANCEL_DOWNLOAD) {
            Logger.i(TAG, "apkStatus is cancel");
            return;
        }
        List<AdMaterial> adM = infoFlowRecord.getAdMaterialList();
        // Only the first ad material supplies the ids for the log and the monitor URLs.
        if (adM != null && !ListUtil.isEmpty(adM)) {
            // 只送第一个的监控
            AdMaterial firstAdMaterial = adM.get(0);
            AppInfo appInfo = firstAdMaterial.getAppInfo();
            if (appInfo != null) {
                bussinessOperInfo.setAdId(appInfo.getAdId());
                bussinessOperInfo.setAppId(appInfo.getAppId());
                bussinessOperInfo.setDetailId(appInfo.getDetailId());
                bussinessOperInfo.setAccessId(appInfo.getAccessId());
            }
            reportApkAd(context, firstAdMaterial, appStatus, bussinessOperInfo, infoFlowRecord,
                    monitorUuid, from, position, isAgdEnable, taskId, isSyncReport, venusExt, ppsAdDownloadFrom);
            // Cleanup runs only after the monitor URLs were handed off, so reportApkAd still reads
            // the task's rows first.
            onReportFinish(taskId, appStatus);
        } else {
            Logger.w(TAG, "adMaterials list is null");
        }
    }

    /**
     * Builds the macro map used for start-download and pause or resume monitor URLs. Must run on a
     * worker thread because the show id lookup and save touch the database.
     */
    @WorkerThread
    private static Map<String, String> getReplaceMacro(@Nullable String ppsAdDownloadFrom, @Nullable String venusExt,
            InfoFlowRecord infoFlowRecord, int appStatus) {
        Map<String, String> replaceMacro = new ArrayMap<>();
        // EVENT_TIME
        replaceMacro.put("__EVENT_TIME__", String.valueOf(System.currentTimeMillis()));
        // ADRAS
        String ppsAdrases = "1";
        // An empty ppsAdDownloadFrom falls back to "1", the same default getStartDownloadFrom
        // returns.
        if (!StringUtils.isEmpty(ppsAdDownloadFrom)) {
            ppsAdrases = ppsAdDownloadFrom;
        }
        replaceMacro.put("__ADRAS__", ppsAdrases);

        // VENUS_EXT
        if (StringUtils.isEmpty(venusExt)) {
            Logger.i(TAG, "venusExt is empty, not replace.");
        } else {
            // A non-empty venusExt is applied only when the ad's security info has landing page
            // type "1"; otherwise __VENUS_EXT__ is left unreplaced in the URL.
            AdSecurityInfo adSecurityInfo = NewsAdUtils.getSecurityInfo(infoFlowRecord);
            String landingPageType =
                    (adSecurityInfo == null) ? null : adSecurityInfo.getLandingPageType();
            if (StringUtils.equals(TYPE_REPLACE_MACRO_EXT, landingPageType)) {
                replaceMacro.put("__VENUS_EXT__", venusExt);
            } else {
                Logger.i(TAG, "not replace venusExt by landingPageType is " + landingPageType);
            }
        }

        // SHOWID
        String showId;
        // Without a record uuid the show id is the current time and is not saved, so each report
        // gets a different value.
        String uuid =
                (infoFlowRecord == null) ? null : infoFlowRecord.getUuid();
        if (uuid == null || StringUtils.isEmpty(uuid)) {
            Logger.w(TAG, "uuid is empty!");
            showId = String.valueOf(System.currentTimeMillis());
        } else {
            // The first lookup for a uuid saves the current time as its show id, so later macros
            // for the same ad reuse it; for example start at time T saves "T" and a later resume
            // sends "T".
            AdExposeInfo exposeInfo = getAdExposeInfo(uuid);
            if (exposeInfo == null) {
                showId = String.valueOf(System.currentTimeMillis());
                ApkAdReportUtils.saveAdExposeInfo(uuid, new AdExposeInfo(showId));
                Logger.i(TAG, "query showId fail, create and save. showId: " + showId);
            } else {
                showId = exposeInfo.getShowId();
            }
        }
        replaceMacro.put("__SHOWID__", showId);
        Logger.i(TAG, "app download monitor marco, status: " + appStatus
                + ", source: " + ppsAdrases
                + ", showId: " + showId);
        return replaceMacro;
    }


    /**
     * Report app download monitor by apk status.
     */
    @WorkerThread
    private static void reportApkAd(@Nullable Context context, AdMaterial adMaterial,
            int appDlActionType, BussinessOperInfo bussinessOperInfo,
            InfoFlowRecord infoFlowRecord, String monitorUuid, @Nullable String from,
            @Nullable String position, boolean isAgdEnable, @Nullable String taskId, boolean isSyncReport,
            @Nullable String venusExt, @Nullable String ppsAdDownloadFrom) {
        // Picks the monitor URL list and action name that match the status. A missing material,
        // action or AppDLMonitor block ends the call with only an error log.
        if (adMaterial == null) {
            Logger.e(TAG, "cannot get AdAction, first AdMaterial is null.");
            return;
        }
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.e(TAG, "cannot report, adAction is null.");
            return;
        }
        AppDLMonitor appDlMonitor = adAction.getAppDLMonitor();
        if (appDlMonitor == null) {
            Logger.e(TAG, "cannot report, appDlMonitor is null.");
            return;
        }

        switch (appDlActionType) {
            // Every URL-reporting case except START_DOWNLOAD passes a null macro map, so its URLs
            // are sent as stored.
            case SUCCESS_INSTALL:
                // install success to report
                getUrlsAndReport("action_download_app_installed",
                        bussinessOperInfo,
                        appDlMonitor.getInstallUrls(),
                        infoFlowRecord,
                        monitorUuid,
                        from,
                        position,
                        isAgdEnable, taskId, isSyncReport, null);
                break;
            case FAIL_INSTALL:
                // install failed
                getUrlsAndReport("action_install_failed",
                        bussinessOperInfo,
                        appDlMonitor.getInstallFailUrls(),
                        infoFlowRecord,
                        monitorUuid,
                        from,
                        position,
                        isAgdEnable, taskId, isSyncReport, null);
                break;
            case CANCEL_DOWNLOAD:
                // cancel
                getUrlsAndReport("action_download_cancel", bussinessOperInfo,
                        appDlMonitor.getDlCancelUrls(), infoFlowRecord, monitorUuid,
                        from, position, isAgdEnable, taskId, isSyncReport, null);
                break;
            case FAIL_DOWNLOAD:
                getUrlsAndReport("action_download_failed",
                        bussinessOperInfo,
                        appDlMonitor.getDlFailUrls(),
                        infoFlowRecord,
                        monitorUuid,
                        from,
                        position,
                        isAgdEnable, taskId, isSyncReport, null);
                break;
            // Install trigger requests no monitor URL; it sends the PPS installing event and
            // metric 364, then pushes channel info to the PPS service.
            case TRIGGER_INSTALL:
                reportTrackPpsType(infoFlowRecord, from, position, taskId, true);
                trackPps(context, getPkgName(infoFlowRecord), getChannelInfo(infoFlowRecord),
                        getChannelInfoSaveLimit(infoFlowRecord));
                break;
            // A restored install both requests the installed URLs and sends the PPS installed
            // event with metric 365 and the channel info push.
            case RESTORE_INSTALL_SUCC:
                getUrlsAndReport("action_download_app_installed",
                        bussinessOperInfo,
                        appDlMonitor.getInstallUrls(),
                        infoFlowRecord,
                        monitorUuid,
                        from,
                        position,
                        isAgdEnable, taskId, isSyncReport, null);
                reportTrackPpsType(infoFlowRecord, from, position, taskId, false);
                trackPps(context, getPkgName(infoFlowRecord), getChannelInfo(infoFlowRecord),
                        getChannelInfoSaveLimit(infoFlowRecord));
                break;
            case SUCCESS_DOWNLOAD:
                getUrlsAndReport("action_download_app_downloaded",
                        bussinessOperInfo,
                        appDlMonitor.getDlSuccessUrls(),
                        infoFlowRecord,
                        monitorUuid,
                        from,
                        position,
                        isAgdEnable, taskId, isSyncReport, null);
                break;
            // Only start-download URLs get macros; the map carries the event time, ADRAS source,
            // show id and, if allowed, venus ext.
            case START_DOWNLOAD: {
                // Start download
                List<String> dlStartUrls = appDlMonitor.getDlStartUrls();
                Map<String, String> replaceMacro =
                        getReplaceMacro(ppsAdDownloadFrom, venusExt, infoFlowRecord, START_DOWNLOAD);
                Logger.i(TAG, "report app download start monitor, urls size: "
                        + (dlStartUrls != null ? dlStartUrls.size() : 0));
                getUrlsAndReport("action_download_app_clicked",
                        bussinessOperInfo,
                        dlStartUrls,
                        infoFlowRecord,
                        monitorUuid,
                        from,
                        position,
                        isAgdEnable, taskId, isSyncReport, replaceMacro);
                break;
            }
            default:
                break;
        }
    }

    private static void reportTrackPpsType(InfoFlowRecord infoFlowRecord, @Nullable String from,
            @Nullable String position, @Nullable String taskId, boolean isPpsOnInstalling) {
        // An empty task id sends neither the event nor the 364 or 365 metric.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null) {
            String eventCode = isPpsOnInstalling ? AD_REPORT_PPS_ON_INSTALLING : AD_REPORT_PPS_ON_INSTALLED;
            NewsCylaVel.instance()
                    .doReport(10003,
                            new AdEventDataModel.InfoFlowEventAdvApkDownloadData(eventCode, eventAdInfo,
                                    infoFlowRecord));
        }
        // true selects sub-code AD_REPORT_PPS_ON_INSTALLING with metric 364, false
        // AD_REPORT_PPS_ON_INSTALLED with 365.
        int code = isPpsOnInstalling ? 364 : 365;
        NewsCylaVel.instance()
                .doReport(code, buildAppAdDownLoadData(infoFlowRecord, from, position));
    }

    /**
     * Report urls to BS or PPS.
     */
    private static void getUrlsAndReport(String appDlActionTypeStr,
            BussinessOperInfo bussinessOperInfo, @Nullable List<String> urls,
            InfoFlowRecord infoFlowRecord, String monitorUuid, @Nullable String from,
            @Nullable String position, boolean isAgdEnable, @Nullable String taskId, boolean isSyncReport,
            @Nullable Map<String, String> map) {
        // A null or empty URL list ends the call before the log or PPS path, so neither is
        // reached.
        if (urls == null || urls.size() <= 0) {
            Logger.e(TAG, "cannot report, Urls is null.");
            return;
        }
        List<String> urlList = new ArrayList<>();

        for (String url : urls) {
            if (StringUtils.isEmpty(url)) {
                Logger.e(TAG, "reportAdApk url is null");
                continue;
            }
            // The log is sent once per tagged URL, so two tagged URLs in a list send it twice.
            if (url.contains(BS_MONITOR_SERVRE_TAG)) {
                reportAdApk(bussinessOperInfo, isSyncReport);
            } else {
                Logger.d(TAG, "Report to PPS. reportAdApk url is wrong:" + url);
                // With no macro map the URL is queued unchanged; otherwise each macro in the map
                // is replaced in it.
                if (map == null || map.size() == 0) {
                    urlList.add(url);
                } else {
                    Logger.i(TAG, "ad download monitor url replace macros.");
                    urlList.add(BaseMacroReplaceUtil.replaceUrl(url, map, null));
                }
            }
        }
        // if landing to app market
        if (isAgdEnable && taskId != null && StringUtils.isNotEmpty(taskId) && taskId.startsWith("floatingBox_market_")) {
            Logger.i(TAG, "agd use app market channel, no need report pps.");
            return;
        }
        // The list may be empty when every URL was tagged or blank. AGD tasks with the
        // "floatingBox_market_" prefix return just before this call, after any tagged log has
        // already been sent.
        reportPps(appDlActionTypeStr, urlList, infoFlowRecord, monitorUuid, from, position,
                isSyncReport);
    }

    private static void reportPps(String appDlActionTypeStr, List<String> urlList,
            InfoFlowRecord infoFlowRecord, String monitorUuid, @Nullable String from,
            @Nullable String position, boolean isSyncReport) {
        // pkgName is passed as null and filled from the record's app info inside buildMonitorData.
        MetricsDataModel.AdMonitorData monitorData = buildMonitorData(infoFlowRecord, from, monitorUuid, null, position);
                AdMonitor.reportAppDownLoad(urlList, monitorUuid, monitorData, appDlActionTypeStr,
                        isSyncReport);
    }

    @Nullable
    public static MetricsDataModel.AdMonitorData buildMonitorData(@Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String from, String monitorUuid, @Nullable String pkgName, @Nullable String position) {
        // Returns null for a null record or an empty ad material list. Missing app info keeps the
        // passed pkgName and leaves appId null; otherwise both come from the app info.
        String appId;
        if (infoFlowRecord == null) {
            return null;
        }
        AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
        if (appInfo == null) {
            Logger.w(TAG, "appInfo list is null");
            appId = null;
        } else {
            appId = appInfo.getAppId();
            pkgName = appInfo.getPackageName();
        }

        List<AdMaterial> adM = infoFlowRecord.getAdMaterialList();
        if (adM == null || ListUtil.isEmpty(adM)) {
            Logger.w(TAG, "adMaterials list is null");
            return null;
        }
        String tFrom = TextUtils.isEmpty(from) ? "0" : from;
        // adId comes from the first material; it is read without a null check on that entry.
        String adId = adM.get(0).getAdId();
        String channelId = infoFlowRecord.getChannelId();
        String cpIdRecord = infoFlowRecord.getCpId();
        String uuid = infoFlowRecord.getUuid();
        int infoFlowRecordRefreshNum = infoFlowRecord.getRefreshNum();
        int infoFlowRecordPos = infoFlowRecord.getPosition();
        String channelName = "";
        // Channel display name and cpId come from the channel table when known; unlike
        // buildAppAdDownLoadData, cpId is not blanked for NewsFeedV2 here.
        if (!TextUtils.isEmpty(channelId)) {
            ChannelRecord channelRecord = NewsFeedDatabase.instance()
                    .channelDao()
                    .findByChannelId(channelId);
            if (channelRecord != null) {
                channelName = channelRecord.getDisplayName();
                cpIdRecord = channelRecord.getCpId();
            }
        }
        String tPos = TextUtils.isEmpty(position) ? "0" : position;
        MetricsDataModel.AdMonitorData monitorData = new MetricsDataModel.AdMonitorData(channelName,
                channelId,
                "",
                cpIdRecord,
                null,
                null,
                null,
                null,
                uuid,
                monitorUuid,
                infoFlowRecord.getCpId(),
                String.valueOf(infoFlowRecordRefreshNum),
                String.valueOf(infoFlowRecordPos),
                appId,
                pkgName,
                tFrom,
                tPos,
                FeedKitStatus.isFeedMode(),
                infoFlowRecord.isNewsFeedV2(),
                infoFlowRecord.getBlockType(),
                adId,
                infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(),
                infoFlowRecord.getPageNumber());
        return monitorData;
    }

    /**
     * Report app ad monitor, only deal with BS now.
     */
    private static void reportAdApk(BussinessOperInfo bussinessOperInfo, boolean isSyncReport) {
        // Wraps the operation info in a SyncAdlog; the synchronous path sends on the calling
        // thread, otherwise the send is queued on the report executor.
        SyncAdlog adLogData = new SyncAdlog();
        adLogData.setOperInfos(bussinessOperInfo);
        if (isSyncReport) {
            AppAdMonitor.reportAppAd(adLogData);
        } else {
            FeedsKitExecutors.instance()
                    .report()
                    .submit(() -> AppAdMonitor.reportAppAd(adLogData));
        }
    }

    public static void reportAdClickBoth(@Nullable InfoFlowRecord infoFlowRecord, String monitorUuid,
            @Nullable String position, AdClickAction clickAction, boolean isClickButton) {
        // Defaults to also sending monitor URLs and the CA monitors.
        reportAdClickBoth(infoFlowRecord, monitorUuid, position, clickAction, isClickButton, true);
    }

    public static void reportAdClickBoth(@Nullable InfoFlowRecord infoFlowRecord, String monitorUuid,
            @Nullable String position, @Nullable AdClickAction clickAction, boolean isClickButton, boolean reportMonitor) {
        // Sends metric 111 and click event 10002, then, unless the click location is "84" or
        // reportMonitor is false, the click monitor URLs and the CA monitors.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "reportAdClickBoth, record is null");
            return;
        }
        String cpId = infoFlowRecord.getCpId();
        String channelId = infoFlowRecord.getChannelId();
        // cpId resolution is the same as elsewhere: the channel table wins when found and
        // NewsFeedV2 blanks it.
        ChannelRecord channelRecord = NewsFeedDatabase.instance()
                .channelDao()
                .findByChannelId(channelId);
        String channelName = "";
        if (channelRecord != null) {
            cpId = channelRecord.getCpId();
            channelName = channelRecord.getDisplayName();
        }
        if (infoFlowRecord.isNewsFeedV2()) {
            cpId = "";
        }

        NewsCylaVel.instance()
                .doReport(111,
                        new MetricsDataModel.InfoFlowAdvData(infoFlowRecord.getDocId(), infoFlowRecord.getChannelId(),
                                cpId, infoFlowRecord.getTitle(), infoFlowRecord.getUuid(), null,
                                channelName, NewsAdUtils.getAdSource(infoFlowRecord), monitorUuid,
                                infoFlowRecord.getCpId(), "2",
                                String.valueOf(infoFlowRecord.getRefreshNum()),
                                String.valueOf(infoFlowRecord.getPosition()),
                                infoFlowRecord.isNewsFeedV2(), infoFlowRecord.getBlockType()));

        String clickPos = "";
        String action = "";
        String appLink = "";
        // Click page defaults to "1" and the other click fields to "" when no click action is
        // given.
        String clickPage = "1";
        if (clickAction != null) {
            clickPos = clickAction.getClickLoc();
            action = clickAction.getAction();
            appLink = clickAction.getAppLink();
            clickPage = clickAction.getClickPage();
        }
        String ticketUuid = InfoFlowModuleReport.getInstance().getTicketUuid();
        Logger.d(TAG, "AdCard click pos is(reportAdClickBoth) : " + clickPos + " action : " + action
                + " appLink : " + appLink);

        String oriCp = "";
        String oriDoc = "";
        String blockType = "";
        String docId = "";
        String cpMode = "";

        // docId, blockType and the ori fields stay "" unless ExtFeedDetail is present, so the
        // event and monitor carry an empty docId for plain records.
        ExtFeedDetail extFeedDetail = infoFlowRecord.getExtFeedDetail();
        if (extFeedDetail != null) {
            oriCp = extFeedDetail.getOriCp();
            oriDoc = extFeedDetail.getOriDoc();
            blockType = extFeedDetail.getBlockType();
            cpMode = String.valueOf(extFeedDetail.getCpMode());
            docId = extFeedDetail.getDocId();
        }

        // One timestamp is shared by the click event and the CA monitor macro data so they can be
        // matched.
        long timestamp = System.currentTimeMillis();

        NewsCylaVel.instance()
                .doReport(10002,
                        new AdEventDataModel.InfoFlowEventAdvClickData(infoFlowRecord, docId, cpId, ticketUuid, monitorUuid, blockType,
                                BaseNewsAdUtils.getAdId(infoFlowRecord), clickPage, oriCp, oriDoc, cpMode,
                                clickPos, action, appLink, infoFlowRecord.getTrafficTraceInfo()), timestamp);
        // Location "84" stops after the metric and the click event; no monitor URLs or CA monitors
        // are sent.
        if (StringUtils.equal(clickPos, "84")) {
            Logger.i(TAG, "reportAdClickBoth: current clickLoc is not report monitor, clickLoc is " + clickPos);
            return;
        }
        if (!reportMonitor) {
            Logger.i(TAG, "reportAdClickBoth: isReportMonitor is false");
            return;
        }
        MetricsDataModel.AdMonitorData monitorData = new MetricsDataModel.AdMonitorData(channelName,
                infoFlowRecord.getChannelId(), docId, cpId,
                "2", infoFlowRecord.getTitle(),
                NewsAdUtils.getAdSource(infoFlowRecord), null, infoFlowRecord.getUuid(), monitorUuid,
                infoFlowRecord.getCpId(), String.valueOf(infoFlowRecord.getRefreshNum()),
                String.valueOf(infoFlowRecord.getPosition()), null, null, null,
                position, FeedKitStatus.isFeedMode(), infoFlowRecord.isNewsFeedV2(), blockType,
                BaseNewsAdUtils.getAdId(infoFlowRecord), infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber());
        // Click monitors use the record's encoded ad material string; CA monitors use the record's
        // monitor objects.
        reportClickAd(infoFlowRecord.getAdMaterial(), monitorUuid, monitorData, isClickButton);
        MonitorReportManager.report("CA", "-1", infoFlowRecord.getMonitorsObj(),
                new MonitorReportMacroData("", "", "", timestamp),
                new MonitorReportFailedData("", infoFlowRecord.getCpId(), infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(), infoFlowRecord.getDocId(), infoFlowRecord.getDisplayType(), infoFlowRecord.getUuid()));
    }

    /**
     * Reports an app open for a task from its type-3 snapshot, which survives install cleanup.
     * Must run on a worker thread because of the database reads.
     */
    @WorkerThread
    public static void reportAppClickOpen(String taskId, @Nullable String pkgName,
            @Nullable String from, @Nullable String eventFrom, boolean reportMonitor) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.e(TAG, "reportAppClickOpen but taskId is null");
            return;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 3);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo == null) {
            Logger.e(TAG, "reportAppClickOpen but eventAdInfo is null");
            return;
        }
        String cpId = eventAdInfo.getCpId();
        String channelName = "";
        ChannelRecord channelRecord = NewsFeedDatabase.instance()
                .channelDao()
                .findByChannelId(eventAdInfo.getChannelId());
        if (channelRecord != null) {
            cpId = channelRecord.getCpId();
            channelName = channelRecord.getDisplayName();
        }
        if (eventAdInfo.isNewsFeedV2()) {
            cpId = "";
        }
        // The uuid links the click event to metric 340, and one timestamp is shared by all three
        // reports.
        String ticketUuid = InfoFlowModuleReport.getInstance().getTicketUuid();
        String uuid = StringUtils.generateUUID();
        long timestamp = System.currentTimeMillis();
        // String fields stored in the snapshot are parsed back to ints with default 0, for example
        // ca "2" gives 2 and an unparsable value gives 0.
        NewsCylaVel.instance()
                .doReport(10002,
                        new AdEventDataModel.InfoFlowEventAdvClickData(AD_CLICK_DOWNLOAD, eventAdInfo.getChannelId(),
                                eventAdInfo.getDspId(), eventAdInfo.getDocId(), eventAdInfo.getSo(), eventAdInfo.getUuid(),
                                eventAdInfo.getRefreshNum(), eventAdInfo.getPosition(),
                                cpId, ticketUuid, uuid, eventAdInfo.getChannelTraceInfo(), FeedKitStatus.isFeedMode(), eventAdInfo.isNewsFeedV2(),
                                eventAdInfo.getBlockType(), eventAdInfo.getExtInfo(), eventAdInfo.getAd(),
                                "", eventAdInfo.getStyleCode(), eventAdInfo.getOriCp(),
                                eventAdInfo.getOriDoc(), eventAdInfo.getCpMode(),
                                eventAdInfo.getInteractionType(), eventFrom,
                                String.valueOf(3), pkgName,
                                StringUtils.parseInt(eventAdInfo.getCa(), 0), StringUtils.parseInt(eventAdInfo.getIndependentSum(), 0), StringUtils.parseInt(eventAdInfo.getPageNumber(), 0),
                                StringUtils.parseInt(eventAdInfo.getSectionType(), 0), eventAdInfo.getAppId(), eventAdInfo.getTrafficTraceInfo(), getInfoFlowRecord(taskId)), timestamp);
        NewsCylaVel.instance().doReport(340,
                new MetricsDataModel.AppAdDownloadData(channelName, eventAdInfo.getChannelId(), cpId,
                        eventAdInfo.getAppId(), pkgName, eventAdInfo.getAd(), uuid, from,
                        eventAdInfo.getDspId(), eventAdInfo.getUuid(), eventAdInfo.getRefreshNum(),
                        eventAdInfo.getPosition(), "", eventAdInfo.isNewsFeedV2(), eventAdInfo.getBlockType()), timestamp);
        // With reportMonitor false only the event and metric 340 are sent.
        if (!reportMonitor) {
            return;
        }
        MonitorReportManager.report("CA", "-1", eventAdInfo.getMonitors(),
                new MonitorReportMacroData("", "", "", timestamp),
                new MonitorReportFailedData("", eventAdInfo.getCpId(), eventAdInfo.getOriCp(), eventAdInfo.getOriDoc(), eventAdInfo.getDocId(), eventAdInfo.getDspId(), eventAdInfo.getUuid()));
    }

    @WorkerThread
    public static void reportAppClickOpen(String taskId, String pkgName, String from,
            String eventFrom) {
        reportAppClickOpen(taskId, pkgName, from, eventFrom, true);
    }

    @Nullable
    private static InfoFlowRecord getInfoFlowRecord(String taskId) {
        EventAdRecord contextEventAdRecord =
                NewsFeedDatabase.instance().eventAdDao().find(taskId, 2);
        InfoFlowRecord infoFlowRecord = null;
        if (contextEventAdRecord != null) {
            infoFlowRecord = GsonUtils.instance()
                    .fromJson(contextEventAdRecord.getInfo(), InfoFlowRecord.class);
        }
        return infoFlowRecord;
    }

    private static void reportBI(int action, String taskId) {
        // Two asynchronous hops: the download controller looks up the task, then the db executor
        // loads the record. A missing task or record ends with an error log and no metric.
        if (TextUtils.isEmpty(taskId)) {
            Logger.e(TAG, "reportBI but taskId is null");
            return;
        }
        AppAdDownloadController.getInstance().queryTaskByTaskId(taskId, task -> {
            if (task == null) {
                Logger.e(TAG, "task is null");
                return;
            }
            // Position comes from the download manager's task and the source from the task itself,
            // not from the stored snapshot.
            String position = DownloadManagerWrapper.getInstance().queryTaskPosByTaskId(taskId);
            FeedsKitExecutors.instance().db()
                    .promise(() -> DownloadAdAppHelper.getRecordFromTaskId(taskId))
                    .thenAcceptAsync(result -> {
                        if (result == null || result.getResult() == null) {
                            Logger.e(TAG, "result is null");
                            return;
                        }
                        NewsCylaVel.instance().doReport(action,
                                buildAppAdDownLoadData(result.getResult(), task.getFrom(), position));
                    });
        });
    }

    /**
     * check and handle status.
     */
    private static boolean checkApkStatusAndHandle(int appStatus, BussinessOperInfo bussinessOperInfo,
        InfoFlowRecord infoFlowRecord, @Nullable String from, @Nullable String position, String monitorUuid, @Nullable String taskId,
        @Nullable String ppsAdDownloadFrom) {
        // Result starts as "1" and operType as 2 and are changed per status: START sets 0 and "0";
        // install success or restore keeps 2 and sets "0"; install failure keeps 2 and "1";
        // download success sets 1 and "0"; download failure sets 1 and keeps "1".
        String result = "1";
        Integer operType = 2;
        switch (appStatus) {
            case START_DOWNLOAD:
                operType = 0;
                reportDownloadStart(infoFlowRecord, position, from, monitorUuid, taskId, ppsAdDownloadFrom);
                result = "0";
                break;
            // Cancel and install trigger leave both fields unset, since no operation log follows
            // for them.
            case CANCEL_DOWNLOAD:
                reportAppAdCancel(infoFlowRecord, from, position, taskId);
                result = null;
                operType = null;
                break;
            case SUCCESS_INSTALL:
            case RESTORE_INSTALL_SUCC:
                result = "0";
                break;
            case FAIL_INSTALL:
                reportAppAdInstallFailed(infoFlowRecord, from, position, taskId);
                break;
            // Download success sends no report of its own here; its metric and event come from
            // action 272 in doReport.
            case SUCCESS_DOWNLOAD:
                operType = 1;
                result = "0";
                break;
            case FAIL_DOWNLOAD:
                reportAppAdDownloadFailed(infoFlowRecord, from, position, taskId);
                operType = 1;
                break;
            case TRIGGER_INSTALL:
                reportAppAdInstalling(infoFlowRecord, from, position, taskId);
                result = null;
                operType = null;
                break;
            // Any status not listed, including pause and resume, returns false so doReport stops.
            default:
                return false;
        }
        if (operType != null) {
            bussinessOperInfo.setOperType(operType);
        }
        if (result != null) {
            bussinessOperInfo.setResult(result);
        }
        return true;
    }

    private static void tryAndReportAdDownload(@Nullable Context context, int appStatus, int action,
            @Nullable String taskId, @NonNull InfoFlowRecord infoFlowRecord, @Nullable String from,
            @Nullable String adClickPos, boolean isSyncReport, @Nullable final String venusExt,
            @Nullable final String ppsAdDownloadFrom) {
        // If AgdReportTaskManager finds no download-success report for this task, status 4 with
        // action 272 is sent first with empty from, so the download stage appears before a later
        // stage. For example an install (2, 273) arriving alone first sends 272 and
        // download-success URLs.
        if (AgdReportTaskManager.getInstance()
                .checkAdDownloadUnreported(appStatus, taskId)) {
            // 如果未上报，先补报下载成功，再异步上报真实状态
            Logger.i(TAG, "try report download success event");
            doReport(context, 4, 272,
                    infoFlowRecord, "", adClickPos, true, taskId, isSyncReport, venusExt, ppsAdDownloadFrom);
            // The real status is then queued on the report executor with isSyncReport false, so it
            // follows the backfill asynchronously even when the caller asked for synchronous
            // sending.
            FeedsKitExecutors.instance()
                    .report()
                    .submit(() -> doReport(context, appStatus, action, infoFlowRecord,
                            from, adClickPos, true, taskId, false, venusExt, ppsAdDownloadFrom));
        } else {
            Logger.i(TAG, "report real event start");
            doReport(context, appStatus, action, infoFlowRecord,
                    from, adClickPos, true, taskId, isSyncReport, venusExt, ppsAdDownloadFrom);
        }
    }

    /**
     * report data.
     */
    private static void doReport(final int action, Object adDownLoadData, boolean isSyncReport) {
        // Synchronous sending uses doSyncReport on the calling thread, which
        // appAdDownloadFromAgdService relies on; otherwise the normal asynchronous doReport is
        // used.
        if (isSyncReport) {
            NewsCylaVel.instance().doSyncReport(action, adDownLoadData);
            return;
        }
        NewsCylaVel.instance().doReport(action, adDownLoadData);
    }

    /**
     * 下载相关操作上报
     */
    public static void downloadReport(String taskId, String pkgName,
            String hiAnalyticsReportName, String hiAnalyticsReportFrom, String eventReportFrom) {
        // Every argument except pkgName must be non-empty; otherwise nothing is triggered or
        // reported.
        if (StringUtils.isEmpty(taskId) || StringUtils.isEmpty(hiAnalyticsReportName)
                || StringUtils.isEmpty(hiAnalyticsReportFrom) || StringUtils.isEmpty(eventReportFrom)) {
            Logger.w(TAG, "downloadReport fail. Parameters is empty.");
            return;
        }

        // The open-app action is reported without touching the download task.
        if (CA_ACTION_AD_OPEN_APP.equals(hiAnalyticsReportName)) {
            // 打开激活
            ApkAdReportUtils.reportAppClickOpen(taskId, pkgName, hiAnalyticsReportFrom, eventReportFrom);
            return;
        }

        // Each known action first drives the download task (pause, or download for resume and both
        // retries), then reports the sub-code with metric 366, 367, 378 or 379; unknown names do
        // nothing.
        switch (hiAnalyticsReportName) {
            case AD_ACTION_DOWNLOAD_APP_PAUSE:
                DownloadAdAppHelper.getInstance().userTriggerPause(taskId);
                reportDownloadTask(taskId, pkgName,
                        366, AD_PAUSE, hiAnalyticsReportFrom, eventReportFrom);
                break;

            case AD_ACTION_DOWNLOAD_APP_RESUME:
                DownloadAdAppHelper.getInstance().userTriggerDownload(taskId);
                reportDownloadTask(taskId, pkgName,
                        367,
                        AD_RESUME, hiAnalyticsReportFrom, eventReportFrom);
                break;

            case AD_ACTION_DOWNLOAD_APP_DLFAIL_CLICK_RETRY:
                DownloadAdAppHelper.getInstance().userTriggerDownload(taskId);
                reportDownloadTask(taskId, pkgName,
                        378,
                        AD_DOWNLOAD_FAIL_RETRY, hiAnalyticsReportFrom, eventReportFrom);
                break;

            case AD_ACTION_DOWNLOAD_APP_INSTALLFAIL_CLICK_RETRY:
                DownloadAdAppHelper.getInstance().userTriggerDownload(taskId);
                reportDownloadTask(taskId, pkgName,
                        379,
                        AD_INSTALL_FAIL_RETRY, hiAnalyticsReportFrom, eventReportFrom);
                break;

            default:
                break;
        }
    }

    /**
     * AGD 连接失败
     */
    public static void reportAgdConnectFailed(String taskId, int appType, int agdStatus) {
        // Adds the AGD app type and status to the stored snapshot and sends AD_AGD_CONNECT_FAILED;
        // no metric or monitor is sent.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo != null) {
            eventAdInfo.setAgdAppType(appType);
            eventAdInfo.setAgdStatus(agdStatus);
            NewsCylaVel.instance().doReport(10003, new AdEventDataModel.InfoFlowEventAdvApkDownloadData(
                    AD_AGD_CONNECT_FAILED, eventAdInfo, getInfoFlowRecord(taskId)));
        }
    }

    public static void reportAgdStatus(String taskId, int appType, int stage,
            int status) {
        // Stage 1 is ignored here; reportAgdStartDownload handles it when the app type is 3.
        if (stage == 1) {
            return;
        }
        String subStatus;
        // Stage 2 maps to pause, 3 to resume, 4 to download failed, 5 to install failed; any other
        // stage returns without reporting.
        switch (stage) {
            case 2:
                subStatus = AD_PAUSE;
                break;
            case 3:
                subStatus = AD_RESUME;
                break;
            case 4:
                subStatus = AD_DOWNLOAD_FAILED;
                break;
            case 5:
                subStatus = AD_INSTALL_FAILED;
                break;
            default:
                return;
        }
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 0);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        if (eventAdInfo == null) {
            Logger.e(TAG, "eventAdInfo not found " + taskId);
            return;
        }
        eventAdInfo.setAgdAppType(appType);
        eventAdInfo.setAgdStatus(status);
        // isAgd is forced to true, so the monitor calls below skip tasks whose id carries the
        // app-market prefix.
        eventAdInfo.setAgd(true);
        NewsCylaVel.instance().doReport(10003,
                new AdEventDataModel.InfoFlowEventAdvApkDownloadData(subStatus, eventAdInfo, getInfoFlowRecord(taskId)));
        if (StringUtils.equals(AD_PAUSE, subStatus)) {
            reportPauseMonitor(taskId, eventAdInfo.isAgd());
        } else if (StringUtils.equals(AD_RESUME, subStatus)) {
            reportResumeMonitor(taskId, eventAdInfo.isAgd(), null);
        }
    }

    /**
     * Two-phase AGD start report keyed by request id, used as the task id: app type 3 at stage 1
     * stores the status as a sync code, and app type 2 at stage 4 consumes it to send
     * start-download success or failure.
     */
    public static void reportAgdStartDownload(DownloadRequest downloadRequest) {
        if (downloadRequest == null) {
            Logger.e(TAG, "request is null");
            return;
        }

        // Requests that are not AgdDownloadRequest cast to null and are ignored.
        AgdDownloadRequest agdDownloadRequest =
                ClassCastUtils.cast(downloadRequest, AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            Logger.e(TAG, "agdDownloadRequest is null");
            return;
        }

        AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
        if (agdStatus == null) {
            Logger.e(TAG, "agdStatus is null");
            return;
        }

        if (agdStatus.getAppType() == 3 && agdStatus.getStage() == 1) {
            Logger.i(TAG,
                    "saveAgdSyncCode requestId: " + downloadRequest.getRequestId() + " status: "
                            + agdStatus.getStatus());
            saveAgdSyncCode(downloadRequest.getRequestId(), agdStatus.getStatus());
            return;
        }

        if (agdStatus.getAppType() == 2 && agdStatus.getStage() == 4) {
            // Without a stored sync code for this request the stage-4 status is dropped, so stage
            // 1 has to arrive first.
            int syncCode = getAgdSyncCode(downloadRequest.getRequestId());
            if (syncCode == INVALID_SYNC_CODE) {
                Logger.i(TAG, "get invalid sync code");
                return;
            }

            EventAdRecord eventAdRecord =
                    NewsFeedDatabase.instance().eventAdDao().find(downloadRequest.getRequestId(), 0);
            EventAdInfo eventAdInfo = null;
            if (eventAdRecord != null) {
                eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
            }
            if (eventAdInfo == null) {
                Logger.e(TAG, "eventAdInfo not found " + downloadRequest.getRequestId());
                return;
            }
            eventAdInfo.setAgd(true);
            String eventCode = AD_START_DOWNLOAD_SUCCESS;
            // Statuses 0, 1 and 2 count as a started download; any other status sends
            // AD_START_DOWNLOAD_FAIL with the sync code and status attached.
            if (agdStatus.getStatus() == 0 || agdStatus.getStatus() == 1
                    || agdStatus.getStatus() == 2) {
                eventCode = AD_START_DOWNLOAD_SUCCESS;
            } else {
                eventCode = AD_START_DOWNLOAD_FAIL;
            }
            NewsCylaVel.instance().doReport(10003,
                    new AdEventDataModel.InfoFlowEventAdvApkDownloadData(eventCode, eventAdInfo, syncCode, agdStatus.getStatus(),
                            getInfoFlowRecord(downloadRequest.getRequestId())));

            // Only sync code 15 together with status 3 removes the type-0 snapshot, asynchronously
            // on the db executor; later reports for this id then find no snapshot.
            if (syncCode == 15 && agdStatus.getStatus() == 3) {
                Logger.i(TAG, "user refused protocol, delete record");
                FeedsKitExecutors.instance().db().submit(
                        () -> NewsFeedDatabase.instance().eventAdDao().delete(downloadRequest.getRequestId(), 0));
            }
        }
    }

    private static void saveAgdSyncCode(String requestId, int status) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is null");
            return;
        }
        // The first status per request id wins; later ones are ignored until getAgdSyncCode
        // removes the entry.
        if (!agdSyncCodeMap.containsKey(requestId)) {
            agdSyncCodeMap.put(requestId, status);
        }
    }

    private static Integer getAgdSyncCode(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is null");
            return INVALID_SYNC_CODE;
        }
        // Reading consumes the entry, for example after saving 15 for "r1" the first read returns
        // 15 and a second returns INVALID_SYNC_CODE (-1).
        if (agdSyncCodeMap.containsKey(requestId)) {
            Integer syncCode = agdSyncCodeMap.get(requestId);
            agdSyncCodeMap.remove(requestId);
            return syncCode;
        } else {
            return INVALID_SYNC_CODE;
        }
    }

    /**
     * 获取频道对应的 cpId，新样式返回空
     */
    @Nullable
    private static String getChannelCpId(@NonNull final InfoFlowRecord infoFlowRecord) {
        // The record's cpId is the fallback when the channel id is empty or not in the channel
        // table; NewsFeedV2 records return "".
        String infoFlowRecordCpId = infoFlowRecord.getCpId();
        String channlId = infoFlowRecord.getChannelId();
        if (!TextUtils.isEmpty(channlId)) {
            ChannelRecord channelRecord = NewsFeedDatabase.instance()
                    .channelDao()
                    .findByChannelId(
                            channlId);
            if (channelRecord != null) {
                infoFlowRecordCpId = channelRecord.getCpId();
            }
        }
        return infoFlowRecord.isNewsFeedV2() ? "" : infoFlowRecordCpId;
    }
}
