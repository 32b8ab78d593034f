/*
 * Abstract base that implements IHwWebChromeClientExtension with empty or constant-returning
 * bodies, so an engine-side extension client overrides only the events it cares about. These cover
 * load and navigation progress, password saving, errors, context menu and text-selection actions,
 * downloads, URL and cookie blocking, SSL errors, FIDO authentication, pull-to-refresh and web app
 * install. Several events come in more than one overload with different argument lists. No
 * overload forwards to another, so a subclass has to override each form it wants to receive. No
 * callback, handler or response object passed in is called by any default.
 */
package com.huawei.hisurf.webview.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;

import com.huawei.hisurf.webview.BitmapSize;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.DownloadCreateInfo;
import com.huawei.hisurf.webview.HiSurfPullToRefresh;
import com.huawei.hisurf.webview.HiSurfWebPageException;
import com.huawei.hisurf.webview.HwNetErrorInfo;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebAppManager;

import java.util.Map;

/**
 * Engine extension callbacks as the engine core makes them. Each callback does nothing and
 * answers false or 0 unless overridden.
 */
public abstract class HwWebChromeClientExtension implements IHwWebChromeClientExtension {
    @Override
    public void onLoadStarted(IHwWebView view, boolean isRestoreLoadFailed) {
    }

    @Override
    public void onUrlUpdated(IHwWebView view) {
    }

    @Override
    public void onNavigationEntryCommitted(IHwWebView view) {
    }

    /**
     * An eleven-argument form beside the interface's nine-argument one below and the one-argument
     * one above; the three are unrelated and all empty.
     */
    public void onNavigationEntryCommitted(IHwWebView view, int entryId, int entryIndex, String url,
            boolean shouldUpdateHistory, boolean promoteCurrentScreen, boolean useOriginalUrl, boolean isAutoSubFrame,
            boolean isNeedIncreaseSlotLeak, int pageTransitionType, String fragment) {
    }

    @Override
    public void onNavigationEntryCommitted(IHwWebView view, int id, int historyIndex, String historyUrl,
            boolean pageLoadingEvent, boolean historyVisible, boolean oldIndex, boolean isFirstLoad,
            int pageTransition) {
    }

    /**
     * Neither password overload calls callback, so nothing is reported back through it unless an
     * override does so.
     */
    @Override
    public void onSaveOrUpdatePassword(boolean isSave, PasswordPromptCallback callback) {
    }

    @Override
    public void onSaveOrUpdatePassword(boolean isSave, String host, PasswordPromptCallback callback) {
    }

    @Override
    public void onPageException(IHwWebView view, HiSurfWebPageException pageException) {
    }

    /**
     * Takes the interface type; the HwNetErrorInfo overload below and onErrorPageReport are
     * separate entry points, each with an empty body.
     */
    @Override
    public void onReportNetErrorStatus(IHwNetErrorInfo info) {
    }

    public void onReportNetErrorStatus(HwNetErrorInfo info) {
    }

    public void onErrorPageReport(HwNetErrorInfo info) {
    }

    /**
     * False by default, as are the three onActionItemClick callbacks below; none of the menu or
     * selection arguments is read.
     */
    @Override
    public boolean onShowContextMenu(IHwWebView view, ContextMenuParams menuParams, Activity activity, View root,
            float density) {
        return false;
    }

    @Override
    public void onClearContextMenu(IHwWebView view) {
    }

    @Override
    public boolean onActionItemClickSearch(IHwWebView view, String selectedText) {
        return false;
    }

    @Override
    public boolean onActionItemClickCopy(IHwWebView view, String selectedText) {
        return false;
    }

    @Override
    public boolean onActionItemClickShare(IHwWebView view, String selectedText) {
        return false;
    }

    @Override
    public void onReceivedThemeColor(IHwWebView view, int color) {
    }

    public void onAdaptiveRelayoutHappen(IHwWebView view) {
    }

    /**
     * Returns false and writes nothing into offsetInWindow.
     */
    public boolean onDispatchNestedScroll(float dxConsumed, float dyConsumed, float[] offsetInWindow) {
        return false;
    }

