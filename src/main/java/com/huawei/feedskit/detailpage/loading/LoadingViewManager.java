/*
 * Controls when the detail page's skeleton loading container is shown and hidden, wrapping a
 * NewsFeedDetailLoadingContainer and a ColumnContainer. showLoadingView derives the page type from
 * cType, sets the column layout, cancels any pending delayed hide and clears the JS-hide flag. A
 * hide request then either hides at once, is posted on the hybrid view after 2 s or 6 s, or, on
 * the JS path, is skipped while that flag is set. As a HybridWebViewEvent it also hides the
 * skeleton on first-paint callbacks when config enables it; its other WebView callbacks do
 * nothing.
 */
package com.huawei.feedskit.detailpage.loading;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

/**
 * Used to control the display and hide of the loading view
 */
public class LoadingViewManager implements HybridWebViewEvent {
    private static final String TAG = "LoadingViewManager";

    /**
     * 2s after the detail page is opened, the loading view is closed,
     * which is equivalent to the effect of skeletal screen
     */
    private static final int HIDE_LOADING_VIEW_DELAY_MS = 2_000;

    /**
     * 6s after the detail page is opened, the loading view is closed,
     * which is equivalent to the effect of skeletal screen.
     */
    private static final int HIDE_LOADING_VIEW_LONG_DELAY_MS = 6_000;

    @NonNull
    private final NewsFeedDetailLoadingContainer loadingContainer;

    @NonNull
    private final ColumnContainer loadingColumnContainer;

    @NonNull
    private final View viewHandler;

    /**
     * Keeps only the most recently set listener, which removeViewStatusListener detaches from the
     * container.
     */
    @Nullable
    private LoadingViewStatusListener viewStatusListener;

    /**
     * The same Runnable instance is posted and later removed, so removeCallbacks can match and
     * cancel a pending delayed hide.
     */
    private final Runnable hideLoadingViewRunnable;

    /**
     * Whether to remove the skeleton when the webview callback fcp.
     */
    private boolean removeSkeletonOnFcp;

    /**
     * The loading view has been hidden after js request
     */
    private boolean isHideLoadingViewByJs;

    /**
     * Constructor, to initialize the loading view manager
     *
     * @param activity          Current activity
     * @param hybridViewHandler view handler from which hybrid view posts runnable
     * @param containerView     loading view container
     * @param columnContainer   loading view column container
     */
    public LoadingViewManager(
            @NonNull Activity activity,
            @NonNull View hybridViewHandler,
            @NonNull NewsFeedDetailLoadingContainer containerView,
            @NonNull ColumnContainer columnContainer) {
        this.viewHandler = hybridViewHandler;
        loadingColumnContainer = columnContainer;
        NotchManager.notchAdapted4SubView(activity, loadingColumnContainer);
        // A clickable view consumes touches, so taps on the loading layer do not reach views
        // beneath it.
        loadingColumnContainer.setClickable(true);
        loadingContainer = containerView;
        hideLoadingViewRunnable = loadingContainer::hideLoadingView;
        // Read once here, so a later config change does not affect this instance.
        removeSkeletonOnFcp = InfoFlowSelfCfgCache.instance().isRemoveSkeletonOnFcp();
    }

    public void changeOrientation(@Nullable String cType, int webViewTranslateHeight) {
        loadingContainer.changeOrientation(UrlUtils.getDetailTypeByCType(cType),
                webViewTranslateHeight);
    }

    @Nullable
    public String getCurrentPageType() {
        return loadingContainer.getCurrentPageType();
    }

    /**
     * Hide loading view
     *
     * @param needDelay needDelay
     * @param needJs    need js
     */
    public void hideLoadingView(boolean needDelay, boolean needJs) {
        // Uses the 2 s delay, which only matters when needDelay is true and needJs is false.
        hideLoadingView(needDelay, needJs, HIDE_LOADING_VIEW_DELAY_MS);
    }

    public void hideLoadingViewLongDelay(boolean needDelay, boolean needJs) {
        hideLoadingView(needDelay, needJs, HIDE_LOADING_VIEW_LONG_DELAY_MS);
    }

