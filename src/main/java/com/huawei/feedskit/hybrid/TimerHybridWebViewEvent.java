/*
 * Base web view event handler that ties a shared HybridWebViewTimeoutHandler to page-load
 * callbacks: loading a URL starts the timeout, and any paint, page finish, load error or SSL error
 * stops it. Subclasses supply the other HybridWebViewEvent callbacks. Because stopTimer drops its
 * Timer, each new URL load after a stop starts a fresh timeout.
 */
package com.huawei.feedskit.hybrid;

import android.net.http.SslError;

import androidx.annotation.NonNull;

import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

/**
 * TimerHybridWebViewEvent.
 *
 */
public abstract class TimerHybridWebViewEvent implements HybridWebViewEvent {
    @NonNull
    private final HybridWebViewTimeoutHandler timeoutHandler;

    public TimerHybridWebViewEvent(@NonNull HybridWebViewTimeoutHandler timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }

    /**
     * Whichever paint callback comes first stops the timer; later stops find no timer and return.
     */
    @Override
    public void onFirstContentfulPaint(WebView view) {
        timeoutHandler.stopTimer();
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(WebView view) {
        timeoutHandler.stopTimer();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        timeoutHandler.stopTimer();
    }

    /**
     * startTimer ignores repeat calls while a timeout is pending, so loading again before any
     * progress keeps the first deadline.
     */
    @Override
    public void onLoadUrl(@NonNull WebView view) {
        timeoutHandler.startTimer(view);
    }

    @Override
    public void onReceivedError(int errorCode, @NonNull WebResourceRequest request) {
        timeoutHandler.stopTimer();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        timeoutHandler.stopTimer();
    }
}
