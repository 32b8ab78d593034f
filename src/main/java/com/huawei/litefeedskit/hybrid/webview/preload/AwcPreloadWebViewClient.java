/*
 * Client for a preloaded WebView held in a PreloadWebViewPool. It marks the pool entry ready when
 * the page finishes, and it turns main-frame load and HTTP errors, SSL errors, render-process
 * loss, load timeout and plugin load failure into a numbered code. removeWebView uses that code to
 * send a prerender monitor report. It then either records the code on an entry already attached to
 * a page or removes the unattached entry from the pool, which destroys it. Entry and pool are held
 * weakly, so every path checks that they still exist.
 */
package com.huawei.litefeedskit.hybrid.webview.preload;

import android.graphics.Bitmap;
import android.net.http.SslError;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.hybrid.HybridBrowserPluginHandler;
import com.huawei.feedskit.report.NewsFeedWebViewErrorReport;
import com.huawei.feedskit.webview.internal.RenderProcessGoneHandler;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.litefeedskit.hybrid.webview.preload.report.CctPrerenderMonitorReport;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * 为各种webviewClient event 做预渲染区分，
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview.preload
 */
public class AwcPreloadWebViewClient extends WebViewClient
        implements RenderProcessGoneHandler, HybridBrowserPluginHandler {
    private static final String TAG = "AwcPreloadWebViewClient";
    /**
     * Because these references are weak, they do not keep the entry or pool reachable; once
     * cleared, the callbacks below do little beyond logging.
     */
    @NonNull
    private final WeakReference<PreloadWebViewEntry> entryRef;
    @NonNull
    private final WeakReference<PreloadWebViewPool> poolRef;

    public AwcPreloadWebViewClient(@Nullable PreloadWebViewEntry entry,
            @Nullable PreloadWebViewPool pool) {
        this.entryRef = new WeakReference<>(entry);
        this.poolRef = new WeakReference<>(pool);
        // The load timeout is armed only when an entry is given; a null entry leaves nothing
        // scheduled.
        Optional.ofNullable(entry).ifPresent(this::scheduleTimeout);
    }

    private static void reportError(int errorType,
            WebResourceRequest request, PreloadWebViewEntry entry) {
        entry.getEventImpl().onReceivedError(errorType, request);
    }

    private void onPageFinishedEntry(WebView view, String url, PreloadWebViewEntry entry) {
        // Ready is set before the event is told, so code reacting to onPageFinished already sees
        // the entry as ready.
        entry.setReady(true);
        entry.getEventImpl().onPageFinished(view, url);
    }

    private void handleError(@Nullable WebResourceRequest request, int errorType) {
        // A null request is treated like a subresource failure: it is logged and ignored, so a
        // broken image does not discard a whole preloaded page.
        if (request == null || !request.isForMainFrame()) {
            Logger.i(TAG, "request is not for main frame when processError");
            return;
        }
        // Removal or marking comes first; the error reaches the entry's event only if the entry is
        // still reachable afterwards.
        removeWebView(errorType);
        // 将错误回调给外层,业务感知加载失败
        Optional.ofNullable(entryRef.get())
                .ifPresent(entry -> reportError(errorType, request, entry));
    }

    private void onLoadTimeout() {
        removeWebView(5);
        Logger.i(TAG, "load timeout");
    }

    private void onRenderProcessGoneEntry(WebView view, RenderProcessGoneDetail detail,
            PreloadWebViewEntry entry) {
        entry.getEventImpl().onRenderProcessGone(view, detail);
    }

    private void onSslErrorEntry(WebView view, SslErrorHandler handler, SslError error,
            PreloadWebViewEntry entry) {
        entry.getEventImpl().onReceivedSslError(view, handler, error);
    }

    private void onWebLoadFailInternal(String errorCode, String errorMsg) {
        Logger.i(TAG, "onWebLoadFail errorCode: " + errorCode + ", message: " + errorMsg);
        removeWebView(6);
        // The report's article id is the entry's URL, or the fixed text aws_preload when the entry
        // is gone.
        String articleId = Optional.ofNullable(entryRef.get()).map(PreloadWebViewEntry::getUrl)
                .orElse("aws_preload");
        new NewsFeedWebViewErrorReport(articleId, "1", "2", "3", errorCode).doReport();
    }

    // 错误码: 1 加载错误, 2 HTTP错误, 3 SSL错误, 4 渲染进程退出, 5 加载超时, 6 加载失败
    private void removeWebView(int errorCode) {
        PreloadWebViewEntry preloadWebViewEntry = entryRef.get();
        if (preloadWebViewEntry == null) {
            Logger.i(TAG, "preloadWebViewEntry is null when removeWebView");
            return;
        }
        // 已被attach的webView，记录错误码并上报失败状态
        if (preloadWebViewEntry.isAttached()) {
            preloadWebViewEntry.setErrorCode(errorCode);
            // On an attached view, render loss (4) is reported as event 7 and every other code as
            // event 5; a timeout (5), for example, reports 5. The attached WebView stays in the
            // pool, and only the code is stored on its entry.
            String eventId = (errorCode == 4) ? "7" : "5";
            new CctPrerenderMonitorReport(preloadWebViewEntry.getPackageName(),
                    preloadWebViewEntry.getUrl(), eventId, preloadWebViewEntry.getSource())
                    .doReport();
            Logger.i(TAG, "webView is attached" + " and setStatus: " + errorCode);
            return;
        }

        // 没有被attach的webview，直接销毁
        String eventId = (errorCode == 4) ? "7" : "4";
        new CctPrerenderMonitorReport(preloadWebViewEntry.getPackageName(),
                preloadWebViewEntry.getUrl(), eventId, preloadWebViewEntry.getSource()).doReport();
        PreloadWebViewPool poolImpl = poolRef.get();
        if (poolImpl == null) {
            Logger.i(TAG, "preloadWebViewPool is null when removeWebView");
            return;
        }
        // removeEntry also destroys the entry, so the WebView is freed and not only unlisted.
        poolImpl.removeEntry(preloadWebViewEntry.getUrl());
    }

    private void scheduleTimeout(PreloadWebViewEntry entry) {
        entry.getTimeoutHandler().addTask(this::onLoadTimeout);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.i(TAG, "onPageFinished begin");
        Optional.ofNullable(entryRef.get()).ifPresent(entry -> onPageFinishedEntry(view, url, entry));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.i(TAG, "onPageStarted begin");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.i(TAG, "onReceivedError begin");
        handleError(request, 1);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
            WebResourceResponse errorResponse) {
        Logger.i(TAG, "onReceivedHttpError begin");
        handleError(request, 2);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.i(TAG, "onReceivedSslError begin");
        // SSL errors skip the main-frame check used for load and HTTP errors, so any SSL error
        // removes or marks the WebView. The handler is passed on without proceed or cancel being
        // called here.
        removeWebView(3);
        // 将错误回调给外层,业务感知加载失败
        Optional.ofNullable(entryRef.get())
                .ifPresent(entry -> onSslErrorEntry(view, handler, error, entry));
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Logger.i(TAG, "onRenderProcessGone");
        removeWebView(4);
        // 将错误回调给外层,业务感知加载失败
        Optional.ofNullable(entryRef.get())
                .ifPresent(entry -> onRenderProcessGoneEntry(view, detail, entry));
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public void onWebLoadFail(@Nullable String errorCode, @Nullable String errorMsg) {
        // Removal and reporting are posted to the UI thread instead of running on the calling
        // thread.
        ThreadUtils.runOnUiThread(() -> onWebLoadFailInternal(errorCode, errorMsg));
    }
}
