/*
 * Both open callbacks go through loadInCurrentTab, so a page the news feed script opens replaces
 * the current tab's page instead of opening inside the result webview; an empty URL or a missing
 * current tab only logs a warning. goBack and dismissSkeletonPage act on the webview and layout
 * passed to the constructor, which are held for the delegate's whole life.
 */
package com.huawei.browser.search.hwsearchweb;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.newsfeedv2.js.EmptyInteractInterface;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.Map;

/**
 * Answers the news feed JS calls of the search result page: pages it opens load in the current
 * tab, back goes back in the result webview, and the skeleton is dropped when the page asks.
 * Every other call is ignored.
 */
public class HwSearchNewsFeedDelegate extends EmptyInteractInterface {
    private static final String TAG = "HwSearchNewsFeedDelegate";

    @NonNull
    private final HybridWebView hybridWebView;

    @NonNull
    private final MainViewModel mainViewModel;

    @NonNull
    private final HwSearchHybridLayout hybridLayout;

    public HwSearchNewsFeedDelegate(@NonNull HybridWebView hybridWebView, @NonNull MainViewModel mainViewModel,
            @NonNull HwSearchHybridLayout hybridLayout) {
        this.hybridWebView = hybridWebView;
        this.mainViewModel = mainViewModel;
        this.hybridLayout = hybridLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return hybridWebView;
    }

    @Override
    public void goBack() {
        // At the first page there is no history, so back does nothing.
        if (hybridWebView.canGoBack()) {
            hybridWebView.goBack();
        }
    }

    @Override
    public void dismissSkeletonPage() {
        Logger.i(TAG, "dismissSkeletonPage");
        // The flag is set before the loading view is hidden.
        hybridLayout.setHideLoadingViewByJs(true);
        hybridLayout.hideLoadingView(false, false);
    }

    @Override
    public void openFeedsPage(int skeletonType, @NonNull String url, @Nullable Map<String, String> headers) {
        // Only the URL is used; skeletonType and headers are ignored.
        loadInCurrentTab(url);
    }

    @Override
    public void openThirdFullScreenPage(int skeletonType, @Nullable String url, @Nullable ThirdPageInfo thirdPageInfo,
            int showType) {
        // Here the URL may be null, and thirdPageInfo and showType are ignored.
        loadInCurrentTab(url);
    }

    private void loadInCurrentTab(@Nullable String url) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the tab.
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "loadInCurrentTab, url is empty");
            return;
        }
        // The tab is read from the view model on each call, so the page goes to whichever tab is
        // current at that moment.
        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "loadInCurrentTab, current tab is null");
            return;
        }
        tab.loadUrl(url);
    }
}
