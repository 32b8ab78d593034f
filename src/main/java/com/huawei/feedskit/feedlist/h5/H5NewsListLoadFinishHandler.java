/*
 * Turns the web view's page-finished event into a call on an optional PageShowFinishedListener.
 * createWebClient returns a new WebViewClient on each call, and each client uses the listener
 * given at construction; with a null listener the client only logs.
 */
package com.huawei.feedskit.feedlist.h5;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 *
 * H5加载完成的回调
 */
public class H5NewsListLoadFinishHandler {
    private static final String TAG = "H5NewsListLoadFinishHandler";

    @Nullable
    private final PageShowFinishedListener mPageShowFinishedListener;

    public H5NewsListLoadFinishHandler(@Nullable PageShowFinishedListener pageShowFinishedListener) {
        mPageShowFinishedListener = pageShowFinishedListener;
    }

    /**
     * The returned client overrides only onPageFinished, so other events keep the base
     * WebViewClient behavior, and it fires for each page the view finishes loading, not only the
     * first.
     */
    public WebViewClient createWebClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                Logger.i(TAG, "onPageFinished");
                if (mPageShowFinishedListener != null) {
                    mPageShowFinishedListener.onPageShowFinished();
                }
            }
        };
    }
}
