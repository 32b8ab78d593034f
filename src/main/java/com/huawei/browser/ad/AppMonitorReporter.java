/*
 * Sends ad monitor URLs over HTTP for app-download and direct-search-navigation events, stores
 * each URL as a database record so failed requests can be retried, and reports outcomes as
 * analytics events. The URL-sending entry points queue work on the report executor, except
 * reportAppDownLoad, which runs on the caller's thread; these paths all meet in dispatchReport.
 * dispatchReport clears expired records, caches the URLs, sends them through postReports and then
 * schedules retryReport. Records are matched by URL plus a per-transaction UUID, and a report flag
 * on records sharing that UUID keeps a transaction's success event from being sent twice. The
 * static reportInProgress flag keeps expiry cleanup and retry passes from running at the same
 * time.
 */
package com.huawei.browser.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.HttpFacade;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.AppMonitorRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.AppMonitorConstants;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.data.model.Macro;
import com.huawei.feedskit.data.model.monitor.MonitorUrl;
import com.huawei.feedskit.data.model.report.MacroListReportData;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.feedskit.utils.MacroReplaceUtil;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.network.http.HttpBaseResult;

import elvatec.MonitorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Report app download clicked / installed / downloaded event.
 */
public class AppMonitorReporter implements AppMonitorConstants {
    private static final String TAG = "AppMonitor";

    /**
     * Token in monitor URLs that is replaced with the transaction UUID both when caching and when
     * sending, so the stored URL matches the one looked up after the request; a null UUID becomes
     * an empty string.
     */
    public static final String UUID_PLACEHOLDER = "_UUID_";

    /**
     * Values of a record's report flag; postReports and retryReport set FLAG_REPORTED on the
     * records of a UUID once its success event has been sent, so eviction and later retries do not
     * report that transaction again.
     */
    private static final int FLAG_NOT_REPORTED = 0;
    private static final int FLAG_REPORTED = 1;

    /**
     * These are turned into booleans with != 0 for reportInProgress, so idle is false and busy is
     * true.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_BUSY = 1;

    /**
     * Five minutes in milliseconds; retryReport selects records by a lastDate cutoff of now minus
     * this value, and a failed attempt resets lastDate to now so the record waits another window.
     */
    private static final int RETRY_WINDOW_MILLIS = 300000;

    /**
     * Shared busy flag: whoever wins compareAndSet(false, true) runs the expiry cleanup (and in
     * retryReport the whole retry pass) and sets it back to false afterwards; a caller that loses
     * skips that work instead of waiting.
     */
    private static final AtomicBoolean reportInProgress = new AtomicBoolean(STATE_IDLE != 0);

