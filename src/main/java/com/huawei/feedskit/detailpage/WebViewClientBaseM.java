/*
 * Adds the request-based onReceivedError, which carries frame information, so errors go through
 * the request overload of processError and unrelated sub-frame failures can be filtered out.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

class WebViewClientBaseM extends WebViewClientBase {
    private static final String TAG = "NewsFeedDetailView-WebViewClientBaseM";

    WebViewClientBaseM(NewsFeedDetailView newsFeedDetailView, Activity activity) {
        super(newsFeedDetailView, activity);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A null request or error is logged and ignored, so no error page is shown.
        if (request == null || error == null) {
            Logger.e(TAG, "onReceivedError, request or error object is null");
            return;
        }

        Logger.i(TAG, "errorCode = " + error.getErrorCode() + "; description = " + error.getDescription());
        // The description is converted with String.valueOf to the message passed along.
        processError(view, request, error.getErrorCode(), String.valueOf(error.getDescription()));
    }
}
