/*
 * Marshmallow-level client that also routes failures reported through the request-based
 * onReceivedError into the same processError path used for HTTP errors, passing the
 * WebResourceError code.
 */
package com.huawei.feedskit.feedlist.h5;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

@RequiresApi(Build.VERSION_CODES.M)
public class WebViewClientBaseM extends WebViewClientBase {
    private static final String TAG = "WebViewClientBaseM";

    public WebViewClientBaseM(@NonNull final WebViewClientBase.ErrorProcessor errorProcessor) {
        super(errorProcessor);
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request,
                                final WebResourceError error) {
        // A null request or error object is logged and dropped, because both the error code and
        // the main-frame check are read from them.
        if (request == null || error == null) {
            Logger.e(TAG, "onReceivedError, request or error object is null");
            return;
        }
        Logger.i(TAG, "errorCode = " + error.getErrorCode() + "; description = "
                + error.getDescription());
        processError(view, error.getErrorCode(), request);
    }
}
