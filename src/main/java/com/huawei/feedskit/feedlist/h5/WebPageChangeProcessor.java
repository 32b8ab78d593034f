/*
 * Builds the WebViewClient that passes three page-load stages of the H5 news list on to two
 * collaborators. Each callback first updates the list's own views through H5NewsListJsProcessor.
 * It then hands the same arguments to HybridWebViewEvent. Both collaborators are fixed at
 * construction, so every client created by one instance works on the same pair.
 */
package com.huawei.feedskit.feedlist.h5;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * 在网页加载过程中，对页面状态的分发处理
 */
public class WebPageChangeProcessor {
    private static final String TAG = "WebPageChangeProcessor";

    @NonNull
    private final H5NewsListJsProcessor mH5NewsListJsProcessor;

    @NonNull
    private final HybridWebViewEvent hybridWebViewEvent;

    public WebPageChangeProcessor(@NonNull final H5NewsListJsProcessor h5NewsListJsProcessor,
                                  @NonNull final HybridWebViewEvent hybridWebViewEvent) {
        mH5NewsListJsProcessor = h5NewsListJsProcessor;
        this.hybridWebViewEvent = hybridWebViewEvent;
    }

    /**
     * Each call returns a new client object, but all of them reuse the two collaborators held by
     * this instance.
     */
    public WebViewClient createWebClient() {
        return new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView webView, String url) {
                Logger.i(TAG, "onPageCommitVisible");
                // The error page is hidden as soon as the new page first becomes visible, before
                // the hybrid event is notified.
                mH5NewsListJsProcessor.hideErrorPage();
                hybridWebViewEvent.onPageCommitVisible(webView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.i(TAG, "onPageFinished");
                Logger.d(TAG, "onPageFinished url: " + url);
                // The loading view is hidden only once the page has finished, with the two boolean
                // flags passed as they stand, and only then is the hybrid event told.
                mH5NewsListJsProcessor.hideLoadingView(true, false);
                hybridWebViewEvent.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                Logger.i(TAG, "onPageStarted");
                // The pending hide task is removed at the start of a load, so a hide scheduled
                // during an earlier load does not act on this one.
                mH5NewsListJsProcessor.removeHideLoadingViewTask();
                hybridWebViewEvent.onPageStarted(webView, url, favicon);
            }
        };
    }
}
