/*
 * Sends ad monitoring requests as HTTP GETs and reports a BI event for each outcome. Covered
 * events include show, click, serve, intent click, open app, dislike, download and install steps,
 * video play time and generic monitor URLs. The public report methods fill macros and the UUID
 * placeholder into the URLs, then usually hand them to doReport, which runs doReportSync on the
 * network executor. doReportSync clears expired records, caches each URL as an AdMonitorRecord,
 * posts them through doPost, then resends older cached records through doRetry. The static
 * RETRYING flag lets one thread at a time clean up or retry. Configured age and count limits bound
 * the cache, and purged records produce failure events.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.configserver.HttpFacade;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.Macro;
import com.huawei.feedskit.data.model.monitor.MonitorMacro;
import com.huawei.feedskit.data.model.monitor.MonitorUrl;
import com.huawei.feedskit.data.model.report.MacroListReportData;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.model.EventAlpData;
import com.huawei.feedskit.data.report.model.MonitorMacroData;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AdMonitorRecord;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.report.model.MetricsDataModel.AdMonitorData;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.network.http.HttpBaseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All members are static. The only shared state is the RETRYING flag and the records kept through
 * AdMonitorCache and NewsFeedDatabase.
 */
public class AdMonitor {
    private static final String TAG = "AdMonitor";
    public static final String INFOFLOW_AD_TYPE = "2";

    /**
     * These event types are stored as the record type. doReportBI switches on them to choose which
     * BI event to send.
     */
    private static final String OPEN_APP = "action_ad_openapp";
    private static final String AD_SHOW = "action_ad_show";
    private static final String AD_VISIT = "action_ad_visit";
    private static final String AD_DISLIKE = "action_ad_dislike";
    private static final String AD_SERVE = "action_ad_serve";
    // 广告点击事件
    private static final String INTENT_SUCC = "action_ad_intent_click";
    /**
     * Passed as the first constructor argument of AdShowAndClickSuccessData when a show, visit or
     * serve succeeds.
     */
    private static final String INFOFLOW_AD_TYPE_SERVER = "1";

    /**
     * Callers pass these types through reportAppDownLoad. In doReportBI each one maps to its own
     * pair of success and failure event ids.
     */
    public static final String DOWNLOAD_CLICK = "action_download_app_clicked";
    public static final String DOWNLOADED_APP = "action_download_app_downloaded";
    public static final String DOWNLOAD_CANCEL = "action_download_cancel";
    public static final String DOWNLOAD_FAIL = "action_download_failed";
    public static final String INSTALLED_APP = "action_download_app_installed";
    public static final String INSTALL_FAIL = "action_install_failed";

    /**
     * Status passed to doReportBI. eventReport picks the first id of its pair for SUCCESS and the
     * second otherwise, and adShowOrVisitEventReport checks for FAIL.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    /**
     * Guards clearExpiredData and doRetry. compareAndSet(false, true) claims the flag and
     * set(false) releases it. A thread that cannot claim it skips that work instead of waiting.
     */
    private static final AtomicBoolean RETRYING = new AtomicBoolean(false);
    /**
     * In milliseconds. doRetry only resends records older than now minus this value, which keeps
     * URLs that doPost has just attempted from being resent at once.
     */
    private static final int FIVE_MINUTES = 5 * 60 * 1000;

    /**
     * Upper bound in seconds for the configured expiry, 2,592,000 seconds. It is passed to
     * parseInt along with a lower bound of 0.
     */
    private static final int MAX_TIME = 30 * 24 * 3600;

    /**
     * Upper bound for the configured maximum number of cached records. It is passed to parseInt
     * along with a lower bound of 0.
     */
    private static final int MAX_NUM = 10000;
    /**
     * Type given to records cached by reportUrl. Their monitor data is MonitorReportFailedData
     * JSON rather than AdMonitorData, and they never produce an operation report.
     */
    private static final String TYPE_COMMON_MONITOR = "common_monitor";

    /**
     * Report flag stored on each record. NO_REPORT marks a uuid whose success BI event has already
     * been sent, so doRetry and deletedInvalidRecord do not send another event for it.
     */
    private static final int NEED_REPORT = 0;
    private static final int NO_REPORT = 1;
    // Default value: 24 hours (unit: second)
    private static final int AD_OVER_TIME_DEFAULT_VALUE = 24 * 3600;
    /**
     * Cache cap used when no ADMaxNumOfCachedMonitorEvent value is configured.
     */
    private static final int AD_MAX_NUM_DEFAULT_VALUE = 5000;
    /**
     * Keys looked up in InfoFlowSelfCfgCache by the two config getters at the end of the class.
     */
    private static final String AD_OVER_TIME = "ADOverTimeOfMonitorEvent";
    private static final String AD_MAX_NUM = "ADMaxNumOfCachedMonitorEvent";

    // 广告监测
    public static final String MACRO_TIME = "__EVENT_TIME__";
    /**
     * MACRO_VALUE_PLAY_TYPE is a macro value matched in getMacroReplaceName. MONITOR_TYPE_PLAY_ADS
     * selects the macro group for play-time URLs. PLAYED_DURATION is the placeholder that
     * reportVideoAdShow replaces directly.
     */
    public static final String MACRO_SHOW_ID = "__SHOWID__";
    public static final String MACRO_VENUS_EXT = "__VENUS_EXT__";
    public static final String MACRO_SOURCE = "__ADRAS__";
    public static final String MACRO_VALUE_PLAY_TYPE = "HW_VIDEO_TIME";
    public static final String MONITOR_TYPE_PLAY_ADS = "PLAY";
    public static final String PLAYED_DURATION = "__PLAYEDDURATION__";

