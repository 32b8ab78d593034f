/*
 * Sends ad monitoring URLs as HTTP GET requests and reports matching analytics events, caching
 * each URL in the database so failed sends can be retried or reported as failures later. The
 * public entry points substitute macros into the URLs and then reach reportMonitor, either on the
 * caller's thread or on the network IO executor. reportMonitor clears expired records, caches the
 * URLs when the configured over time is nonzero, and sends them through doPost. It then retries
 * older cached records. A static IS_RUNNING flag, shared by every instance, keeps expiry cleanup
 * and retry from overlapping. A per-record report flag makes sure each monitor uuid triggers at
 * most one success or failure event.
 */
package com.huawei.litefeedskit.h5download.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.Macro;
import com.huawei.feedskit.data.model.monitor.MonitorMacro;
import com.huawei.feedskit.data.model.monitor.MonitorUrl;
import com.huawei.feedskit.data.model.report.MacroListReportData;
import com.huawei.feedskit.data.report.model.MonitorMacroData;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.database.entities.AdMonitorRecord;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpBaseResult;
import com.huawei.hicloud.network.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告监测上报，包括IntentSuccess、曝光以及点击事件
 */
public class AdMonitorReporter {
    /**
     * The ACTION_ strings are the record type stored with each cached URL; doReportBI maps each
     * one to a pair of event ids.
     */
    public static final String ACTION_DOWNLOAD_APP_CLICKED = "action_download_app_clicked";

    public static final String ACTION_DOWNLOAD_APP_INSTALLED = "action_download_app_installed";

    public static final String ACTION_DOWNLOAD_CANCEL = "action_download_cancel";

    public static final String ACTION_DOWNLOAD_APP_DOWNLOADED = "action_download_app_downloaded";

    public static final String ACTION_INSTALL_FAILED = "action_install_failed";

    public static final String ACTION_DOWNLOAD_FAILED = "action_download_failed";

    private static final String ACTION_AD_OPENAPP = "action_ad_openapp";

    private static final String LOG_TAG = "H5AdMonitor";

    private static final String ACTION_AD_VISIT = "action_ad_visit";

    /**
     * Used when the config value for the maximum number of cached records is missing.
     */
    private static final int DEFAULT_MAX_CACHED_EVENTS = 5000;

    /**
     * Five minutes (300000 ms); retryReport passes now minus this value as the last-date cutoff to
     * the DAO.
     */
    private static final int RETRY_WINDOW_MS = 300000;

    /**
     * One day in seconds; getOverTimeMillis converts it to milliseconds.
     */
    private static final int DEFAULT_OVER_TIME_SECONDS = 86400;

    /**
     * Thirty days, 2,592,000 seconds, is the upper bound accepted for the configured over time.
     */
    private static final int MAX_OVER_TIME_SECONDS = 30 * 86400;

    private static final int MAX_CACHE_COUNT_CAP = 10000;

    private static final String ACTION_AD_INTENT_CLICK = "action_ad_intent_click";

    private static final String ACTION_AD_SERVE = "action_ad_serve";

    private static final String ACTION_AD_SHOW = "action_ad_show";

    /**
     * Passed as failFlag: zero selects the success event id, and any nonzero value selects the
     * failure event id.
     */
    private static final int OPERATION_FLAG_ZERO = 0;

    private static final int OPERATION_FLAG_ONE = 1;

    private static final String TYPE_CODE_ONE = "1";

    public static final String TYPE_CODE_TWO = "2";

    /**
     * Type for records created by reportMonitorUrls. Their stored JSON is a
     * MonitorReportFailedData, not an AdMonitorData, so cleanup and operation reporting handle
     * them separately.
     */
    private static final String COMMON_MONITOR_TYPE = "common_monitor";

    public static final String PLAYED_DURATION_MACRO = "__PLAYEDDURATION__";

    public static final String EVENT_TIME_MACRO = "__EVENT_TIME__";

    public static final String ADRAS_MACRO = "__ADRAS__";

    public static final String VENUS_EXT_MACRO = "__VENUS_EXT__";

    public static final String SHOW_ID_MACRO = "__SHOWID__";

    /**
     * Replaced by the monitor uuid in every URL just before caching and sending, so the cached URL
     * matches the one that was requested.
     */
    public static final String UUID_MACRO = "_UUID_";

    private static final String ACTION_AD_DISLIKE = "action_ad_dislike";

    /**
     * Stored on each cached record. Once one URL of a uuid succeeds, the remaining records of that
     * uuid are set to REPORTED so retry and cleanup send no second event.
     */
    private static final int REPORT_FLAG_NOT_REPORTED = 0;

