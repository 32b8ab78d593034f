package com.huawei.browser.report;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.DomainReportRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.WebpageEvents;
import com.huawei.browser.report.model.WebpageSettingMetrics;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.UrlEncodeInfo;
import com.huawei.hisurf.webview.WebChromeClientExtension;

import java.util.HashMap;
import java.util.List;

/**
 * Webpage-level event reports. Every event passes through reportEvent, which drops it unless the
 * self-config value under INTELLIGENT_EVENTS_FLAG_KEY parses to 1.
 */
public class IntelligentReport {

    public static final String INTELLIGENT_EVENTS_FLAG_KEY = "IntelligentEventsFlag";

    private static final String TAG = "IntelligentReport";

    private static final IntelligentReport INSTANCE = new IntelligentReport();

    /**
     * Serializes the read-then-write in hasReportedToday. Without it, two threads could both see
     * no record for the same key and both report.
     */
    private static final Object LOCK = new Object();

    private IntelligentReport() {
    }

    public static void reportUrlAlert(String url, String alertType) {
        // Public entry points post to the UI thread, where queryUrlEncodeInfo runs. Building and
        // sending the event then moves to the report executor.
        ThreadUtils.runOnUiThread(() -> queryAndReportWebpageAlert(url, alertType));
    }

    public static void reportAdStatus(final String domain, final String adStatus) {
        ThreadUtils.runOnUiThread(() -> queryAndReportAdStatus(domain, adStatus));
    }

    public static void reportVibrate(String url) {
        // Unlike reportUrlAlert and reportPageLoadTime, this path queries with the URL as given,
        // without normalizing it first.
        ThreadUtils.runOnUiThread(() -> queryAndReportVibrate(url));
    }

    /**
     * Report information from the webview core.
     *
     * @param eventType event type
     * @param content detailed data to be reported
     */
    public static void reportWebViewCoreStatistics(String eventType,
            HashMap<String, String> content) {
        // Only three event types map to ids: vibrate to 30006, back-forward to 30012 and
        // too-many-iframes to 30013. Empty or unknown types are logged and dropped.
        if (StringUtils.isEmpty(eventType)) {
            Logger.infoLog(TAG, "doReportWebViewCoreStatistics eventType is empty.");
            return;
        }
        int eventId;
        switch (eventType) {
            case "webpage_vibrate":
                eventId = 30006;
                break;
            case "webpage_js_process_backforward_frequently":
                eventId = 30012;
                break;
            case "webpage_js_create_too_many_iframes":
                eventId = 30013;
                break;
            default:
                Logger.infoLog(TAG, "unknown event type ：" + eventType + ", not do report.");
                return;
        }
        WebpageEvents.ExtInfoEvent extInfoEvent = new WebpageEvents.ExtInfoEvent(eventType, content);
        IntelligentReport.getInstance().reportEvent(eventId, extInfoEvent);
    }

    @WorkerThread
    static boolean hasReportedToday(final String subEvent, final String domain) {
        // An empty domain returns false without writing a record, so such events are never limited
        // to once a day.
        if (StringUtils.isEmpty(domain)) {
            Logger.infoLog(TAG, "domain is empty.");
            return false;
        }
        DomainReportRecordProvider domainReportRecordProvider = DomainReportRecordProvider
                .getInstance();
        // This check also marks the key. If no record exists, today is inserted and false is
        // returned. A record from an earlier day is moved to today and false is returned. Only a
        // record already dated today returns true. For example, on day D the first call gives
        // false and the second gives true, and on day D+1 the next call gives false again. Callers
        // hold LOCK around it.
        DomainReportRecord record = domainReportRecordProvider.queryRecord(domain, subEvent);
        String curDate = DateUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
        if (record == null) {
            Logger.infoLog(TAG, "No domain report record , need do report.");
            saveReportRecord(domain, subEvent, curDate);
            return false;
        }

        if (StringUtils.equal(curDate, record.getDate())) {
            Logger.infoLog(TAG, "Has reported today, no need do report.");
            return true;
        }
        Logger.infoLog(TAG, "Has not reported today, need do report.");
        record.setDate(curDate);
        domainReportRecordProvider.updateRecord(record);
        return false;
    }