    /**
     * 若urls为空不处理
     */
    public static void reportAdShow(@NonNull AdAction adAction, String uuid,
        AdMonitorData adMonitorData) {
        Logger.i(TAG, "reportAdShow");
        List<String> urls = adAction.getViewMonitorUrls();

        if (null == urls || ListUtil.isEmpty(urls)) {
            Logger.i(TAG, "reportAdShow urls is empty");
            return;
        }
        // The exposure time comes from the ad's minimum effective show time, and the click type is
        // null. "EXPOSURE" selects which MonitorMacro group fills the URLs.
        MonitorMacroData monitorMacroData =
            new MonitorMacroData(String.valueOf(adAction.getMinEffectiveShowTime()), null);
        List<String> viewUrlsMaroReplaced =
            replaceMacroUrlByType(urls, adAction.getMonitorMacros(), monitorMacroData, "EXPOSURE");
        // Returns at once. The HTTP work runs later on the network executor.
        doReport(viewUrlsMaroReplaced, uuid, adMonitorData, AD_SHOW);
    }

    /**
     * 视频广告曝光上报
     */
    public static void reportVideoAdShow(@Nullable final List<String> urls,
        @NonNull final String timeString) {
        Logger.i(TAG, "onReportVideoAd, played duration: " + timeString);
        if (urls == null || urls.size() == 0) {
            Logger.w(TAG, "cannot report, urls is null.");
            return;
        }
        // The whole body runs on the report executor. doReport then submits once more, to the
        // network executor.
        FeedsKitExecutors.instance().report().submit(() -> {
            String uuid = StringUtils.generateUUID();
            List<String> listUrls = new ArrayList<>();
            for (String url : urls) {
                if (StringUtils.isEmpty(url)) {
                    Logger.w(TAG, "Ad display monitor url is empty.");
                    continue;
                }

                // One fresh uuid replaces the "_UUID_" placeholder in every URL, so all the
                // resulting records share that uuid and produce at most one success BI event.
                String newUrl = url.replace("_UUID_", uuid);
                newUrl = newUrl.replace(PLAYED_DURATION, timeString);
                listUrls.add(newUrl);
            }

            // The monitor data is null, so doReportBI and doReportOperation return early. The
            // records are still cached and retried.
            doReport(listUrls, uuid, null, AD_SHOW);
            Logger.i(TAG, "report ad Show for : " + uuid);
        });
    }

    /**
     * adAction is dereferenced without a null check. The CLICK macro group fills the URLs, and the
     * clicks are reported with type AD_VISIT.
     */
    public static void reportAdClick(AdAction adAction, String uuid, AdMonitorData adMonitorData, boolean isClickButton) {
        List<String> urls = adAction.getClickMonitorUrls();

        if (null == urls || ListUtil.isEmpty(urls)) {
            Logger.i(TAG, "reportAdClick urls is empty");
            return;
        }
        // The click type becomes "install" for a button click and "icon" otherwise. It fills
        // macros whose value is CLICK_TYPE.
        MonitorMacroData monitorMacroData = new MonitorMacroData(String.valueOf(adAction.getMinEffectiveShowTime()),
                isClickButton ? "install" : "icon");
        urls = replaceMacroUrlByType(urls, adAction.getMonitorMacros(), monitorMacroData, "CLICK");

        doReport(urls, uuid, adMonitorData, AD_VISIT);
        Logger.i(TAG, "report ad Click for : " + uuid + " isClickButton: " + isClickButton);
    }

    /**
     * Returns the input list itself when the URLs, the macros or the macro data are missing.
     * Otherwise each URL passes through BaseMacroReplaceUtil.replaceUrl with the macro map of the
     * chosen type.
     */
    public static List<String> replaceMacroUrlByType(List<String> urls, @Nullable List<MonitorMacro> macros,
        MonitorMacroData monitorMacroData, String type) {
        if (ListUtil.isEmpty(urls) || null == macros || ListUtil.isEmpty(macros) || null == monitorMacroData) {
            Logger.i(TAG, "param is null");
            return urls;
        }
        // This map can be null when no group lists the given type. It is then passed to replaceUrl
        // as it is.
        Map<String, String> macroMap = buildMacroMap(macros, monitorMacroData, type);
        return FuncUtil.map(urls, s -> BaseMacroReplaceUtil.replaceUrl(s, macroMap, null));
    }

    /**
     * Builds a map from macro name to value for the first group matching the type. For example, a
     * macro whose value is "CLICK_TYPE" maps its name to "install" after a button click.
     */
    @Nullable
    private static Map<String, String> buildMacroMap(List<MonitorMacro> macros, MonitorMacroData monitorMacroData,
        String type) {
        if (ListUtil.isEmpty(macros) || null == monitorMacroData || null == type) {
            return null;
        }
        List<Macro> macroList = getMacrosByType(macros, type);

        if (null == macroList || ListUtil.isEmpty(macroList)) {
            return null;
        }
        Map<String, String> macroMap = new HashMap<>();
        for (Macro macro : macroList) {
            // Null macros and macros without a value are skipped, so their names stay out of the
            // map.
            if (macro == null) {
                continue;
            }
            String macroValue = macro.getMacroValue();
            if (macroValue == null) {
                continue;
            }
            String replacedValue = getMacroReplaceName(macroValue, monitorMacroData);
            // If two macros share a name, the later one overwrites the earlier one.
            macroMap.put(macro.getMacroName(), replacedValue);
        }

        return macroMap;
    }

