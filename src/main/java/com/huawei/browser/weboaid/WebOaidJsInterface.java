/*
 * Exposes getOaid to page JavaScript under the name HwDevice and passes each request to
 * WebOaidManager. register must run first, because it adds the bridge to the web view wrapper and
 * stores the wrapper and tab that later calls depend on. Results come back on the UI thread and
 * are delivered by evaluating a call to a page-supplied callback name. Failures are dropped if the
 * tab's page key has changed since the request.
 */
package com.huawei.browser.weboaid;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.webview.UriUtil;

/**
 * WebOaidJsInterface class used to deal with requests of getting oaid for web.
 */
public class WebOaidJsInterface extends BaseJsBridge {
    /**
     * Public interface name for JS.
     */
    public static final String JS_INTERFACE_NAME = "HwDevice";

    private static final String TAG = "WebOaidJsInterface";

    /**
     * Set by register; while null, getOaid and notifyResult do nothing.
     */
    @Nullable
    private BaseWebViewWrapper webViewWrapper;

    /**
     * Used to read the current page key when a request is made and again when a failure arrives.
     */
    @Nullable
    private Tab tab;

    private WebView getWebView() {
        return webViewWrapper == null ? null
            : webViewWrapper.getWebView();
    }

    /**
     * Shared by the success and failure paths; result is either the OAID or a ResultCode string.
     */
    private void notifyResult(String result, String callback, String url) {
        if (webViewWrapper == null) {
            Logger.warnLog(TAG, "mWebView is null");
            return;
        }
        // A callback name that is not alphanumeric is never evaluated; only an INVALID_CALLBACK
        // report for the page's host is sent.
        if (!BrowserTextUtils.isAlphanumeric(callback)) {
            Logger.errorLog(TAG, "isJsIdentifierValid is false");
            WebOaidManager.getInstance().reportResult("4", "", UriUtil.getHostByURI(url),
                WebOaidManager.ResultCode.INVALID_CALLBACK);
            return;
        }
        Logger.infoLog(TAG, "notifyResult, callback oaid to third part website");
        // For callback "onOk" the script is onOk('…') with the filtered result inside single
        // quotes.
        String jsString = callback + "('" + StringUtils.filterJsParam(result) + "')";
        webViewWrapper.evaluateJavascript(jsString, null);
    }

    /**
     * 注册网页js方法，供web端调用
     *
     * @param view View
     * @param tab Tab
     */
    public void register(@NonNull final BaseWebViewWrapper view, Tab tab) {
        // If the view is null, nothing is registered and the fields keep their earlier values.
        if (view == null) {
            Logger.infoLog(TAG, "webView is null");
            return;
        }

        Logger.infoLog(TAG, "registerJavascriptInterface");
        try {
            view.addJavascriptInterface(this, JS_INTERFACE_NAME);
        } catch (Exception e) {
            Logger.errorLog(TAG, "registerJavascriptInterface Exception! " + e.getMessage());
        }
        // The wrapper and tab are stored even when addJavascriptInterface throws, since the
        // exception is only logged.
        webViewWrapper = view;
        this.tab = tab;
    }

    /**
     * get oaid js方法，供web端js调用
     *
     * @param successCallback successCallback
     * @param failCallback failCallback
     */
    @JavascriptInterface
    public void getOaid(final String successCallback, final String failCallback) {
        Logger.infoLog(TAG, "getOaid");
        if (webViewWrapper == null) {
            Logger.infoLog(TAG, "mWebView == null");
            return;
        }
        // Both callback names are required; if either is empty, the page receives no answer at
        // all.
        if (TextUtils.isEmpty(successCallback) || TextUtils.isEmpty(failCallback)) {
            Logger.infoLog(TAG, "callback is empty");
            return;
        }
        // The URL is read once here and reused for the host lookup, the page key and the reports.
        final String url = getUrl(this::getWebView);
        boolean hasWebView = webViewWrapper != null;
        // Page key at request time, compared later in notifyFailedIfSameTab; it is the empty
        // string when no tab was registered.
        String encodedUrlKey = tab != null ? tab.getCurrentPageKey(url) : "";
        WebOaidManager.getInstance().getOaid(tab, url, hasWebView, new WebOaidManager.GetOaidCallback() {
            @Override
            public void onSuccess(String oaid) {
                // Success results are delivered on the UI thread without the page-key comparison
                // that failures go through.
                ThreadUtils.runOnUiThread(() -> notifySuccessResult(oaid, successCallback, url));
            }

            @Override
            public void onFailed(String resultCode) {
                ThreadUtils.runOnUiThread(() -> notifyFailedIfSameTab(url, encodedUrlKey, resultCode, failCallback));
            }

            // 给网页返回oaid
            private void notifySuccessResult(String oaid, String successCallback, String url) {
                notifyResult(oaid, successCallback, url);
            }

            // 给网页返回失败错误码
            private void notifyFailedIfSameTab(String url, String encodedUrlKey, String resultCode,
                String failCallback) {
                // 判断请求时TabKey和接收结果时的TabKey是否一致，不一致则丢弃返回结果
                if (StringUtils.equals(encodedUrlKey, tab != null ? tab.getCurrentPageKey(url) : "")) {
                    // The result code itself, such as "5", is passed as the single argument to the
                    // fail callback.
                    notifyResult(resultCode, failCallback, url);
                }
            }
        });
    }
}
