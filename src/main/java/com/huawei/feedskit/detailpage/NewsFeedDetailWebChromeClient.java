/*
 * A web chrome client that routes browser-level events from the news detail web view back to the
 * detail view and its context. When a page opens a window, a throwaway web view catches the first
 * URL and sends it either into the main web view or to external handling. Geolocation prompts are
 * answered from stored per-site decisions or by a dialog. Every JavaScript dialog is cancelled
 * without showing anything. Titles, icons and custom views are forwarded to the detail view, and a
 * title arriving for a new URL triggers page-view reports.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.huawei.feedskit.H5Page;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.externalnav.ExternalNavigationHandler;
import com.huawei.feedskit.framework.dialog.GeoPromptDialog;
import com.huawei.feedskit.framework.dialog.GpsDialogUtils;
import com.huawei.feedskit.framework.permission.GeoPermissionManager;
import com.huawei.feedskit.framework.permission.SiteIdentity;
import com.huawei.feedskit.hybrid.HybridWebChromeClient;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.secure.android.common.webview.UriUtil;

public class NewsFeedDetailWebChromeClient extends HybridWebChromeClient {
    private static final String TAG = "NewsFeedDetailView-NewsFeedDetailWebChromeClient";

    private final NewsFeedDetailView mNewsFeedDetailView;
    private final WebView mWebView;
    private final Activity mActivity;

    public NewsFeedDetailWebChromeClient(NewsFeedDetailView newsFeedDetailView, WebView webView,
            Activity activity, boolean isAdDetailPage) {
        // Ad detail pages give the hybrid base an empty tag; all other pages give it the H5 detail
        // page tag.
        super(isAdDetailPage ? "" : H5Page.H5_DETAIL.getTag());
        this.mNewsFeedDetailView = newsFeedDetailView;
        this.mWebView = webView;
        this.mActivity = activity;
    }

    @Override
    public boolean onCreateWindow(com.huawei.hisurf.webview.WebView view, boolean isDialog,
            boolean isUserGesture, Message resultMsg) {
        Logger.i(TAG, "onCreateWindow");

        // On the system web view no window is created, and returning false declines the page's
        // request.
        if (UiUtils.isSystemWebView()) {
            Logger.e(TAG, "webView is system webView");
            return false;
        }
        // This web view is never shown; it exists only to catch the URL the page tries to open in
        // the new window.
        final WebView newWebView = new com.huawei.hisurf.webview.WebView(mActivity);
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i(TAG, "onCreateWindow: shouldOverrideUrlLoading");
                // It is destroyed as soon as it reports its first navigation, so it serves at most
                // one URL.
                newWebView.destroy();
                if (TextUtils.isEmpty(url)) {
                    Logger.e(TAG, "onCreateWindow: url is empty or null.");
                    return false;
                }
                // A non-external URL is saved as the next page's feed info and loaded in the main
                // web view, returning true because it was handled here. An external scheme defers
                // to the detail view's decision.
                if (!ExternalNavigationHandler.isExternalScheme(url)) {
                    mNewsFeedDetailView.mNewsFeedDetailContext.saveNextPageFeedInfo(url);
                    mWebView.loadUrl(url);
                    return true;
                } else {
                    return mNewsFeedDetailView.shouldOverrideUrlLoading(url);
                }
            }
        });
        // Attaching the new web view to the transport and sending the message is what completes
        // the window request for the engine.
        final Object object = resultMsg.obj;
        if (object instanceof WebView.WebViewTransport) {
            ((WebView.WebViewTransport) object).setWebView(newWebView);
        }
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(
            String origin, final GeolocationPermissions.Callback callback) {
        Logger.i(TAG, "onGeolocationPermissionsShowPrompt start");
        // This SDK setting is passed as the third argument of every invoke, deciding whether the
        // engine retains the answer.
        boolean isRetainPermissions =
                NewsFeedUiSDK.getNewsFeedUiSDK().isPermissionsRetain();
        // An origin with no parsable host is denied at once, with no stored lookup and no dialog.
        if (StringUtils.isEmpty(UriUtil.getHostByURI(origin))) {
            Logger.i(TAG, "url host is invalid");
            callback.invoke(origin, false, isRetainPermissions);
            return;
        }
        SiteIdentity siteIdentity = new SiteIdentity(origin);

        // If a decision was already stored for this site, it is replayed without asking the user.
        if (GeoPermissionManager.getInstance().isPermissionQueried(siteIdentity)) {
            int type = GeoPermissionManager.getInstance().readSitePermission(siteIdentity);
            // 1: allowed, 2: rejected
            switch (type) {
                case 1:
                    callback.invoke(origin, true, isRetainPermissions);
                    break;
                case 2:
                    callback.invoke(origin, false, isRetainPermissions);
                    break;
                // Any other stored value leaves the callback uninvoked, so the page receives no
                // answer.
                default:
                    Logger.i(TAG, "show: permission type is illegal");
                    break;
            }
        } else {
            // On a site's first request, a dialog shows the context's location text and takes over
            // the callback. Allowing it then leads on to the open-GPS dialog.
            GeoPromptDialog dialog = new GeoPromptDialog(origin,
                    mNewsFeedDetailView.mNewsFeedDetailContext.getLocationStr(origin), callback,
                    isRetainPermissions);
            dialog.setAllowCallback(() -> GpsDialogUtils.showOpenGpsDialog(mActivity));
            dialog.show(mActivity);
        }
    }

    @Override
    public void onHideCustomView() {
        mNewsFeedDetailView.hideCustomView();
    }

    /**
     * All four JavaScript dialog handlers cancel the result and return true. Returning true tells
     * the engine the dialog was handled, so no native UI appears and the script sees a dismissed
     * dialog.
     */
    @Override
    public boolean onJsAlert(com.huawei.hisurf.webview.WebView view, String url, String message,
                             JsResult result) {
        if (result != null) {
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(com.huawei.hisurf.webview.WebView view, String url,
            String message, JsResult result) {
        // Same handling as onJsAlert: the before-unload dialog is cancelled without being shown.
        if (result != null) {
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(com.huawei.hisurf.webview.WebView view, String url, String message,
            JsResult result) {
        // The page's confirm call is cancelled here, so no confirmation is shown.
        if (result != null) {
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(com.huawei.hisurf.webview.WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        // Cancelling the prompt makes the script's prompt call return null, with no input shown.
        if (result != null) {
            result.cancel();
        }
        return true;
    }

    @Override
    public void onProgressChanged(com.huawei.hisurf.webview.WebView webView, int newProgress) {
        // Progress is only logged; nothing in this class reacts to it.
        Logger.d(TAG, "onProgressChanged: " + newProgress);
    }

    @Override
    public void onReceivedIcon(com.huawei.hisurf.webview.WebView webView, Bitmap icon) {
        Logger.d(TAG, "onReceivedIcon");
        // The hybrid base handles the icon first, then the detail context receives it.
        super.onReceivedIcon(webView, icon);
        this.mNewsFeedDetailView.mNewsFeedDetailContext.updateIcon(icon);
    }

    @Override
    public void onReceivedTitle(com.huawei.hisurf.webview.WebView webView, String title) {
        Logger.d(TAG, "onReceivedTitle");
        // Reports fire only when the URL differs from the last one that received a title. For
        // titles arriving on URLs A, A, B, reports are sent for A once and then for B. The stored
        // URL is updated before reporting.
        if (!StringUtils.equals(webView.getUrl(),
                this.mNewsFeedDetailView.getLastOnReceivedTitleUrl())) {
            this.mNewsFeedDetailView.setLastOnReceivedTitleUrl(webView.getUrl());
            NewsCylaVel.instance().doReport(226,
                    new MetricsDataModel.PageViewData(mNewsFeedDetailView
                            .mNewsFeedDetailContext.getPageId()));
            NewsCylaVel.instance().doReport(10028, null);
        }
        // The title is passed to the ad delegate and the context on every call, including repeats
        // for the same URL.
        this.mNewsFeedDetailView.adDetailPageDelegate.updateTitle(title);
        this.mNewsFeedDetailView.mNewsFeedDetailContext.updateTitle(title);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        Logger.i(TAG, "onShowCustomView");
        // The custom-view flag is set even when the web view is not initialized. In that case the
        // fullscreen manager is never called, and the callback is left unanswered.
        mNewsFeedDetailView.mNewsFeedDetailContext.setIsInCustomView(true);
        if (mNewsFeedDetailView.isWebViewInitialized()) {
            // The fullscreen manager receives the inner web view, the custom view, its callback
            // and the view's PWA video mode flag.
            mNewsFeedDetailView.mFullscreenManager.onShowCustomView(
                    mNewsFeedDetailView.mNewsFeedDetailWebView.getWebView(), view, callback,
                    mNewsFeedDetailView.isPwaVideoMode());
        }
    }
}