    /**
     * Scans the groups in order and returns the macro list of the first group whose monitor types
     * contain the type. Later matching groups are ignored, and null is returned when none match.
     */
    @Nullable
    private static List<Macro> getMacrosByType(@NonNull List<MonitorMacro> macros, String type) {

        for (MonitorMacro macro : macros) {
            if (macro == null) {
                continue;
            }
            List<String> types = macro.getMonitorTypes();
            if (!ListUtil.isEmpty(macros) && types != null && types.contains(type)) {
                return macro.getMacros();
            }
        }
        return null;
    }

    /**
     * The macro value names which field of MonitorMacroData supplies the substitution. Any other
     * value yields an empty string, so that macro is replaced with nothing.
     */
    @Nullable
    private static String getMacroReplaceName(@NonNull String macrovalue, @NonNull MonitorMacroData monitorMacroData) {
        switch (macrovalue) {
            case MACRO_VALUE_PLAY_TYPE:
                // getHwVideoTime is converted with String.valueOf. It holds the play time computed
                // by getCurrentPlayTime for PLAY URLs.
                return String.valueOf(monitorMacroData.getHwVideoTime());
            case "EXPOSURE_TIME":
                return monitorMacroData.getExposureTime();
            case "CLICK_TYPE":
                return monitorMacroData.getClickType();
            default:
                return "";
        }
    }

    /**
     * Thin wrapper around asynchronous doReport. The type decides which BI events follow.
     * reportIntentSucc, reportOpenApp and reportAdDislike below work the same way with their own
     * types.
     */
    public static void reportAdServe(List<String> urls, String uuid, AdMonitorData appAdDownloadData) {
        doReport(urls, uuid, appAdDownloadData, AD_SERVE);
        Logger.i(TAG, "report Ad serve : " + uuid);
    }

    public static void reportIntentSucc(@Nullable List<String> urls, String uuid,
        @Nullable AdMonitorData appAdDownloadData) {
        doReport(urls, uuid, appAdDownloadData, INTENT_SUCC);
        Logger.i(TAG, "report intentSucc for : " + uuid);
    }

    public static void reportOpenApp(@Nullable List<String> urls, String uuid,
        @Nullable AdMonitorData appAdDownloadData) {
        doReport(urls, uuid, appAdDownloadData, OPEN_APP);
        Logger.i(TAG, "report openApp for : " + uuid);
    }

    /**
     * Dislike reports carry no monitor data, so only the HTTP requests and caching happen.
     */
    public static void reportAdDislike(@Nullable List<String> urls, @NonNull String uuid) {
        doReport(urls, uuid, null, AD_DISLIKE);
        Logger.i(TAG, "report ad dislike for : " + uuid);
    }

    /**
     * The caller supplies the macro map, which replaceUrl applies to every URL.
     */
    public static void reportAdLoadUrls(final List<String> urls, Map<String, String> map, String type, @NonNull InfoFlowDataForReport infoDfr) {
        if (ListUtil.isEmpty(urls)) {
            Logger.i(TAG, "Urls is empty, type: " + type);
            return;
        }
        Logger.i(TAG, "report ad load urls monitor, type: " + type + ", urls size: " + urls.size());
        List<String> listUrls = FuncUtil.map(urls, s -> BaseMacroReplaceUtil.replaceUrl(s, map, null));
        // Null data and a null type mean that no BI or operation event follows. The records are
        // cached with a null type.
        doReport(listUrls, StringUtils.generateUUID(), null, null);
        // Sent right away on the calling thread. It does not wait for the asynchronous HTTP
        // result.
        doReportAlpEvent(type, infoDfr);
    }

    private static void doReportAlpEvent(String type, @NonNull InfoFlowDataForReport infoDfr) {
        new EventAlpData(type, infoDfr).doReport();
    }

    /**
     * With isSyncReport set, caching, posting and retrying all run on the calling thread and block
     * it until they finish.
     */
    public static void reportAppDownLoad(List<String> urls, @NonNull String uuid,
        @Nullable AdMonitorData appAdDownloadData, @Nullable String type, boolean isSyncReport) {
        if (isSyncReport) {
            // 同步上报
            doReportSync(urls, uuid, appAdDownloadData, type, null);
        } else {
            // 异步上报
            doReport(urls, uuid, appAdDownloadData, type);
        }

        Logger.i(TAG, "report " + type + " for : " + uuid);
    }

    /**
     * Every asynchronous report path passes through here. The common monitor map is always null on
     * this path.
     */
    private static void doReport(@Nullable final List<String> urls, @NonNull final String uuid,
        @Nullable final AdMonitorData adDownloadReportData, @Nullable final String type) {
        FeedsKitExecutors.instance().networkIo().submit(() -> doReportSync(urls, uuid, adDownloadReportData, type,
            null));
    }

