/*
 * Lets a web page report that it is showing a network error page and receive the server's answer
 * back as a JavaScript call. A call from the page hops to the UI thread, which confirms that the
 * web view is really on an error page. The report then goes to the server on the render executor.
 * The outcome returns to the UI thread, where it is passed to the page's onReportErrorPageResponse
 * function. The web view is held only weakly and is re-read at each step, so any step stops
 * quietly if it is gone.
 */
package com.huawei.browser.javascript;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.CustomConfigServerClient;
import com.huawei.browser.errorpage.NetErrorReportItem;
import com.huawei.browser.errorpage.ReportErrorPageResponse;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebView;

import java.lang.ref.WeakReference;

/**
 * JS interface for error page.
 */
public class ErrorPageJsBridge {
    /**
     * Name of the JS object for the error page.
     */
    public static final String JS_OBJECT_NAME_ERROR_PAGE_MODE = "hwbrErrorPageMode";
    private static final String LOG_TAG = "ErrorPageMode";
    /**
     * Report numbers from the server outside MIN_REPORT_NO..MAX_REPORT_NO (inclusive) are replaced
     * by this value; for example, 1 becomes 0, while 5 and 100000000000 pass through unchanged.
     */
    private static final long DEFAULT_REPORT_NO = 0;
    private static final long MIN_REPORT_NO = 2;
    private static final long MAX_REPORT_NO = 100000000000L;

    /**
     * A weak reference keeps the bridge from holding the web view alive; each use reads it again
     * and must handle null.
     */
    private WeakReference<WebView> webViewRef;

    /**
     * Construct a JS bridge with the webview.
     *
     * @param webView The web view
     */
    public ErrorPageJsBridge(@Nullable WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so the error page check is
     * posted to the UI thread, where web view methods may be called.
     */
    @JavascriptInterface
    public void reportErrorPage(String errorUrl, String errorCode) {
        Logger.infoLog(LOG_TAG, "enter reportErrorPage");
        ThreadUtils.postOnUiThread(() -> reportIfInErrorPage(errorUrl, errorCode));
    }

    /**
     * make callback script
     *
     * @param response the response item
     * @return callback script
     */
    private static String buildResponseScript(NetErrorReportItem response) {
        // Builds javascript:onReportErrorPageResponse('url','code','responseCode','reportNum').
        // The three strings pass through filterJsParam before being wrapped in single quotes; the
        // report number is a long and goes in unfiltered. A null response yields a call with no
        // arguments.
        StringBuilder strBuiler =
                new StringBuilder("javascript:onReportErrorPageResponse(");
        if (response != null) {
            strBuiler.append("'").append(StringUtils.filterJsParam(response.getErrorUrl()))
                    .append("',").append("'")
                    .append(StringUtils.filterJsParam(response.getErrorCode()))
                    .append("'").append(",'")
                    .append(StringUtils.filterJsParam(response.getResponseCode()))
                    .append("'").append(",")
                    .append("'").append(response.getReportNum()).append("'");
        }
        strBuiler.append(")");
        String result = strBuiler.toString();
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(LOG_TAG, "getJsFuncName funcName is " + result);
        }
        return result;
    }

    @UiThread
    private static boolean isWebViewInErrorPage(@Nullable WebView webView) {
        // Returns false when the web view is null, has no extension object, or is not on an error
        // page, logging which case occurred; only the last check reflects real page state.
        if (webView == null) {
            Logger.errorLog(LOG_TAG, "onGetCurUrlErrCountResponse, webView == null");
            return false;
        }
        IHiSurfWebViewExtension hiSurfWebViewExtension =
                webView.getHiSurfWebViewExtension();
        if (hiSurfWebViewExtension == null) {
            Logger.errorLog(LOG_TAG, "isInErrorPage, hiSurfWebViewExtension == null");
            return false;
        }

        if (!hiSurfWebViewExtension.isInErrorPage()) {
            Logger.errorLog(LOG_TAG, "isInErrorPage, is not in ErrorPage");
            return false;
        }
        return true;
    }

    /**
     * No-op callback for evaluateJavascript, whose return value the page does not need.
     */
    private static void onScriptResult(String ignored) {
        // The script result is not used
    }

    /**
     * judge is in error page
     *
     * @param errorUrl the error url
     * @param errorCode the error code
     */
    private void reportIfInErrorPage(String errorUrl, String errorCode) {
        // The web view may have been collected since construction. The null case is handled inside
        // isWebViewInErrorPage, and only a confirmed error page starts the blocking server call,
        // which runs off the UI thread.
        WebView webView = webViewRef.get();
        if (!isWebViewInErrorPage(webView)) {
            Logger.errorLog(LOG_TAG, "onGetCurUrlErrCountResponse, is not In ErrorPage");
            return;
        }
        AppExecutors.getInstance()
                .getRender()
                .submit(() -> reportInBackground(errorUrl, errorCode));
    }

    /**
     * execute JS function
     *
     * @param webView the web view
     * @param response the response of error page report
     */
    @UiThread
    private static void evaluateResponse(@Nullable WebView webView,
            NetErrorReportItem response) {
        Logger.infoLog(LOG_TAG, "enter onReportErrorPageResponse");
        // The web view is re-read when the response arrives, after the network round trip, so it
        // may have gone away in the meantime.
        if (webView == null) {
            Logger.errorLog(LOG_TAG, "onReportErrorPageResponse, webView == null");
            return;
        }
        String url = buildResponseScript(response);
        webView.evaluateJavascript(url, ErrorPageJsBridge::onScriptResult);
    }

    private void sendResponse(NetErrorReportItem response) {
        evaluateResponse(webViewRef.get(), response);
    }

    private void reportInBackground(String errorUrl, String errorCode) {
        reportToServer(errorUrl, errorCode);
    }

    /**
     * Runs on the render executor because userErrorReport is a synchronous call whose result is
     * read directly.
     */
    private void reportToServer(String errorUrl, String errorCode) {
        Logger.infoLog(LOG_TAG, "enter report");
        // check in back thread
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.warnLog(LOG_TAG,
                    "report, Service Location is not china, can't report");
            return;
        }

        // report to server
        int code;
        ReportErrorPageResponse response;
        CustomConfigServerClient.ConfigResponse<ReportErrorPageResponse> result =
                ConfigServerClient
                .getInstance()
                .userErrorReport(errorUrl, errorCode);
        code = result.getCode();
        response = result.getBody();
        Logger.infoLog(LOG_TAG, "reportErrorPage Server code : " + code);
        long reportNo = DEFAULT_REPORT_NO;
        NetErrorReportItem resultItem;
        // HTTP 200 produces an item with a count, which stays 0 when the body is null or the
        // number is out of range. Any other code produces an item without a count.
        if (code == 200) {
            if (response != null) {
                reportNo = response.getReportNo();
                Logger.infoLog(LOG_TAG,
                        "reportErrorPage response != null, response.getReportNum() "
                                + "is " + reportNo);
                if (reportNo < MIN_REPORT_NO || reportNo > MAX_REPORT_NO) {
                    reportNo = DEFAULT_REPORT_NO;
                }
            }
            resultItem = NetErrorReportItem.ofErrorWithCount(errorUrl, errorCode, reportNo);
        } else {
            resultItem = NetErrorReportItem.ofErrorWithoutCount(errorUrl, errorCode);
        }
        // Goes back to the UI thread because evaluateResponse calls evaluateJavascript.
        ThreadUtils.postOnUiThread(() -> sendResponse(resultItem));
    }
}
