/*
 * Both shouldOverrideUrlLoading overloads of the built client call overrideUrlLoading, and a true
 * result tells the webview not to load the URL itself. All three collaborators may be null; a null
 * one turns off only its own branch.
 */
package com.huawei.browser.search.hwsearchweb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.externalnav.ExternalNavigationHandler;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * Navigation of the search result webview: news feed detail links go to the callback, links that
 * another app handles go to the external navigation handler, everything else loads in place.
 */
public class HwSearchWebViewClient {
    private static final String TAG = "HwSearchWebViewClient";

    @Nullable
    private final HwSearchHybridCallback callback;

    @Nullable
    private final ExternalNavigationHandler externalNavigationHandler;

    @Nullable
    private final MainViewModel mainViewModel;

    public HwSearchWebViewClient(@Nullable HwSearchHybridCallback callback,
            @Nullable ExternalNavigationHandler externalNavigationHandler, @Nullable MainViewModel mainViewModel) {
        this.callback = callback;
        this.externalNavigationHandler = externalNavigationHandler;
        this.mainViewModel = mainViewModel;
    }

    @NonNull
    public WebViewClient create() {
        // Each call builds a new client, but every one of them reads this object's fields.
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrlLoading(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A request that has no URL returns false, so the webview loads it as usual.
                return request != null && request.getUrl() != null
                        && overrideUrlLoading(request.getUrl().toString());
            }
        };
    }

    private boolean overrideUrlLoading(@Nullable String url) {
        if (url == null) {
            return false;
        }
        // The detail route needs both mainViewModel and callback; without either, even a detail
        // URL goes on to the external check.
        if (mainViewModel != null && callback != null && UrlUtils.isNewsFeedDetailUrl(url)) {
            NewsFeedInfo newsFeedInfo = UrlUtils.getNewsFeedInfo(url);
            // A detail URL whose info cannot be parsed is not consumed here and falls through to
            // the external handler.
            if (newsFeedInfo != null) {
                Logger.i(TAG, "jump to news feed detail");
                callback.onJump(newsFeedInfo);
                return true;
            }
        }
        // With no handler this returns false and the URL loads in the webview.
        return externalNavigationHandler != null && externalNavigationHandler.shouldOverrideUrlLoading(url);
    }
}