    private static void doReportSync(@Nullable final List<String> urls, @NonNull final String uuid,
        @Nullable final AdMonitorData adDownloadReportData, @Nullable final String type,
        @Nullable final Map<String, MonitorReportFailedData> commonMonitorReportMap) {
        // 必须先执行droTask，clearExpiredData才会重置为false， 其次才是doRetry。
        boolean dropTask = RETRYING.compareAndSet(false, true);
        // Only the thread that wins the flag clears expired data here. The flag is released before
        // doRetry, which has to claim it again.
        if (dropTask) {
            clearExpiredData();
            RETRYING.set(false);
        }

        // check AD_OVER_TIME value, if zero, the event is not cached
        // if the AD_OVER_TIME is not preset, 'parseInt' provide the default value(24 hours)
        long AD_OVER_TIME = getAdOverTimeOfMonitorEvent();
        Logger.d(TAG, "AdOverTime is :" + AD_OVER_TIME);
        // An expiry of zero disables caching. The URLs are still requested, but doPost then finds
        // no record, so it sends no BI event and nothing is left to retry.
        if (AD_OVER_TIME != 0) {
            cacheReport(urls, uuid, adDownloadReportData, type, commonMonitorReportMap);
        }

        // The order is cache, post, retry. Records must be cached before doPost, because doPost
        // looks each one up to delete or update it.
        doPost(urls, uuid, adDownloadReportData, type);
        doRetry();
        // Retries app ad reports through AppAdMonitor after this class's own retry.
        AppAdMonitor.retryAppAdReport();
    }

    private static void doPost(@Nullable final List<String> urls, @NonNull final String uuid,
        @Nullable final AdMonitorData adDownloadReportData, @Nullable final String type) {
        Logger.d(TAG, "begin to doPost");
        long time = System.currentTimeMillis();

        // A null list returns early, while an empty list simply skips the loop.
        if (urls == null) {
            Logger.w(TAG, "the urls is empty." + uuid);
            return;
        }

        boolean result = true;
        for (String url : urls) {
            if (StringUtils.isEmpty(url)) {
                Logger.w(TAG, "Ad monitor url is empty. skip." + uuid);
                continue;
            }
            // This placeholder replacement matches the one in cacheReport, so the record lookup
            // below finds the row cached for this URL and uuid.
            url = url.replace("_UUID_", uuid == null ? "" : uuid);
            // The GET is sent before the record lookup, so the request happens even when caching
            // is disabled.
            HttpBaseResult httpBaseResult = HttpFacade.getWithoutCert4Ad(ContextUtils.getApplicationContext(), url);
            List<AdMonitorRecord> adMonitorRecords = AdMonitorCache.fetRecordsByUrlAndUuid(url, uuid);
            if (ListUtil.isEmpty(adMonitorRecords)) {
                Logger.w(TAG, "recordList is empty." + uuid);
                continue;
            }

            // Only the first matching record is updated or deleted.
            AdMonitorRecord record = adMonitorRecords.get(0);
            if (record == null) {
                Logger.w(TAG, "need save record is null, " + uuid);
                continue;
            }

            int code = httpBaseResult.getCode();
            if (!adHttpResultIsSuccess(code)) {
                // On failure the operation event is sent and the record's last date is set to this
                // attempt's start time. The record stays cached for doRetry.
                doReportOperation(url, adDownloadReportData, code, type, httpBaseResult.getMessage());
                Logger.w(TAG, "Report failed. " + time + " ," + "uuid = " + uuid);
                record.setLastDate(time);
                NewsFeedDatabase.instance().adMonitorDao().updateRecord(record);
                continue;
            }
            Logger.i(TAG, "Report success, uuid = " + uuid);
            // On success the record is deleted, so the URL is never resent.
            NewsFeedDatabase.instance().adMonitorDao().deleteRecord(record);

            // BI只上报一次
            if (result) {
                doReportBI(adDownloadReportData, type, SUCCESS);
                AdMonitorCache.updateReportFlagForSameUuidRecord(uuid, NO_REPORT);
                result = false;
            }
        }
        Logger.d(TAG, "end to doPost");
    }

    private static void cacheReport(@Nullable final List<String> urls, @NonNull final String uuid,
        @Nullable AdMonitorData adDownloadReportData, @Nullable String type,
        @Nullable Map<String, MonitorReportFailedData> commonMonitorReportMap) {
        Logger.d(TAG, "begin to cacheReport");
        if (urls == null || ListUtil.isEmpty(urls)) {
            Logger.w(TAG, "no urls need to cache");
            return;
        }

        long time = System.currentTimeMillis();
        // 离线缓存数据
        for (String url : urls) {
            if (StringUtils.isEmpty(url)) {
                Logger.w(TAG, "url is empty, continue.");
                continue;
            }

            // Generic monitor records store the failure data for this URL as JSON, and other types
            // store the AdMonitorData. The map is looked up before the UUID replacement because
            // its keys are the URLs as passed in.
            String dataJson = isCommonMonitorType(type) ? (commonMonitorReportMap == null ? "" :
                    GsonUtils.instance().toJson(commonMonitorReportMap.get(url)))
                    : GsonUtils.instance().toJson(adDownloadReportData);

            url = url.replace("_UUID_", uuid == null ? "" : uuid);
            // Creation time and last date both start at the current time. The report flag starts
            // at NEED_REPORT.
            AdMonitorCache.cacheToDB(url, type, time, time, dataJson, uuid, NEED_REPORT);
        }

        // 仅担心DB存储时缓存超过最大上线，不用判断离线保存的url是否存在(也许已存在)
        int count = needDeleteCount();
        // 需要删除的数量
        Logger.d(TAG, "need to delete count is : " + count);
        // For example, a cap of 5000 with 5003 records gives 3. That many records are fetched and
        // purged with failure BI events.
        if (count > 0) {
            List<AdMonitorRecord> reports = AdMonitorCache.fetchLimitRecord(count);

            deletedInvalidRecord(reports);
        }
        Logger.d(TAG, "end to cacheReport");
    }

