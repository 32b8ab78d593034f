/*
 * Connects an H5 news list page to native code through NewsFeedInteract. It passes
 * NewsFeedInteract a NewsListInteractInterface bound to a NewsListWebView and an optional
 * H5NewsListJsProcessor. Loading, skeleton, ad, share and full-screen page calls are forwarded to
 * the processor and skipped, often with a warning, when it is null; many other callbacks have
 * empty bodies. Pull-to-refresh calls turn page drag deltas into nested scrolling on the web view,
 * and H5PullConsumedResult returns the consumed distance to the page as JSON. The processor can be
 * supplied later through setH5NewsListJsProcessor, but only while none is set.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.js.PageLayout;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.feedlist.h5.H5NewsListJsProcessor;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.newsfeedv2.NewsFeedV2AdData;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hisurf.webview.WebView;

import java.util.Map;

public class H5NewsListInteract extends NewsFeedInteract {

    public H5NewsListInteract(@NonNull NewsListWebView webView,
                              @Nullable H5NewsListJsProcessor h5NewsListJsProcessor,
                              @Nullable Activity activity) {
        super(new NewsListInteractInterface(webView, h5NewsListJsProcessor), activity);
    }

    private static class NewsListInteractInterface implements InteractInterface {
        private static final String TAG = "NewsListInteractInterface";

        // use for h5 scroll event, pull to refresh action!!
        private static final int PULL_START = 1;

        private static final int PULL_RELEASE = 2;

        /**
         * Holds the x and y distance consumed by the nested scrolling parent; it is shared by the
         * pull callbacks and zeroed at the start and release of each pull.
         */
        private final int[] mConsumed = new int[2];

        @NonNull
        private final NewsListWebView mWebView;

        @Nullable
        private H5NewsListJsProcessor mH5NewsListJsProcessor;

        public NewsListInteractInterface(@NonNull NewsListWebView webView,
                                         @Nullable H5NewsListJsProcessor h5NewsListJsProcessor) {
            this.mWebView = webView;
            this.mH5NewsListJsProcessor = h5NewsListJsProcessor;
        }

        @UiThread
        private void onJsWebViewFramePaint() {
            Logger.i(TAG, "onJsWebViewFramePaint");
            if (mH5NewsListJsProcessor == null) {
                Logger.w(TAG, "onJsWebViewFramePaint: mH5NewsListJsProcessor is null");
                return;
            }
            mH5NewsListJsProcessor.hideLoadingView(false, false);
            mH5NewsListJsProcessor.hideErrorPage();
        }

        private void setIsHideLoadingViewByJs(boolean isHideLoadingViewByJs) {
            Logger.i(TAG, "setIsHideLoadingViewByJs");
            if (mH5NewsListJsProcessor == null) {
                Logger.w(TAG, "setIsHideLoadingViewByJs: mH5NewsListJsProcessor is null");
                return;
            }
            mH5NewsListJsProcessor.setIsHideLoadingViewByJs(isHideLoadingViewByJs);
        }

        @Override
        public void dismissSkeletonPage() {
            Logger.i(TAG, "dismissSkeletonPage");
            // Flags the loading view as hidden by the page before hiding it, the same steps as
            // setSkeleton(2).
            setIsHideLoadingViewByJs(true);
            onJsWebViewFramePaint();
        }

        @Override
        public void enablePersonalized() {
            if (mH5NewsListJsProcessor == null) {
                Logger.w(TAG, "showAdReasonPage: mH5NewsListJsProcessor is null");
                return;
            }
            mH5NewsListJsProcessor.enablePersonalized();
        }

        @Override
        public WebView getWebView() {
            return mWebView;
        }

        @Override
        public void handleLoadAd(@NonNull NewsFeedV2AdData newsFeedV2AdData) {
            Logger.i(TAG, "handleLoadAd");
            if (mH5NewsListJsProcessor == null) {
                Logger.w(TAG, "handleLoadAd: mH5NewsListJsProcessor is null");
                return;
            }
            mH5NewsListJsProcessor.handleLoadAd(newsFeedV2AdData);
        }

        @Override
        public void goBack() {
        }

        @Override
        public void onRecommendLoaded() {
        }

        @Override
        public void onStoreFeed(@NonNull InfoFlowDataForReport feedInfo) {
        }

        @Override
        public void openFeedsPage(int openMode, @NonNull String url,
                                  @Nullable Map<String, String> map) {
        }

        @UiThread
        @Override
        public boolean onPullToRefreshAction(int action) {
            Logger.i(TAG, "onPullToRefreshAction " + action);
            boolean val = false;
            if (action == PULL_START) {
                val = mWebView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                Logger.i(TAG, "PULL_START shortcutEnable: " + val);
                mConsumed[0] = 0;
                mConsumed[1] = 0;
            } else if (action == PULL_RELEASE) {
                mWebView.stopNestedScroll(ViewCompat.TYPE_TOUCH);
                val = mWebView.isInterceptAction();
                Logger.i(TAG, "PULL_RELEASE intercept: " + val);
                mConsumed[0] = 0;
                mConsumed[1] = 0;
            }

            return val;
        }

        @UiThread
        @Override
        public String onPullToRefreshPull(final int dx, final int dy) {
            if (dy == 0) {
                return "";
            }
            // true: dy > 0
            boolean hasNestedScrollingParent = false;
            if (dy > 0) {
                mWebView.dispatchNestedPreScroll(dx, dy, mConsumed, null, ViewCompat.TYPE_TOUCH);
                hasNestedScrollingParent = true;
            } else {
                // Zeroed first because the seven-argument dispatchNestedScroll lets the parent add
                // to the array rather than overwrite it; for example, dy -30 with 12 taken by the
                // parent reports dyConsumed as 12, not 12 plus the previous step.
                mConsumed[0] = 0;
                mConsumed[1] = 0;
                mWebView.dispatchNestedScroll(0, 0, dx, dy, null, ViewCompat.TYPE_TOUCH, mConsumed);
            }
            // For example, an upward step fully taken by the parent gives
            // {"dxConsumed":0,"dyConsumed":20,"h5ScrollEnabled":true}; the flag is true exactly
            // when dy was positive.
            return new H5PullConsumedResult(mConsumed[0], mConsumed[1], hasNestedScrollingParent).toJsonString();
        }

        @Override
        public void openThirdFullScreenPage(int openMode, @Nullable String reason,
                                            @Nullable ThirdPageInfo pageInfo, int viewHeight) {
            Logger.i(TAG, "openThirdFullScreenPage: " + openMode + ", " + viewHeight);

            if (mH5NewsListJsProcessor != null) {
                mH5NewsListJsProcessor.openThirdFullScreenPage(openMode, reason, pageInfo, viewHeight);
            }
        }

        @Override
        public void showMoreToolbar(InfoFlowBean infoFlowBean) {
        }

        @Override
        public void share(String infoFlowDocStr) {
            if (mH5NewsListJsProcessor != null) {
                mH5NewsListJsProcessor.share(infoFlowDocStr);
            }
        }

        @Override
        public void setH5BusinessAdDisplayStatus(String url) {
        }

        /**
         * Status 1 only flags the loading view as hidden by the page, status 2 also hides the
         * loading view and the error page, and any other value is only logged.
         */
        @Override
        public void setSkeleton(int expectedStatus) {
            if (expectedStatus == 1) {
                setIsHideLoadingViewByJs(true);
            } else if (expectedStatus == 2) {
                Logger.i(TAG, "hideLoadingView");
                setIsHideLoadingViewByJs(true);
                onJsWebViewFramePaint();
            } else {
                Logger.d(TAG, "mode not fit");
            }
        }

        @Override
        public void setFoldPercent(float foldPercent) {
        }

        @Override
        public void setMinWebviewHeight(int height) {
        }

        @Override
        public void updateStatusBarStyle(String status) {
        }

        @Override
        public void showAdComplaint(@NonNull Action0 dislikeClick) {
            Logger.i(TAG, "showAdComplaint");
            if (mH5NewsListJsProcessor == null) {
                Logger.w(TAG, "showAdComplaint: mH5NewsListJsProcessor is null");
                return;
            }
            mH5NewsListJsProcessor.showAdComplaint(dislikeClick);
        }

        /**
         * A processor passed to the constructor, or one set earlier, is never replaced.
         */
        @Override
        public void setH5NewsListJsProcessor(H5NewsListJsProcessor processor) {
            if (this.mH5NewsListJsProcessor == null) {
                this.mH5NewsListJsProcessor = processor;
            }
        }

        @Override
        public void setPageLayout(@NonNull PageLayout pageLayout, @Nullable String pageId) {
        }

        @Override
        public void showAdReasonPage(String adReasonPage) {
            Logger.i(TAG, "enter showAdReasonPage");
            if (mH5NewsListJsProcessor == null) {
                Logger.w(TAG, "showAdReasonPage: mH5NewsListJsProcessor is null");
                return;
            }
            mH5NewsListJsProcessor.showAdReasonPage(adReasonPage);
        }

        @Override
        public void startAdDetailView(@NonNull NewsFeedInfo newsFeedInfo,
                                      @NonNull AdDownloadInfo adDownloadInfo) {
            if (mH5NewsListJsProcessor == null) {
                Logger.w(TAG, "showAdReasonPage: mH5NewsListJsProcessor is null");
                return;
            }
            mH5NewsListJsProcessor.startAdDetailView(newsFeedInfo, adDownloadInfo);
        }
    }

    /**
     * Serialized by Gson under the names given in SerializedName, which the page reads back as the
     * result of a pull step.
     */
    public static class H5PullConsumedResult {
        @SerializedName("dxConsumed")
        private int dxConsumed;

        @SerializedName("dyConsumed")
        private int dyConsumed;

        @SerializedName("h5ScrollEnabled")
        private boolean h5ScrollEnabled;

        H5PullConsumedResult(int dxConsumed, int dyConsumed, boolean h5ScrollEnabled) {
            this.dxConsumed = dxConsumed;
            this.dyConsumed = dyConsumed;
            this.h5ScrollEnabled = h5ScrollEnabled;
        }

        public int getDxConsumed() {
            return dxConsumed;
        }

        public int getDyConsumed() {
            return dyConsumed;
        }

        public boolean isH5ScrollEnabled() {
            return h5ScrollEnabled;
        }

        public String toJsonString() {
            return GsonUtils.instance().toJson(this);
        }
    }
}
