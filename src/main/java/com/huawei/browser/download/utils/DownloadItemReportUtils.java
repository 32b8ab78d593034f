/*
 * Routes download click reports to the reporter that matches each item's source, converting the
 * caller's from and click-operation codes into the string forms that reporter expects. Items with
 * source -1 fall back to plain event reports keyed by the click operation. Download-alert reports
 * send the tab's URL and navigation entries. The transfer helpers and the switch in
 * reportDownloadOperationWithApp must handle the same sources, or a source gets empty strings and
 * a warning.
 */
package com.huawei.browser.download.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agd.report.AgdReport;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.tab.Tab;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;

import java.util.List;

public class DownloadItemReportUtils {
    private static final String TAG = "DownloadItemReportUtils";

    /**
     * Passes OpenApp.SYSTEM as the open-app value, which only the web-page reporter uses.
     */
    public static void reportDownloadOperation(@NonNull DownloadItem downloadItem,
        int from, int clickOperation) {
        reportDownloadOperationWithApp(downloadItem, from, clickOperation, WebPageDownloadReportUtils.OpenApp.SYSTEM);
    }

    public static void reportDownloadOperationWithApp(@NonNull DownloadItem downloadItem,
        int from, int clickOperation, @Nullable String openApp) {
        Logger.infoLog(TAG, "do report, from: " + from + ", clickOperation: " + clickOperation);
        int source = downloadItem.getSource();
        String reportFrom = transferFrom(source, from);
        String reportOperation = transferClickOperation(source, clickOperation);
        // Both conversions run before the switch for every source. DIRECT_SEARCH and AGD get the
        // mapped from but the raw click operation, DOWNLOAD_REPORT gets both raw ints, and only
        // WEB_PAGE uses the mapped operation and openApp. Example: source 4, from 3,
        // clickOperation 2 gives location "4" and result "2". ReportSource.OTHER has no case and
        // only logs a warning.
        switch (source) {
            case ReportSource.DIRECT_SEARCH:
                DirectSearchReportUtils.reportByDownloadItem(downloadItem, reportFrom, clickOperation);
                break;
            case ReportSource.DOWNLOAD_REPORT:
                DownloadReportUtils.reportDownloadClick(downloadItem, from, clickOperation);
                break;
            case ReportSource.AGD:
                AgdReport.reportByDownloadItem(downloadItem, reportFrom, clickOperation);
                break;
            case ReportSource.WEB_PAGE:
                WebPageDownloadReportUtils.reportDownloadItem(downloadItem, reportFrom, reportOperation, openApp);
                break;
            // no specific source: only the click operation itself is reported
            case -1:
                reportClickOperation(clickOperation, from);
                break;
            default:
                Logger.warnLog(TAG, "source is wrong. can not do report.");
                break;
        }
    }

    /**
     * A null tab sends null for both the page URL and the navigation list. Otherwise the list
     * comes from copyBackListWithRedirectChain, and only when the web view exposes its extension.
     * Event 505 follows the URL report whether or not a tab was given.
     */
    public static void reportDownloadAlert(@Nullable Tab tab,
            @NonNull DownloadRequest request, boolean isAlert) {
        String mainUrl = null;
        List navigationInformationList = null;
        if (tab != null) {
            mainUrl = tab.getUrl();
            IHiSurfWebViewExtension iHiSurfWebViewExtension = tab.getWebViewWrapper().getHiSurfWebViewExtension();
            if (iHiSurfWebViewExtension != null) {
                navigationInformationList = iHiSurfWebViewExtension.copyBackListWithRedirectChain(10);
            }
        }
        IntelligentReport.reportDownloadUrl(mainUrl, request.getFileName(), isAlert,
                navigationInformationList);
        EventReporter.getInstance()
            .reportEvent(505, null);
    }

    /**
     * Maps each ClickOperation to a fixed event id. OPERATION_2 and OPERATION_3 send nothing when
     * from is 3, while OPERATION_1 and OPERATION_4 report for any from value; unknown operations
     * only log.
     */
    private static void reportClickOperation(int clickOperation, int from) {
        switch (clickOperation) {
            case ClickOperation.OPERATION_1:
                EventReporter.getInstance()
                        .reportEvent(160, null);
                break;
            case ClickOperation.OPERATION_2:
                if (from == 3) {
                    return;
                }
                EventReporter.getInstance()
                        .reportEvent(157, null);
                break;
            case ClickOperation.OPERATION_3:
                if (from == 3) {
                    return;
                }
                EventReporter.getInstance()
                        .reportEvent(158, null);
                break;
            case ClickOperation.OPERATION_4:
                EventReporter.getInstance()
                        .reportEvent(159, null);
                break;
            default:
                Logger.warnLog(TAG, "clickOption is wrong. can not do report.");
                break;
        }
    }

    /**
     * Source -1 and DOWNLOAD_REPORT get an empty string because their report paths take the raw
     * from value; unknown sources also get an empty string, after a warning.
     */
    public static String transferFrom(int source, int from) {
        switch (source) {
            case ReportSource.DIRECT_SEARCH:
                return DirectSearchReportUtils.mapSourceCode(from);
            case ReportSource.AGD:
                return AgdReport.toReportFromCode(from);
            case ReportSource.WEB_PAGE:
                return WebPageDownloadReportUtils.toReportFrom(from);
            case -1:
            case ReportSource.DOWNLOAD_REPORT:
                return "";
            default:
                Logger.warnLog(TAG, "source is wrong. can not transfer from.");
                return "";
        }
    }

    /**
     * Only WEB_PAGE needs a mapped operation string; every other known source gets an empty
     * string.
     */
    private static String transferClickOperation(int source, int clickOperation) {
        switch (source) {
            case -1:
            case ReportSource.DIRECT_SEARCH:
            case ReportSource.DOWNLOAD_REPORT:
            case ReportSource.AGD:
                return "";
            case ReportSource.WEB_PAGE:
                return WebPageDownloadReportUtils.toReportClickOperation(clickOperation);
            default:
                Logger.warnLog(TAG, "source is wrong. can not transfer clickOperation.");
                return "";
        }
    }

    public static class ReportSource {
        public static final int DIRECT_SEARCH = 1;
        public static final int DOWNLOAD_REPORT = 2;
        public static final int AGD = 3;
        public static final int WEB_PAGE = 4;
        public static final int OTHER = 5;
    }

    public static class ClickOperation {
        public static final int OPERATION_1 = 1;

        public static final int OPERATION_2 = 2;

        public static final int OPERATION_3 = 3;

        public static final int OPERATION_4 = 4;
    }

}