    private static void doRetry() {
        Logger.d(TAG, "Begin to retry report");
        // If another thread holds the flag, this call returns without retrying.
        boolean dropTask = RETRYING.compareAndSet(false, true);
        if (!dropTask) {
            Logger.d(TAG, "end to retry report");
            return;
        }

        // 重传之前需要删除过期数据
        clearExpiredData();

        // 仅对5分钟前缓存的数据重传
        long time = System.currentTimeMillis();

        // The cutoff is passed to the cache as a millisecond string.
        List<AdMonitorRecord> adMonitorRecords = AdMonitorCache.fetchRecords(String.valueOf(time - FIVE_MINUTES));
        if (ListUtil.isEmpty(adMonitorRecords)) {
            Logger.d(TAG, "No record need to retry.");
            // The flag must be released on this early return as well. Otherwise no later call
            // could clean up or retry.
            RETRYING.set(false);
            return;
        }

        Logger.i(TAG, "Begin to retry report. Size:" + adMonitorRecords.size());
        // Used as a set of uuids whose success event was sent during this pass.
        Map<String, String> sentUuids = new HashMap<>();
        for (AdMonitorRecord record : adMonitorRecords) {
            if (record == null) {
                Logger.w(TAG, "need report record is null");
                continue;
            }
            String url = record.getUrl();
            String uuid = record.getMonitorUuid();

            // A record without a URL can never be sent, so it is deleted.
            if (url == null) {
                Logger.e(TAG, "report url is null, delete this record. ");
                NewsFeedDatabase.instance().adMonitorDao().deleteRecord(record);
                continue;
            }

            HttpBaseResult httpBaseResult = HttpFacade.getWithoutCert4Ad(ContextUtils.getApplicationContext(), url);
            int code = httpBaseResult.getCode();
            // On failure the record keeps its place with a new last date. The operation event uses
            // the type and data stored in the record.
            if (!adHttpResultIsSuccess(code)) {
                record.setLastDate(time);
                NewsFeedDatabase.instance().adMonitorDao().updateRecord(record);
                doReportOperation(url, record, code, record.getType(), httpBaseResult.getMessage());
                Logger.w(TAG, "retry report failed. " + time + " " + "M-UUID:"
                    + uuid);
            } else {
                NewsFeedDatabase.instance().adMonitorDao().deleteRecord(record);

                // 相同uuid只上报一次
                if (record.getReportFlag() != NO_REPORT && !sentUuids.containsKey(uuid)) {
                    doReportBI(record, record.getType(), SUCCESS);
                    sentUuids.put(uuid, uuid);
                }
                Logger.d(TAG, "Transaction report successful. monitorUuid:" + uuid);
            }
        }

        //更新已经上报过的事件
        Set<String> uuids = sentUuids.keySet();
        // Flags the remaining cached records of these uuids so later passes and purges send no
        // further success or failure events for them.
        for (String uuid : uuids) {
            AdMonitorCache.updateReportFlagForSameUuidRecord(uuid, NO_REPORT);
        }
        RETRYING.set(false);
        Logger.d(TAG, "end to retry report");
    }

    /**
     * Public entry point that runs doRetry on the network executor without posting anything new.
     */
    public static void retryReport() {
        FeedsKitExecutors.instance().networkIo().submit(AdMonitor::doRetry);
    }

    /**
     * 找到最小需要删除的数量
     *
     * @return int 需要删除的数量， 大于0时清理， 不大于0时， 取0值不清理
     */
    private static int needDeleteCount() {
        // For example, a configured maximum of 5000 with 5001 cached records returns 1.
        int maxNum = getAdMaxNumOfMonitorEvent();
        int totalCacheCount = AdMonitorCache.countAllRecord();
        Logger.d(TAG, "Ad MaxNum is :" + maxNum + " , final count is : " + totalCacheCount);
        if (totalCacheCount > maxNum) {
            Logger.w(TAG, "The records are reached to the limitation!" + maxNum);
            return totalCacheCount - maxNum;
        }
        return 0;
    }

    /**
     * Sends final events for records about to be removed, then deletes every record in the given
     * list.
     */
    private static void deletedInvalidRecord(List<AdMonitorRecord> adMonitorRecords) {
        if (ListUtil.isEmpty(adMonitorRecords)) {
            Logger.d(TAG, "no record need to clear");
            return;
        }
        // 删除过期或需要的按最小获取的数据量， 本次重传之前首先删除过期数据
        Logger.d(TAG, "Begin to clear. Size:" + adMonitorRecords.size());
        Set<String> uuidSet = new HashSet<>();
        for (AdMonitorRecord record : adMonitorRecords) {
            if (record == null) {
                Logger.i(TAG, "need clear record is null");
                continue;
            }

            // 针对CMTR的上报
            if (isCommonMonitorType(record.getType())) {
                doCmtrReport(record.getMonitorData());
                uuidSet.add(record.getMonitorUuid());
                continue;
            }

            //相同uuid只上报一次
            if (uuidSet.contains(record.getMonitorUuid())) {
                continue;
            }
            uuidSet.add(record.getMonitorUuid());

            // 删除之前仅上报一次失败的BI事件
            if (record.getReportFlag() != NO_REPORT) {
                doReportBI(record, record.getType(), FAIL);
            }
        }
        AdMonitorCache.deleteRecords(adMonitorRecords);
        Logger.d(TAG, "clear success");
    }