    @Override
    public void onFirstContentfulPaint(final WebView view) {
        // Goes through the JS path, so the skeleton is left as is while the JS-hide flag is set.
        if (removeSkeletonOnFcp) {
            hideLoadingView(false, true);
        }
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(final WebView view) {
        if (removeSkeletonOnFcp) {
            hideLoadingView(false, true);
        }
    }

    /**
     * Unlike removeViewStatusListener, this clears the stored reference and every listener on the
     * container.
     */
    public void removeAllViewStatusListeners() {
        Logger.d(TAG, "removeAllViewStatusListeners");
        viewStatusListener = null;
        loadingContainer.removeAllViewStatusListeners();
    }

    public void removeCallBack() {
        // Delayed hides are posted only when the system WebView is not in use, so there is nothing
        // to cancel otherwise.
        if (!UiUtils.isSystemWebView()) {
            viewHandler.removeCallbacks(hideLoadingViewRunnable);
        }
    }

    public void removeViewStatusListener() {
        Logger.d(TAG, "removeViewStatusListener");
        // Does nothing when no listener was set; the field is not cleared here.
        Optional.ofNullable(viewStatusListener)
                .ifPresent(loadingContainer::removeViewStatusListener);
    }

    public void setColumnType(UrlUtils.UrlType urlType, @Nullable String cpClass, int showType,
            int mIsAdsImage) {
        boolean isAds = NewsFeedAdInfo.isAdType(showType);
        boolean isVideo = urlType == UrlUtils.UrlType.INFO_FLOW_VIDEO_LIVE;
        boolean isTopic = urlType == UrlUtils.UrlType.INFO_FLOW_TOPIC;
        boolean isImages = urlType == UrlUtils.UrlType.INFO_FLOW_PICTURE_GALLERY;
        // For example, INFO_FLOW_TOPIC gives isTopic true and isImages and isVideo false; isAds
        // depends only on showType.
        int ColumnType = NewsDetailViewHelper.getColumnType(isImages, isAds, isVideo, isTopic,
                cpClass, mIsAdsImage);
        Logger.d(TAG, "setColumnType: " + ColumnType);
        loadingColumnContainer.setColumnType(ColumnType);
    }

    public void setHideLoadingViewByJs(boolean isHide) {
        isHideLoadingViewByJs = isHide;
    }

    public void setViewStatusListener(LoadingViewStatusListener listener) {
        Logger.d(TAG, "setViewStatusListener");
        this.viewStatusListener = listener;
        // Stores the listener for later removal and registers it with the container.
        loadingContainer.addViewStatusListener(listener);
    }

    /**
     * Show the loading view through the cType.
     */
    public void showLoadingView(@Nullable String cType, @Nullable String cpClass, int showType,
                                int webViewTranslateHeight, int mIsAdsImage) {
        Logger.i(TAG, "showLoadingView by cType and current orientation");
        UrlUtils.UrlType urlType = UrlUtils.getDetailTypeByCType(cType);
        // Column type is set before showing so the skeleton is laid out for this page type.
        setColumnType(urlType, cpClass, showType, mIsAdsImage);
        showLoadingView(urlType, cpClass, webViewTranslateHeight, mIsAdsImage);
    }

    public void unbind() {
        Logger.d(TAG, "unbind");
        loadingContainer.hideLoadingView();
        // Hides immediately and clears the JS flag so the next bound page starts with JS hiding
        // allowed.
        isHideLoadingViewByJs = false;
    }

    public void updateWebViewTranslate(int webViewTranslateHeight) {
        loadingContainer.updateWebViewTranslate(webViewTranslateHeight);
    }

    /**
     * Hide Loading View, if js request hide loading view, it would not hide after delay time.
     *
     * @param needDelay needDelay
     * @param needJs    needJs
     */
    public void hideLoadingView(boolean needDelay, boolean needJs, long delayTimeMs) {
        Logger.i(TAG, "hide Loading View, needDelay:" + needDelay + " checkJs:" + needJs
                + " isHideLoadingViewByJs:" + isHideLoadingViewByJs + " delayTime:" + delayTimeMs);
        // The JS path ignores the delay: hideLoadingView(true, true, 6000) hides at once if the
        // flag is false, or does nothing if it is true.
        if (needJs) {
            if (!isHideLoadingViewByJs) {
                loadingContainer.hideLoadingView();
            }
            return;
        }
        // For example, needDelay true and needJs false off the system WebView posts the hide after
        // 2000 ms; with the system WebView it hides immediately.
        if (needDelay && !UiUtils.isSystemWebView()) {
            viewHandler.postDelayed(hideLoadingViewRunnable, delayTimeMs);
        } else {
            loadingContainer.hideLoadingView();
        }
    }

    public void showLoadingView(UrlUtils.UrlType urlType,
                                 @Nullable String cpClass, int webViewTranslateHeight, int mIsAdsImage) {
        // Cancels a delayed hide left from an earlier request, else it could hide the new skeleton
        // soon after it appears.
        removeCallBack();
        loadingContainer.showLoadingView(mIsAdsImage, urlType, cpClass,
                OrientationUtil.getOrientation(), webViewTranslateHeight);
        // Cleared after showing so JS-path hides work for the new page.
        isHideLoadingViewByJs = false;
    }

    // Webview callback methods start, do nothing
    @Override
    public void onLoadUrl(WebView view) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(int errorCode, @NonNull WebResourceRequest request) {
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
    }

    @Override
    public void onRenderProcessGone(WebView Vview, RenderProcessGoneDetail detail) {
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
    }
    // Webview callback method completed

}
