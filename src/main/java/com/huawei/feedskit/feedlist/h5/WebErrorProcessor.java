/*
 * Turns WebView load errors into an error page with a retry action, and forwards each non-zero
 * error to HybridWebViewEvent. createWebViewClient picks a client class by API level and gives it
 * processError as its error callback. The retry action that processError passes to
 * ErrorPageViewModel reloads the failing view and switches to the loading page.
 */
package com.huawei.feedskit.feedlist.h5;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.errorpage.ErrorPageViewModel;
import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * This is a processor of WebErrorCallback, it will transmit this callback,
 * and process base logic for it.
 */
public class WebErrorProcessor {
    private static final String TAG = "WebErrorProcessor";

    @NonNull
    private final Action0 mShowLoadingView;

    @NonNull
    private ErrorPageViewModel mErrorPageViewModel;

    @NonNull
    private final HybridWebViewEvent hybridWebViewEvent;

    public WebErrorProcessor(@NonNull ErrorPageViewModel errorPageViewModel, @NonNull Action0 showLoadingView, @NonNull HybridWebViewEvent hybridWebViewEvent) {
        mShowLoadingView = showLoadingView;
        mErrorPageViewModel = errorPageViewModel;
        this.hybridWebViewEvent = hybridWebViewEvent;
    }

    /**
     * Both API-level variants receive the same processError callback, so error handling does not
     * depend on the platform version.
     */
    public WebViewClient createWebViewClient() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new WebViewClientBase(this::processError);
        } else {
            return new WebViewClientBaseM(this::processError);
        }
    }

    private void processError(WebView view, int errorCode, @Nullable String failingUrl, WebResourceRequest request) {
        // An error code of 0 counts as no error: no page is shown and nothing is forwarded.
        if (errorCode == 0) {
            Logger.i(TAG, "processError: error code is 0.");
            return;
        }

        mErrorPageViewModel.show(
                0,
                errorCode,
                () -> {
                    // The error page is marked removable before the checks below, so it is
                    // removable even when no reload follows.
                    mErrorPageViewModel.setErrorPageRemovable(true);

                    // Retrying needs both a view and a non-blank failing URL; without them the
                    // retry only marks the page removable.
                    if (view == null || StringUtils.isEmpty(failingUrl, true)) {
                        return;
                    }

                    mShowLoadingView.call();
                    view.reload();
                    mErrorPageViewModel.showLoadingPage();
                },
                0,
                0);
        // Forwarded right after the error page is shown, with the original request.
        hybridWebViewEvent.onReceivedError(errorCode, request);
    }
}