    @Override
    public void onBlobDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            String cookies, String referrer, String origLink, String origUrl, String currentUrl,
            String suggestedFilename, String method, String postData, long contentLength, boolean incognito) {
    }

    /**
     * The interface's fourteen-argument download form; the length arrives twice, as the String
     * contentLength and the long contentLengthLong. The fifteen-argument overload below and
     * onDownloadStartExtension2 are separate and also empty.
     */
    @Override
    public void onDownloadStartExtension(String url, String userAgent, String contentDisposition, String mimetype,
            String referer, String origin, String cookie, String filename, String location, String contentLength,
            String transferMode, long contentLengthLong, int downloadOption, boolean isRedownload) {
    }

    public void onDownloadStartExtension(String url, String userAgent, String contentDisposition, String mimetype,
            String cookies, String referrer, String postData, String origLink, String origFilename,
            String currentUrl, String suggestedFilename, String method, long contentLength, int pdfType,
            boolean incognito) {
    }

    public void onDownloadStartExtension2(DownloadCreateInfo downloadCreateInfo) {
    }

    /**
     * Same pattern for POST downloads: this interface form and the fifteen-argument overload below
     * differ in argument list and are both empty.
     */
    @Override
    public void onDownloadStartForPost(String url, String userAgent, String contentDisposition, String mimetype,
            String referer, String origin, String cookie, String filename, String location,
            String contentDescription, String transferMode, String postData, String postBody, long contentLength) {
    }

    public void onDownloadStartForPost(String url, String userAgent, String contentDisposition, String mimetype,
            String cookies, String referrer, String postData, String origLink, String origFilename,
            String currentUrl, String suggestedFilename, String method, String contentType, String charset,
            long contentLength) {
    }

    /**
     * behaviorCounts and urlNeedBlock are not read by default.
     */
    @Override
    public void onUrlBlocked(IHwWebView view, String url, Map<String, Integer> behaviorCounts, boolean urlNeedBlock) {
    }

    @Override
    public void onTrackingCookiesBlocked(String url, String cookiesDomain) {
    }

    @Override
    public void onSwitchToCloudControlDefaultSearchEngine() {
    }

    @Override
    public void onReceivedWebManifest(IHwWebView view, WebAppManager.AppInfo webAppInfo) {
    }

    @Override
    public void onReceivedIconUrl(IHwWebView view, String url, Bitmap bitmap) {
    }

    /**
     * The default neither proceeds nor cancels errorHandler, so no decision is sent through it
     * unless an override acts.
     */
    @Override
    public void onReceivedSslError(IHwWebView webView, SslErrorHandler errorHandler, SslError sslError,
            boolean restrictedDomain, boolean showPrivacy, String pageReportUrl, String safeBrowsingReportUrl) {
    }

    /**
     * SAVE_DEFAULT is a constant of the implemented interface, since this class declares no field
     * of that name; the url is not consulted.
     */
    @Override
    public int isSavePasswordPermitted(String url) {
        return SAVE_DEFAULT;
    }

    /**
     * None of the three FIDO callbacks calls its callback or response object by default.
     */
    @Override
    public void isUserVerifyingPlatformAuthenticatorAvailable(FidoUserVerifyingCallback callback) {
    }

    @Override
    public void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param,
            FidoMakeCredentialResponse response) {
    }

    @Override
    public void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param,
            FidoGetAssertionResponse response) {
    }

    @Override
    public void onInterstitialPageProceed(IHwWebView view, String url) {
    }

    @Override
    public void onInterstitialPageDontProceed(IHwWebView view, String url) {
    }

    /**
     * Empty, and leaves request neither granted nor denied.
     */
    public void onPermissionQuery(PermissionRequest request) {
    }

    /**
     * False by default; action is not read.
     */
    @Override
    public boolean onPullToRefreshAction(IHwWebView view, HiSurfPullToRefresh.PullToRefreshAction action) {
        return false;
    }

    /**
     * The default writes nothing into offsetInWindow or isTouchInPullToRefreshRange, so the caller
     * sees the values the arrays already held.
     */
    @Override
    public void onPullToRefreshPull(float dxConsumed, float dyConsumed, float[] offsetInWindow,
            boolean[] isTouchInPullToRefreshRange) {
    }

    /**
     * Neither web app callback calls its ValueCallback by default, so no RequestResult or
     * InstalledResult is delivered unless an override does so.
     */
    @Override
    public void onWebAppInstallRequest(IHwWebView view, WebAppManager.AppInfo appInfo,
            WebAppManager.PromptType promptType, ValueCallback<WebAppManager.RequestResult> callback) {
    }

    @Override
    public void isWebAppInstalled(IHwWebView view, String url, ValueCallback<WebAppManager.InstalledResult> callback) {
    }

    /**
     * Empty; sortedBitmapSizes is not read.
     */
    @Override
    public void onReceivedTouchIconUrlWithSizes(IHwWebView view, String url, boolean precomposed,
            BitmapSize[] sortedBitmapSizes) {
    }
}
