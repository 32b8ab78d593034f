/*
 * Pairs a NewsListWebView with the optional NewsFeedInteract bridge that serves it, so both can be
 * passed around as one value. The web view is fixed at construction, while the bridge can be
 * swapped or cleared later through setH5NewsListInteract; hasLoaded simply asks the wrapped view.
 */
package com.huawei.feedskit.feedlist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.feedlist.NewsListWebView;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;

/**
 *
 * H5资讯列表webview
 */
public class H5NewsListWebView {
    @NonNull
    private NewsListWebView mWebView;

    @Nullable
    private NewsFeedInteract mH5NewsListInteract;

    public H5NewsListWebView(@NonNull NewsListWebView newsListWebView,
        @Nullable NewsFeedInteract newsFeedInteract) {
        this.mWebView = newsListWebView;
        this.mH5NewsListInteract = newsFeedInteract;
    }

    /**
     * Returns null when no bridge was passed to the constructor or it was later cleared.
     */
    @Nullable
    public NewsFeedInteract getH5NewsListInteract() {
        return this.mH5NewsListInteract;
    }

    public NewsListWebView getWebView() {
        return this.mWebView;
    }

    public boolean hasLoaded() {
        return this.mWebView.hasLoaded();
    }

    public void setH5NewsListInteract(@Nullable NewsFeedInteract newsFeedInteract) {
        this.mH5NewsListInteract = newsFeedInteract;
    }
}
