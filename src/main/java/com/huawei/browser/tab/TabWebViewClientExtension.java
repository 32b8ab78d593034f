/*
 * Forwards WebView engine callbacks for one tab to that tab, passing most of them the display mode
 * from getDisplayMode, which is 0 here and can be overridden by subclasses. The page-finished and
 * main-frame response callbacks also feed search record reporting, keyed by the tab id. When a
 * custom tab session manager is supplied, each finished page also sends a navigation-finished
 * event to that session's client app. Every callback dereferences the tab field, so it must be
 * non-null before the engine calls in.
 */
package com.huawei.browser.tab;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsSessionToken;

import com.huawei.browser.customtab.CustomTabSessionManager;
import com.huawei.browser.search.SearchRecordReportManager;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponseInfo;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClientExtension;

public class TabWebViewClientExtension extends WebViewClientExtension {
    private static final String TAG = "BrowserWebViewClientExtension";

    protected Tab tab;

    @Nullable
    private CustomTabSessionManager sessionManager;

    @Nullable
    private CustomTabsSessionToken sessionToken;

    /**
     * The context is accepted but not kept. Built this way, the session fields stay null and no
     * session notifications are sent.
     */
    public TabWebViewClientExtension(@Nullable Context context, Tab tab) {
        this.tab = tab;
    }

    /**
     * For a custom tab: the client app of the session is also told when a page finished loading.
     */
    public TabWebViewClientExtension(@Nullable Context context, Tab tab,
        @Nullable CustomTabSessionManager sessionManager, @Nullable CustomTabsSessionToken sessionToken) {
        this(context, tab);
        this.sessionManager = sessionManager;
        this.sessionToken = sessionToken;
    }

    @Override
    public boolean isShowCustomViewSupport() {
        return tab.isShowCustomViewSupport(getDisplayMode());
    }

    /**
     * The wrapper is looked up from the tab on each call rather than cached, so top control
     * changes always use whichever wrapper the tab reports as active at that moment.
     */
    protected BaseWebViewWrapper getWebViewWrapper() {
        return tab.getActiveWebViewWrapper();
    }

    @Override
    public void onEnterPasswordsManager() {
        tab.onEnterPasswordsManager(getDisplayMode());
    }

    @Override
    public void onFirstContentfulPaint(WebView webView) {
        tab.onFirstContentfulPaint();
    }

    @Override
    public void onFirstScreenTextPaint(WebView webView, long navigateId, long timeMs) {
        super.onFirstScreenTextPaint(webView, navigateId, timeMs);
        tab.onFirstScreenTextPaint(webView, navigateId, timeMs);
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(WebView webView) {
        tab.onFirstVisuallyNonEmptyPaint(getDisplayMode());
    }

    @Override
    public int onGetTopControlsHeight(WebView webView) {
        return tab.onGetTopControlsHeight(getDisplayMode());
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        tab.onHideCastScreenCustomView(getDisplayMode());
    }

    @Override
    public void onPageFinished(WebView webView, String url, String[] resources) {
        // Base handling runs first. The search report then uses the tab id and display mode. The
        // session notice is sent only when a session manager exists, and the token is passed along
        // as given, even when it is null.
        super.onPageFinished(webView, url, resources);
        SearchRecordReportManager.getInstance().reportData(url, tab.getId(), getDisplayMode());
        if (sessionManager != null) {
            sessionManager.notifyNavigationEvent(sessionToken, CustomTabsCallback.NAVIGATION_FINISHED);
        }
    }

    @Override
    public void onReceivedRequestResponseForMainFrame(WebView webView,
        WebResourceRequest webResourceRequest, WebResourceResponseInfo webResourceResponseInfo) {
        super.onReceivedRequestResponseForMainFrame(webView, webResourceRequest,
            webResourceResponseInfo);
        // The request URL is turned into a string so the response info is recorded under the same
        // tab id and display mode that onPageFinished reports with.
        SearchRecordReportManager.getInstance().addResponseData(
            webResourceRequest.getUrl().toString(), tab.getId(), webResourceResponseInfo,
            getDisplayMode());
    }

    @Override
    public void onReportFraudWebsites(WebView webView, String webResourceInfoList) {
        super.onReportFraudWebsites(webView, webResourceInfoList);
        tab.fraudWebSiteDetect(webResourceInfoList);
    }

    @Override
    public void onShowCustomView(View view) {
        super.onShowCustomView(view);
        tab.onShowCastScreenCustomView(view, getDisplayMode());
    }

    @Override
    public void onTopControlsChanged(WebView webView, float topControlsOffsetY,
        float contentOffsetY) {
        tab.onTopControlsChanged(getWebViewWrapper(), topControlsOffsetY, contentOffsetY,
            getDisplayMode());
    }

    /**
     * Fixed at 0 here; an override changes the mode seen by every forwarded callback and by the
     * search reports.
     */
    public int getDisplayMode() {
        return 0;
    }
}
