/*
 * Sends a monitor's tracking URLs when an event with a cause occurs. reportMonitors goes through
 * each monitor, and reportMonitor goes through that monitor's SDK report conditions. For each
 * condition that matches the event and cause, the monitor's URL list is either handed to
 * AdMonitorReporter, when the monitor needs persistent storage, or each URL has its macros
 * replaced and is fetched by an asynchronous HTTP GET. The URLs are therefore sent once per
 * matching condition. The GETs run on one static executor shared by every instance, and the
 * database is used only to build AdMonitorReporter.
 */
package com.huawei.litefeedskit.h5download.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.data.model.ReportCondition;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.model.monitor.MonitorUrl;
import com.huawei.feedskit.data.model.report.MacroListReportData;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * 监控链接上报管理类
 */
public class MonitorReportManager {
    private static final String TAG = "MonitorReportManager";

    /**
     * Passing this as the cause matches any condition that has a non-empty cause list, because
     * matchesCondition compares against the same "-1" literal.
     */
    public static final String ANY_CAUSE = "-1";

    private static final ThreadExecutor EXECUTOR = new ThreadExecutor(1, 5, "monitor_report");

    @NonNull
    private final FeedsDatabase database;

    public MonitorReportManager(@NonNull FeedsDatabase database) {
        this.database = database;
    }

    private static void reportAsync(@NonNull String url, @NonNull MonitorReportFailedData failedData,
            int retry, boolean toReportFailed) {
        // The returned promise is discarded, so callers never see the result or an exception from
        // the request.
        Promise.supplyAsync(() -> doReport2(url, toReportFailed, retry, failedData), EXECUTOR);
    }

    /**
     * Repeats the GET until a 2xx code is returned, counting each failure and stopping once the
     * count reaches retry. With retry 3, three failed GETs end the loop, and the failure record is
     * sent on the third. With retry 0 or less, a single failed attempt returns at once and no
     * failure record is sent. An exception from HttpUtil leaves the loop without further retries.
     */
    private static Object doReport2(String url, boolean toReportFailed, int retry,
            MonitorReportFailedData failedData) throws Exception {
        Logger.d(TAG, "doReport url : " + url);
        int count = 0;
        while (!isSuccessCode(HttpUtil.get(ContextUtils.getApplicationContext(),
                url, null, new HashMap<>(), 20000).getCode())) {
            Logger.i(TAG, "monitor report failed");
            count++;
            // The exact-equality test sends the failure record at most once per URL, and only when
            // retry is positive.
            if (toReportFailed && count == retry) {
                NewsCylaVel.instance().doReport(10039,
                        failedData);
            }
            if (count >= retry) {
                return null;
            }
        }
        Logger.i(TAG, "monitor report success");
        return null;
    }

    private void reportForCondition(String event, String cause, Monitor monitor, List monitorUrls, MonitorReportMacroData macroData, MonitorReportFailedData failedData, int retry, boolean toReportFailed, ReportCondition reportCondition) {
        if (matchesCondition(reportCondition, event, cause)) {
            Logger.i(TAG, "monitor isPersistent: " + monitor.getIsPersistent());
            // The persistent path passes neither retry nor toReportFailed, so these two settings
            // apply only to the direct GETs below.
            if (monitor.needPersistentStore()) {
                new AdMonitorReporter(database).reportMonitorUrls(monitorUrls, macroData, failedData);
            } else {
                Iterator urlIterator = monitorUrls.iterator();

                while(urlIterator.hasNext()) {
                    MonitorUrl monitorUrl = (MonitorUrl)urlIterator.next();
                    reportUrl(monitorUrl, macroData, failedData, retry, toReportFailed);
                }
            }

        }
    }

