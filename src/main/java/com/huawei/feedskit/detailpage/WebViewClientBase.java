/*
 * Receives page-load callbacks from the detail page's WebView and turns them into updates on the
 * owning NewsFeedDetailView. Starting and finishing a load update feed info, favorite status,
 * focus, the loading view and reports, while errors are reported and shown as an error page. Every
 * request-based and legacy error funnels into the five-argument processError, which reports the
 * failure and calls showErrorPage. The error page's retry reloads the WebView and marks the page
 * removable, so the next onPageCommitVisible hides it. Navigation goes through
 * shouldOverrideUrlLoading, which updates feed info and runs the swipe animation only for
 * non-redirect loads.
 */
package com.huawei.feedskit.detailpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.tracing.Trace;


import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.utils.FeedsDetailReportUtils;
import com.huawei.feedskit.errorpage.ErrorPageActionHandler;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.util.UrlUtil;

/**
 * Android Webview client, receiving various messages during page loading process.
 *
 */
class WebViewClientBase extends InterceptRequestWebViewClient {
    private static final String TAG = "NewsFeedDetailView-WebViewClientBase";

    private static final int SHOW_COMMENT_DELAY_MS = 2000;

    /**
     * Wait in milliseconds before hiding a removable error page once new content becomes visible.
     */
    private static final int HIDE_ERROR_PAGE_DELAY = 100;

    private final NewsFeedDetailView mNewsFeedDetailView;

    private final Activity mActivity;

    /**
     * Set from the request in WebViewClientBaseN before it delegates to the String overload; while
     * true, shouldOverrideUrlLoading skips the feed info update and the swipe animation.
     */
    protected boolean isRedirect;

    WebViewClientBase(NewsFeedDetailView newsFeedDetailView, Activity activity) {
        mNewsFeedDetailView = newsFeedDetailView;
        mActivity = activity;
    }

    /**
     * Shows the error page for a non-zero code after flagging the WebView as errored and
     * reporting. A code of 0 returns before any of this, although processError still reports the
     * failure and notifies the context.
     */
    private void showErrorPage(WebView webView, int errCode, @Nullable String failingUrl, boolean isMainFrame) {
        if (errCode == 0) {
            return;
        }
        mNewsFeedDetailView.updateWebErrorStatus(webView, true);
        mNewsFeedDetailView.onShowErrorPage();
        // Only -106 counts as a network error in the report; an HTTP status such as 404 from
        // onReceivedHttpError reports false.
        boolean isNetworkError = errCode == -106;
        String curUrl = webView != null ? webView.getUrl() : "";
        InfoFlowModuleReport.getInstance()
                .infoFlowErrorTabReport(isNetworkError, errCode, failingUrl, isMainFrame, false, curUrl);

        final int skeletonType = mNewsFeedDetailView.mNewsFeedDetailContext.getSkeletonType();
        // The retry callback marks the error page removable and, if the failing URL is not blank,
        // reloads and shows the loading page; onPageCommitVisible then hides the error page once
        // the reload is visible. With a null or blank URL, retry only marks the page removable.
        mNewsFeedDetailView.mErrorPageViewModel.show(mNewsFeedDetailView.getErrorWebViewTranslate(), errCode, () -> {
            mNewsFeedDetailView.mErrorPageViewModel.setErrorPageRemovable(true);
            if (webView != null && !StringUtils.isEmpty(failingUrl, true)) {
                webView.reload();
                mNewsFeedDetailView.mErrorPageViewModel.showLoadingPage();
            }
        }, mNewsFeedDetailView.mNewsFeedDetailContext
                .getErrorPageType(mNewsFeedDetailView.viewModel.pageType.getValue(), skeletonType), skeletonType);
    }

