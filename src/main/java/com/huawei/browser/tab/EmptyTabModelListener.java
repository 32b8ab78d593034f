/*
 * A TabModelListener that does nothing: every void callback has an empty body and each query
 * returns a fixed default, so a subclass can override only the callbacks it needs. Handlers,
 * callbacks and messages passed in are never touched here.
 */
package com.huawei.browser.tab;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.hisurf.webview.DownloadCreateInfo;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.HttpAuthHandler;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;

/**
 * 监听事件的空实现
 */
public class EmptyTabModelListener implements TabModelListener {
    @Override
    public void didAddTab(@NonNull Tab tab, int launchType, boolean isIncognito) {
    }

    @Override
    public void didAddTabInBackground(@NonNull Tab tab, int launchType, boolean needUpdateSnapshot) {
    }

    @Override
    public void didSelectTab(@NonNull Tab tab, @Nullable Tab preTab, boolean isUpdateIncognitoMode) {
    }

    @Override
    public void didRemoveTab(@NonNull Tab tab, boolean isRemoveCurrentTab) {
    }

    @Override
    public void didFreezeTab(@NonNull Tab tab, boolean isIncognito) {
    }

    @Override
    public void didRemoveAllTab(@NonNull Tab tab) {
    }

    @Override
    public void onTabLoadUrl(@NonNull Tab tab, @Nullable String url) {
    }

    @Override
    public void doUpdateVisitedHistory(@NonNull Tab tab, @Nullable String url, boolean isReload, int from) {
    }

    @Override
    public void onPageFinished(@NonNull Tab tab, @Nullable String url, int from) {
    }