    private void reportMonitor(String event, String cause, @NonNull MonitorReportMacroData macroData, Monitor monitor, @Nullable List<MonitorUrl> monitorUrls, @Nullable MonitorReportFailedData failedData, boolean toReportFailed) {
        if (monitorUrls != null && !ArrayUtils.isEmpty(monitorUrls)) {
            // The retry count is read once per monitor and shared by all its conditions and URLs.
            // A null condition list is treated as empty, so such a monitor sends nothing.
            int retry = monitor.getRetryTimes();
            ((List) Optional.ofNullable(monitor.getSdkReportConditions()).orElse(Collections.emptyList())).forEach((Consumer<ReportCondition>) (reportCondition) -> reportForCondition(event, cause, monitor, monitorUrls, macroData, failedData, retry, toReportFailed, reportCondition));
        } else {
            Logger.i(TAG, "monitorUrls is empty");
        }
    }

    private static void reportUrl(MonitorUrl monitorUrl, @NonNull MonitorReportMacroData macroData, @Nullable MonitorReportFailedData failedData, int retry, boolean toReportFailed) {
        Logger.i(TAG, "reportUrl");
        if (monitorUrl == null) {
            Logger.i(TAG, "monitorUrl == null");
        } else {
            String url = monitorUrl.getUrl();
            if (url != null && !StringUtils.isEmpty(url)) {
                // Macro values are built separately for each URL with the current time, so URLs in
                // the same batch can get different timestamps.
                Map macroValueMap = BaseMacroReplaceUtil.transMacrosToMap(monitorUrl.getMacros(), macroData, System.currentTimeMillis());
                List urlResults = new ArrayList();
                // The callback collects each macro replacement result, which ends up in the
                // failure record.
                url = BaseMacroReplaceUtil.replaceUrl(url, macroValueMap, urlResults::add);
                // Each URL gets its own failure record: the caller's data, which may be null, plus
                // JSON holding this URL's id and its macro results.
                MonitorReportFailedData failedDataTemp = new MonitorReportFailedData(failedData, GsonUtils.instance().toJson(new MacroListReportData(monitorUrl.getUrlId(), urlResults)));
                reportAsync(url, failedDataTemp, retry, toReportFailed);
            } else {
                Logger.i(TAG, "url == null");
            }
        }
    }

    /**
     * The event must match. If the condition lists causes, the cause must also be in that list or
     * be "-1"; a null or empty cause list accepts any cause. For causes ["3","5"], "5" and "-1"
     * match while "4" does not. A null condition never matches.
     */
    public static boolean matchesCondition(ReportCondition reportCondition, String event, String cause) {
        if (reportCondition == null) {
            Logger.i(TAG, "reportCondition == null");
            return false;
        } else {
            boolean eventMatched = StringUtils.equal(event, reportCondition.getEvent());
            List<String> causes = reportCondition.getCause();
            if (causes != null && !ArrayUtils.isEmpty(causes)) {
                boolean causeMatched = causes.contains(cause) || StringUtils.equal(cause, "-1");
                return eventMatched && causeMatched;
            } else {
                return eventMatched;
            }
        }
    }

    /**
     * Shorthand for reportMonitors with failure reporting always on.
     */
    public void reportEvent(String event, String cause, @Nullable List<Monitor> monitors, @NonNull MonitorReportMacroData macroData, @NonNull MonitorReportFailedData failedData) {
        this.reportMonitors(event, cause, monitors, macroData, failedData, true);
    }

    public void reportMonitors(String event, String cause, @Nullable List<Monitor> monitors, @NonNull MonitorReportMacroData macroData, @Nullable MonitorReportFailedData failedData, boolean toReportFailed) {
        // An empty event or cause, or a null or empty monitor list, sends nothing and only logs.
        if (!StringUtils.isEmpty(event) && !StringUtils.isEmpty(cause) && monitors != null && !ArrayUtils.isEmpty(monitors)) {
            Logger.i(TAG, "report event : " + event + ", cause : " + cause);
            Iterator monitorIterator = monitors.iterator();

            while(monitorIterator.hasNext()) {
                Monitor monitor = (Monitor)monitorIterator.next();
                this.reportMonitor(event, cause, macroData, monitor, monitor.getMonitorUrls(), failedData, toReportFailed);
            }

        } else {
            Logger.i(TAG, "event or cause or monitorsis empty");
        }
    }

    /**
     * Only 2xx counts as success, so a redirect or any other code makes doReport2 retry.
     */
    private static boolean isSuccessCode(int code) {
        return code >= 200 && code < 300;
    }
}