    private static void clearExpiredData() {
        Logger.d(TAG, "begin to clearExpiredData");
        long time = System.currentTimeMillis();
        long time1 = getAdOverTimeOfMonitorEvent();
        // The expiry is in milliseconds here. With the 24-hour default, stamp is now minus
        // 86,400,000.
        long stamp = time - time1;
        Logger.d(TAG, "clearExpiredData stamp: " + stamp + " overTime : " + time1);
        // 此处过期时间的单位和查询字段单位都为毫秒ms
        List<AdMonitorRecord> adMonitorRecords = AdMonitorCache.fetchExpiredRecords(String.valueOf(stamp));
        deletedInvalidRecord(adMonitorRecords);
        Logger.d(TAG, "end to clearExpiredData");
    }

    private static void doReportBI(AdMonitorRecord record, @Nullable String type, int status) {
        String data = record.getMonitorData();
        // The cached JSON is parsed back into AdMonitorData. A null result makes the overload
        // below return early.
        AdMonitorData adMonitorData = GsonUtils.instance().fromJson(data, AdMonitorData.class);
        doReportBI(adMonitorData, type, status);
    }

    private static void doReportBI(@Nullable AdMonitorData adMonitorData, @Nullable String type, int status) {
        if (adMonitorData == null) {
            Logger.w(TAG, "doReportBI: the AdMonitorData is null. Type : " + type + status);

            return;
        }
        if (null == type) {
            Logger.e(TAG, "doReportBI, type is null");
            return;
        }
        // Show, visit and serve go to adShowOrVisitEventReport. Each of the other known types
        // sends one of its own two ids, and unknown types, including common_monitor, only log.
        switch (type) {
            case AD_SHOW:
            case AD_VISIT:
            case AD_SERVE:
                adShowOrVisitEventReport(adMonitorData, type, status);
                break;
            case INTENT_SUCC:
                eventReport(adMonitorData, status, 341, 342);
                break;
            case OPEN_APP:
                eventReport(adMonitorData, status, 343, 344);
                break;
            case DOWNLOAD_CLICK:
                eventReport(adMonitorData, status, 345, 346);
                break;
            case DOWNLOADED_APP:
                eventReport(adMonitorData, status, 347, 348);
                break;
            case INSTALLED_APP:
                eventReport(adMonitorData, status, 349, 350);
                break;
            case INSTALL_FAIL:
                eventReport(adMonitorData, status, 358, 359);
                break;
            case DOWNLOAD_CANCEL:
                eventReport(adMonitorData, status, 352, 353);
                break;
            case DOWNLOAD_FAIL:
                eventReport(adMonitorData, status, 355, 356);
                break;
            default:
                Logger.i(TAG, "default, type : " + type);
                break;
        }
    }

    private static void adShowOrVisitEventReport(AdMonitorData adMonitorData,
        String type, int status) {
        // Works on adMonitorData1, built from the input. The cpId blanking below is applied to
        // that object.
        AdMonitorData adMonitorData1 = new AdMonitorData(adMonitorData);
        // On failure, show uses 336 and both visit and serve use 338. The cpId is blanked for 338
        // when isNewsFeedV2 is true.
        if (status == FAIL) {
            int eventId = 0;
            if (AD_SHOW.equals(type)) {
                eventId = 336;
            } else {
                eventId = 338;
            }
            if (eventId == 338 && adMonitorData1.isNewsFeedV2()) {
                adMonitorData1.setCpId("");
            }
            NewsCylaVel.instance().doReport(eventId, adMonitorData1);
        } else {
            // The time field is filled only for show events and left null for visit and serve.
            String time = StringUtils.equal(AD_SHOW, type) ? adMonitorData.getTime() : null;

            AdEventDataModel.AdShowAndClickSuccessData dataModel =
                new AdEventDataModel.AdShowAndClickSuccessData(INFOFLOW_AD_TYPE_SERVER,
                    adMonitorData.getColumnId(), adMonitorData.getDspId(),
                    adMonitorData.getId(), time, adMonitorData.getSource(),
                    adMonitorData.getUuid(), adMonitorData.getRefreshNum(),
                    adMonitorData.getPosition(), adMonitorData.getAdMonitorUuid(),
                    adMonitorData.isFeedMode(), adMonitorData.isNewsFeedV2(),
                    adMonitorData.getBlockType(), adMonitorData.getAd(),
                    adMonitorData.getCa(), adMonitorData.getIndependentSum(),
                    adMonitorData.getPageNumber());
            // On success each type sends two events. Serve passes the same dataModel to both,
            // while visit and show pass adMonitorData1 to the second.
            switch (type) {
                case AD_VISIT:
                    NewsCylaVel.instance().doReport(10020, dataModel);
                    NewsCylaVel.instance().doReport(337, adMonitorData1);
                    break;
                case AD_SHOW:
                    NewsCylaVel.instance().doReport(10019, dataModel);
                    NewsCylaVel.instance().doReport(335, adMonitorData1);
                    break;
                case AD_SERVE:
                    NewsCylaVel.instance().doReport(10021, dataModel);
                    NewsCylaVel.instance().doReport(373, dataModel);
                    break;
                default:
                    Logger.w(TAG, "do not report : " + type);
                    break;
            }
        }
    }

