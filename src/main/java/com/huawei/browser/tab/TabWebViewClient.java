/*
 * Forwards the HiSurf WebViewClient page-lifecycle callbacks to the Tab, always with mode 0, and
 * gets the active web view wrapper from the tab on each call. It also tracks a captive-portal
 * probe. When a page whose URL contains SslSettings' unique key starts loading while the active
 * network reports the captive-portal capability, isNetworkConnected is set. A main-frame error or
 * an HTTP error for such a URL clears it, and onPageFinished calls the tab's
 * onCaptivePortalFinished only if the flag is still set. The flag is per-instance state, so this
 * depends on the start, error and finish callbacks of one client arriving in that order.
 */
package com.huawei.browser.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.errorpage.SslSettings;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchRecordReportManager;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hisurf.webview.HttpAuthHandler;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

public class TabWebViewClient extends WebViewClient {
    private static final String LOG_TAG = "BrowserWebViewClient";

    /**
     * getActiveNetwork needs API 23, so older releases always answer false; a missing context,
     * service, network or capability set also gives false.
     */
    private static boolean isCaptivePortal(@Nullable Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (context == null) {
            Logger.c(LOG_TAG, "getIsCaptivePortal, context == null");
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        }

        Network net = connectivityManager.getActiveNetwork();
        if (net == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(net);
        return capabilities != null && capabilities
                .hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
    }

    /**
     * Runs on the render executor, submitted from onPageStarted, not inline in the page callback.
     */
    private static void recordUrlVisit(String url) {
        SearchRecordReportManager.getInstance().reportStartWebPageOpen(url);
    }

    private final Context context;
    private final Tab tab;

    /**
     * Set only by onPageStarted and cleared only by the two error callbacks.
     */
    private boolean isNetworkConnected = false;

    protected TabWebViewClient(@NonNull Context context, @NonNull Tab tab) {
        this.context = context;
        this.tab = tab;
    }

    private boolean needCheckNetworkConnection(String url) {
        // A null URL gives false, and the connectivity query runs only for URLs that contain the
        // unique key.
        if (url != null && url.contains(SslSettings.getInstance().generateUniqueKey())
            && isCaptivePortal(context)) {
            if (Logger.s()) {
                Logger.b(LOG_TAG, "needCheckNetworkConnection, url:" + url);
            }
            return true;
        }

        return false;
    }

    protected BaseWebViewWrapper getWebViewWrapper() {
        return tab.getActiveWebViewWrapper();
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (Logger.s()) {
            Logger.b(LOG_TAG, "doUpdateVisitedHistory, isReload:" + isReload
                    + " ,url:" + url);
        }
        // The same web view's history updates reach the tab with mode 0, like every other call
        // here.
        tab.doUpdateVisitedHistory(url, isReload, 0);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Logger.p(LOG_TAG, "onFormResubmission begin");
        tab.onFormResubmission(dontResend, resend,
            0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (Logger.s()) {
            Logger.b(LOG_TAG, "onPageFinished, url:" + url
                + " mIsNetworkConnected:"
                + isNetworkConnected);
        }
        // The tab always gets onPageFinished; the captive-portal step below is extra.
        tab.onPageFinished(getWebViewWrapper(), url, 0);
        // True only if this probe page started without a later main-frame or HTTP error; the
        // network is checked again at this point.
        if (isNetworkConnected && needCheckNetworkConnection(url)) {
            if (Logger.s()) {
                Logger.b(LOG_TAG, "onPageFinished, network is connected, url:" + url);
            }
            tab.onCaptivePortalFinished(getWebViewWrapper(), url,
                0);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (Logger.s()) {
            Logger.b(LOG_TAG, "onPageStarted, url:" + url);
        }
        tab.onPageStarted(getWebViewWrapper(), url, favicon,
            0);
        // The search-start report receives the tab itself along with the URL.
        SearchRecordReportManager.getInstance().reportDataWhenStartWebSearch(tab,
                url, 0);
        AppExecutors.getInstance().getRender().submit(() -> recordUrlVisit(url));
        // Checked after the tab is notified, so the flag records a probe load that has actually
        // begun.
        if (needCheckNetworkConnection(url)) {
            isNetworkConnected = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
        WebResourceError error) {
        // request should be checked for main frame.
        if (!request.isForMainFrame()) {
            return;
        }
        tab.onReceivedError(getWebViewWrapper(), request, error,
            0);
        // A failed main-frame probe load clears the flag, so onPageFinished will not report a
        // finished captive portal.
        if (needCheckNetworkConnection(request.getUrl().toString())) {
            isNetworkConnected = false;
            Logger.c(LOG_TAG, "Request generate 204 page occurred net error.");
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
        String realm) {
        if (Logger.s()) {
            Logger.b(LOG_TAG, "onReceivedHttpAuthRequest, url:" + view.getOriginalUrl());
        }
        tab.onReceivedHttpAuthRequest(getWebViewWrapper(), handler, host, realm,
            0);
    }

    @Override
    public void onReceivedHttpError(WebView webview, WebResourceRequest request,
        WebResourceResponse errorResponse) {
        // Unlike onReceivedError, there is no main-frame filter here; any matching request clears
        // the flag.
        if (needCheckNetworkConnection(request.getUrl().toString())) {
            isNetworkConnected = false;
            Logger.c(LOG_TAG, "Request generate 204 page occurred http error.");
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // With no view there is nothing to report or recover, so the method returns true without
        // calling the superclass.
        if (view == null) {
            Logger.c(LOG_TAG, "onRenderProcessGone view is null!");
            return true;
        }

        WebViewReport.reportRenderProcessGone(view.getUrl(), detail);

        // Only a shutdown the client requested is sent to the tab; any other crash is left to the
        // superclass.
        if (view.getHiSurfWebViewExtension() != null
                && view.getHiSurfWebViewExtension().isRenderProcessShutdownByClient()) {
            Logger.c(LOG_TAG, "render process shutdown by client!");
            tab.onRenderProcessShutdown(getWebViewWrapper(), 0);
            return true;
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
        WebResourceRequest request) {
        if (Logger.s()) {
            Logger.b(LOG_TAG, "shouldInterceptRequest, url:" + request.getUrl().toString());
        }
        WebResourceResponse response = tab.shouldInterceptRequest(request,
            0);
        // When the tab supplies no response, the superclass decides.
        if (response == null) {
            return super.shouldInterceptRequest(view, request);
        }
        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Logger.s()) {
            Logger.b(LOG_TAG, "shouldOverrideUrlLoading, url:" + request.getUrl().toString());
        }
        boolean result =
            tab.shouldOverrideUrlLoading(getWebViewWrapper(), request,
                0);
        // When the tab does not take over the navigation, its saved tab state is removed before
        // the load goes ahead.
        if (!result) {
            tab.removeTabState();
        }
        return result;
    }
}
