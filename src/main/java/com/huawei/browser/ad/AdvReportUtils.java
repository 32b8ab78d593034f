/*
 * Sends ad monitoring reports for app downloads and for site ads. The asynchronous apk entry
 * points move work onto the report executor, where reportApkAdStatus maps a status code to one
 * monitor URL from the app's AppDLMonitor. For download and install success it also sends BI and
 * direct-search reports. reportAdUrls then drops AGD downloads and empty URLs, and sendUrls hands
 * the rest to AppMonitorReporter. A separate path reads click, view and open monitor URLs from an
 * AdMaterial's AdAction, replaces macros in the click and view URLs, and forwards them to
 * AppMonitorReporter. Most steps log and return early when an object or list they need is null or
 * empty.
 */
package com.huawei.browser.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.MonitorMacroHelper;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.AppDLMonitor;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.IntentMonitor;
import com.huawei.feedskit.data.model.monitor.MonitorMacroData;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class AdvReportUtils {
    private static final String LOG_TAG = "ReportUtils";
    /**
     * These are the status codes reportApkAdStatus dispatches on. The two reserved values, 6 and
     * 7, reach its default branch and only log a warning.
     */
    public static final int APK_STATUS_DOWNLOAD_START = 0;
    public static final int APK_STATUS_DOWNLOAD_CANCEL = 1;
    public static final int APK_STATUS_INSTALL_SUCCESS = 2;
    public static final int APK_STATUS_INSTALL_FAILED = 3;
    public static final int APK_STATUS_DOWNLOAD_SUCCESS = 4;
    public static final int APK_STATUS_DOWNLOAD_FAILED = 5;
    public static final int APK_STATUS_RESERVED_FIRST = 6;
    public static final int APK_STATUS_RESERVED_SECOND = 7;

    private static void reportAdUrls(
            String actionType,
            AppInfo appInfo,
            List<String> Urls,
            String monitorUuid,
            String mode,
            boolean isAgdDownload) {
        // monitor urls are not loaded for AGD downloads
        if (isAgdDownload) {
            // For AGD downloads nothing is sent, whatever URLs are given.
            Logger.i(LOG_TAG, "agd download, do not load url for report.");
        } else {
            // Entries that StringUtils.isEmpty flags are skipped. The callers below always pass a
            // one-element list, so an empty URL still reaches sendUrls, but with an empty list. A
            // null or empty list logs an error and sends nothing.
            if (Urls != null && Urls.size() > 0) {
                List<String> reportUrls = new ArrayList<>();
                for (String url : Urls) {
                    if (StringUtils.isEmpty(url)) {
                        Logger.e(LOG_TAG, "getUrlsAndReport: url is null");
                        continue;
                    } else {
                        reportUrls.add(url);
                    }
                }
                sendUrls(actionType, reportUrls, appInfo, monitorUuid, mode);
            } else {
                Logger.e(LOG_TAG, "cannot report, Urls is null.");
            }
        }
    }

    /**
     * Reports the apk ad status on the report executor with a newly generated monitor uuid.
     *
     * @param appInfo appInfo
     * @param apkStatus apkStatus
     * @param mode event mode
     */
    public static void reportApkAdAsync(
            AppInfo appInfo, int apkStatus, String mode, @Nullable ReportData reportData) {
        // The uuid is generated later on the report thread, so separate calls get separate ids.
        // reportApkAdWithUuidAsync takes the id from the caller instead.
        AppExecutors.getInstance()
                .getReport()
                .submit(() -> reportApkAdNewUuid(appInfo, apkStatus, mode, reportData));
    }

    /**
     * Reports the apk ad status on the report executor with the given monitor uuid.
     *
     * @param appInfo appInfo
     * @param apkStatus apkStatus
     * @param monitorUuid monitor uuid to report with
     * @param mode event mode
     */
    public static void reportApkAdWithUuidAsync(
            AppInfo appInfo,
            int apkStatus,
            String monitorUuid,
            String mode,
            @Nullable ReportData reportData) {
        // No checks happen here. A null appInfo or reportData is caught later in reportApkAdStatus
        // on the report thread.
        AppExecutors.getInstance()
                .getReport()
                .submit(() -> reportApkAdWithUuid(appInfo, apkStatus, monitorUuid, mode, reportData));
    }

    private static void reportApkAdNewUuid(
            AppInfo appInfo, int apkStatus, String mode, ReportData reportData) {
        // The new id is created here on the executor thread and used for every report this status
        // triggers.
        String monitorUuid = StringUtils.generateUUID();
        reportApkAdStatus(appInfo, apkStatus, monitorUuid, mode, reportData);
    }

    private static void reportApkAdWithUuid(
            AppInfo appInfo,
            int apkStatus,
            String monitorUuid,
            String mode,
            ReportData reportData) {
        // Same path as reportApkAdNewUuid, except that the id comes from the caller.
        reportApkAdStatus(appInfo, apkStatus, monitorUuid, mode, reportData);
    }

    private static void reportDownloadClicked(
            AppInfo appInfo,
            String monitorUuid,
            String mode,
            ReportData reportData,
            String dlStartUrls) {
        // This and the five helpers below differ only in the action type string. Each wraps its
        // single URL in a one-element list and reads isAgdDownload, which needs the non-null
        // reportData that reportApkAdStatus guarantees.
        reportAdUrls(
                "action_directapp_download_app_clicked",
                appInfo,
                Collections.singletonList(dlStartUrls),
                monitorUuid,
                mode,
                reportData.isAgdDownload());
    }

    private static void reportDownloadCanceled(
            AppInfo appInfo,
            String monitorUuid,
            String mode,
            ReportData reportData,
            String dlCancelUrls) {
        // Reached from APK_STATUS_DOWNLOAD_CANCEL with the AppDLMonitor cancel URL.
        reportAdUrls(
                "action_directapp_download_app_canceled",
                appInfo,
                Collections.singletonList(dlCancelUrls),
                monitorUuid,
                mode,
                reportData.isAgdDownload());
    }

    private static void reportInstalled(
            AppInfo appInfo,
            String monitorUuid,
            String mode,
            ReportData reportData,
            String urls) {
        // Reached from APK_STATUS_INSTALL_SUCCESS with the AppDLMonitor install URL.
        reportAdUrls(
                "action_directapp_download_app_installed",
                appInfo,
                Collections.singletonList(urls),
                monitorUuid,
                mode,
                reportData.isAgdDownload());
    }

    private static void reportInstallFailed(
            AppInfo appInfo,
            String monitorUuid,
            String mode,
            ReportData reportData,
            String installFailUrls) {
        // Reached from APK_STATUS_INSTALL_FAILED with the AppDLMonitor install-fail URL.
        reportAdUrls(
                "action_directapp_install_app_failed",
                appInfo,
                Collections.singletonList(installFailUrls),
                monitorUuid,
                mode,
                reportData.isAgdDownload());
    }

    private static void reportDownloaded(
            AppInfo appInfo,
            String monitorUuid,
            String mode,
            ReportData reportData,
            String dlSuccessUrls) {
        // Reached from APK_STATUS_DOWNLOAD_SUCCESS with the AppDLMonitor success URL.
        reportAdUrls(
                "action_directapp_download_app_downloaded",
                appInfo,
                Collections.singletonList(dlSuccessUrls),
                monitorUuid,
                mode,
                reportData.isAgdDownload());
    }

    private static void reportDownloadFailed(
            AppInfo appInfo,
            String monitorUuid,
            String mode,
            ReportData reportData,
            String dlFailUrls) {
        // Reached from APK_STATUS_DOWNLOAD_FAILED with the AppDLMonitor fail URL.
        reportAdUrls(
                "action_directapp_download_app_failed",
                appInfo,
                Collections.singletonList(dlFailUrls),
                monitorUuid,
                mode,
                reportData.isAgdDownload());
    }

    private static void reportApkAdStatus(
            AppInfo appInfo,
            int apkStatus,
            String monitorUuid,
            String mode,
            @Nullable ReportData reportData) {
        Logger.i(LOG_TAG, "reportApkAd begin");
        // Both null checks run before the switch, so with a null appInfo or reportData nothing is
        // reported for any status.
        if (appInfo == null) {
            Logger.e(LOG_TAG, "reportApkAd: appInfo is null.");
            return;
        }
        if (reportData == null) {
            Logger.e(LOG_TAG, "reportApkAd: reportData is null.");
            return;
        }
        // If the app has no AppDLMonitor, or the chosen URL getter returns null, map yields an
        // empty Optional and ifPresent skips the URL report. The BI and direct-search calls in the
        // success branches still run. For example, install success with a monitor that has no
        // install URL still calls reportBIAction and reportInstallSuccess.
        Optional<AppDLMonitor> dlMonitorOptional =
                Optional.ofNullable(appInfo.getAppDLMonitor());
        switch (apkStatus) {
            case APK_STATUS_DOWNLOAD_START:
                dlMonitorOptional
                        .map(AppDLMonitor::getDlStartUrls)
                        .ifPresent(
                                list ->
                                        reportDownloadClicked(
                                                appInfo, monitorUuid, mode, reportData, list));
                break;
            case APK_STATUS_DOWNLOAD_CANCEL:
                dlMonitorOptional
                        .map(AppDLMonitor::getDlCancelUrls)
                        .ifPresent(
                                urls ->
                                        reportDownloadCanceled(
                                                appInfo, monitorUuid, mode, reportData, urls));
                break;
            case APK_STATUS_DOWNLOAD_SUCCESS:
                // Order for download success: BI action, then the direct-search download-complete
                // report, then the success URL. The first two run for AGD downloads too, because
                // only reportAdUrls checks isAgdDownload.
                AppMonitorReporter.reportBIAction(apkStatus, appInfo, monitorUuid, mode);
                DirectSearchReportUtils.reportDownloadComplete(appInfo, monitorUuid, reportData);
                dlMonitorOptional
                        .map(AppDLMonitor::getDlSuccessUrls)
                        .ifPresent(
                                urls ->
                                        reportDownloaded(
                                                appInfo, monitorUuid, mode, reportData, urls));
                break;
            case APK_STATUS_DOWNLOAD_FAILED:
                dlMonitorOptional
                        .map(AppDLMonitor::getDlFailUrls)
                        .ifPresent(
                                urls ->
                                        reportDownloadFailed(
                                                appInfo, monitorUuid, mode, reportData, urls));
                // The "88" status report is sent only for non-AGD downloads. It comes after the
                // fail-URL step, which itself sends nothing for AGD downloads.
                if (!reportData.isAgdDownload()) {
                    DirectSearchReportUtils.reportAgdStatus(
                            appInfo, monitorUuid, reportData, "88");
                }
                break;
            case APK_STATUS_INSTALL_SUCCESS:
                // Follows the same three-step order as download success, using the install URL.
                AppMonitorReporter.reportBIAction(apkStatus, appInfo, monitorUuid, mode);
                DirectSearchReportUtils.reportInstallSuccess(appInfo, monitorUuid, reportData);
                dlMonitorOptional
                        .map(AppDLMonitor::getInstallUrls)
                        .ifPresent(
                                urls ->
                                        reportInstalled(
                                                appInfo, monitorUuid, mode, reportData, urls));
                break;
            case APK_STATUS_INSTALL_FAILED:
                dlMonitorOptional
                        .map(AppDLMonitor::getInstallFailUrls)
                        .ifPresent(
                                urls ->
                                        reportInstallFailed(
                                                appInfo, monitorUuid, mode, reportData, urls));
                break;
            default:
                // Also reached by the reserved codes 6 and 7 and by any value outside 0 to 7.
                Logger.w(LOG_TAG, "reportApkAd: unknown apkStatus: " + apkStatus);
                break;
        }
    }

    private static void sendUrls(
            String actionType,
            List<String> Urls,
            AppInfo appInfo,
            String monitorUuid,
            String mode) {
        // Note the argument order: AppMonitorReporter.reportAppDownLoad takes the list first, then
        // uuid, appInfo, action type and mode.
        AppMonitorReporter.reportAppDownLoad(
                Urls, monitorUuid, appInfo, actionType, mode);
    }

    /**
     * Click URLs have their macros replaced using the "CLICK" kind, with macro data built from the
     * minimum effective show time as text and "icon". They are then sent tagged with monitorId.
     */
    public static void reportClickUrls(AdMaterial adMaterial, String monitorId) {
        if (adMaterial == null) {
            Logger.w(LOG_TAG, "report click urls but adMaterial is null");
            return;
        }
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.w(LOG_TAG, "report click urls but adAction is null");
            return;
        }
        List<String> clickMonitorUrl = adAction.getClickMonitorUrls();
        if (ListUtil.isEmpty(clickMonitorUrl)) {
            Logger.w(LOG_TAG, "report click urls but clickMonitorUrl is null");
            return;
        }
        String effectiveTime = String.valueOf(adAction.getMinEffectiveShowTime());
        MonitorMacroData monitorMacroData = new MonitorMacroData(effectiveTime, "icon");
        List<String> replaceMacroClickMonitor =
                MonitorMacroHelper.replaceMacrosInUrls(
                        clickMonitorUrl,
                        adAction.getMonitorMacros(),
                        monitorMacroData,
                        "CLICK");
        AppMonitorReporter.reportUrlsWithId(replaceMacroClickMonitor, monitorId);
        Logger.i(LOG_TAG, "report pps site click urls");
    }

    /**
     * There is no null check on adMaterial; reportPpsSiteUrls performs it before calling. Open
     * URLs are sent as they are, with no macro replacement and no monitor id.
     */
    public static void reportOpenUrls(@NonNull AdMaterial adMaterial, boolean mIsIntentOpen) {
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.w(LOG_TAG, "report open urls but adAction is null");
            return;
        }
        IntentMonitor intentMonitor = adAction.getIntentMonitor();
        if (intentMonitor == null) {
            Logger.w(LOG_TAG, "report open urls but intentMonitor is null");
            return;
        }
        List<String> appOpenUrls;
        // true selects the intent monitor's jump-success URLs and false its app-open URLs. An
        // empty selection sends nothing even if the other list has entries.
        if (mIsIntentOpen) {
            appOpenUrls = intentMonitor.getJumpSuccessUrls();
        } else {
            appOpenUrls = intentMonitor.getAppOpenUrls();
        }
        if (ListUtil.isEmpty(appOpenUrls)) {
            Logger.w(LOG_TAG, "report open urls but urls is null");
            return;
        }
        AppMonitorReporter.reportUrls(appOpenUrls);
        Logger.i(LOG_TAG, "report pps site open urls");
    }

    /**
     * @param adMaterial adMaterial
     * @param opType "0" reports click urls, "1" reports intent jump success urls, "2" reports
     *         app open urls
     * @param monitorId monitorId
     */
    public static void reportPpsSiteUrls(
            @Nullable AdMaterial adMaterial, @NonNull String opType, String monitorId) {
        // This null check is what guards reportOpenUrls, which calls a method on adMaterial
        // without checking it.
        if (adMaterial == null) {
            Logger.i(LOG_TAG, "reportPpsSiteUrls but adMaterial is null");
            return;
        }
        switch (opType) {
            case "0":
                reportClickUrls(adMaterial, monitorId);
                break;
            case "1":
                reportOpenUrls(adMaterial, true);
                break;
            case "2":
                reportOpenUrls(adMaterial, false);
                break;
            // Any other opType is ignored without logging.
            default:
                break;
        }
    }

    /**
     * Follows the same path as reportClickUrls, but with view monitor URLs, the "EXPOSURE" kind
     * and null instead of "icon" in the macro data.
     */
    public static void reportViewUrls(@Nullable AdMaterial adMaterial, String monitorId) {
        if (adMaterial == null) {
            Logger.w(LOG_TAG, "report view urls but adMaterial is null");
            return;
        }
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.w(LOG_TAG, "report view urls but adAction is null");
            return;
        }
        List<String> viewMonitorUrl = adAction.getViewMonitorUrls();
        if (ListUtil.isEmpty(viewMonitorUrl)) {
            Logger.w(LOG_TAG, "report view urls but viewMonitorUrl is null");
            return;
        }
        String effectiveTime = String.valueOf(adAction.getMinEffectiveShowTime());
        MonitorMacroData monitorMacroData = new MonitorMacroData(effectiveTime, null);
        List<String> replaceMacroViewMonitor =
                MonitorMacroHelper.replaceMacrosInUrls(
                        viewMonitorUrl,
                        adAction.getMonitorMacros(),
                        monitorMacroData,
                        "EXPOSURE");
        AppMonitorReporter.reportUrlsWithId(replaceMacroViewMonitor, monitorId);
        Logger.i(LOG_TAG, "report pps site view urls");
    }
}
