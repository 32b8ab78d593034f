/*
 * Sends WebView failure events to the event reporter under report id 9999. Each event is an error
 * report whose event code marks the case: engine init failure, load exception, renderer gone or
 * renderer unresponsive. Messages are built from the URL plus details, and they are also logged
 * when debug logging is on.
 */
package com.huawei.browser.tab;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;

public class WebViewReport {
    private static final String TAG = "BrowserWebViewReport";
    private static final String initFailedMessage =
            "engine initialization failed, using system webview";

    private static void reportEvent(String event, String msg) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "event: " + event + ", msg: " + msg);
        }
        // The first error report argument is null for every event sent from here.
        EventReporter.getInstance().reportEvent(9999,
            new ErrorReport(null, event, msg));
    }

    public static void reportEngineInitFailure() {
        reportEvent("101_005009", initFailedMessage);
    }

    static void reportLoadException(String url, int exceptionType) {
        reportEvent("101_005006", "url: " + url + " exceptionType: "
            + exceptionType);
    }

    public static void reportRenderProcessGone(String url, RenderProcessGoneDetail detail) {
        String msg = "url: " + url;
        // Without a detail object only the URL is sent; with one, the crash flag and the renderer
        // priority at exit are appended.
        if (detail != null) {
            msg += " didCrash: " + detail.didCrash() + " rendererPriorityAtExit: "
                + detail.rendererPriorityAtExit();
        }
        reportEvent("101_005005", msg);
    }

    static void reportRenderProcessUnresponsive(@Nullable String curUrl) {
        reportEvent("101_005004", "url: " + curUrl);
    }
}
