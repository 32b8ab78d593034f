/*
 * Handles load errors of a preloaded H5 page. It creates a WebViewClient whose error callbacks
 * feed into processError. That method records the failure in a flag, readable through
 * isLoadingFailed, and forwards the error code and request to HybridWebViewEvent.
 */
package com.huawei.feedskit.feedlist.h5;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * 在预加载模式下，对错误情况的处理
 */
public class WebPreloadErrorProcessor {
    private static final String TAG = "WebPreloadErrorProcessor";

    @NonNull
    private final HybridWebViewEvent hybridWebViewEvent;

    private boolean isLoadingFailed;

    public WebPreloadErrorProcessor(@NonNull final HybridWebViewEvent hybridWebViewEvent) {
        this.hybridWebViewEvent = hybridWebViewEvent;
    }

    private void processError(final WebView view, final int errorCode,
                              @Nullable final String description, final WebResourceRequest object) {
        // A zero error code is ignored. Any other code sets the flag, which stays true for the
        // life of this instance because nothing here clears it, and is forwarded.
        if (errorCode == 0) {
            return;
        } else {
            Logger.i(TAG, "processError: loading failed.");
            isLoadingFailed = true;
            hybridWebViewEvent.onReceivedError(errorCode, object);
        }
    }

    public WebViewClient createWebViewClient() {
        // Below API level 23 the base client is used, and it routes only HTTP error responses.
        // From Marshmallow on, the subclass also routes WebResourceError failures into the same
        // lambda.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new WebViewClientBase((view, errorCode, description,
                    object) -> processError(view, errorCode, description, object));
        } else {
            return new WebViewClientBaseM((view, errorCode, description,
                    object) -> processError(view, errorCode, description, object));
        }
    }

    public boolean isLoadingFailed() {
        return isLoadingFailed;
    }
}
