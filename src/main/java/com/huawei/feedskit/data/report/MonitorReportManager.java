/*
 * Sends monitoring URLs for an event when a monitor's report conditions match it. report walks
 * each Monitor, and readyReport tests each of its SDK report conditions with shouldReport. For
 * every matching condition, a persistent monitor hands its whole URL list to AdMonitor; otherwise
 * each URL goes through reportUrl. reportUrl replaces the macros in the URL and packs the replaced
 * macros into failure data. doReport then issues GET requests on a shared executor and retries
 * until a 2xx code arrives or the retry count is spent, so the public calls return without waiting
 * for the network.
 */
package com.huawei.feedskit.data.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.data.configserver.HttpFacade;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.Macro;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

/**
 * 监播上报
 *
 * <p>上报流程： 按照event和cause 筛选符合条件的监播配置，并上报其urls列表
 */
public class MonitorReportManager {
    /**
     * 不限上报原因，匹配任意cause
     */
    public static final String NO_CAUSE = "-1";
    private static final String TAG = "MonitorReportManager";
    /**
     * Shared by every doReport call, so each monitor request loop runs on this pool, named
     * monitor_report, rather than on the caller's thread.
     */
    private static final ThreadExecutor EXECUTOR = new ThreadExecutor(1, 5, "monitor_report");

    /**
     * Each failed GET increments failCount, and the loop gives up once failCount reaches
     * retryTimes. With retryTimes 3 and three failures, the URL is requested three times and the
     * failure event is sent after the third. With retryTimes 0 or less, the first failure ends the
     * loop and the failure event is never sent, because failCount is already 1 when it is
     * compared.
     */
    private static void doReport(@NonNull String url, @NonNull MonitorReportFailedData data, int retryTimes,
                                 boolean failedNeedUrl) {
        Promise.supplyAsync(() -> {
            Logger.d(TAG, "doReport url : " + url);
            int failCount = 0;
            while (!httpResultIsSuccess(
                    HttpFacade.get(ContextUtils.getApplicationContext(), url, new HashMap<>(), 20000).getCode())) {
                Logger.i(TAG, "monitor report failed");
                failCount++;
                // Fires at most once, on the attempt that uses up the retries, and only when
                // failedNeedUrl is set.
                if (failedNeedUrl && failCount == retryTimes) {
                    NewsCylaVel.instance().doReport(10039, data);
                }
                if (failCount < retryTimes) {
                    continue;
                } else {
                    return null;
                }
            }
            Logger.i(TAG, "monitor report success");
            return null;
        }, EXECUTOR);
    }

    private static void readyReport(String event, String cause, @NonNull MonitorReportMacroData data,
                                    Monitor monitor, @Nullable List<MonitorUrl> monitorUrls,
                                    @Nullable MonitorReportFailedData failedData, boolean failedNeedUrl) {
        // With no URLs there is nothing to send, so the conditions are not even evaluated.
        if (monitorUrls == null || ArrayUtils.isEmpty(monitorUrls)) {
            Logger.i(TAG, "monitorUrls is empty");
            return;
        }

        int retryTimes = monitor.getRetryTimes();

        // A missing condition list counts as empty, so that monitor never reports. Each matching
        // condition triggers its own full pass over the URLs, so two matching conditions send
        // every URL twice.
        Optional.ofNullable(monitor.getSdkReportConditions()).orElse(Collections.emptyList()).forEach(condition -> {
            if (shouldReport(condition, event, cause)) {
                Logger.i(TAG, "monitor isPersistent: " + monitor.getIsPersistent());
                // Persistent monitors hand the raw URL list to AdMonitor. This class's retryTimes
                // and failedNeedUrl are not passed on that path.
                if (monitor.needPersistentStore()) {
                    AdMonitor.reportUrl(monitorUrls, data, failedData);
                } else {
                    for (MonitorUrl monitorUrl : monitorUrls) {
                        reportUrl(monitorUrl, data, failedData, retryTimes, failedNeedUrl);
                    }
                }
            }
        });
    }