    public static IntelligentReport getInstance() {
        return INSTANCE;
    }

    private boolean isReportEnabled() {
        // A missing or non-numeric value parses to 0, so reporting stays off unless the value is
        // exactly 1.
        return StringUtils.parseInt(
                BrowserSelfCfgCache.getInstance().getValue(INTELLIGENT_EVENTS_FLAG_KEY), 0) == 1;
    }

    /**
     * Report the URLEncode information of a download.
     *
     * @param currentUrlEncodeInfo URLEncode information of the download URL.
     * @param fileName file name
     * @param isAlert whether an alert was shown
     * @param urlList URLEncode list.
     */
    private static void reportUrlEncodeList(UrlEncodeInfo currentUrlEncodeInfo, String fileName,
            boolean isAlert, List<UrlEncodeInfo> urlList) {
        // The URL info and the list are sent as JSON strings, and isAlert becomes "1" or "0".
        WebpageEvents.AppDownloadEvent downloadEvent = new WebpageEvents.AppDownloadEvent(
                GsonUtils.instance().toJson(currentUrlEncodeInfo), fileName,
                isAlert ? "1" : "0", GsonUtils.instance().toJson(urlList));
        IntelligentReport.getInstance().reportEvent(30008, downloadEvent);
    }

    /**
     * Query the URLEncode information of the download URL and report.
     *
     * @param downLoadUrl download URL.
     * @param fileName file name
     * @param isAlert whether an alert was shown
     * @param urlList URLEncode list.
     */
    private static void queryAndReportUrlEncode(String downLoadUrl, String fileName,
            boolean isAlert, List<UrlEncodeInfo> urlList) {
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic.queryUrlEncodeInfo(downLoadUrl);
        AppExecutors.getInstance().getReport().submit(
                () -> reportUrlEncodeList(currentUrlEncodeInfo, fileName, isAlert,
                        urlList));
    }

    /**
     * Report network error information.
     * @param currentUrlEncodeInfo URLEncode list of current resources.
     * @param netWorkType network type
     * @param netErrorInfo network error information.
     */
    private static void reportNetError(UrlEncodeInfo currentUrlEncodeInfo, int netWorkType,
            WebChromeClientExtension.NetErrorInfo netErrorInfo) {
        WebpageEvents.OpenErrorEvent onPageErrorEvent = new WebpageEvents.OpenErrorEvent(
                GsonUtils.instance().toJson(currentUrlEncodeInfo),
                NetworkUtils.getNetworkTypeString(netWorkType), netErrorInfo);
        IntelligentReport.getInstance().reportEvent(30004, onPageErrorEvent);
    }

    /**
     * Query the URLEncode list of all resources on the current page and report onPageError.
     *
     * @param netErrorInfo network error information.
     */
    private static void queryAndReportNetError(WebChromeClientExtension.NetErrorInfo netErrorInfo) {
        Context context = AppContextHolder.getAppContext();
        // Obtain the current network.
        int netWorkType = NetworkUtils.getNetworkTypeIgnoreEthernet(context);
        // Obtain the URLEncode of this webpage.
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic
                .queryUrlEncodeInfo(netErrorInfo.getUrl());
        // When the core has no info for the URL, a stub carrying only the URL is reported, so the
        // error event still names the page. Other paths pass the query result on unchanged.
        if (currentUrlEncodeInfo == null) {
            currentUrlEncodeInfo = new UrlEncodeInfo();
            currentUrlEncodeInfo.url = netErrorInfo.getUrl();
        }
        // The lambda needs an effectively final copy because currentUrlEncodeInfo is reassigned
        // above.
        UrlEncodeInfo finalCurrentUrlEncodeInfo = currentUrlEncodeInfo;
        AppExecutors.getInstance().getReport().submit(
                () -> reportNetError(finalCurrentUrlEncodeInfo, netWorkType, netErrorInfo));
    }