    @Override
    public void onLoadResource(WebView view, String url) {}

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        Logger.i(TAG, "onPageCommitVisible");
        // An error page not yet marked removable by the retry callback stays on screen; otherwise
        // the hide is posted to the UI thread after HIDE_ERROR_PAGE_DELAY.
        if (mNewsFeedDetailView.mErrorPageViewModel.isRemoveErrorPage()) {
            ThreadUtils.getUiThreadHandler()
                    .postDelayed(() -> mNewsFeedDetailView.mErrorPageViewModel.hide(), HIDE_ERROR_PAGE_DELAY);
        }
    }

    @Override
    public void onPageFinished(final WebView webView, String url) {
        Logger.i(TAG, "onPageFinished");
        // Ends the async trace section named loadNewsFeedDetailUrl with cookie 0; the name and
        // cookie must match those used when the section began.
        Trace.endAsyncSection("loadNewsFeedDetailUrl", 0);

        mNewsFeedDetailView.loadBackWebView();
        mNewsFeedDetailView.loadCrawlWebView();
        // Handed to pageFinished rather than run here; it refreshes the action bar's favorite
        // state from the current feed's original URL with the default port removed, and only logs
        // when there is no current feed info.
        Action0 updateFavoriteStatusAction = () -> {
            NewsFeedInfo curNewsFeedInfo = mNewsFeedDetailView.mNewsFeedDetailContext.getCurNewsFeedInfo();
            if (curNewsFeedInfo == null) {
                Logger.e(TAG, "updateFavoriteStatus, curNewsFeedInfo is null");
                return;
            }
            mNewsFeedDetailView.newsFeedDetailActionBarManager
                    .updateFavoriteStatus(UrlUtils.getDefaultPortRemovedUrl(curNewsFeedInfo.getOrgUrl()));
        };
        mNewsFeedDetailView.mNewsFeedDetailContext.pageFinished(webView, url, updateFavoriteStatusAction);
        mNewsFeedDetailView.mWebPageResizeObserver.evaluateJavascript(url);
        // Computed once and shared, because both the focus request and the read report depend on
        // whether the view is shown and its window has focus.
        final boolean isShownAndFocus = mNewsFeedDetailView.isShown() && mNewsFeedDetailView.hasWindowFocus();
        Logger.d(TAG, "isShownAndFocus = " + isShownAndFocus);
        // Move focus to current webView after page loaded.
        mNewsFeedDetailView.mNewsFeedDetailContext
                .onPageFinished(() -> AccessibilityUtil.requestFocus(webView), isShownAndFocus, url);
        FeedsDetailReportUtils.onPageFinished(mNewsFeedDetailView.mNewsFeedDetailContext.getOrgNewsFeedInfo());
        mNewsFeedDetailView.mPageReadReport.onPageFinished(isShownAndFocus);
        // The loading view manager is optional; when present, the context decides between a
        // long-delayed hide and an immediate hide.
        mNewsFeedDetailView.mLoadingViewManager.ifPresent(loadingViewManager -> {
            if (mNewsFeedDetailView.mNewsFeedDetailContext.shouldHideLoadingViewDelay()) {
                loadingViewManager.hideLoadingViewLongDelay(true, false);
            } else {
                loadingViewManager.hideLoadingView(true, false);
            }
        });
        mNewsFeedDetailView.updateLayoutAndStyle();
        InfoFlowModuleReport.getInstance().setIsFromOnDownloadAppReq(false);
        mNewsFeedDetailView.adDetailPageDelegate.onPpsPageLoadFinished();
        mNewsFeedDetailView.inflateViewStubInIdle();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        Logger.i(TAG, "onPageStarted");
        FeedsDetailReportUtils.onPageStarted(mNewsFeedDetailView.mNewsFeedDetailContext.getOrgNewsFeedInfo());
        // Resets the tracked scroll offset for the new page; if the detail WebView is absent this
        // step is skipped.
        NewsFeedDetailWebView newsFeedDetailWebView = mNewsFeedDetailView.mNewsFeedDetailWebView;
        if (newsFeedDetailWebView != null) {
            newsFeedDetailWebView.resetScrollY();
        }
        // Both actions are passed to pageStart, which decides when to run them; the favorite
        // update matches the one built in onPageFinished.
        Action0 updateNewsFeedInfoAction = () -> mNewsFeedDetailView.viewModel
                .onPageStarted(mNewsFeedDetailView.mNewsFeedDetailContext.getCurNewsFeedInfo());
        Action0 updateFavoriteStatusAction = () -> {
            NewsFeedInfo curNewsFeedInfo = mNewsFeedDetailView.mNewsFeedDetailContext.getCurNewsFeedInfo();
            if (curNewsFeedInfo == null) {
                Logger.e(TAG, "updateFavoriteStatus, curNewsFeedInfo is null");
                return;
            }
            mNewsFeedDetailView.newsFeedDetailActionBarManager
                    .updateFavoriteStatus(UrlUtils.getDefaultPortRemovedUrl(curNewsFeedInfo.getOrgUrl()));
        };
        mNewsFeedDetailView.mNewsFeedDetailContext
                .pageStart(webView, url, mNewsFeedDetailView.mFullscreenManager, updateNewsFeedInfoAction,
                        updateFavoriteStatusAction, mNewsFeedDetailView.viewModel.pageType,
                        mNewsFeedDetailView.mPageReadReport);
        mNewsFeedDetailView.mNewsFeedDetailContext.getOnNewsFeedDetailCallback().onFeedDetailStartLoading();
        mNewsFeedDetailView.mNewsFeedDetailContext.onPageStartedPushReport();
        mNewsFeedDetailView.mNewsFeedDetailContext.onPageStartedTalraViaReport();
        mNewsFeedDetailView.mNewsFeedDetailContext.onPageStartedFAReport();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Logger.i(TAG, "errorCode = " + errorCode + "; description = " + description);
        // The legacy callback carries no request, so it is always treated as a main-frame error.
        processError(webView, errorCode, failingUrl, true, description);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
            WebResourceResponse webResourceResponse) {
        Logger.i(TAG, "onReceivedHttpError");
        // Without both request and response there is no status code or frame information, so the
        // error is only logged.
        if (webResourceRequest == null || webResourceResponse == null) {
            Logger.e(TAG, "onReceivedHttpError:WebResourceRequest or WebResourceResponse is null");
        } else {
            Logger.i(TAG, "onReceivedHttpError, errorCode = " + webResourceResponse.getStatusCode());
            // The HTTP status code is used as the error code, so a 500 response shows the error
            // page with code 500, subject to the frame check in processError.
            processError(webView, webResourceRequest, webResourceResponse.getStatusCode());
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
        // Unlike the other error paths, the SSL error page is shown without a retry callback and
        // without going through processError, so onFeedDetailLoadError is not called here.
        super.onReceivedSslError(view, handler, error);
        Logger.i(TAG, "android webview received ssl error");
        InfoFlowModuleReport.getInstance().setInfoFlowPageLoadFail();

        final int skeletonType = mNewsFeedDetailView.mNewsFeedDetailContext.getSkeletonType();
        mNewsFeedDetailView.mErrorPageViewModel.showSslErrPage(mNewsFeedDetailView.getErrorWebViewTranslate(),
                mNewsFeedDetailView.mNewsFeedDetailContext
                        .getErrorPageType(mNewsFeedDetailView.viewModel.pageType.getValue(), skeletonType),
                skeletonType);
    }

    /**
     * Reports with an empty message, for callers such as onReceivedHttpError that have no
     * description.
     */
    protected void processError(WebView view, WebResourceRequest request, int errorCode) {
        processError(view, request, errorCode, "");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.i(TAG, "setWebViewClient: shouldOverrideUrlLoading");
        // Clears the error flag before any early return, so each navigation attempt starts without
        // an error state.
        mNewsFeedDetailView.updateWebErrorStatus(webView, false);
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "setWebViewClient: url is empty or null.");
            // Returning false lets the WebView handle the empty URL itself.
            return false;
        }

        // URLs handled as error page actions are consumed here and never reach feed info or swipe
        // handling.
        if (ErrorPageActionHandler.handleErrorPageAction(mActivity, url)) {
            return true;
        }

        // Only non-redirect http or https navigations save the next page and replace the current
        // feed info; a redirect leaves the current feed info as it is.
        if (!isRedirect && (UrlUtil.isHttpUrl(url) || UrlUtil.isHttpsUrl(url))) {
            mNewsFeedDetailView.mNewsFeedDetailContext
                    .updatePlaceAndAnchor(mNewsFeedDetailView.mNewsFeedDetailPageNestedParent);
            mNewsFeedDetailView.mNewsFeedDetailContext.saveNextPageFeedInfo(url);
            mNewsFeedDetailView.mNewsFeedDetailContext.updateFeedInfo(webView, url);
            mNewsFeedDetailView.viewModel
                    .onShouldOverrideUrlLoading(mNewsFeedDetailView.mNewsFeedDetailContext.getCurNewsFeedInfo());
        }

        // With swipe enabled, a non-redirect navigation animates to a new detail page; the loading
        // view and column type are updated when the animation starts, except for unbox ads.
        if (mNewsFeedDetailView.mNewsFeedDetailContext.getSceneControl().isEnableSwipe() && !isRedirect) {
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mNewsFeedDetailView.viewModel.isAdTypeUnbox()) {
                        return;
                    }
                    mNewsFeedDetailView.showLoadingView(url);
                    mNewsFeedDetailView.updateColumnType(url);
                }
            };
            mNewsFeedDetailView.newsFeedDetailSwipe(url, true, animatorListenerAdapter);
        }

        // Whatever the branches above did, the final decision comes from the detail view for this
        // URL.
        return mNewsFeedDetailView.shouldOverrideUrlLoading(url);
    }

    /**
     * Main-frame errors go straight to the error page. Sub-frame errors are kept only when the
     * request URL equals the iframe URL delivered through updateIframeUrl; any other sub-resource
     * failure is logged and discarded, and nothing happens if the detail WebView is null.
     */
    protected void processError(final WebView view, final WebResourceRequest request, final int errorCode,
            @Nullable final String errMsg) {
        Uri uri = request.getUrl();
        final String failingUrl = uri != null ? uri.toString() : null;
        if (!request.isForMainFrame()) {
            final NewsFeedDetailWebView newsFeedDetailWebView = mNewsFeedDetailView.mNewsFeedDetailWebView;
            if (newsFeedDetailWebView == null) {
                Logger.e(TAG, "processError mNewsFeedDetailWebView null");
                return;
            }
            newsFeedDetailWebView.updateIframeUrl(iframeUrl -> {
                if (!StringUtils.equals(iframeUrl, request.getUrl().toString())) {
                    Logger.i(TAG, "Other resource error, discard it");
                    return;
                }
                processError(view, errorCode, failingUrl, false, errMsg);
            });
        } else {
            processError(view, errorCode, failingUrl, true, errMsg);
        }
    }

    /**
     * Every request-based and legacy error ends here: it marks the load failed, reports the code
     * and message against the original feed info, shows the error page, then notifies the context.
     */
    private void processError(WebView webView, int errorCode, @Nullable String failingUrl, boolean isMainFrame,
            @Nullable String errMsg) {
        InfoFlowModuleReport.getInstance().setInfoFlowPageLoadFail();
        NewsFeedInfo orgNewsFeedInfo = mNewsFeedDetailView.mNewsFeedDetailContext.getOrgNewsFeedInfo();
        FeedsDetailReportUtils.onReceivedError(orgNewsFeedInfo, errorCode, errMsg);
        showErrorPage(webView, errorCode, failingUrl, isMainFrame);
        mNewsFeedDetailView.mNewsFeedDetailContext.onFeedDetailLoadError();
    }
}
