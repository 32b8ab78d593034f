package com.huawei.feedskit.feedlist.h5;

import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

/**
 * The H5 news list is part of the home page, so it shows no script dialogs: alert, confirm,
 * prompt and before-unload are cancelled at once and reported as handled (a confirm resolves to
 * false).
 */
class H5NewsListJsAlertHandler extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        if (result != null) {
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
        if (result != null) {
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        if (result != null) {
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
        JsPromptResult result) {
        if (result != null) {
            result.cancel();
        }
        return true;
    }
}