    /**
     * Report the page load time.
     * @param currentUrlEncodeInfo URLEncode list of current resources.
     * @param netWorkType network type
     * @param pageLoadTime page load time.
     */
    private static void reportPageLoadTimeData(UrlEncodeInfo currentUrlEncodeInfo, int netWorkType,
            long pageLoadTime) {
        WebpageEvents.OpenTimeEvent opentimeEvent = new WebpageEvents.OpenTimeEvent(
                GsonUtils.instance().toJson(currentUrlEncodeInfo),
                NetworkUtils.getNetworkTypeString(netWorkType), pageLoadTime);
        IntelligentReport.getInstance().reportEvent(30005, opentimeEvent);
    }

    /**
     * Query the URLEncode list of all resources on the current page and report the page Request
     * time.
     *
     * @param currentUrl current URL.
     * @param pageLoadTime Request time.
     */
    private static void queryAndReportPageLoadTime(String currentUrl, long pageLoadTime) {
        Context context = AppContextHolder.getAppContext();
        int netWorkType = NetworkUtils.getNetworkTypeIgnoreEthernet(context);
        // The URL is normalized before the query here and in queryAndReportWebpageAlert. The other
        // query paths use the URL as given.
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic
                .queryUrlEncodeInfo(UrlUtils.fixupUrl(currentUrl));
        AppExecutors.getInstance().getReport().submit(() ->
                reportPageLoadTimeData(currentUrlEncodeInfo, netWorkType, pageLoadTime));
    }

    /**
     * Report App warning pop-up.
     * @param currentUrlEncodeInfo URLEncode list of current resources.
     * @param alertApp App that pops up the dialog box.
     * @param isAlert whether an alert was shown.
     */
    private static void reportAppAlertData(UrlEncodeInfo currentUrlEncodeInfo, String alertApp,
            boolean isAlert) {
        WebpageEvents.AppOpenAlertEvent appOpenAlertEvent = new WebpageEvents.AppOpenAlertEvent(
                GsonUtils.instance().toJson(currentUrlEncodeInfo), alertApp,
                isAlert ? "1" : "0");
        IntelligentReport.getInstance().reportEvent(30009, appOpenAlertEvent);
    }

    /**
     * Query the URLEncode list of all resources on the current page and report appAlert.
     *
     * @param currentUrl current URL.
     * @param alertApp App that pops up the dialog box.
     * @param isAlert whether an alert was shown.
     */
    private static void queryAndReportAppAlert(String currentUrl, String alertApp,
            boolean isAlert) {
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic.queryUrlEncodeInfo(currentUrl);
        AppExecutors.getInstance().getReport().submit(() ->
                reportAppAlertData(currentUrlEncodeInfo, alertApp, isAlert));
    }

    /**
     * Report App installation information.
     * @param currentUrlEncodeInfo URLEncode list of current resources.
     * @param installApp App to be installed.
     */
    private static void reportAppInstallData(UrlEncodeInfo currentUrlEncodeInfo,
            String installApp) {
        WebpageEvents.AppOpenClickEvent appOpenClickEvent = new WebpageEvents.AppOpenClickEvent(
                GsonUtils.instance().toJson(currentUrlEncodeInfo), installApp);
        IntelligentReport.getInstance().reportEvent(30010, appOpenClickEvent);
    }

    /**
     * Query the URLEncode list of all resources on the current page and report the Install
     * information.
     * @param currentUrl current URL.
     * @param installApp App to be installed.
     */
    private static void queryAndReportAppInstall(String currentUrl, String installApp) {
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic.queryUrlEncodeInfo(currentUrl);
        AppExecutors.getInstance().getReport().submit(() -> reportAppInstallData(
                currentUrlEncodeInfo, installApp));
    }

    /**
     * Report the user selection on the pop-up location permission screen.
     * @param currentUrlEncodeInfo URLEncode list of current resources.
     * @param result result.
     */
    private static void reportAppSelectData(UrlEncodeInfo currentUrlEncodeInfo, String result) {
        WebpageEvents.LocationPermissionEvent locationPermissionEvent =
                new WebpageEvents.LocationPermissionEvent(
                GsonUtils.instance().toJson(currentUrlEncodeInfo), result);
        IntelligentReport.getInstance().reportEvent(30011, locationPermissionEvent);
    }