    @Override
    public void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap favicon, int from) {
    }

    @Override
    public void onReceivedIcon(@NonNull Tab tab, @Nullable Bitmap favicon, int from) {
    }

    @Override
    public void onReceivedTitle(@NonNull Tab tab, @NonNull String title, int from) {
    }

    @Override
    public void onProgressChanged(@NonNull Tab tab, int newProgress, int from) {
    }

    /**
     * The custom view callback is never called.
     */
    @Override
    public void onShowCustomView(@NonNull Tab tab, View view, WebChromeClient.CustomViewCallback callback,
                                 int from) {
    }

    @Override
    public void onHideCustomView(@NonNull Tab tab, int from) {
    }

    @Override
    public void onShowCastScreenCustomView(@NonNull Tab tab, View view, int from) {
    }

    @Override
    public void onHideCastScreenCustomView(@NonNull Tab tab, int from) {
    }

    /**
     * The auth handler is neither told to proceed nor cancelled.
     */
    @Override
    public void onReceivedHttpAuthRequest(@NonNull Tab tab, HttpAuthHandler handler, String host, String realm,
                                          int from) {
    }

    @Override
    public void onInterstitialPageDontProceed(@NonNull Tab tab, String url, int from) {
    }

    @Override
    public void onLoadStarted(Tab tab, boolean toDifferentDocument, int from) {
    }

    @Override
    public void onCaptivePortalFinished(@NonNull Tab tab, String url, int from) {
    }

    @Override
    public void onInterstitialPageProceed(@NonNull Tab tab, String url, int from) {
    }

    /**
     * The FIDO callback gets no answer from this listener.
     */
    @Override
    public void isUserVerifyingPlatformAuthenticatorAvailable(WebChromeClientExtension.FidoUserVerifyingCallback callback,
                                                              int from) {
    }

    /**
     * The registration response callback is not called, and the parameter is unused.
     */
    @Override
    public void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param,
                                 WebChromeClientExtension.FidoMakeCredentialResponse callback,
                                 int from) {
    }

    /**
     * The assertion response callback is not called, and the parameter is unused.
     */
    @Override
    public void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param,
                               WebChromeClientExtension.FidoGetAssertionResponse callback,
                               int from) {
    }

    @Override
    public void onTopControlsChanged(@NonNull Tab tab, float topControlsOffsetY, float topContentOffsetY, int from) {
    }

    @Override
    public boolean isShowCustomViewSupport(@NonNull Tab tab, int from) {
        // False reports that this listener does not support showing a custom view.
        return false;
    }

    @Override
    public void onMediaPlayerFrozenWithPage(@NonNull Tab tab, WebView webView, int routingId, int playerId,
                                            boolean isFrozen) {
    }

    @Override
    public void onMediaPlayerStatusChanged(@NonNull Tab tab, int routingId, int playerId, int oldstatus,
                                           int newstatus) {
    }

    /**
     * Load errors are neither reported nor shown by this listener.
     */
    @Override
    public void onReceivedError(BaseWebViewWrapper view, WebResourceRequest request, WebResourceError error, int from) {
    }

    /**
     * resultMsg, which may be null, is not sent.
     */
    @Override
    public void onCreateWindow(BaseWebViewWrapper view, boolean isDialog, boolean isUserGesture,
                               @Nullable Message resultMsg, Tab tab, int from) {
    }

    /**
     * filePathCallback is never called with a file list.
     */
    @Override
    public void onShowFileChooser(BaseWebViewWrapper webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams, int from) {
    }

    @Override
    public void onCloseWindow(BaseWebViewWrapper view, int tabId, int from) {
    }

    /**
     * The geolocation callback is not invoked, so this listener neither grants nor refuses
     * permission.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback, Tab tab,
                                                   int from) {
    }

    @Override
    public void onEnterPasswordsManager(int from) {
    }

    @Override
    public void onAllowMediaPlayUnderCellularChanged(boolean isAllowed) {
    }

    @Override
    public void onSwitchToCloudControlDefaultSearchEngine(int from) {
    }

    /**
     * The permission request is neither granted nor denied.
     */
    @Override
    public void onPermissionRequest(Tab tab, PermissionRequest request, int from) {
    }

    @Override
    public void onFirstContentfulPaint(@NonNull Tab tab, @Nullable String url) {
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(@NonNull Tab tab, @Nullable String url, int from) {
    }

    @Override
    public void onReportNetErrorStatus(WebChromeClientExtension.NetErrorInfo errorInfo, int from) {
    }

    @Override
    public int onGetTopControlsHeight(@NonNull Tab tab, int from) {
        // Callers get a top controls height of 0 rather than a measured value.
        return 0;
    }

    @Override
    public void onRenderProcessShutdown(Tab tab, int from) {
    }

    @Override
    public void onUrlUpdated(@NonNull Tab tab, int from) {
    }

    @Override
    public boolean onActionItemClickSearch(@NonNull Tab tab, BaseWebViewWrapper view,
                                           String selectedText, int from) {
        // False reports the search action as not handled.
        return false;
    }

    @Override
    public void onDismissSnackBar(BrowserSnackBar.SnackBarType snackBarType) {
    }

    @Override
    public void onShowDialog(@NonNull DialogInfo dialog) {
    }

    /**
     * The URL and headers of the download are dropped.
     */
    @Override
    public void onDownloadStart(@NonNull Tab tab, String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
    }

    @Override
    public void onDownloadStartExtension(@NonNull Tab tab, DownloadCreateInfo downloadCreateInfo, int from) {
    }

    @Override
    public void onBlobDownloadStart(@NonNull Tab tab, DownloadCreateInfo downloadCreateInfo, int from) {
    }

    @Override
    public void onDismissDownloadPopup() {
    }

    @Override
    public void onInsertNavigationEntryAtFront(@NonNull Tab tab) {
    }

    @Override
    public void onShowSnackBar(Tab tab, @Nullable BrowserSnackBar snackBar, @Nullable SmartTipModel model) {
    }

    @Override
    public void onDismissPwaSnackBar(Tab tab) {
    }

    /**
     * The password prompt callback is not invoked.
     */
    @Override
    public void onSavePassword(boolean isUpdate, String signOnRealm,
                               WebChromeClientExtension.PasswordPromptCallback callback, int from) {
    }

    @Override
    public void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details, int from) {
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
    }

    @Override
    public void onDismissDownloadBacktraceChoosePopup() {
    }

    @Override
    public void onPullToRefreshAction(int from) {
    }

    @Override
    public void onDismissLoadProgress() {
    }

    @Override
    public boolean canRestoreUrl(@NonNull String url) {
        // True allows any URL to be restored; the argument is never inspected.
        return true;
    }

    @Override
    public boolean isSwitchTabMode() {
        // False: this listener never reports switch-tab mode.
        return false;
    }

    @Override
    public void onBdNotifyClearForwardHistory() {
    }

    @Override
    public void onDownloadStartForPostExtension(@NonNull Tab tab, DownloadCreateInfo downloadCreateInfo, int from) {
    }

    @Override
    public void onFirstScreenTextPaint(WebView webView, long navigationId, long paintTime) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull Tab tab, WebResourceRequest request, int from) {
        // Returning false means this listener never claims a navigation for itself.
        return false;
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(@NonNull Tab tab, @NonNull WebResourceRequest request, int from) {
        // Null supplies no substitute response, so this listener intercepts no request.
        return null;
    }

    /**
     * The SSL error handler is neither told to proceed nor cancelled.
     */
    @Override
    public void onReceivedSslError(@NonNull Tab tab, SslErrorHandler handler, SslError error, WebChromeClientExtension.SslErrorInfo errorInfo, int from) {
    }
}