    private static void eventReport(AdMonitorData adMonitorData,
        int status, int success, int fail) {
        // For example, OPEN_APP sends 343 on SUCCESS and 344 on FAIL, each with the converted
        // download data.
        NewsCylaVel.instance().doReport(status == SUCCESS ? success : fail,
            translateToDownloadData(adMonitorData));
    }

    private static void doReportOperation(String url, AdMonitorRecord record, int status, @Nullable String type,
        String result) {
        String monitorData = record.getMonitorData();
        // A record without monitor data passes null, which makes the overload log and return.
        doReportOperation(url,
            monitorData == null ? null : GsonUtils.instance().fromJson(monitorData, AdMonitorData.class), status,
            type, result);
    }

    private static void doReportOperation(String url, @Nullable AdMonitorData adMonitorData, int status,
        @Nullable String type, String result) {
        if (adMonitorData == null) {
            Logger.w(TAG, "doReportOperation: the AdMonitorData is null. Type : " + type + status);
            return;
        }

        // Generic monitor failures are reported through doCmtrReport when the record is purged,
        // not here.
        if (isCommonMonitorType(type)) {
            Logger.i(TAG, "Common monitor type, no need operation report.");
            return;
        }

        // Builds one text line, such as " event=action_ad_show, dspid=..., adid=...,
        // ad_monitor_evt_id=..., monitor_url=..., error=404, errMsg=...". The error field carries
        // the HTTP code.
        StringBuilder builder = new StringBuilder();
        builder.append(" event=").append(type).append(", ");
        builder.append("dspid=").append(adMonitorData.getCpId()).append(", ");
        builder.append("adid=").append(adMonitorData.getId()).append(", ");
        builder.append("ad_monitor_evt_id=").append(adMonitorData.getAdMonitorUuid()).append(", ");
        builder.append("monitor_url=").append(url).append(", ");
        builder.append("error=").append(status).append(", ");
        builder.append("errMsg=").append(result);
        NewsCylaVel.instance().doReport(20001, new OperateData(null,
            "101_010001", builder.toString()));
    }

    @Nullable
    private static MetricsDataModel.AppAdDownloadData translateToDownloadData(AdMonitorData adMonitorData) {
        // A null input returns null, and that null is still passed to doReport by eventReport.
        if (adMonitorData == null) {
            return null;
        }

        // 当前版本cpId需要上报成空
        String cpId = adMonitorData.getCpId();
        if (adMonitorData.isNewsFeedV2()) {
            cpId =  "";
        }
        return new MetricsDataModel.AppAdDownloadData(adMonitorData.getColumn(), adMonitorData.getColumnId(), cpId, adMonitorData.getAppId(),
            adMonitorData.getPackageName(), adMonitorData.getId(), adMonitorData.getAdMonitorUuid(),
            adMonitorData.getFrom(), adMonitorData.getDspId(), adMonitorData.getUuid(), adMonitorData.getRefreshNum(), adMonitorData.getPosition(),
                adMonitorData.getAdClickedPos(), adMonitorData.isNewsFeedV2(), adMonitorData.getBlockType());
    }

    private static boolean isCommonMonitorType(@Nullable String type) {
        return StringUtils.equals(TYPE_COMMON_MONITOR, type);
    }

    private static boolean adHttpResultIsSuccess(final int retCode) {
        // Only 2xx codes count as success. For example, 204 succeeds while 302 or 404 fails and
        // leaves the record cached.
        return retCode >= 200 && retCode < 300;
    }

    /**
     * 通用监测上报：替换url中的宏后异步上报
     */
    public static void reportUrl(@NonNull List<MonitorUrl> monitorUrlList, @NonNull MonitorReportMacroData data,
                                 @Nullable MonitorReportFailedData monitorReportFailedData) {

        Logger.i(TAG, "reportUrl");
        List<String> urls = new ArrayList<>();
        // Keyed by the final URL. cacheReport stores each value as the record's data, and
        // doCmtrReport sends it if the record is later purged.
        Map<String, MonitorReportFailedData> monitorMap = new HashMap<>();
        // 构造上报url
        monitorUrlList.forEach((monitorUrl) -> {
            // Returning inside the forEach lambda skips only the current entry.
            if (monitorUrl == null) {
                Logger.i(TAG, "monitorUrl is null!");
                return;
            }

            String url = monitorUrl.getUrl();
            if (url == null || StringUtils.isEmpty(url)) {
                Logger.i(TAG, "url is empty!");
                return;
            }

            List<Macro> macros = monitorUrl.getMacros();
            // Without macros the URL is sent unchanged, and its failure data lists no failed
            // macros.
            if (null == macros || ArrayUtils.isEmpty(macros)) {
                Logger.i(TAG, "macros is empty!");
                urls.add(url);
                monitorMap.put(url, new MonitorReportFailedData(monitorReportFailedData,
                        GsonUtils.instance().toJson(new MacroListReportData(monitorUrl.getUrlId(), null)))
                );
                return;
            }

            // 转换为map
            Map<String, String> macroMap = BaseMacroReplaceUtil.transMacrosToMap(macros, data,
                    System.currentTimeMillis());
            // 替换宏
            List<Macro> failedMacroNameList = new ArrayList<>();
            // Macros that cannot be replaced are collected through the callback into the failure
            // data for this URL.
            String newUrl = BaseMacroReplaceUtil.replaceUrl(url, macroMap, failedMacroNameList::add);
            urls.add(newUrl);

            // If two entries produce the same URL, the list holds it twice but the map keeps only
            // the later failure data.
            monitorMap.put(newUrl,
                    new MonitorReportFailedData(monitorReportFailedData,
                            GsonUtils.instance().toJson(new MacroListReportData(monitorUrl.getUrlId(), failedMacroNameList))));

        });
        if (ListUtil.isEmpty(urls)) {
            Logger.i(TAG, "monitor urls is empty!");
            return;
        }

        // A single fresh uuid groups every URL of this call, and the type marks the records as
        // generic monitor records.
        FeedsKitExecutors.instance().networkIo().submit(()
                -> AdMonitor.doReportSync(urls, StringUtils.generateUUID(), null, TYPE_COMMON_MONITOR, monitorMap));
    }

