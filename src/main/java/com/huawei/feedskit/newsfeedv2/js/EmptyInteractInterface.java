/*
 * Does-nothing implementation of NewsFeedInteract.InteractInterface. Each void callback ignores
 * its arguments and has no effect. Each method that returns a value gives a fixed result: null for
 * the WebView and the pull text, false for the pull-to-refresh action. Callers can therefore hold
 * a non-null interface object where no native behaviour is wanted.
 */
package com.huawei.feedskit.newsfeedv2.js;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.js.PageLayout;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.feedlist.h5.H5NewsListJsProcessor;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.newsfeedv2.NewsFeedV2AdData;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hisurf.webview.WebView;

import java.util.Map;

/**
 * 空实现 H5 调用Native。
 *
 */
public class EmptyInteractInterface implements NewsFeedInteract.InteractInterface {
    @Override
    public void onRecommendLoaded() {

    }

    @Override
    public void onStoreFeed(@NonNull InfoFlowDataForReport infoFlowDataForReport) {

    }

    @Override
    public void startAdDetailView(@NonNull NewsFeedInfo newsFeedInfo, @NonNull AdDownloadInfo adDownloadInfo) {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void setPageLayout(@NonNull PageLayout layout, @Nullable String layoutInfo) {

    }

    @Override
    public void share(String url) {

    }

    @Override
    public void showAdReasonPage(String lurl) {

    }

    @Override
    public void updateStatusBarStyle(String style) {

    }

    /**
     * Never supplies a WebView, so callers must handle null.
     */
    @Nullable
    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public void showAdComplaint(@NonNull Action0 action) {

    }

    @Override
    public void setSkeleton(int skeletonType) {

    }

    @Override
    public void dismissSkeletonPage() {

    }

    @Override
    public void setMinWebviewHeight(int minWebviewHeight) {

    }

    @Override
    public void setFoldPercent(float percent) {

    }

    /**
     * The page type, parameter and optional map are all dropped; no page is opened.
     */
    @Override
    public void openFeedsPage(int pageType, @NonNull String param, @Nullable Map<String, String> map) {

    }

    /**
     * No full-screen page is opened, whatever the URL, page info or return mode.
     */
    @Override
    public void openThirdFullScreenPage(int pageType, @Nullable String url,
        @Nullable ThirdPageInfo thirdPageInfo, int returnMode) {
    }

    /**
     * The processor is not stored, so nothing can be driven through it later.
     */
    @Override
    public void setH5NewsListJsProcessor(H5NewsListJsProcessor h5NewsListJsProcessor) {
    }

    /**
     * Returns null for every offset, so no pull text is produced.
     */
    @Nullable
    @Override
    public String onPullToRefreshPull(int dx, int dy) {
        return null;
    }

    /**
     * Gives false for every skeleton type.
     */
    @Override
    public boolean onPullToRefreshAction(int skeletonType) {
        return false;
    }

    /**
     * The ad data is ignored and no ad is handled.
     */
    @Override
    public void handleLoadAd(@NonNull NewsFeedV2AdData ad) {

    }

    @Override
    public void enablePersonalized() {

    }

    @Override
    public void showMoreToolbar(InfoFlowBean data) {

    }

    /**
     * The status string is dropped; no display state is recorded.
     */
    @Override
    public void setH5BusinessAdDisplayStatus(String status) {

    }
}
