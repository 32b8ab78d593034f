/*
 * Base for scan result handlers. handle checks its inputs and parses the scan with the parser
 * given at construction. It may then report a scan event before passing the typed result to the
 * subclass's handleInternal. handleThenFinish runs the same steps and then finishes the activity,
 * a step subclasses can override.
 */
package com.huawei.browser.qrcodescan.parse.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.qrcodescan.parse.parser.ScanResultParser;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.EventReporter;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;

import browser.scanwifi.QrcodeUtils;

public abstract class ScanResultHandler<T> {

    /**
     * Report type meaning the scan opened a page; StringResultHandler also returns it for URLs.
     */
    static final String PAGE_AS_SCAN_RESULT = "pageAsScanResult";

    /**
     * Metric values for event 317: 0 when the report type is the page type, 1 for anything else.
     */
    private static final String QR_RESULT_TYPE_URL = "0";

    private static final String QR_RESULT_TYPE_OTHER = "1";
    private ScanResultParser<T> parser;

    ScanResultHandler(ScanResultParser<T> parser) {
        this.parser = parser;
    }

    void finishActivity(Activity activity) {
        if (activity == null) {
            Logger.errorLog(getTag(), "finishActivityIfNeed, but activity is null");
            return;
        }

        activity.finish();
    }

    /**
     * Defaults to the parser's type and ignores the result; subclasses may choose by inspecting
     * it.
     */
    protected String getReportType(T result) {
        return parser.getReportType();
    }

    public void handle(
            Context context, HmsScan qrCodeResults, boolean shouldReportScanResultEvent) {
        if (context == null || parser == null || qrCodeResults == null) {
            Logger.errorLog(getTag(), "handle, parameter is null");
            return;
        }

        T parseResult = parser.parse(qrCodeResults);
        // A scan the parser cannot read shows the invalid-code toast and stops before any report
        // or handling.
        if (parseResult == null) {
            Logger.errorLog(getTag(), "parseResult is null");
            ToastUtils.toastShortMsg(context, R.string.product_scancode_invaild);
            return;
        }
        if (shouldReportScanResultEvent) {
            String reportType = getReportType(parseResult);
            boolean result = PAGE_AS_SCAN_RESULT.equals(reportType);
            // Reports by one of two routes, depending on whether notification push is allowed; on
            // the second, a URL result is sent as 0 and anything else as 1.
            if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
                QrcodeUtils.reportScanEvent(reportType);
            } else {
                EventReporter.getInstance()
                        .reportEvent(
                                317,
                                new SearchReportKeys.TypeMetrics(
                                        result ? QR_RESULT_TYPE_URL : QR_RESULT_TYPE_OTHER));
            }
        }
        handleInternal(context, parseResult);
    }

    public void handleThenFinish(
            Activity context, HmsScan qrCodeResults, boolean shouldReportScanResultEvent) {
        handle(context, qrCodeResults, shouldReportScanResultEvent);
        // Runs even when handle stopped early, so the activity is also finished after an invalid
        // scan.
        finishActivity(context);
    }

    abstract void handleInternal(@NonNull Context context, @NonNull T result);

    abstract String getTag();
}
