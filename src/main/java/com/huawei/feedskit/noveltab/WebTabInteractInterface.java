/*
 * Bridges calls from a web tab's page to native code. Navigation requests go to the
 * HybridTabCallback, and loading-view requests go to the HybridLayout. The ad-related calls
 * register their ad data with NewsFeedInfoManager's ad instance under the data's UUID, then jump
 * through the callback with the matching NewsFeedInfo. Sharing is not supported and only logs.
 */
package com.huawei.feedskit.noveltab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.newsfeedv2.NewsFeedV2AdData;
import com.huawei.feedskit.newsfeedv2.js.EmptyInteractInterface;
import com.huawei.feedskit.tab.HybridTabCallback;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hisurf.webview.WebView;

public class WebTabInteractInterface extends EmptyInteractInterface {
    @NonNull
    private final String tag;
    @NonNull
    private final HybridLayout hybridLayout;
    @NonNull
    private final HybridTabCallback novelTabCallback;
    @Nullable
    private final WebView webView;

    public WebTabInteractInterface(@Nullable WebView webView,
            @NonNull HybridTabCallback novelTabCallback,
            @NonNull HybridLayout hybridLayout,
            @NonNull String tabName) {
        // Adding the tab name to the log tag keeps log lines from different web tabs apart.
        this.tag = "WebTabInteractInterface-" + tabName;
        this.novelTabCallback = novelTabCallback;
        this.webView = webView;
        this.hybridLayout = hybridLayout;
    }

    /**
     * Wraps a single URL as both the page URL and the ad URL of a new NewsFeedInfo, so the jump
     * target opens that URL.
     */
    private NewsFeedInfo genNewsFeedInfo(@Nullable String url) {
        Logger.i(tag, "enter genNewsFeedInfo");
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(url);
        newsFeedInfo.setCallerType(4);

        NewsFeedAdInfo adInfo = new NewsFeedAdInfo();
        newsFeedInfo.setAdInfo(adInfo);
        adInfo.setType(0);
        adInfo.setAdUrl(url);
        return newsFeedInfo;
    }


    @Override
    public void enablePersonalized() {
        Logger.i(tag, "enablePersonalized");
        novelTabCallback.onOpenPersonalizedClick();
    }

    @Override
    public @Nullable WebView getWebView() {
        return webView;
    }

    @Override
    public void handleLoadAd(@NonNull NewsFeedV2AdData newsFeedV2AdData) {
        Logger.i(tag, "handleLoadAd");
        // The ad data must be registered before the jump so the detail page can find it by its
        // UUID.
        NewsFeedInfoManager.adInstance().add(newsFeedV2AdData, newsFeedV2AdData.getUuid());
        novelTabCallback.onJump(newsFeedV2AdData.newsFeedInfo);
    }

    @Override
    public void setSkeleton(int mode) {
        Logger.i(tag, "setSkeleton mode: " + mode);
        if (hybridLayout == null) {
            Logger.e(tag, "hybridLayout is null");
            return;
        }
        // Mode 1 only marks the loading view as something the page will hide itself. Mode 2 marks
        // it and also hides it now, passing true only when the loading page has not been hidden
        // before. Any other mode changes nothing.
        if (mode == 1) {
            hybridLayout.setHideLoadingViewByJs(true);
        } else if (mode == 2) {
            hybridLayout.setHideLoadingViewByJs(true);
            hybridLayout.hideLoadingView(!hybridLayout.hasHideLoadingPageBefore(), false);
        } else {
            Logger.d(tag, "mode not fit");
        }
    }


    @Override
    public void share(String shareJsonStr) {
        Logger.i(tag, "share not support");
    }

    @Override
    public void showAdComplaint(@NonNull Action0 function) {
        // The action runs at once on the calling thread, with no complaint UI shown first.
        function.call();
    }

    @Override
    public void showAdReasonPage(String url) {
        Logger.i(tag, "showAdReasonPage");
        NewsFeedInfo newsFeedInfo = genNewsFeedInfo(url);
        novelTabCallback.onJump(newsFeedInfo);
    }

    @Override
    public void startAdDetailView(@NonNull NewsFeedInfo newsFeedInfo,
            @NonNull AdDownloadInfo downloadInfo) {
        Logger.i(tag, "startAdDetailView");
        // The detail view takes the same path as handleLoadAd: wrap the info in a new
        // NewsFeedV2AdData, register it by UUID, then jump.
        NewsFeedV2AdData newFeedV2AdData = new NewsFeedV2AdData(newsFeedInfo, downloadInfo, false, null, null,
                0, "");
        NewsFeedInfoManager.adInstance().add(newFeedV2AdData, newFeedV2AdData.getUuid());
        novelTabCallback.onJump(newFeedV2AdData.newsFeedInfo);
    }

}
