/*
 * Adds the request-based shouldOverrideUrlLoading and routes it into the String overload,
 * recording first whether the request is a redirect so that redirects skip the feed info update
 * and the swipe animation.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

class WebViewClientBaseN extends WebViewClientBaseM {
    private static final String TAG = "NewsFeedDetailView-WebViewClientBaseN";

    WebViewClientBaseN(NewsFeedDetailView newsFeedDetailView, Activity activity) {
        super(newsFeedDetailView, activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A null request returns true, blocking the navigation.
        if (webResourceRequest == null) {
            Logger.e(TAG, "shouldOverrideUrlLoading request is null");
            return true;
        }

        // Without a URL, the inherited request-based handling is used and isRedirect keeps its
        // previous value.
        if (webResourceRequest.getUrl() == null) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        isRedirect = webResourceRequest.isRedirect();
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }
}