    /**
     * 上报监播，重试次数用尽后会上报一次上报失败数据
     *
     * @param event              事件
     * @param cause              上报原因
     * @param monitors           监播配置
     * @param data               宏替换的值
     * @param failedReportEntity 上报失败上报需要的data
     */
    public static void report(String event, String cause, @Nullable List<Monitor> monitors,
                              @NonNull MonitorReportMacroData data, @NonNull MonitorReportFailedData failedReportEntity) {
        // This overload always asks for the failure event once the retries are used up.
        report(event, cause, monitors, data, failedReportEntity, true);
    }

    private static void reportUrl(MonitorUrl monitorUrl, @NonNull MonitorReportMacroData data,
                                  @Nullable MonitorReportFailedData failedData, int retryTimes, boolean failedNeedUrl) {
        Logger.i(TAG, "reportUrl");
        if (monitorUrl == null) {
            Logger.i(TAG, "monitorUrl == null");
            return;
        }
        String url = monitorUrl.getUrl();
        // A URL that is null or empty is skipped without any failure event, since no request is
        // made.
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.i(TAG, "url == null");
            return;
        }

        // The list is filled through the callback while replaceUrl runs. Java evaluates arguments
        // left to right, so the list is complete before it is serialized into the failure data
        // that follows.
        List<Macro> macroList = new ArrayList<>();
        doReport(BaseMacroReplaceUtil.replaceUrl(url,
                BaseMacroReplaceUtil.transMacrosToMap(monitorUrl.getMacros(), data, System.currentTimeMillis()),
                macroList::add), new MonitorReportFailedData(failedData,
                GsonUtils.instance().toJson(new MacroListReportData(monitorUrl.getUrlId(), macroList))), retryTimes,
                failedNeedUrl);

    }

    /**
     * 根据事件event和上报原因cause判断是否符合上报条件
     *
     * @param reportCondition 是否符合上报的条件
     * @param event           发生的事件
     * @param cause           上报原因，{@link #NO_CAUSE} 表示不限原因
     * @return boolean true需要上报  false不需要上报
     */
    public static boolean shouldReport(ReportCondition reportCondition, String event, String cause) {
        if (reportCondition == null) {
            Logger.i(TAG, "reportCondition == null");
            return false;
        }
        boolean isMatch = false;
        // The event must match the condition's event exactly.
        isMatch = StringUtils.equal(event, reportCondition.getEvent());
        List<String> causeList = reportCondition.getCause();
        // A condition without causes matches on the event alone, whatever cause is given.
        if (causeList == null || ArrayUtils.isEmpty(causeList)) {
            return isMatch;
        }
        // Example: a condition with event "click" and causes ["1","2"] rejects cause "3" but
        // accepts "1" or NO_CAUSE "-1". NO_CAUSE passes any non-empty cause list.
        return isMatch && (causeList.contains(cause) || StringUtils.equal(cause, NO_CAUSE));
    }

    /**
     * 上报监播，重试次数用尽后按需上报一次上报失败数据
     *
     * @param event              事件
     * @param cause              上报原因
     * @param monitors           监播配置
     * @param data               宏替换的值
     * @param failedReportEntity 上报失败上报需要的data
     * @param failedNeedUrl      上报失败时是否上报失败数据
     */
    public static void report(String event, String cause, @Nullable List<Monitor> monitors,
                              @NonNull MonitorReportMacroData data, @Nullable MonitorReportFailedData failedReportEntity, boolean failedNeedUrl) {
        // An empty event or cause, or an empty monitor list, drops the whole report before any
        // condition is checked. Callers that want any cause must pass NO_CAUSE, not an empty
        // string.
        if (StringUtils.isEmpty(event) || StringUtils.isEmpty(cause) || monitors == null || ArrayUtils
                .isEmpty(monitors)) {
            Logger.i(TAG, "event or cause or monitorsis empty");
            return;
        }
        Logger.i(TAG, "report event : " + event + ", cause : " + cause);
        for (Monitor monitor : monitors) {
            readyReport(event, cause, data, monitor, monitor.getMonitorUrls(), failedReportEntity, failedNeedUrl);
        }
    }

    private static boolean httpResultIsSuccess(final int retCode) {
        // Only codes from 200 to 299 count as success. Redirects and errors both lead to a retry.
        return retCode >= 200 && retCode < 300;
    }
}