    private static final int REPORT_FLAG_REPORTED = 1;

    private static final String MAX_NUM_CONFIG_KEY = "ADMaxNumOfCachedMonitorEvent";

    private static final String OVER_TIME_CONFIG_KEY = "ADOverTimeOfMonitorEvent";

    /**
     * Process-wide guard taken with compareAndSet. When another thread holds it, expiry cleanup
     * and retry are skipped for that call instead of waiting.
     */
    private static final AtomicBoolean IS_RUNNING = new AtomicBoolean(false);

    @NonNull
    private final FeedsDatabase database;

    /**
     * All cached records are read and written through this database's adMonitorDao.
     */
    public AdMonitorReporter(@NonNull FeedsDatabase database) {
        this.database = database;
    }

    private void reportUrls(List<String> urls, String uuid, MetricsDataModel.AdMonitorData data, String type) {
        // Plain event reports carry no common-monitor map, so cached records store the
        // AdMonitorData JSON.
        reportMonitor(urls, uuid, data, type, null);
    }

    private static String replaceMacros(Map<String, String> map, String originalUrl) {
        return BaseMacroReplaceUtil.replaceUrl(originalUrl, map, null);
    }

    private static void collectMonitorUrl(List<String> totalUrl, Map<String, MonitorReportFailedData> cmtrMacroData,
            MonitorReportFailedData data, MonitorReportMacroData monitorMacroData, MonitorUrl monitorUrl) {
        if (monitorUrl == null) {
            Logger.i(LOG_TAG, "monitorUrl is null!");
            return;
        }

        String url = monitorUrl.getUrl();
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.i(LOG_TAG, "url is empty!");
            return;
        }

        // Without macros, the raw URL is used and the report data records the url id with a null
        // macro list.
        List<Macro> macros = monitorUrl.getMacros();
        if (macros == null || ArrayUtils.isEmpty(macros)) {
            Logger.i(LOG_TAG, "macros is empty!");
            totalUrl.add(url);
            MacroListReportData macroListReportData = new MacroListReportData(monitorUrl.getUrlId(), null);
            cmtrMacroData.put(url, new MonitorReportFailedData(data, GsonUtils.instance().toJson(macroListReportData)));
            return;
        }

        // The current time is taken once, so every time-based macro in this URL gets the same
        // value.
        long replaceTime = System.currentTimeMillis();
        Map<String, String> map =
                BaseMacroReplaceUtil.transMacrosToMap(macros, monitorMacroData, replaceTime);

