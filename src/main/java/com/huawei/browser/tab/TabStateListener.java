package com.huawei.browser.tab;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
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
 * The interface Tab state listener.
 *
 */
interface TabStateListener extends TabDialogListener {
    /**
     * Allow media play under cellular changed
     * @param isAllow is allow
     */
    void onAllowMediaPlayUnderCellularChanged(boolean isAllow);

    /**
     * Tab renderer process was crashed.
     *
     * @param tab the tab
     * @param processId id of the rendere process
     */
    void onRenderProcessShutdown(Tab tab, int processId);

    /**
     * Inform that the tab loads a url.
     * @param tab tab.
     * @param url the url
     */
    void onTabLoadUrl(@NonNull Tab tab, @Nullable String url);

    /**
     * Save password prompt.
     *
     * @param result the result
     * @param URI the URI
     * @param callback the password prompt callback
     * @param tabId the tabId
     */
    void onSavePassword(boolean result, String URI,WebChromeClientExtension.PasswordPromptCallback callback, int tabId);

    /**
     * Perform permission request after user select a option.
     * @param origin the origin
     * @param callback the callback
     * @param tab the tab
     * @param tabId the tabId
     */
    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback, Tab tab,
                                            int tabId);

    /**
     * Perform permission request after user select a option from JS api directly or from onPermissionRequest.
     * @param tab the tab
     * @param tabId the tabId
     */
    void onPermissionRequest(Tab tab, PermissionRequest request, int tabId);

    /**
     * doUpdateVisitedHistory
     *
     */
    void doUpdateVisitedHistory(@NonNull Tab tab, @Nullable String url, boolean isReload, int tabId);

    /**
     * Find in page result received.
     *
     * @param activeMatchOrdinal the activeMatchOrdinal
     * @param numberOfMatches    the numberOfMatches
     * @param isDoneCounting     isDoneCounting
     */
    void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);

    /**
     * report net error status
     *
     * @param errorInfo the net error info
     * @param tabId the tab id
     */
    void onReportNetErrorStatus(WebChromeClientExtension.NetErrorInfo errorInfo, int tabId);

    /**
     * Show file chooser.
     *
     * @param webView           web view
     * @param fileChooser       file chooser
     * @param fileChooserParams file chooser parms
     * @param tabId             tab id
     */
    void onShowFileChooser(BaseWebViewWrapper webView, ValueCallback<Uri[]> fileChooser, WebChromeClient.FileChooserParams fileChooserParams, int tabId);

    /**
     * Launch the download request.
     *
     * @param tab tab
     * @param url the url of the resource to be downloaded
     * @param userAgent the user's user-agent
     * @param contentDisposition the content-disposition for the resource
     * @param mimeType the mime type of the resource
     * @param contentLength content length of the resource
     */
    void onDownloadStart(@NonNull Tab tab,
                         String url,
                         String userAgent,
                         String contentDisposition,
                         String mimeType,
                         long contentLength);

    /**
     * Launch the download request.
     *
     * @param tab tab
     * @param downloadCreateInfo the params of download
     */
    void onDownloadStartExtension(@NonNull Tab tab, DownloadCreateInfo downloadCreateInfo, int tabId);

    /**
     * Launch the download request for blob objects.
     *
     * @param tab tab
     * @param downloadCreateInfo the params of download
     */
    void onBlobDownloadStart(@NonNull Tab tab, DownloadCreateInfo downloadCreateInfo, int tabId);

    /**
     * Launch the download request for post.
     *
     * @param tab tab
     * @param downloadCreateInfo the params of download
     */
    void onDownloadStartForPostExtension(@NonNull Tab tab,
                                         DownloadCreateInfo downloadCreateInfo, int tabId);

    /**
     * User defined to close.
     *
     */
    void onCloseWindow(BaseWebViewWrapper webView, int tabId, int parentTabId);

    /**
     * Report captive portal finished.
     *
     * @param tab   tab
     * @param url   url
     * @param tabId tabid
     */
    void onCaptivePortalFinished(@NonNull Tab tab, String url, int tabId);

    /**
     * Update url.
     *
     * @param tab   tab
     * @param tabId tabid
     */
    void onUrlUpdated(@NonNull Tab tab, int tabId);

    /**
     * On click "return to the captive portal".
     *
     * @param tab   tab
     * @param url   url
     * @param tabId tabid
     */
    void onInterstitialPageProceed(@NonNull Tab tab, String url, int tabId);

    /**
     * On click "do not return to the captive portal".
     *
     * @param tab   tab
     * @param url   url
     * @param tabId tabid
     */
    void onInterstitialPageDontProceed(@NonNull Tab tab, String url, int tabId);

    /**
     * FIDO sign-in request for the tab with this id. The answer goes back through the callback,
     * since the method returns nothing.
     */
    void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param, WebChromeClientExtension.FidoGetAssertionResponse callback, int tabId);
    /**
     * Answers through the callback, not a return value, whether a user-verifying platform
     * authenticator is available.
     */
    void isUserVerifyingPlatformAuthenticatorAvailable(WebChromeClientExtension.FidoUserVerifyingCallback callback, int tabId);
    /**
     * FIDO registration request. Like onGetAssertion, the result is delivered only through the
     * callback.
     */
    void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param, WebChromeClientExtension.FidoMakeCredentialResponse callback, int tabId);
    void onShowCustomView(@NonNull Tab tab, View view, WebChromeClient.CustomViewCallback callback, int tabId);
    /**
     * playerId picks the player within the page. requestedStatus and request are plain ints passed
     * through unchanged.
     */
    void onMediaPlayerStatusChanged(@NonNull Tab tab, int playerId, int requestedStatus, int tabId, int request);
    void onFirstContentfulPaint(@NonNull Tab tab, @Nullable String url);
    /**
     * Returns a height for the given tab. This is one of the few callbacks here whose caller uses
     * a result.
     */
    int onGetTopControlsHeight(@NonNull Tab tab, int tabId);
    /**
     * Both offsets are floats and animate is an int flag, not a boolean. The tab id is not passed.
     */
    void onTopControlsChanged(@NonNull Tab tab, float topControlsOffset, float bottomControlsOffset, int animate);
    /**
     * Reports whether a custom view with this viewId may be shown for the tab.
     */
    boolean isShowCustomViewSupport(@NonNull Tab tab, int viewId);
    /**
     * Takes the same viewId as the matching show call, so show and hide can be paired.
     */
    void onHideCustomView(@NonNull Tab tab, int viewId);
    /**
     * Cast-screen counterpart of onShowCustomView. It is keyed by viewId, not by tab id.
     */
    void onShowCastScreenCustomView(@NonNull Tab tab, View view, int viewId);
    /**
     * Pairs with onShowCastScreenCustomView through the same viewId.
     */
    void onHideCastScreenCustomView(@NonNull Tab tab, int viewId);

    /**
     * Opens the passwords manager.
     */
    void onEnterPasswordsManager(int tabId);

    /**
     * result may be null. dialog and userGesture describe how the new window was requested.
     */
    void onCreateWindow(BaseWebViewWrapper webView, boolean dialog, boolean userGesture, @Nullable Message result, Tab tab, int tabId);

    /**
     * May return null, as the annotation allows. Both tab and request are required.
     */
    @Nullable
    WebResourceResponse shouldInterceptRequest(@NonNull Tab tab,
                                               @NonNull WebResourceRequest request, int tabId);

    /**
     * onPullToRefreshAction.
     */
    void onPullToRefreshAction(int tabId);

    /**
     * onActionItemClickSearch.
     * @param tab tab
     * @param webView web view
     * @param text text
     * @param mode mode
     */
    boolean onActionItemClickSearch(@NonNull Tab tab, BaseWebViewWrapper webView, String text, int mode);

    /**
     * Called when webview wants to switch defaultSearchEngine by jsApi
     * @param tabId tab id
     */
    void onSwitchToCloudControlDefaultSearchEngine(int tabId);
    /**
     * Takes only the tab, with no tab id.
     */
    void onInsertNavigationEntryAtFront(@NonNull Tab tab);

    /**
     * onReceivedHttpAuthRequest
     * @param tab  tab
     * @param bwWebHttpAuthHandlerHandler The message used to send the authentication response back to the
     * WebView
     */
    void onReceivedHttpAuthRequest(@NonNull Tab tab, HttpAuthHandler bwWebHttpAuthHandlerHandler, String hostname, String s, int tabId);

    /**
     * Receives the platform SslError together with the extension's SslErrorInfo. The handler is
     * what carries the decision back.
     */
    void onReceivedSslError(@NonNull Tab tab, SslErrorHandler handler, SslError error, WebChromeClientExtension.SslErrorInfo sslErrorInfo, int tabId);

    /**
     * url may be null here, as in the other paint and page callbacks.
     */
    void onFirstVisuallyNonEmptyPaint(@NonNull Tab tab, @Nullable String url, int tabId);


    /**
     * Unlike most callbacks here it takes the WebView instead of a Tab and has no tab id. Both
     * timings are longs.
     */
    void onFirstScreenTextPaint(WebView view, long firstTextPaint, long firstContentfulPaint);

    /**
     * Has no arguments, so it carries no tab context at all.
     */
    void onBdNotifyClearForwardHistory();

    /**
     * toDifferentDocument separates cross-document loads from same-document ones.
     */
    void onLoadStarted(@NonNull Tab tab, boolean toDifferentDocument, int tabId);

    /**
     * frozen carries the new state, so one callback covers both freezing and unfreezing.
     */
    void onMediaPlayerFrozenWithPage(@NonNull Tab tab, WebView view, int playerId, int tabId, boolean frozen);

    /**
     * The commit details come from the web view extension as a single object.
     */
    void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details, int tabId);

    /**
     * url may be null, so implementations must not assume a finished page has an address.
     */
    void onPageFinished(@NonNull Tab tab, @Nullable String url, int tabId);

    /**
     * Both url and favicon may be null.
     */
    void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap favicon, int tabId);

    /**
     * newProgress is a plain int and no range is enforced at this level.
     */
    void onProgressChanged(@NonNull Tab tab, int newProgress, int tabId);

    /**
     * Takes the web view wrapper, not the Tab, so implementations must find the tab by tabId.
     */
    void onReceivedError(BaseWebViewWrapper webView, WebResourceRequest request, WebResourceError error, int tabId);

    /**
     * icon may be null.
     */
    void onReceivedIcon(@NonNull Tab tab, @Nullable Bitmap icon, int tabId);

    /**
     * title is marked non-null, unlike url in the page callbacks.
     */
    void onReceivedTitle(@NonNull Tab tab, @NonNull String title, int tabId);

    /**
     * The boolean result decides whether the listener takes over the load.
     */
    boolean shouldOverrideUrlLoading(@NonNull Tab tab, WebResourceRequest request, int tabId);
}
