/*
 * Fans each engine event out to a list of listeners in registration order, then for most events
 * passes the same arguments on to the TimerHybridWebViewEvent superclass. onPageCommitVisible,
 * onPageStarted and onRenderProcessGone reach only the listeners and skip the superclass.
 * Registration ignores a listener already present by equals, and listeners can be removed again.
 */
package com.huawei.feedskit.hybrid;

import android.graphics.Bitmap;
import android.net.http.SslError;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * HybridWebViewEvent 的具体集成实现。
 *
 * <p>该类用于处理各种事件。详细使用方法请参考 {@link HybridWebViewEvent} 的定义以及使用到
 * {@link HybridWebViewEventImpl} 的地方
 */
public class HybridWebViewEventImpl extends TimerHybridWebViewEvent {
    private static final String TAG = "HybridWebViewEventImpl";

    /**
     * Kept in insertion order, which is the order forEach notifies them; adding or removing a
     * listener from inside a callback changes the list during ArrayList.forEach, which throws
     * ConcurrentModificationException.
     */
    private final List<HybridWebViewEvent> hybridWebViewEvents = new ArrayList<>();

    public HybridWebViewEventImpl(@NonNull HybridWebViewTimeoutHandler handler) {
        super(handler);
    }

    @Override
    public void onFirstContentfulPaint(WebView view) {
        Logger.d(TAG, "onFirstContentfulPaint");
        // Listeners first, then the superclass, the same order used by every forwarding method
        // here.
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onFirstContentfulPaint(view));
        super.onFirstContentfulPaint(view);
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(WebView view) {
        Logger.d(TAG, "onFirstVisuallyNonEmptyPaint");
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onFirstVisuallyNonEmptyPaint(view));
        super.onFirstVisuallyNonEmptyPaint(view);
    }

    @Override
    public void onLoadUrl(@NonNull WebView webView) {
        Logger.d(TAG, "onLoadUrl");
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onLoadUrl(webView));
        super.onLoadUrl(webView);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        Logger.d(TAG, "onPageCommitVisible");
        // Listeners only; the superclass is not called for this event.
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onPageCommitVisible(webView, url));
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.d(TAG, "onPageFinished");
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onPageFinished(webView, url));
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        Logger.d(TAG, "onPageStarted");
        // Listeners only; the superclass is not called for page start.
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onPageStarted(webView, url, favicon));
    }

    @Override
    public void onReceivedError(int errorCode, @NonNull WebResourceRequest webViewError) {
        Logger.d(TAG, "onReceivedError");
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onReceivedError(errorCode, webViewError));
        super.onReceivedError(errorCode, webViewError);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger.d(TAG, "onReceivedSslError");
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onReceivedSslError(webView, sslErrorHandler, sslError));
        // When this hub is the SSL delegate, this is the only handling the error gets.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onRenderProcessGone(WebView webView, RenderProcessGoneDetail rendererDetailInfo) {
        Logger.d(TAG, "onRenderProcessGone");
        // Listeners only; the superclass is not told that the render process is gone.
        hybridWebViewEvents.forEach(hybridWebViewEvents -> hybridWebViewEvents.onRenderProcessGone(webView, rendererDetailInfo));
    }

    /**
     * Listen to web view events
     *
     * @param hybridWebViewEvent HybridWebViewEvent event
     */
    public void registerWebEvent(@NonNull HybridWebViewEvent hybridWebViewEvent) {
        // contains uses equals, so registering an equal listener twice leaves a single entry and
        // it is notified once per event.
        if (hybridWebViewEvents.contains(hybridWebViewEvent)) {
            return;
        }
        hybridWebViewEvents.add(hybridWebViewEvent);
    }

    /**
     * Remove a HybridWebViewEvent
     *
     * @param hybridWebViewEvent HybridWebViewEvent
     */
    public void removeEvent(@NonNull HybridWebViewEvent hybridWebViewEvent) {
        // Removes the first equal entry, which is the only one given deduplication; an absent
        // listener is a no-op.
        this.hybridWebViewEvents.remove(hybridWebViewEvent);
    }
}