    private static void doCmtrReport(@Nullable String data) {
        MonitorReportFailedData monitorReportFailedData =
                GsonUtils.instance().fromJson(data, MonitorReportFailedData.class);
        if (null == monitorReportFailedData) {
            Logger.i(TAG, "CMTR data is null!");
            return;
        }
        // Sent only when purging a generic monitor record that was never delivered.
        NewsCylaVel.instance().doReport(10039, monitorReportFailedData);
    }

    /**
     * 获取配置的过期时间，配置单位为秒，返回毫秒
     */
    private static long getAdOverTimeOfMonitorEvent() {
        int time = StringUtils.parseInt(InfoFlowSelfCfgCache.instance().getValue(AD_OVER_TIME),
                AD_OVER_TIME_DEFAULT_VALUE, 0, MAX_TIME);
        // Multiplying by 1000L avoids int overflow. The 30-day cap of 2,592,000 seconds becomes
        // 2,592,000,000 ms, which is above the int maximum of 2,147,483,647.
        return time * 1000L;
    }

    /**
     * 获取配置的最大缓存数量
     */
    private static int getAdMaxNumOfMonitorEvent() {
        return StringUtils.parseInt(InfoFlowSelfCfgCache.instance().getValue(AD_MAX_NUM),
                AD_MAX_NUM_DEFAULT_VALUE, 0, MAX_NUM);
    }

    @Nullable
    public static List<String> buildReportPlayUrls(@Nullable List<String> reportUrls, @Nullable VideoModel videoModel,
        long startPlayTime) {
        // Returns reportUrls unchanged when there is no video model, no play-time URL or no ad
        // action.
        if (videoModel == null) {
            Logger.w(TAG, "buildReportPlayUrls, videoModel is null");
            return reportUrls;
        }
        AdAction adAction = videoModel.getAdAction();

        List<String> playTimeUrls = videoModel.getPlayTimeUrls();
        if (playTimeUrls == null || playTimeUrls.size() == 0) {
            Logger.i(TAG, "buildReportPlayUrls no need playTimeUrl, playTimeUrls is null");
            return reportUrls;
        }
        if (adAction == null) {
            Logger.w(TAG, "buildReportPlayUrls no need playTimeUrl, adAction is null");
            return reportUrls;
        }

        // The PLAY macro group is filled with the elapsed play time in seconds.
        MonitorMacroData monitorMacroData =
            new MonitorMacroData(getCurrentPlayTime(videoModel, startPlayTime));
        List<String> playTimeUrlsMacroReplaced =
            replaceMacroUrlByType(playTimeUrls, adAction.getMonitorMacros(), monitorMacroData, MONITOR_TYPE_PLAY_ADS);
        // Without original report URLs, only the play-time URLs are returned.
        if (reportUrls == null || reportUrls.size() == 0) {
            Logger.i(TAG, "buildReportPlayUrls, just playTime url");
            return playTimeUrlsMacroReplaced;
        }

        // reportUrls不为空时保留原始url，并追加播放时长url
        List<String> urls = new ArrayList<>();
        urls.addAll(reportUrls);
        urls.addAll(playTimeUrlsMacroReplaced);

        Logger.i(TAG, "buildReportPlayUrls, contain playTimeUrl");
        return urls;
    }

    private static long getCurrentPlayTime(@NonNull VideoModel videoModel, long startPlayTime) {
        // Both values are rounded to whole seconds. For example, a duration of 15,400 ms gives 15,
        // and a start 20,600 ms ago gives 21.
        long videoDuration = Math.round(videoModel.getDuration() / 1000.0);
        long millis = System.currentTimeMillis();
        long videoPlayDuring = Math.round((millis - startPlayTime) / 1000.0);
        Logger.i(TAG, "getCurrentPlayTime videoDuration: " + videoDuration + ", startPlayTime: " + startPlayTime
                + ", videoPlayDuring: " + videoPlayDuring);
        // The elapsed time is capped at the video duration, so the example above returns 15.
        return videoPlayDuring <= videoDuration ? videoPlayDuring : videoDuration;
    }
}
