/*
 * Turns WebView load failures and timeouts into error reports, each sent at once through
 * NewsFeedWebViewErrorReport.doReport. Every report combines the URL and load mode read from the
 * suppliers at that moment, the fixed webview type, an error category and a detail string.
 * Callbacks other than the two error callbacks and onTimeout do nothing.
 */
package com.huawei.feedskit.report;

import android.graphics.Bitmap;
import android.net.http.SslError;

import androidx.annotation.NonNull;

import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

public class HybridWebViewEventReport implements HybridWebViewEvent {
    /**
     * Read when each report is built rather than at construction, so the report carries the URL
     * current at that time.
     */
    @NonNull
    private final Supplier<String> urlSupplier;
    @NonNull
    private final String webviewType;
    /**
     * May yield null, in which case every report method falls back to "2".
     */
    @NonNull
    private final Supplier<String> loadModeSupplier;

    public HybridWebViewEventReport(@NonNull Supplier<String> urlSupplier, @NonNull String webviewType,
                                    @NonNull Supplier<String> loadModeSupplier) {
        this.urlSupplier = urlSupplier;
        this.webviewType = webviewType;
        this.loadModeSupplier = loadModeSupplier;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {}

    @Override
    public void onPageFinished(WebView webView, String s) {}

    /**
     * Sends category "1" with the numeric code as the detail, so errorCode -2 is reported as "-2".
     */
    @Override
    public void onReceivedError(int errorCode, @NonNull WebResourceRequest webResourceRequest) {
        // Resolve the load mode per event, because the supplier's answer can change between events
        // or be null.
        String loadMode = loadModeSupplier.get();
        if (loadMode == null) {
            loadMode = "2";
        }
        NewsFeedWebViewErrorReport newsFeedWebViewErrorReport =
                new NewsFeedWebViewErrorReport(urlSupplier.get(), webviewType, loadMode,
                        "1", String.valueOf(errorCode));
        newsFeedWebViewErrorReport.doReport();
    }

    /**
     * Sends category "1" with the fixed detail "ssl error", so the contents of sslError are not
     * included in the report.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        String loadMode = loadModeSupplier.get();
        if (loadMode == null) {
            loadMode = "2";
        }
        NewsFeedWebViewErrorReport newsFeedWebViewErrorReport =
                new NewsFeedWebViewErrorReport(urlSupplier.get(), webviewType, loadMode,
                        "1", "ssl error");
        newsFeedWebViewErrorReport.doReport();
    }

    @Override
    public void onLoadUrl(WebView webView) {

    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {

    }

    @Override
    public void onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {

    }

    public void onTimeout() {
        String loadMode = loadModeSupplier.get();
        if (loadMode == null) {
            loadMode = "2";
        }
        // Category "2" sets timeouts apart from load errors, and the detail is the configured
        // maximum load wait timeout, not the time actually waited.
        NewsFeedWebViewErrorReport newsFeedWebViewErrorReport =
                new NewsFeedWebViewErrorReport(urlSupplier.get(), webviewType, loadMode,
                        "2", String.valueOf(FeedsKitConfigManager.getInstance().getMaxLoadWaitTimeout()));
        newsFeedWebViewErrorReport.doReport();
    }

    @Override
    public void onFirstContentfulPaint(WebView webView) {

    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(WebView webView) {

    }
}
