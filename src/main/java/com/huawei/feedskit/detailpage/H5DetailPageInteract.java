/*
 * Routes calls coming from the detail page's web content to the native NewsFeedDetailView that
 * owns it. The constructor hands NewsFeedInteract an anonymous InteractInterface that captures the
 * view and the Activity. Each callback then reaches into the view's detail context, view model,
 * loading-view manager or nested parent. Some callbacks move themselves onto the UI thread
 * (goBack, setPageLayout), while the ones marked @UiThread rely on the caller. Beyond the captured
 * view and Activity, the only state the anonymous class keeps is a RepeatCallChecker that filters
 * repeated ad-load requests for the lifetime of this instance.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.js.PageLayout;
import com.huawei.feedskit.detailpage.statusbar.H5StatusBarUtil;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.feedlist.h5.H5NewsListJsProcessor;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.newsfeedv2.NewsFeedV2AdData;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.utils.RepeatCallChecker;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;

import java.util.Map;

/**
 * js interaction in detail page
 */
public class H5DetailPageInteract extends NewsFeedInteract {
    private static final String TAG = "NewsFeedDetailView-H5DetailPageInteract";

    /**
     * The Activity may be null; updateStatusBarStyle checks for that before using it, while the
     * view is required and used by nearly every callback.
     */
    public H5DetailPageInteract(@NonNull final NewsFeedDetailView newsFeedDetailView,
                                Activity activity) {
        super(new InteractInterface() {
            // One checker per interact instance, consulted only by handleLoadAd; once it reports a
            // repeat, that ad-load request is dropped.
            private final RepeatCallChecker repeatCallChecker = new RepeatCallChecker();

            @Override
            public void share(String content) {
                Logger.i(TAG, "share");
                newsFeedDetailView.showShareEntityForJs(content);
            }

            @Override
            public void onStoreFeed(@NonNull InfoFlowDataForReport infoFlowDataForReport) {

            }

            @Override
            public void setH5BusinessAdDisplayStatus(String displayStatus) {
                newsFeedDetailView.mNewsFeedDetailContext.setH5BusinessAdDisplayStatus(displayStatus);
            }

            @Override
            @UiThread
            public void onRecommendLoaded() {
                // Recommend results are discarded while the error page is up, so the comment
                // layout is not initialised behind or over it.
                if (newsFeedDetailView.mErrorPageViewModel.isErrorPageShowing()) {
                    Logger.i(TAG, "Error page is showing , discard onRecommendLoaded");
                    return;
                }
                Logger.i(TAG, "init comment layout when recommend loaded in V2 scenario");
                newsFeedDetailView.viewModel.onRecommendLoaded(newsFeedDetailView.getCurrentNewsFeedInfo());
            }

            @Override
            @UiThread
            public void startAdDetailView(@NonNull NewsFeedInfo newsFeedInfo,
                                          @NonNull AdDownloadInfo downloadInfo) {
                // Uses the same entry point as showAdReasonPage, but passes the download info and
                // false, where that method passes null and true plus the info flow record.
                newsFeedDetailView.enterAdDetailView(newsFeedInfo, downloadInfo, false, null,
                        null, 0, "");
            }

            @Override
            @UiThread
            public void showAdReasonPage(String ad) {
                Logger.i(TAG, "enter showAdReasonPage");
                NewsFeedInfo feedInfo = newsFeedDetailView.mNewsFeedDetailContext.genNewsFeedInfo(ad);
                // The generated info is registered under its own uuid before the ad detail view
                // opens, so it can be looked up by that uuid.
                NewsFeedInfoManager.newsFeedInstance().add(feedInfo, feedInfo.getUuid());
                newsFeedDetailView.enterAdDetailView(feedInfo, null, true,
                        newsFeedDetailView.mNewsFeedDetailContext.getInfoFlowRecord(), null,
                        0, "");
            }

            @Override
            public void showAdComplaint(@NonNull Action0 action) {
                // The action runs at once, on whatever thread delivered this call.
                action.call();
            }

            @Override
            public void dismissSkeletonPage() {
                Logger.i(TAG, "dismissSkeletonPage");
                // The flag is set before the frame-paint notification, so the loading view is
                // already marked as hidden by script when the paint is handled; this matches
                // setSkeleton(2) without the loadBackWebView step.
                setIsHideLoadingViewByJs(true);
                newsFeedDetailView.onJsWebViewFramePaint();
            }

            @Override
            public void goBack() {
                // Back handling is posted to the UI thread, whatever thread the script call
                // arrives on.
                ThreadUtils.runOnUiThread(newsFeedDetailView::onClickBack);
            }

            @Override
            public void showMoreToolbar(InfoFlowBean infoFlowBean) {
                Logger.i(TAG, "showMoreToolbar");
                // The bean is stored on the context first so the toolbar shown next can read it.
                newsFeedDetailView.mNewsFeedDetailContext.setInfoFlowBeanFromH5(infoFlowBean);
                newsFeedDetailView.showMoreToolbar();
            }

            @UiThread
            @Override
            public void setFoldPercent(float percent) {
                Logger.d(TAG, "set fold percent: " + percent);
                // Both bounds are inclusive: 0 and 1 are accepted, while values such as -0.1 or
                // 1.2 are logged and ignored.
                if ((percent < 0) || (percent > 1)) {
                    // 范围不合法，不需要处理
                    Logger.w(TAG, "invalid foldPercent: " + percent);
                    return;
                }
                // The nested parent may be absent; the report value is still updated in that case.
                if (newsFeedDetailView.mNewsFeedDetailPageNestedParent != null) {
                    newsFeedDetailView.mNewsFeedDetailPageNestedParent.updateFoldPercent(percent);
                }
                // 上报数据需要
                InfoFlowModuleReport.getInstance().setFoldPercent(percent);
            }

            @Override
            public void setMinWebviewHeight(int height) {
                newsFeedDetailView.viewModel.setMinWebviewHeight(height);
            }

            @Override
            public void enablePersonalized() {
                newsFeedDetailView.mNewsFeedDetailContext.getOnNewsFeedDetailCallback()
                        .enablePersonalized();
            }

            @Override
            @UiThread
            public void handleLoadAd(@NonNull NewsFeedV2AdData adData) {
                if (repeatCallChecker.checkRepeat()) {
                    Logger.i(TAG, "loadAd repeat!");
                    return;
                }
                newsFeedDetailView.handleLoadAdForUrl(adData, null);
            }

            @Override
            public void setSkeleton(int skeleton) {
                // The back web view is loaded for every skeleton value, before the branch. Value 1
                // only marks the loading view as hidden by script, 2 also triggers the frame-paint
                // handling, and anything else just logs.
                newsFeedDetailView.loadBackWebView();
                if (skeleton == 1) {
                    setIsHideLoadingViewByJs(true);
                } else if (skeleton == 2) {
                    Logger.i(TAG, "hideLoadingView");
                    setIsHideLoadingViewByJs(true);
                    newsFeedDetailView.onJsWebViewFramePaint();
                } else {
                    Logger.d(TAG, "mode not fit");
                }
            }

            // Does nothing for an empty url or when no report record exists for it; otherwise both
            // the current and the original page type are overwritten with the same value.
            private void updateStoredPageType(@Nullable String url, @NonNull String pageType) {
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                InfoFlowDataForReport infoFlow = InfoFlowModuleReport.getInstance().getInfoFlowFeedsDetail(url);
                if (infoFlow == null) {
                    return;
                }
                infoFlow.setPageType(pageType);
                infoFlow.setOriPageType(pageType);
            }

            @Override
            public void setPageLayout(@NonNull PageLayout layout, @Nullable String url) {
                String pageType = layout.getPageType();
                // Invalid page types are rejected before anything is posted, so no UI work is
                // queued for them.
                if (pageType == null || StringUtils.isEmpty(pageType)) {
                    Logger.w(TAG, "setPageLayout: pageType is null or empty");
                    return;
                }
                // The three steps run together on the UI thread in this order, so
                // updateLayoutAndStyle sees the new page type and the stored report record follows
                // it.
                ThreadUtils.runOnUiThread(() -> {
                    newsFeedDetailView.viewModel.pageType.setValue(pageType);
                    newsFeedDetailView.updateLayoutAndStyle();
                    updateStoredPageType(url, pageType);
                });
            }

            public void setIsHideLoadingViewByJs(boolean isHideLoadingViewByJs) {
                // The manager is optional; when it is absent the flag is silently not set.
                newsFeedDetailView.mLoadingViewManager.ifPresent(
                        loadingViewManager -> loadingViewManager.setHideLoadingViewByJs(isHideLoadingViewByJs));
            }

            @Override
            public void updateStatusBarStyle(String style) {
                if (StringUtils.isEmpty(style)) {
                    Logger.w(TAG, "updateStatusBarStyle: style is null or empty");
                    return;
                }
                if (activity == null) {
                    Logger.w(TAG, "updateStatusBarStyle: activity is null");
                    return;
                }
                // SystemUiParams is created lazily on the detail context, so later style updates
                // reuse and modify the same params object.
                if (newsFeedDetailView.mNewsFeedDetailContext.getSystemUiParams() == null) {
                    newsFeedDetailView.mNewsFeedDetailContext.setSystemUiParams(new SystemUiParams());
                }
                SystemUiParams params = newsFeedDetailView.mNewsFeedDetailContext.getSystemUiParams();
                if (params != null) {
                    H5StatusBarUtil.updateStatusBarStyle(activity, style, params);
                }
            }

            @NonNull
            @Override
            public WebView getWebView() {
                // Exposes the inner WebView of the detail page's web view wrapper.
                return newsFeedDetailView.mNewsFeedDetailWebView.getWebView();
            }

            @Override
            @UiThread
            public boolean onPullToRefreshAction(int pullToRefreshAction) {
                return false;
            }

            @Override
            @UiThread
            public String onPullToRefreshPull(int dx, int dy) {
                return "";
            }

            @Override
            public void openFeedsPage(int skeletonType, @NonNull String url, @Nullable Map<String, String> header) {

            }

            @Override
            public void openThirdFullScreenPage(int skeletonType, @Nullable String url,
                                                @Nullable ThirdPageInfo thirdPageInfo, int returnMode) {

            }

            @Override
            public void setH5NewsListJsProcessor(H5NewsListJsProcessor h5NewsListJsProcessor) {

            }
        }, activity);
    }
}
