/*
 * Handles JavaScript bridge calls from the video tab page by overriding EmptyInteractInterface
 * handlers. Ad-related calls register a NewsFeedV2AdData in NewsFeedInfoManager.adInstance() under
 * its uuid before passing the news feed info to the tab callback's onJump. Skeleton calls let the
 * page control the hybrid layout's loading view. Sharing is logged but not performed, and ad
 * complaints run the given action at once.
 */
package com.huawei.feedskit.video.videotab;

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

public class VideoTabInteractInterface extends EmptyInteractInterface {
    private static final String TAG = "VideoTabInteractInterface";

    private final @NonNull HybridTabCallback videoTabCallback;
    @NonNull
    private final HybridLayout hybridLayout;

    private final @Nullable
    WebView webView;

    /**
     * Constructor
     *
     * @param webView      the webView
     * @param videoTabCallback Callback of Tab
     * @param hybridLayout hybridLayout
     */
    public VideoTabInteractInterface(@Nullable WebView webView,
                                     @NonNull HybridTabCallback videoTabCallback,
                                     @NonNull HybridLayout hybridLayout) {
        this.videoTabCallback = videoTabCallback;
        this.webView = webView;
        this.hybridLayout = hybridLayout;
    }

    /**
     * Wraps a plain URL, such as an ad reason page, as news feed info carrying an ad info whose
     * adUrl is that same URL.
     */
    private NewsFeedInfo genNewsFeedInfo(@Nullable String statementUrl) {
        Logger.i(TAG, "enter genNewsFeedInfo");
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(statementUrl);
        newsFeedInfo.setCallerType(4);
        NewsFeedAdInfo newsFeedAdInfo = new NewsFeedAdInfo();
        newsFeedInfo.setAdInfo(newsFeedAdInfo);
        newsFeedAdInfo.setType(0);
        newsFeedAdInfo.setAdUrl(statementUrl);
        return newsFeedInfo;
    }

    /***********************override callback js api**************************/

    @Override
    public void enablePersonalized() {
        Logger.i(TAG, "enablePersonalized");
        videoTabCallback.onOpenPersonalizedClick();
    }

    @Override
    @Nullable
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void handleLoadAd(@NonNull NewsFeedV2AdData adData) {
        Logger.i(TAG, "handleLoadAd");
        // The ad data is added before onJump is called with its news feed info.
        NewsFeedInfoManager.adInstance().add(adData, adData.getUuid());
        videoTabCallback.onJump(adData.newsFeedInfo);
    }

    @Override
    public void setSkeleton(int mode) {
        Logger.i(TAG, "setSkeleton mode: " + mode);
        if (hybridLayout == null) {
            Logger.e(TAG, "hybridLayout is null");
            return;
        }
        // Mode 1 only marks that JavaScript hides the loading view; mode 2 also hides it now, and
        // any other mode is logged and ignored.
        if (mode == 1) {
            hybridLayout.setHideLoadingViewByJs(true);
        } else if (mode == 2) {
            hybridLayout.setHideLoadingViewByJs(true);
            // The first argument is true only when the loading page was not hidden before.
            hybridLayout.hideLoadingView(!hybridLayout.hasHideLoadingPageBefore(), false);
        } else {
            Logger.d(TAG, "mode not fit");
        }
    }

    @Override
    public void share(String json) {
        Logger.i(TAG, "share not support");
    }

    @Override
    public void showAdComplaint(@NonNull Action0 action) {
        // No complaint UI is shown; the action runs directly on the calling thread.
        action.call();
    }

    @Override
    public void showAdReasonPage(String url) {
        Logger.i(TAG, "showAdReasonPage");
        NewsFeedInfo newsFeedInfo = genNewsFeedInfo(url);
        videoTabCallback.onJump(newsFeedInfo);
    }

    @Override
    public void startAdDetailView(@NonNull NewsFeedInfo newsFeedInfo,
                                  @NonNull AdDownloadInfo adInfo) {
        Logger.i(TAG, "startAdDetailView");
        // Wraps the incoming info and download info into ad data so it can be registered and
        // opened the same way as handleLoadAd.
        NewsFeedV2AdData adData = new NewsFeedV2AdData(newsFeedInfo, adInfo, false, null, null,
            0, "");
        NewsFeedInfoManager.adInstance().add(adData, adData.getUuid());
        videoTabCallback.onJump(adData.newsFeedInfo);
    }
}