    /**
     * Query the URLEncode list of all resources on the current page and report the selected
     * information.
     *
     * @param currentUrl current URL.
     * @param selectResult result.
     */
    private static void queryAndReportAppSelect(String currentUrl, String selectResult) {
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic.queryUrlEncodeInfo(currentUrl);
        AppExecutors.getInstance().getReport().submit(() -> reportAppSelectData(
                currentUrlEncodeInfo, selectResult));
    }

    /**
     * Report the pop-up event information.
     *
     * @param currentUrlEncodeInfo URLEncode list of current resources.
     * @param popupEvent Information about the pop-up event.
     */
    private static void reportWebpageAlertData(UrlEncodeInfo currentUrlEncodeInfo,
            String popupEvent) {
        WebpageEvents.PopupEvent podupEventInfo = new WebpageEvents.PopupEvent(
                GsonUtils.instance().toJson(currentUrlEncodeInfo), popupEvent);
        IntelligentReport.getInstance().reportEvent(30007, podupEventInfo);
    }

    /**
     * Query the URLEncode list of all resources on the current page and report popupEvent.
     *
     * @param currentUrl current URL.
     * @param popupEvent information about the pop-up event.
     */
    private static void queryAndReportWebpageAlert(String currentUrl, String popupEvent) {
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic
                .queryUrlEncodeInfo(UrlUtils.fixupUrl(currentUrl));
        AppExecutors.getInstance().getReport().submit(() -> reportWebpageAlertData(
                currentUrlEncodeInfo, popupEvent));
    }

    /**
     * Report the ad exhibition status. This is reported only once each day.
     * @param currentUrl current URL.
     * @param currentUrlEncodeInfo URLEncode list of current resources.
     * @param containAd containAD.
     */
    private static void reportAdStatusOnce(String currentUrl, UrlEncodeInfo currentUrlEncodeInfo,
            String containAd) {
        // Only the check-and-mark is under LOCK; building and sending happen outside it. Marking
        // comes before reportEvent checks the enable flag, so the day counts as reported even when
        // that flag drops the event.
        synchronized (LOCK) {
            // Check whether this domain has been reported today.
            if (hasReportedToday("webpage_setting", currentUrl)) {
                Logger.infoLog(TAG, "report once a day event, has reported today, no need do "
                        + "report.");
                return;
            }
        }
        WebpageSettingMetrics adStatusInfo = new WebpageSettingMetrics(GsonUtils.instance().toJson(
                currentUrlEncodeInfo), containAd);
        IntelligentReport.getInstance().reportEvent(30003, adStatusInfo);
    }

    /**
     * Query the URLEncode list of all resources on the current page and report containAdStatus.
     *
     * @param currentUrl current URL.
     * @param containAd containAD.
     */
    private static void queryAndReportAdStatus(String currentUrl, String containAd) {
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic.queryUrlEncodeInfo(currentUrl);
        AppExecutors.getInstance().getReport().submit(() -> reportAdStatusOnce(currentUrl,
                currentUrlEncodeInfo, containAd));
    }

    /**
     * Report the Vibrate event information.
     *
     * @param currentUrlEncodeInfo URLEncode list of current resources.
     */
    private static void reportVibrateData(UrlEncodeInfo currentUrlEncodeInfo) {
        WebpageEvents.VibrateEvent vibrateEvent = new WebpageEvents.VibrateEvent(
                GsonUtils.instance().toJson(currentUrlEncodeInfo));
        IntelligentReport.getInstance().reportEvent(30006, vibrateEvent);
    }

    /**
     * Query the URLEncode list of all resources on the current page and report Vibrate.
     *
     * @param currentUrl current URL.
     */
    private static void queryAndReportVibrate(String currentUrl) {
        UrlEncodeInfo currentUrlEncodeInfo = HiSurfWebViewStatic.queryUrlEncodeInfo(currentUrl);
        AppExecutors.getInstance().getReport().submit(() -> reportVibrateData(
                currentUrlEncodeInfo));
    }

