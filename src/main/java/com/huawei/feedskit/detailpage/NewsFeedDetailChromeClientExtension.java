/*
 * Adapts the HiSurf web view's chrome callbacks to the news detail page, forwarding them to the
 * base NewsFeedClientExtension and then updating state held by the owning NewsFeedDetailView. Menu
 * show and dismiss toggle the picture pop-menu flag on nested-scroll web views. SSL errors can
 * switch the page to an error view. Load starts clear the remembered title URL, and committed
 * navigations are passed to the detail context's callback. Context menus are suppressed on ad
 * pages and while a long press turns into a move.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.net.http.SslError;
import android.view.View;

import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.errorpage.ErrorPageViewModel;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

class NewsFeedDetailChromeClientExtension extends NewsFeedClientExtension {
    private static final String TAG = "NewsFeedDetailView-ChromeClientExtension";

    private final NewsFeedDetailView newsFeedDetailView;

    public NewsFeedDetailChromeClientExtension(Activity activity, ShareMenuController shareMenuController,
        NewsFeedDetailView newsFeedDetailView) {
        super(activity, shareMenuController);
        this.newsFeedDetailView = newsFeedDetailView;
    }

    @Override
    public void onShow(WebView view) {
        Logger.i(TAG, "show menu");
        // The flag is set only on NestedScrollHiSurfWebView instances, but the show listener is
        // reset for any WebView type.
        if (view instanceof NestedScrollHiSurfWebView) {
            ((NestedScrollHiSurfWebView) view).setShowPicPopMenu(true);
        }
        resetOnShowListener();
    }

    @Override
    public void onDismiss(WebView view) {
        Logger.i(TAG, "dismiss menu");
        if (view instanceof NestedScrollHiSurfWebView) {
            ((NestedScrollHiSurfWebView) view).setShowPicPopMenu(false);
        }
        resetOnDismissListener();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error,
        WebChromeClientExtension.SslErrorInfo sslErrorInfo) {
        if (!FeedsKitConfigManager.getInstance().isSecurityCheck()) {
            handler.proceed();
            Logger.w(TAG, "ssl error proceed!");
            return;
        }
        // After the base handling, the error page type comes from the view model's current page
        // type combined with the skeleton type, and the same skeleton type is passed to
        // showSslErrPage as well.
        super.onReceivedSslError(view, handler, error, sslErrorInfo);
        Logger.i(TAG, "hw webview received ssl error");
        int type = newsFeedDetailView.mNewsFeedDetailContext.getSkeletonType();
        ErrorPageViewModel errorPageViewModel = newsFeedDetailView.mErrorPageViewModel;
        errorPageViewModel.showSslErrPage(newsFeedDetailView.getErrorWebViewTranslate(),
            newsFeedDetailView.mNewsFeedDetailContext.getErrorPageType(newsFeedDetailView.viewModel.pageType.getValue(),
                type), type);
    }

    @Override
    public void onLoadStarted(WebView webView, boolean isInPageNavigation) {
        super.onLoadStarted(webView, isInPageNavigation);
        // The URL is reset to null on every load start, including in-page navigations, because
        // isInPageNavigation is not checked.
        newsFeedDetailView.setLastOnReceivedTitleUrl(null);
    }

    @Override
    public void onNavigationEntryCommitted(WebView webView) {
        super.onNavigationEntryCommitted(webView);
        newsFeedDetailView.mNewsFeedDetailContext.getOnNewsFeedDetailCallback().onNavigationEntryCommitted();
    }

    @Override
    public boolean onShowContextMenu(WebView view, ContextMenuParams params, Activity activity, View contextView,
        float touchRadius) {
        // Returning true here skips super.onShowContextMenu entirely, so no context menu is built
        // for PPS ad detail pages.
        if (NewsFeedAdInfo.isPpsAdType(newsFeedDetailView.mNewsFeedDetailContext.getOrgAdType())) {
            return true;
        }
        if (view instanceof NestedScrollHiSurfWebView
            && ((NestedScrollHiSurfWebView) view).shouldHideSelectedMenu()) {
            // ignore when long pressed and immediately moved
            Logger.i(TAG, "onShowContextMenu is scrolling");
            return true;
        }
        // Only pages that are not ads, and whose web view is not in the long-press-then-move
        // state, reach the default menu handling.
        return super.onShowContextMenu(view, params, activity, contextView, touchRadius);
    }
}