        // replaceUrl calls back for each macro it could not replace; those macros are kept in the
        // report data stored with the URL.
        List<Macro> notReplaceMacroList = new ArrayList<>();
        String finalUrl = BaseMacroReplaceUtil.replaceUrl(url, map, notReplaceMacroList::add);
        totalUrl.add(finalUrl);
        MacroListReportData macroListReportData = new MacroListReportData(monitorUrl.getUrlId(), notReplaceMacroList);
        cmtrMacroData.put(finalUrl, new MonitorReportFailedData(data, GsonUtils.instance().toJson(macroListReportData)));
    }

    private void reportCollectedUrls(List<String> totalUrl, Map<String, MonitorReportFailedData> cmtrMacroData) {
        // One fresh uuid covers the whole batch, so all URLs from a single reportMonitorUrls call
        // share one record group.
        String monitorUuid = StringUtils.generateUUID();
        reportMonitor(totalUrl, monitorUuid, null, COMMON_MONITOR_TYPE, cmtrMacroData);
    }

    /**
     * Returns how many records are above the configured maximum. For example, a maximum of 5000
     * and 5003 stored records give 3; a count at or below the maximum gives 0.
     */
    private static int getExcessRecordCount(@NonNull FeedsDatabase database) {
        int preCount = getMaxCachedEvents();
        int nowCount = database.adMonitorDao().countAllRecord();
        Logger.d(LOG_TAG, "Ad MaxNum is :" + preCount + " , final count is : " + nowCount);

        if (nowCount > preCount) {
            Logger.w(LOG_TAG, "The records are reached to the limitation!" + preCount);
            return nowCount - preCount;
        }
        return 0;
    }

    /**
     * 替换监测链接集合中的宏
     *
     * @param urls         监测链接集合
     * @param desMacro     定义的宏名
     * @param reportData   具体的数值
     * @param monitorEvent 上报的事件类型
     * @return 替换完成后的链接集合
     */
    public static List<String> replaceMacrosInUrls(List<String> urls, @Nullable List<MonitorMacro> desMacro,
            MonitorMacroData reportData, String monitorEvent) {
        // Missing URLs, macro definitions or macro data leave the list as it was, returning the
        // same reference.
        if (ListUtil.isEmpty(urls) || desMacro == null || ListUtil.isEmpty(desMacro) || reportData == null) {
            Logger.i(LOG_TAG, "param is null");
            return urls;
        }

        // Builds the name-to-value map once and applies it to each URL in order.
        Map<String, String> macroMap = buildMacroMap(desMacro, reportData, monitorEvent);
        return FuncUtil.map(urls, url -> replaceMacros(macroMap, url));
    }

    @Nullable
    private static MetricsDataModel.AppAdDownloadData toAppAdDownloadData(MetricsDataModel.AdMonitorData data) {
        // For feeds V2 data the cpId is sent as an empty string; a null input gives null.
        return data == null
                ? null
                : new MetricsDataModel.AppAdDownloadData(data.getColumn(), data.getColumnId(),
                        data.isNewsFeedV2() ? "" : data.getCpId(),
                        data.getAppId(), data.getPackageName(), data.getId(), data.getAdMonitorUuid(), data.getFrom(),
                        data.getDspId(), data.getUuid(), data.getRefreshNum(), data.getPosition(), data.getAdClickedPos(),
                        data.isNewsFeedV2(), data.getBlockType());
    }

    /**
     * With failFlag one, only a failure id is reported: 336 for show and 338 otherwise, where 338
     * also blanks cpId for V2. Otherwise the success ids are sent for visit, show and serve.
     */
    private static void reportAdEvent(MetricsDataModel.AdMonitorData data, String type, int failFlag) {
        // setCpId below changes this new object, not the caller's data.
        MetricsDataModel.AdMonitorData reportData = new MetricsDataModel.AdMonitorData(data);
        if (failFlag == OPERATION_FLAG_ONE) {
            int actionId = ACTION_AD_SHOW.equals(type) ? 336 : 338;
            if ((actionId == 338) && reportData.isNewsFeedV2()) {
                reportData.setCpId("");
            }
            NewsCylaVel.instance().doReport(actionId, reportData);
            return;
        }

        // Only show events carry the event time as the show time; visit and serve send null.
        String showTime = StringUtils.equal(ACTION_AD_SHOW, type) ? data.getTime() : null;
        MetricsDataModel.H5AdShowAndClickSuccessData target = new MetricsDataModel.H5AdShowAndClickSuccessData(
                TYPE_CODE_ONE, data.getColumnId(), data.getDspId(),
                data.getId(), showTime, data.getSource(), data.getUuid(),
                data.getRefreshNum(), data.getPosition(), data.getAdMonitorUuid(),
                data.isFeedMode(), data.isNewsFeedV2(), data.getBlockType(), data.getAd(), data.getCa(),
                data.getIndependentSum(), data.getPageNumber());
        switch (type) {
            case ACTION_AD_VISIT:
                NewsCylaVel.instance().doReport(10020, target);
                NewsCylaVel.instance().doReport(337, reportData);
                break;
            case ACTION_AD_SHOW:
                NewsCylaVel.instance().doReport(10019, target);
                NewsCylaVel.instance().doReport(335, reportData);
                break;
            case ACTION_AD_SERVE:
                NewsCylaVel.instance().doReport(10021, target);
                // Serve reports the same target object under both ids, while visit and show send
                // reportData for their second id.
                NewsCylaVel.instance().doReport(373, target);
                break;
            default:
                Logger.w(LOG_TAG, "do not report : " + type);
        }
    }

    // 根据监测链接类型获取事件宏信息，并根据宏的定义和宏的值构造宏Map
    @Nullable
    private static Map<String, String> buildMacroMap(List<MonitorMacro> desMacro, MonitorMacroData monitorMacroData,
            String monitorType) {
        if (ListUtil.isEmpty(desMacro) || monitorMacroData == null || monitorType == null) {
            return null;
        }
        // Only the first MonitorMacro whose types include monitorType is used. If none matches,
        // the result is null.
        List<Macro> macros = findMacrosForType(desMacro, monitorType);
        if (macros == null || ListUtil.isEmpty(macros)) {
            return null;
        }

        Map<String, String> macroMap = new HashMap<>();
        for (final Macro macro : macros) {
            if (macro == null) {
                continue;
            }
            String macroValue = macro.getMacroValue();
            if (macroValue == null) {
                continue;
            }

            // The macro's value string selects which field of monitorMacroData fills it. For
            // example, a macro whose value is CLICK_TYPE gets "install" for a download ad click. A
            // later macro with the same name overwrites an earlier one.
            String value = getMacroValue(macroValue, monitorMacroData);
            macroMap.put(macro.getMacroName(), value);
        }

        return macroMap;
    }

    private void cacheReport(@Nullable List<String> urls, @NonNull String uuid,
            @Nullable MetricsDataModel.AdMonitorData data,
            @Nullable String type, @Nullable Map<String, MonitorReportFailedData> cmtrMacroData) {
        Logger.d(LOG_TAG, "begin to cacheReport");
        if (urls == null || ListUtil.isEmpty(urls)) {
            Logger.w(LOG_TAG, "no urls need to cache");
            return;
        }

        // Every URL in this batch gets the same timestamp, passed to the record in both date
        // positions.
        long currentTime = System.currentTimeMillis();
        for (String str : urls) {
            if (StringUtils.isEmpty(str)) {
                Logger.w(LOG_TAG, "url is empty, continue.");
                continue;
            }

            // Common-monitor records store the per-URL failure data, looked up with the URL before
            // uuid replacement, which is the same key collectMonitorUrl used. All other types
            // store the whole AdMonitorData.
            String monitorData = isCommonMonitor(type)
                    ? (cmtrMacroData == null ? "" : GsonUtils.instance().toJson(cmtrMacroData.get(str)))
                    : GsonUtils.instance().toJson(data);
            String monitorUuid = uuid == null ? "" : uuid;
            String uuidUrl = str.replace(UUID_MACRO, monitorUuid);
            database.adMonitorDao()
                    .insertRecord(new AdMonitorRecord(uuidUrl, type, currentTime, currentTime, monitorData, uuid,
                            REPORT_FLAG_NOT_REPORTED));
        }
        // Trimming runs after insertion, so the new records count toward the limit. The excess
        // records go through clearRecords, which reports them as failed before deleting them.
        int needDeleteCount = getExcessRecordCount(database);
        Logger.d(LOG_TAG, "need to delete count is : " + needDeleteCount);
        if (needDeleteCount > 0) {
            List<AdMonitorRecord> list = database.adMonitorDao().findLimitRecord(needDeleteCount);
            clearRecords(database, list);
        }
        Logger.d(LOG_TAG, "end to cacheReport");
    }

    private void clearExpiredData() {
        Logger.d(LOG_TAG, "begin to clearExpiredData");
        long currentTimeMillis = System.currentTimeMillis();
        // The cutoff is now minus the over time. For example, with the default of one day, any
        // record older than 86,400,000 ms is handed to the DAO as expired.
        long overTime = getOverTimeMillis();
        long stamp = currentTimeMillis - overTime;
        Logger.d(LOG_TAG, "clearExpiredData stamp: " + stamp + " overTime : " + overTime);
        List<AdMonitorRecord> list = database.adMonitorDao().findExpiredRecords(String.valueOf(stamp));
        clearRecords(database, list);
        Logger.d(LOG_TAG, "end to clearExpiredData");
    }

    /**
     * Reports every record in the list as a failure once per uuid, then deletes the whole list in
     * one call, including records that were skipped for reporting.
     */
    private static void clearRecords(@NonNull FeedsDatabase database, List<AdMonitorRecord> saveRecordList) {
        if (ListUtil.isEmpty(saveRecordList)) {
            Logger.d(LOG_TAG, "no record need to clear");
            return;
        }

        Logger.d(LOG_TAG, "Begin to clear. Size:" + saveRecordList.size());
        Set<String> uuidSet = new HashSet<>();
        for (AdMonitorRecord record : saveRecordList) {
            if (record == null) {
                Logger.i(LOG_TAG, "need clear record is null");
                continue;
            }

            // Each common-monitor record reports its own stored data. It also claims its uuid, so
            // later plain records with that uuid send no failure event.
            if (isCommonMonitor(record.getType())) {
                reportCmtrData(record.getMonitorData());
                uuidSet.add(record.getMonitorUuid());
                continue;
            }

            if (uuidSet.contains(record.getMonitorUuid())) {
                continue;
            }
            uuidSet.add(record.getMonitorUuid());

            // Records already flagged as reported had a successful send, so no failure event is
            // raised for them.
            if (record.getReportFlag() != REPORT_FLAG_REPORTED) {
                reportBiFromRecord(record, record.getType(), 1);
            }
        }
        database.adMonitorDao().deleteRecord(saveRecordList);
        Logger.d(LOG_TAG, "clear success");
    }

    private static void reportCmtrData(@Nullable String monitorData) {
        // A null result means there is nothing to report, and the record is still deleted by the
        // caller.
        MonitorReportFailedData cmtrFailedData = GsonUtils.instance().fromJson(monitorData,
                MonitorReportFailedData.class);
        if (cmtrFailedData == null) {
            Logger.i(LOG_TAG, "CMTR data is null!");
            return;
        }

        NewsCylaVel.instance().doReport(10039, cmtrFailedData);
    }

    private void doPost(@Nullable List<String> urls, @NonNull String uuid,
            @Nullable MetricsDataModel.AdMonitorData data,
            @Nullable String type) {
        Logger.d(LOG_TAG, "begin to doPost");
        // Only a null list stops here; an empty list just skips the loop.
        if (urls == null) {
            Logger.w(LOG_TAG, "the urls is empty." + uuid);
            return;
        }

        long currentTime = System.currentTimeMillis();
        boolean needDo = true;
        for (String url : urls) {
            if (StringUtils.isEmpty(url)) {
                Logger.w(LOG_TAG, "Ad monitor url is empty. skip." + uuid);
                continue;
            }

            String monitorUuid = uuid == null ? "" : uuid;
            // The same replacement as cacheReport, so findByUrlAndUuid can locate the cached
            // record.
            String uuidUrl = url.replace(UUID_MACRO, monitorUuid);
            // The request is sent before the lookup. When caching is off, no record exists, so the
            // URL is still requested but no success or operation event follows.
            HttpBaseResult result = HttpUtil.getWithoutCert(ContextUtils.getApplicationContext(), uuidUrl);
            List<AdMonitorRecord> recordList = database.adMonitorDao().findByUrlAndUuid(uuidUrl, uuid);
            if (ListUtil.isEmpty(recordList)) {
                Logger.w(LOG_TAG, "recordList is empty." + uuid);
                continue;
            }
            AdMonitorRecord record = recordList.get(0);
            if (record == null) {
                Logger.w(LOG_TAG, "need save record is null, " + uuid);
                continue;
            }

            // Any non-2xx code counts as failure. The operation report is sent, and the last date
            // moves to now, so retryReport leaves the record alone until five minutes have passed.
            int code = result.getCode();
            if (!isSuccessCode(code)) {
                doReportOperation(uuidUrl, data, code, type, result.getMessage());
                Logger.w(LOG_TAG, "Report failed. " + currentTime + " ,uuid = " + uuid);
                record.setLastDate(currentTime);
                database.adMonitorDao().updateRecord(record);
                continue;
            }

            Logger.i(LOG_TAG, "Report success, uuid = " + uuid);
            // On success the record is deleted. Only the first success in this call sends the
            // success event and flags the uuid's other records, so later retries of those records
            // stay silent.
            database.adMonitorDao().deleteRecord(record);
            // 只上报一次BI，将所有同一event的其余缓存的reportFlag置为1
            if (needDo) {
                doReportBI(data, type, OPERATION_FLAG_ZERO);
                database.adMonitorDao().updateReportFlagForSameUuidRecord(uuid, REPORT_FLAG_REPORTED);
                needDo = false;
            }
        }
        Logger.d(LOG_TAG, "end to doPost");
    }

    private void reportAsync(@Nullable List<String> urls, @NonNull String uuid,
            @Nullable MetricsDataModel.AdMonitorData data,
            @Nullable String type) {
        // Runs the whole report chain, including database and HTTP work, on the network IO
        // executor instead of the caller's thread.
        FeedsKitExecutors.instance().networkIo().submit(() -> reportUrls(urls, uuid, data, type));
    }

    private static void reportBiFromRecord(AdMonitorRecord cacheRecord, @Nullable String type, int failFlag) {
        // Rebuilds the event data from the JSON stored when the record was cached.
        String getMonitorData = cacheRecord.getMonitorData();
        MetricsDataModel.AdMonitorData oldData = GsonUtils.instance().fromJson(getMonitorData,
                MetricsDataModel.AdMonitorData.class);
        doReportBI(oldData, type, failFlag);
    }

    private static void doReportBI(@Nullable MetricsDataModel.AdMonitorData data, @Nullable String type,
            int failFlag) {
        // Nothing is reported without data or a type; unknown types are only logged.
        if (data == null) {
            Logger.w(LOG_TAG, "doReportBI: the AdMonitorData is null. Type : " + type + failFlag);
            return;
        }

        if (type == null) {
            Logger.e(LOG_TAG, "doReportBI, type is null");
            return;
        }

        // Each download or app type maps to a success id and a failure id, and failFlag picks
        // between them. Serve, visit and show go to reportAdEvent instead.
        switch (type) {
            case ACTION_DOWNLOAD_APP_INSTALLED:
                reportAppAdDownload(data, failFlag, 349, 350);
                break;
            case ACTION_DOWNLOAD_APP_CLICKED:
                reportAppAdDownload(data, failFlag, 345, 346);
                break;
            case ACTION_DOWNLOAD_APP_DOWNLOADED:
                reportAppAdDownload(data, failFlag, 347, 348);
                break;
            case ACTION_INSTALL_FAILED:
                reportAppAdDownload(data, failFlag, 358, 359);
                break;
            case ACTION_DOWNLOAD_CANCEL:
                reportAppAdDownload(data, failFlag, 352, 353);
                break;
            case ACTION_DOWNLOAD_FAILED:
                reportAppAdDownload(data, failFlag, 355, 356);
                break;
            case ACTION_AD_SERVE:
            case ACTION_AD_VISIT:
            case ACTION_AD_SHOW:
                reportAdEvent(data, type, failFlag);
                break;
            case ACTION_AD_OPENAPP:
                reportAppAdDownload(data, failFlag, 343, 344);
                break;
            case ACTION_AD_INTENT_CLICK:
                reportAppAdDownload(data, failFlag, 341, 342);
                break;
            default:
                Logger.i(LOG_TAG, "default, type : " + type);
        }
    }

    private static void reportOperationFromRecord(String recordUrl, AdMonitorRecord record, int code,
            @Nullable String type, String reportError) {
        String monitorData = record.getMonitorData();
        // A record without stored data gives null, which doReportOperation then ignores.
        MetricsDataModel.AdMonitorData data = monitorData == null
                ? null
                : GsonUtils.instance().fromJson(monitorData, MetricsDataModel.AdMonitorData.class);
        doReportOperation(recordUrl, data, code, type, reportError);
    }

    private static void doReportOperation(String recordUrl, @Nullable MetricsDataModel.AdMonitorData data, int code,
            @Nullable String type, String reportError) {
        if (data == null) {
            Logger.w(LOG_TAG, "doReportOperation: the AdMonitorData is null. Type : " + type + code);
            return;
        }

        // Common-monitor sends raise no operation report; their failures are reported only through
        // clearRecords.
        if (isCommonMonitor(type)) {
            Logger.i(LOG_TAG, "Common monitor type, no need operation report.");
            return;
        }

        // The message joins the event type, ad identifiers, the URL that was requested, and the
        // response code and message.
        String errorMsg =
                " event=" + type + ", dspid=" + data.getCpId() + ", adid=" + data.getId() + ", ad_monitor_evt_id="
                        + data.getAdMonitorUuid() + ", monitor_url=" + recordUrl + ", error=" + code + ", errMsg="
                        + reportError;
        OperateData operateData = new OperateData(null, "101_010001", errorMsg);
        NewsCylaVel.instance().doReport(20001, operateData);
    }

    private void reportMonitor(@Nullable List<String> urls, @NonNull String uuid,
            @Nullable MetricsDataModel.AdMonitorData data,
            @Nullable String type, @Nullable Map<String, MonitorReportFailedData> cmtrMacroData) {
        // Expiry cleanup runs only if no other thread holds the flag. The flag is released right
        // after, so retryReport below can take it again.
        if (IS_RUNNING.compareAndSet(false, true)) {
            clearExpiredData();
            IS_RUNNING.set(false);
        }

        long currentOverTime = getOverTimeMillis();
        Logger.d(LOG_TAG, "AdOverTime is :" + currentOverTime);
        // An over time of 0 means the reports are not cached, only sent directly.
        if (currentOverTime != 0) {
            cacheReport(urls, uuid, data, type, cmtrMacroData);
        }
        doPost(urls, uuid, data, type);
        // After the new URLs, older records whose retry window has passed are sent again, and then
        // the AppAdMonitor on the same database gets its own retryCachedReports call.
        retryReport();
        new AppAdMonitor(database).retryCachedReports();
    }

    private void retryReport() {
        Logger.d(LOG_TAG, "Begin to retry report");
        // The whole retry pass runs under the flag, and each early exit inside it releases the
        // flag.
        if (IS_RUNNING.compareAndSet(false, true)) {
            // Expired records are reported as failed and deleted first, so the retry does not send
            // them.
            clearExpiredData();
            final long currentTime = System.currentTimeMillis();
            List<AdMonitorRecord> recordList = database.adMonitorDao()
                    .findByLastDate(String.valueOf(currentTime - RETRY_WINDOW_MS));
            if (ListUtil.isEmpty(recordList)) {
                Logger.d(LOG_TAG, "No record need to retry.");
                IS_RUNNING.set(false);
                return;
            }
            Logger.i(LOG_TAG, "Begin to retry report. Size:" + recordList.size());

            Map<String, String> reportUuidMap = new HashMap<>();
            for (AdMonitorRecord record : recordList) {
                if (record == null) {
                    Logger.w(LOG_TAG, "need report record is null");
                    continue;
                }

                String reportUrl = record.getUrl();
                String monitorUuid = record.getMonitorUuid();
                // A record with no URL can never be sent, so it is removed at once.
                if (reportUrl == null) {
                    Logger.e(LOG_TAG, "report url is null, delete this record. ");
                    database.adMonitorDao().deleteRecord(record);
                    continue;
                }

                HttpBaseResult result = HttpUtil.getWithoutCert(ContextUtils.getApplicationContext(), reportUrl);
                int code = result.getCode();
                if (isSuccessCode(code)) {
                    database.adMonitorDao().deleteRecord(record);
                    // 若该条记录未上报成功过且未更新为已上报状态，则需要给cloud发一条BI
                    if ((record.getReportFlag() != REPORT_FLAG_REPORTED) && !reportUuidMap.containsKey(monitorUuid)) {
                        reportBiFromRecord(record, record.getType(), 0);
                        // 将上报一次BI的记录存进来，同uuid的记录不再重复上报BI
                        reportUuidMap.put(monitorUuid, monitorUuid);
                    }
                    Logger.d(LOG_TAG, "Transaction report successful. monitorUuid:" + monitorUuid);
                    continue;
                }

                // A failed retry moves the record's last date to now, so the next pass waits
                // another window.
                record.setLastDate(currentTime);
                database.adMonitorDao().updateRecord(record);
                reportOperationFromRecord(reportUrl, record, code, record.getType(), result.getMessage());
                Logger.w(LOG_TAG, "retry report failed. " + currentTime + " M-UUID:" + monitorUuid);
            }
            // map不为空说明有reportFlag为0的record已上报成功并被删除，需将该uuid下的所有record修改为已上报状态
            Set<String> uuidSet = reportUuidMap.keySet();
            // Flags all records still stored for each uuid that succeeded, so they send no further
            // events.
            for (String uuid : uuidSet) {
                database.adMonitorDao().updateReportFlagForSameUuidRecord(uuid, REPORT_FLAG_REPORTED);
            }
            IS_RUNNING.set(false);
        }
        Logger.d(LOG_TAG, "end to retry report");
    }

    // failFlag为0时上报成功事件，否则上报失败事件
    private static void reportAppAdDownload(MetricsDataModel.AdMonitorData data, int failFlag, int successEventId,
            int failEventId) {
        // Both download and app events go through toAppAdDownloadData, which may be null when data
        // is null.
        NewsCylaVel.instance()
                .doReport(failFlag != 0 ? failEventId : successEventId, toAppAdDownloadData(data));
    }

    private static int getMaxCachedEvents() {
        // Reads the configured maximum, using 5000 as the default and 0 to 10000 as the bounds
        // passed to parseInt.
        return StringUtils.parseInt(InfoFlowSelfCfgCommonCache.instance().getValue(MAX_NUM_CONFIG_KEY),
                DEFAULT_MAX_CACHED_EVENTS, 0, MAX_CACHE_COUNT_CAP);
    }

    private static long getOverTimeMillis() {
        // Seconds are multiplied by 1000L in long arithmetic. At the 30-day cap, 2,592,000 × 1000
        // = 2,592,000,000, which would not fit in an int.
        return StringUtils.parseInt(InfoFlowSelfCfgCommonCache.instance().getValue(OVER_TIME_CONFIG_KEY),
                DEFAULT_OVER_TIME_SECONDS,
                0, MAX_OVER_TIME_SECONDS) * 1000L;
    }

    // 根据传入宏的名称获取对应的value
    @Nullable
    private static String getMacroValue(@NonNull String macroName, @NonNull MonitorMacroData monitorMacroData) {
        // The argument is a macro's value string. Only two names map to data fields, and any other
        // gets an empty string.
        switch (macroName) {
            case "EXPOSURE_TIME":
                return monitorMacroData.getExposureTime();
            case "CLICK_TYPE":
                return monitorMacroData.getClickType();
            default:
                return "";
        }
    }

    @Nullable
    private static List<Macro> findMacrosForType(@NonNull List<MonitorMacro> desMacro, String type) {
        for (MonitorMacro monitorMacro : desMacro) {
            if (monitorMacro == null) {
                continue;
            }

            // Definitions with a null type list are skipped.
            List<String> types = monitorMacro.getMonitorTypes();
            if (ListUtil.isEmpty(desMacro) || types == null || !types.contains(type)) {
                continue;
            }
            return monitorMacro.getMacros();
        }

        return null;
    }

    private static boolean isCommonMonitor(@Nullable String type) {
        return StringUtils.equals(COMMON_MONITOR_TYPE, type);
    }

    /**
     * 上报广告点击成功事件
     *
     * @param clickData      点击传递的数据
     * @param uuid           uuid
     * @param data           上报cloud通用广告数据
     * @param isDownloadType 是否为下载类型广告
     */
    public void reportAdClick(AdAction clickData, String uuid, MetricsDataModel.AdMonitorData data,
            boolean isDownloadType) {
        // Nothing is sent when the ad has no click monitor URLs.
        List<String> originClickUrl = clickData.getClickMonitorUrls();
        if (originClickUrl == null || ListUtil.isEmpty(originClickUrl)) {
            Logger.i(LOG_TAG, "reportAdClick urls is empty");
            return;
        }

        // The click type macro value depends on whether the ad is a download ad. The exposure time
        // macro uses the ad's minimum effective show time as a string.
        String clickType = isDownloadType ? "install" : "icon";
        MonitorMacroData monitorMacroData = new MonitorMacroData(String.valueOf(clickData.getMinEffectiveShowTime()),
                clickType);
        // Only macros defined for the CLICK monitor type are substituted.
        List<String> clickUrls = replaceMacrosInUrls(originClickUrl, clickData.getMonitorMacros(), monitorMacroData,
                "CLICK");

        // Clicks are cached and reported as the visit type, so a successful send raises the visit
        // success events.
        reportAsync(clickUrls, uuid, data, ACTION_AD_VISIT);
        Logger.i(LOG_TAG, "report ad Click for : " + uuid + "isDownloadType: " + isDownloadType);
    }

    /**
     * 上报广告事件
     *
     * @param clickUrls 监测链接
     * @param uuid      uuid
     * @param data      上报数据
     * @param type      上报类型
     * @param sync      是否同步上报
     */
    public void reportEvent(List<String> clickUrls, @NonNull String uuid, @Nullable MetricsDataModel.AdMonitorData data,
            @Nullable String type, boolean sync) {
        // A sync call runs the full chain, including HTTP requests, database writes and retries,
        // on the calling thread.
        if (sync) {
            reportMonitor(clickUrls, uuid, data, type, null);
        } else {
            reportAsync(clickUrls, uuid, data, type);
        }
        Logger.i(LOG_TAG, "report " + type + " for : " + uuid);
    }

    /**
     * 上报广告拿起intent是否成功事件
     *
     * @param intentClickUrl IntentSuccess Url
     * @param uuid           uuid
     * @param data           上报数据
     */
    public void reportIntentSuccess(@Nullable List<String> intentClickUrl, String uuid,
            @Nullable MetricsDataModel.AdMonitorData data) {
        // A null URL list still goes through reportMonitor, so expiry cleanup and retry run
        // anyway.
        reportAsync(intentClickUrl, uuid, data, ACTION_AD_INTENT_CLICK);
        Logger.i(LOG_TAG, "report intentSucc for : " + uuid);
    }

    /**
     * 发送监测链接
     *
     * @param urls 监测链接
     */
    public void reportMonitorUrls(@NonNull List<MonitorUrl> urls, @NonNull MonitorReportMacroData macroData,
            @Nullable MonitorReportFailedData reportFailedData) {
        Logger.i(LOG_TAG, "reportUrl");

        // Both collections are filled on the calling thread and then handed to the executor task
        // without further changes.
        List<String> totalUrl = new ArrayList<>();
        Map<String, MonitorReportFailedData> cmtrMacroData = new HashMap<>();

        // The same failure data and macro data are shared by every URL in the list.
        urls.forEach(monitorUrl -> collectMonitorUrl(totalUrl, cmtrMacroData, reportFailedData, macroData, monitorUrl));
        if (ListUtil.isEmpty(totalUrl)) {
            Logger.i(LOG_TAG, "monitor urls is empty!");
            return;
        }

        FeedsKitExecutors.instance().networkIo().submit(() -> reportCollectedUrls(totalUrl, cmtrMacroData));
    }

    /**
     * 重试上传 异步接口
     */
    public void retryReportAsync() {
        // Runs the same guarded retry pass as reportMonitor, without sending any new URLs.
        FeedsKitExecutors.instance().networkIo().submit(this::retryReport);
    }

    private static boolean isSuccessCode(int code) {
        // Only 2xx codes count as success; for example, 204 succeeds and 302 fails.
        return code >= 200 && code < 300;
    }
}