    /**
     * Check whether the current webpage has been reported today.
     *
     * @param subEvent sub event
     * @param url current webpage
     * @return Whether the current webpage has been reported today.
     */
    @WorkerThread
    public static boolean isReportedToday(final String subEvent, final String url) {
        // A false result also records today for this key, so a second call on the same day returns
        // true.
        synchronized (LOCK) {
            if (hasReportedToday(subEvent, url)) {
                return true;
            }
            return false;
        }
    }

    /**
     * The date is stored as "yyyy-MM-dd" text and compared as a string in hasReportedToday.
     */
    private static void saveReportRecord(String domain, String subEvent, String curDate) {
        DomainReportRecord record = new DomainReportRecord();
        record.setDomain(domain);
        record.setEventId(subEvent);
        record.setDate(curDate);
        DomainReportRecordProvider.getInstance().insertRecord(record);
    }

    /**
     * Query the URLEncode information of the download URL and report it.
     *
     * @param downLoadUrl download URL.
     * @param fileName file name.
     * @param isAlert whether an alert was shown
     * @param urlList URLEncode list.
     */
    public static void reportDownloadUrl(@Nullable final String downLoadUrl,
            final String fileName, final boolean isAlert,
            @Nullable final List<UrlEncodeInfo> urlList) {
        ThreadUtils.runOnUiThread(() -> queryAndReportUrlEncode(downLoadUrl, fileName, isAlert,
                urlList));
    }

    /**
     * Query the URLEncode list of all resources on the current page and report netError.
     *
     * @param error network error information.
     */
    public static void reportNetErrorAsync(@NonNull final WebChromeClientExtension.NetErrorInfo error) {
        // error must be non-null because its URL is read on the UI thread.
        ThreadUtils.runOnUiThread(() -> queryAndReportNetError(error));
    }

    /**
     * Query the URLEncode list of all resources on the current page and report the page Request
     * time.
     *
     * @param url current URL.
     * @param costTime Request time.
     */
    public static void reportPageLoadTime(@Nullable String url,
            long costTime) {
        Logger.infoLog(TAG, "begin doReportPageLoadTime.");
        ThreadUtils.runOnUiThread(() -> queryAndReportPageLoadTime(url, costTime));
    }

    /**
     * Query the URLEncode list of all resources on the current page and report appAlert.
     *
     * @param domain current URL.
     * @param pkgName App that pops up the dialog box.
     * @param isAlert whether an alert was shown.
     */
    public static void reportAppAlert(@Nullable final String domain, final String pkgName,
            boolean isAlert) {
        ThreadUtils.runOnUiThread(() -> queryAndReportAppAlert(domain, pkgName,
                isAlert));
    }

    /**
     * Query the URLEncode list of all resources on the current page and report the Install
     * information.
     * @param domain current URL.
     * @param pkgName App to be installed.
     */
    public static void reportAppInstall(@Nullable final String domain, final String pkgName) {
        ThreadUtils.runOnUiThread(() -> queryAndReportAppInstall(domain, pkgName));
    }

    /**
     * Query the URLEncode list of all resources on the current page and report the selected
     * information.
     *
     * @param domain current URL.
     * @param selectResult result.
     */
    public static void reportAppSelect(@Nullable final String domain,
            final String selectResult) {
        ThreadUtils.runOnUiThread(() -> queryAndReportAppSelect(domain, selectResult));
    }

    /**
     * report statistics.
     *
     * @param event data type
     * @param obj statistics data
     */
    public void reportEvent(final int event, Object obj) {
        // Single gate for every event in this class. When the flag is off, nothing reaches
        // EventReporter.
        if (!isReportEnabled()) {
            Logger.infoLog(TAG, "Current intelligent report is not enable, no need report.");
            return;
        }
        EventReporter.getInstance().reportEvent(event, obj);
    }
}