    /**
     * Maps apkStatus 2 to event 417 and 4 to event 414; any other status logs a warning and sends
     * nothing because the id stays -1.
     */
    public static void reportBIAction(final int apkStatus, AppInfo appInfo, String finalMonitorId, String mode) {
        Logger.infoLog(TAG, "reportBIAction: apkStatus = " + apkStatus + ", mode = " + mode);
        int eventId;
        switch (apkStatus) {
            case 2:
                eventId = 417;
                break;
            case 4:
                eventId = 414;
                break;
            default:
                eventId = -1;
                Logger.warnLog(TAG, "reportBIAction: unknown apkStatus: " + apkStatus);
        }
        if (eventId > 0) {
            EventReporter.getInstance().reportEvent(eventId, translateToDownloadData(appInfo, finalMonitorId, eventId));
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise the macro expansion and sending run on the
     * report executor, with responseTime used as the macro time and eventId stored as the record
     * type.
     */
    public static void reportMonitorUrls(@Nullable final List<MonitorInfo> monitorInfos, final String eventId,
                                         final long responseTime) {
        if (monitorInfos == null || ListUtil.isEmpty(monitorInfos)) {
            return;
        }
        AppExecutors.getInstance().getReport().submit(() -> reportNavigationMonitors(monitorInfos, responseTime,
                eventId));
    }

    /**
     * All URLs in the list share one freshly generated UUID, so they form a single transaction.
     */
    public static void reportUrls(List<String> urls) {
        reportUrlsWithId(urls, StringUtils.generateUUID());
    }

    public static void reportUrlsWithId(List<String> urls, String uuid) {
        AppExecutors.getInstance().getReport().submit(() -> dispatchUrlsWithId(urls, uuid));
    }

    /**
     * Each call gets its own new UUID.
     */
    public static void reportUrl(String url) {
        AppExecutors.getInstance().getReport().submit(() -> dispatchUrl(url));
    }

    /**
     * Report a single monitor url
     *
     * @param url monitor url
     */
    public static void reportSingleUrl(String url) {
        AppExecutors.getInstance().getReport().submit(() -> dispatchSingleUrl(url));
    }

    /**
     * Only queues the pass; retryReport returns at once if another cleanup or retry currently
     * holds reportInProgress.
     */
    public static void scheduleRetryReport() {
        Logger.infoLog(TAG, "retryReport scheduled");
        AppExecutors.getInstance().getReport().submit(AppMonitorReporter::retryReport);
    }

    /**
     * Returns null when appInfo is null; for event ids 417 and 414 the last metric field is null,
     * for every other id it is "1".
     */
    @Nullable
    private static SearchReportKeys.SearchMonitorMetrics translateToDownloadData(final AppInfo appInfo,
                                                                                 final @Nullable String monitorUuid,
                                                                                 int eventId) {
        if (appInfo == null) {
            Logger.warnLog(TAG, "translateToDownloadData: appInfo is null");
            return null;
        }
        if (eventId == 417 || eventId == 414) {
            return new SearchReportKeys.SearchMonitorMetrics(appInfo.getAppId(),
                    appInfo.getPkgName(), monitorUuid, appInfo.getAdId(), null);
        }
        return new SearchReportKeys.SearchMonitorMetrics(appInfo.getAppId(),
                appInfo.getPkgName(), monitorUuid, appInfo.getAdId(), "1");
    }

    /**
     * Stores one record per non-empty URL so postReports and retryReport can find it, with
     * creation and last-attempt times both set to now and the flag not reported. Navigation types
     * store the JSON of that URL's MacroListReportData, other types the JSON of appInfo.
     */
    private static void cacheReports(final List<String> urls, @NonNull final String monitorUuid,
                                     @Nullable final AppInfo appInfo, @Nullable final String action,
                                     @Nullable final String mode,
                                     @Nullable final Map<String, MacroListReportData> urlReportDataMap) {
        Logger.infoLog(TAG, "begin to cacheReport");
        if (ListUtil.isEmpty(urls)) {
            Logger.warnLog(TAG, "no urls need to cache");
            return;
        }
        long currentTime = System.currentTimeMillis();
        for (String url : urls) {
            if (StringUtils.isEmpty(url)) {
                Logger.warnLog(TAG, "url is empty, continue.");
                continue;
            }
            String monitorData;
            if (isDirectSearchNavigationType(action)) {
                monitorData = urlReportDataMap == null ? null : GsonUtils.instance()
                        .toJson(urlReportDataMap.get(url));
            } else {
                monitorData = appInfo == null ? null : GsonUtils.instance().toJson(appInfo);
            }
            AppMonitorStore.insertRecord(url.replace(UUID_PLACEHOLDER,
                    (monitorUuid == null ? "" : monitorUuid)), action, mode, currentTime, currentTime, monitorData,
                    monitorUuid, FLAG_NOT_REPORTED);
        }
        // If the table now holds more than the configured maximum, e.g. 103 records against a
        // maximum of 100, the surplus of 3 records chosen by findLimitRecord(3) is reported and
        // deleted.
        int transRemoveCount = getExcessRecordCount();
        Logger.infoLog(TAG, "need to delete count is : " + transRemoveCount);
        if (transRemoveCount > 0) {
            List<AppMonitorRecord> transRemoveList = AppMonitorStore.findLimitRecord(transRemoveCount);
            deleteInvalidRecords(transRemoveList);
        }
        Logger.infoLog(TAG, "end to cacheReport");
    }

    /**
     * The cutoff is now minus the configured overtime, e.g. now 1,000,000 ms with overtime 300,000
     * gives 700,000, and the records findByOrgDate returns for it are reported and deleted.
     */
    private static void clearExpiredData() {
        Logger.verboseLog(TAG, "begin to clearExpiredData");
        long currentTime = System.currentTimeMillis();
        long overTime = getAdOverTime();
        long stamp = currentTime - overTime;
        Logger.infoLog(TAG, "clearExpiredData stamp: " + stamp + " overTime : " + overTime);
        deleteInvalidRecords(AppMonitorStore.findByOrgDate(String.valueOf(stamp)));
        Logger.verboseLog(TAG, "end to clearExpiredData");
    }

    /**
     * Reports each transaction at most once, keyed by UUID: navigation records go out as event 609
     * whatever their flag, other records are reported as failed only when their UUID's success was
     * never sent. Every record in the list is deleted afterwards, including those skipped for
     * reporting.
     */
    private static void deleteInvalidRecords(List<AppMonitorRecord> recordList) {
        Logger.verboseLog(TAG, "deletedInvalidRecord begin");
        if (ListUtil.isEmpty(recordList)) {
            Logger.verboseLog(TAG, "no record need to clear");
            return;
        }
        Logger.infoLog(TAG, "Begin to clear. Size:" + recordList.size());
        List<String> expiredList = new ArrayList<>();
        for (AppMonitorRecord record : recordList) {
            if (record == null) {
                Logger.infoLog(TAG, "need clear record is null");
                continue;
            }
            // Only the first record of each UUID in the list decides what is reported.
            if (expiredList.contains(record.getMonitorUuid())) {
                continue;
            }
            expiredList.add(record.getMonitorUuid());
            String action = record.getType();
            if (isDirectSearchNavigationType(action)) {
                doReportMonitorResult(record, action);
            } else if (record.getReportFlag() != FLAG_REPORTED) {
                // report the dropped, never reported transaction as failed
                reportRecord(record, record.getType(), 1);
            }
        }
        AppMonitorStore.deleteRecordList(recordList);
        Logger.verboseLog(TAG, "clear success");
    }

    // Requests each monitor url and updates the cached record with the outcome
    private static void postReports(final List<String> urls, @NonNull final String monitorUuid,
                                    @Nullable final AppInfo appInfo, @Nullable final String action,
                                    @Nullable final String mode) {
        Logger.verboseLog(TAG, "begin to doPost");
        if (urls == null) {
            Logger.warnLog(TAG, "the urls is empty.");
            return;
        }
        long currentTime = System.currentTimeMillis();
        boolean needReportBI = true;
        for (String url : urls) {
            if (StringUtils.isEmpty(url)) {
                Logger.warnLog(TAG, "Ad monitor url is empty. skip.");
                continue;
            }
            // Same substitution as in cacheReports, so findByUrlAndUuid matches the stored record.
            String actualUrl = url.replace(UUID_PLACEHOLDER, monitorUuid == null ? "" : monitorUuid);
            // The request is sent before the lookup, so a URL with no matching stored record is
            // still requested, but its outcome is then neither kept for retry nor reported.
            HttpBaseResult response = HttpFacade.get(AppContextHolder.getAppContext(), actualUrl);
            List<AppMonitorRecord> recordList = AppMonitorStore.findByUrlAndUuid(actualUrl, monitorUuid);
            if (ListUtil.isEmpty(recordList)) {
                Logger.verboseLog(TAG, "recordList is empty.");
                continue;
            }
            AppMonitorRecord transReportRecord = recordList.get(0);
            if (transReportRecord == null) {
                Logger.verboseLog(TAG, "need save record is null");
                continue;
            }
            // On a non-2xx code the record stays for retryReport and an error event is sent for
            // this URL.
            if (!isSuccessCode(response.getCode())) {
                reportFailedRecord(actualUrl, transReportRecord, response.getCode(), action);
                Logger.warnLog(TAG, "Report failed. " + currentTime);
                // record retry time
                transReportRecord.setLastDate(currentTime);
                BrowserDatabase.instance().appMonitorDao().updateRecord(transReportRecord);
            } else {
                // clear current record on success instantly
                BrowserDatabase.instance().appMonitorDao().deleteRecord(transReportRecord);
                // The success event is sent at most once per call, on the first successful URL,
                // and flagging every record of this UUID stops retryReport and eviction from
                // sending it again.
                if (needReportBI) {
                    doReportBI(appInfo, monitorUuid, action, mode, 0);
                    AppMonitorStore.updateReportFlagForUuid(monitorUuid, FLAG_REPORTED);
                    needReportBI = false;
                }
            }
        }
        Logger.verboseLog(TAG, "end to doPost");
    }

    /**
     * The order matters: expiry cleanup runs first so stale records are gone before the cap is
     * counted, caching comes next so postReports finds records to delete or update, then the URLs
     * are sent, then a retry pass is queued for earlier failures. Cleanup is skipped while a retry
     * pass holds the flag.
     */
    private static void dispatchReport(final List<String> urls, @NonNull final String monitorUuid,
                                       @Nullable final AppInfo appInfo, @Nullable final String action,
                                       @Nullable final String mode,
                                       @Nullable final Map<String, MacroListReportData> urlReportDataMap) {
        if (reportInProgress.compareAndSet(false, true)) {
            clearExpiredData();
            reportInProgress.set(false);
        }

        long overTime = getAdOverTime();
        Logger.infoLog(TAG, "AdOverTime is :" + overTime);
        // An overtime of 0 turns caching off, so failed URLs from this call are not stored for
        // retry.
        if (overTime != 0) {
            cacheReports(urls, monitorUuid, appInfo, action, mode, urlReportDataMap);
        }
        postReports(urls, monitorUuid, appInfo, action, mode);
        scheduleRetryReport();
    }

    /**
     * @param record the saved db record
     * @param result 0 for success, others for failure.
     * @param action the monitor type.
     */
    private static void reportRecord(@NonNull AppMonitorRecord record, @Nullable String action, int result) {
        // Rebuilds AppInfo from the stored JSON; for a navigation record doReportBI returns before
        // using it.
        AppInfo appInfo = GsonUtils.instance().fromJson(record.getMonitorData(), AppInfo.class);
        doReportBI(appInfo, record.getMonitorUuid(), action, record.getMode(), result);
    }

    /**
     * @param appInfo    the app application info.
     * @param result     result code, 0 for success. others for failure.
     * @param monitorUuid a UUID used to identify the monitor transaction.
     */
    private static void doReportBI(@Nullable AppInfo appInfo, @Nullable String monitorUuid, @Nullable String action,
                                   @Nullable String mode, final int result) {
        // Navigation actions have no event here; deleteInvalidRecords reports them through
        // doReportMonitorResult instead.
        if (isDirectSearchNavigationType(action)) {
            Logger.verboseLog(TAG, "doReportBI: isDirectSearchNavigationType");
            return;
        }
        Logger.infoLog(TAG, "doReportBI: type = " + action + " result = " + result + " mode = " + mode);
        if (appInfo == null) {
            Logger.warnLog(TAG, "doReportBI: the appInfo is null. Type: " + action + " result: " + result);
            return;
        }
        if (action == null) {
            Logger.errorLog(TAG, "doReportBI, type is null");
            return;
        }
        int eventId;
        // Each download action has a success id and a failure id; e.g. the downloaded action with
        // result 1 sends 416. Unknown actions only log.
        switch (action) {
            case "action_directapp_download_app_clicked":
                eventId = result == 0 ? 412 : 413;
                EventReporter.getInstance().reportEvent(eventId, translateToDownloadData(appInfo, monitorUuid, eventId));
                break;
            case "action_directapp_download_app_downloaded":
                eventId = result == 0 ? 415 : 416;
                EventReporter.getInstance().reportEvent(eventId, translateToDownloadData(appInfo, monitorUuid, eventId));
                break;
            case "action_directapp_download_app_installed":
                eventId = result == 0 ? 418 : 419;
                EventReporter.getInstance().reportEvent(eventId, translateToDownloadData(appInfo, monitorUuid, eventId));
                break;
            default:
                Logger.warnLog(TAG, "doReportBI:  type " + action);
                break;
        }
        Logger.infoLog(TAG, "doReportBI: finish " + (result == 0));
    }

    private static void doReportMonitorResult(@NonNull AppMonitorRecord record, @Nullable String action) {
        Logger.infoLog(TAG, "doReportMonitorResult: " + action);
        // Only the exposure action maps to EXPOSURE; any other action, including null, maps to
        // CLICK, and the stored monitor data is sent unchanged.
        String evtType = StringUtils.equal(action, "action_direct_search_navigation_exposure")
                ? "EXPOSURE"
                : "CLICK";
        EventReporter.getInstance().reportEvent(609,
                new SearchReportKeys.MonitorFailMetrics(record.getMonitorData(), evtType));
    }

    /**
     * @param errorCode the report error code.
     * @param record    the saved db record.
     * @param eventType the monitor type.
     */
    private static void reportFailedRecord(String url, AppMonitorRecord record, int errorCode, @Nullable String eventType) {
        // Parses the stored JSON as AppInfo; doReportOperation drops the event when that yields
        // null.
        doReportOperation(url, GsonUtils.instance().fromJson(record.getMonitorData(), AppInfo.class), record.getMonitorUuid(), errorCode, eventType);
    }

    /**
     * @param eventType the monitor type.
     * @param transUrl  the saved url.
     * @param appInfo   the app application info.
     */
    private static void doReportOperation(String transUrl, AppInfo appInfo, @Nullable String monitorUuid,
                                          int errorCode, @Nullable String eventType) {
        if (appInfo == null) {
            Logger.warnLog(TAG, "doReportOperation: the appInfo is null. Type: " + eventType + " result: " + errorCode);
            return;
        }
        // One error event per failed URL, carrying the action, app id, ad id, UUID, URL and HTTP
        // code.
        EventReporter.getInstance().reportEvent(9999, new ErrorReport(null,
                "101_010001",
                " event=" + eventType + ", appid=" + appInfo.getAppId() + ", adid=" + appInfo.getAdId()
                + ", ad_monitor_evt_id=" + monitorUuid + ", monitor_url=" + transUrl + ", error=" + errorCode));
    }

    /**
     * Clears expired records, then retries records whose last attempt is older than the retry window.
     */
    private static void retryReport() {
        Logger.verboseLog(TAG, "Begin to retry report");
        // Returns without doing anything when another cleanup or retry holds the flag; each return
        // below this point resets it.
        if (!reportInProgress.compareAndSet(STATE_IDLE != 0, STATE_BUSY != 0)) {
            Logger.infoLog(TAG, "compareAndSet enter failed, job is running");
            return;
        }
        clearExpiredData();
        long currentTime = System.currentTimeMillis();
        // E.g. at now 1,000,000 ms the cutoff passed to findByLastDate is 700,000.
        long lastDate = currentTime - RETRY_WINDOW_MILLIS;
        List<AppMonitorRecord> recordList = AppMonitorStore.findByLastDate(String.valueOf(lastDate));
        if (ListUtil.isEmpty(recordList)) {
            Logger.infoLog(TAG, "No record need to retry.");
            reportInProgress.set(STATE_IDLE != 0);
            return;
        }

        Logger.infoLog(TAG, "Begin to retry report. Size:" + recordList.size());
        // Used as a set of UUIDs whose success event was sent in this pass, so later records of
        // the same UUID in the list do not send it again.
        Map<String, String> reportedMonitorUuids = new HashMap<>();

        for (AppMonitorRecord record : recordList) {
            if (record == null) {
                Logger.warnLog(TAG, "need report record is null");
                continue;
            }

            String monitorUrl = record.getMonitorUrl();
            String monitorUuid = record.getMonitorUuid();

            // A record with no URL can never be sent, so it is dropped without any report.
            if (monitorUrl == null) {
                Logger.errorLog(TAG, "report url is null, delete this record. ");
                BrowserDatabase.instance().appMonitorDao().deleteRecord(record);
                continue;
            }

            HttpBaseResult response = HttpFacade.get(AppContextHolder.getAppContext(), monitorUrl);

            // A success deletes the record, and the success event is sent only if the flag shows
            // it was not already sent, e.g. by postReports for another URL of the same UUID.
            if (isSuccessCode(response.getCode())) {
                BrowserDatabase.instance().appMonitorDao().deleteRecord(record);
                if (record.getReportFlag() != FLAG_REPORTED
                        && !reportedMonitorUuids.containsKey(monitorUuid)) {
                    reportRecord(record, record.getType(), 0);
                    reportedMonitorUuids.put(monitorUuid, monitorUuid);
                }
                Logger.infoLog(TAG, "Transaction report successful. monitorUuid:" + monitorUuid);
            } else {
                // A failure restarts this record's retry window and sends an error event.
                record.setLastDate(currentTime);
                BrowserDatabase.instance().appMonitorDao().updateRecord(record);
                reportFailedRecord(monitorUrl, record, response.getCode(), record.getType());
                Logger.warnLog(TAG, "retry report failed. " + currentTime + " M-UUID:" + monitorUuid);
            }
        }

        // Flags are written after the loop so records of these UUIDs that are still stored, such
        // as ones still failing, are not reported as successes again or as failures on eviction.
        for (String uuid : reportedMonitorUuids.keySet()) {
            AppMonitorStore.updateReportFlagForUuid(uuid, FLAG_REPORTED);
        }

        reportInProgress.set(STATE_IDLE != 0);
        Logger.verboseLog(TAG, "end to retry report");
    }

    private static int getMaxRecordCount() {
        return BrowserSelfCfgCache.getInstance().getMaxNumOfCachedMonitorEvent();
    }

    private static long getAdOverTime() {
        return BrowserSelfCfgCache.getInstance().getOverTimeOfMonitorEvent();
    }

    /**
     * Exactly two action strings count as navigation; null matches neither.
     */
    private static boolean isDirectSearchNavigationType(@Nullable String type) {
        return StringUtils.equal("action_direct_search_navigation_exposure", type)
                || StringUtils.equal("action_direct_search_navigation_click", type);
    }

    /**
     * Each MonitorInfo becomes its own transaction with a new UUID. URLs without macros are sent
     * unchanged; otherwise macros are filled in using selectTime and each substituted Macro is
     * collected through values::add. The final URL is the key for its MacroListReportData so
     * cacheReports can store it per URL, and null entries, null URL lists and empty URLs are
     * skipped.
     */
    private static void reportNavigationMonitors(List<MonitorInfo> monitorInfos, long selectTime, String evtType) {
        for (MonitorInfo monitorInfo : monitorInfos) {
            if (monitorInfo == null) {
                continue;
            }
            List<MonitorUrl> monitorUrls = monitorInfo.getMonitorUrls();
            if (monitorUrls == null) {
                continue;
            }
            List<String> directSearchUrls = new ArrayList<>();
            Map<String, MacroListReportData> urlReportMap = new HashMap<>();
            for (MonitorUrl monitorUrl : monitorUrls) {
                if (monitorUrl == null) {
                    Logger.infoLog(TAG, "reportDirectSearchNavigation: monitorUrl is null!");
                    continue;
                }
                String url = monitorUrl.getUrl();
                if (StringUtils.isEmpty(url)) {
                    Logger.infoLog(TAG, "reportDirectSearchNavigation: url is empty!");
                    continue;
                }
                List macros = monitorUrl.getMacros();
                if (ArrayUtils.isEmpty(macros)) {
                    Logger.infoLog(TAG, "reportDirectSearchNavigation: macros is empty!");
                    directSearchUrls.add(url);
                    urlReportMap.put(url, new MacroListReportData(monitorUrl.getUrlId(), null));
                    continue;
                }
                List<Macro> values = new ArrayList<>();
                String realUrl = BaseMacroReplaceUtil.replaceUrl(url,
                        MacroReplaceUtil.transMacrosToMap(macros, selectTime), values::add);
                directSearchUrls.add(realUrl);
                urlReportMap.put(realUrl, new MacroListReportData(monitorUrl.getUrlId(), values));
            }
            dispatchReport(directSearchUrls, StringUtils.generateUUID(), null, evtType, null, urlReportMap);
        }
    }

    private static void dispatchUrlsWithId(List<String> urls, String uuid) {
        dispatchReport(urls, uuid, null, null, null, null);
    }

    /**
     * Wraps one URL in a one-element list with a new UUID; dispatchSingleUrl does the same with an
     * immutable singleton list.
     */
    private static void dispatchUrl(String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        dispatchReport(urls, StringUtils.generateUUID(), null, null, null, null);
    }

    private static void dispatchSingleUrl(String url) {
        dispatchReport(Collections.singletonList(url), StringUtils.generateUUID(), null, null, null, null);
    }

    /**
     * Returns how many records exceed the configured maximum, or 0 when the count is at or below
     * it.
     */
    private static int getExcessRecordCount() {
        int transDbMaxNum = getMaxRecordCount();
        int transCurrentNum = AppMonitorStore.countAllRecord();
        Logger.infoLog(TAG, "Ad MaxNum is: " + transDbMaxNum + ", final count is: " + transCurrentNum);
        if (transCurrentNum > transDbMaxNum) {
            Logger.warnLog(TAG, "The records are reached to the limitation: " + transDbMaxNum);
            return transCurrentNum - transDbMaxNum;
        }
        return 0;
    }

    /**
     * @param urls       the monitor urls.
     * @param monitorUuid the uuid that identifies this monitor transaction.
     * @param appInfo    the app application info.
     * @param action     the monitor type.
     * @param mode       the app mode.
     */
    public static void reportAppDownLoad(List<String> urls, String monitorUuid, AppInfo appInfo, String action, String mode) {
        // Unlike the other URL-sending entry points, this runs dispatchReport, including its HTTP
        // requests, on the calling thread.
        Logger.infoLog(TAG, "reportAppDownLoad: " + action + " for: " + monitorUuid + " mode: " + mode);
        dispatchReport(urls, monitorUuid, appInfo, action, mode, null);
    }

    /**
     * Only 2xx counts as success: 204 passes, while 304 and 404 fail.
     */
    private static boolean isSuccessCode(final int retCode) {
        return retCode >= 200 && retCode < 300;
    }
}
