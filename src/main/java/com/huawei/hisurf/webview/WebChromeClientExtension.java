package com.huawei.hisurf.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.Map;

/**
 * The engine's extra browser callbacks (navigation commits, downloads, context menu, password
 * saving, SSL and network errors, FIDO, web apps). Only the engine makes them; on the system
 * WebView WebView.setWebChromeClientExtension is ignored. Each callback does nothing and answers
 * false or 0 unless overridden.
 */
@Api
public class WebChromeClientExtension {
    /**
     * Called back once the user has answered the save password prompt.
     */
    public interface PasswordPromptCallback {
        void onPasswordPromptAction();
    }

    /**
     * Answers whether a user verifying platform authenticator is available.
     */
    public interface FidoUserVerifyingCallback {
        void onUserVerifying(boolean isSupportUserVerifying);
    }

    /**
     * Answers a WebAuthn registration.
     */
    public interface FidoMakeCredentialResponse {
        void onSuccess(byte[] attestationObject, byte[] clientDataJSON, byte[] rawId);

        void onFailure(int code, String errorMsg);
    }

    /**
     * Answers a WebAuthn sign-in.
     */
    public interface FidoGetAssertionResponse {
        void onSuccess(byte[] authenticatorData, byte[] signature, byte[] userHandle, byte[] credentialId,
                byte[] rawId);

        void onFailure(int code, String errorMsg);
    }

    /**
     * What the engine knows about a failed network load; read from the engine's error report.
     */
    public static class NetErrorInfo {
        private final HwNetErrorInfo info;

        public NetErrorInfo(HwNetErrorInfo info) {
            this.info = info;
        }

        public String getUrl() {
            return info.getUrl();
        }

        public int getErrorCode() {
            return info.getErrorCode();
        }

        public String getResolveIPList() {
            return info.getResolveIPList();
        }

        public int getRsrp() {
            return info.getRsrp();
        }

        public int getRsrq() {
            return info.getRsrq();
        }

        public int getHwCode() {
            return info.getHwCode();
        }

        public String getDnsServerIP() {
            return info.getDnsServerIP();
        }

        public String getNetworkReachable() {
            return info.getNetworkReachable();
        }

        public int getDnsStatus() {
            return info.getDnsStatus();
        }

        public int getDnsErrorCode() {
            return info.getDnsErrorCode();
        }

        public int getBlockStatus() {
            return info.getBlockStatus();
        }

        public int getWebsitePolicy() {
            return info.getWebsitePolicy();
        }

        public boolean getHttpsDnsFallbackEnabled() {
            return info.getHttpsDnsFallbackEnabled();
        }

        /**
         * @return true when the page was reloaded because the network changed
         */
        public boolean getIsReloadAfterNetworkChange() {
            return info.isReloadAfter21();
        }
    }

    /**
     * How an SSL error may be handled: a fatal error cannot be overridden by the user, and a
     * captive portal error asks the user to sign in to the network first.
     */
    public static class SslErrorInfo {
        private final boolean fatalError;
        private final boolean captivePortal;
        private final String referrer;
        private final String originUrl;

        public SslErrorInfo(boolean fatalError, boolean captivePortal) {
            this(fatalError, captivePortal, null, null);
        }

        /**
         * @param referrer the URL of the page that was shown when the error came, null if unknown
         * @param originUrl the URL whose certificate failed, null if unknown
         */
        public SslErrorInfo(boolean fatalError, boolean captivePortal, String referrer, String originUrl) {
            this.fatalError = fatalError;
            this.captivePortal = captivePortal;
            this.referrer = referrer == null ? "" : referrer;
            this.originUrl = originUrl == null ? "" : originUrl;
        }

        /**
         * The URL of the page shown when the error came, "" if unknown.
         */
        public String referrer() {
            return referrer;
        }

        /**
         * The URL whose certificate failed, "" if unknown.
         */
        public String originUrl() {
            return originUrl;
        }

        public boolean isFatalError() {
            return fatalError;
        }

        public boolean isCaptivePortal() {
            return captivePortal;
        }
    }

    public void onLoadStarted(WebView webView, boolean isRestoreLoadFailed) {
    }

    public void onUrlUpdated(WebView webView) {
    }

    public void onNavigationEntryCommitted(WebView webView) {
    }

    public void onNavigationEntryCommitted(WebView webView, LoadCommittedDetails details) {
    }

    public void onPageException(WebView webView, HiSurfWebPageException exception) {
    }

    public void onErrorPageReport(NetErrorInfo errorInfo) {
    }

    public void onReportNetErrorStatus(NetErrorInfo errorInfo) {
    }

    /**
     * The engine's SSL error call; it passes the error's handling hints on as an SslErrorInfo.
     * The report URLs are not used by the SDK.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error, boolean isFatalError,
            boolean isCaptivePortal, String pageReportUrl, String safeBrowsingReportUrl) {
        onReceivedSslError(webView, handler, error,
                new SslErrorInfo(isFatalError, isCaptivePortal, webView == null ? null : webView.getUrl(),
                        error == null ? null : error.getUrl()));
    }

    /**
     * Cancels the load unless overridden.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error, SslErrorInfo errorInfo) {
        handler.cancel();
    }

    public boolean onShowContextMenu(WebView webView, ContextMenuParams params, Activity activity, View view,
            float scaleY) {
        return false;
    }

    public void onClearContextMenu(WebView webView) {
    }

    public boolean onActionItemClickSearch(WebView webView, String selectedText) {
        return false;
    }

    public boolean onActionItemClickCopy(WebView webView, String selectedText) {
        return false;
    }

    public boolean onActionItemClickShare(WebView webView, String selectedText) {
        return false;
    }

    public void onAdaptiveRelayoutHappen(WebView webView) {
    }

    public boolean onDispatchNestedScroll(float dxConsumed, float dyConsumed, float[] offsetInWindow) {
        return false;
    }

    public boolean onPullToRefreshAction(WebView webView, HiSurfPullToRefresh.PullToRefreshAction action) {
        return false;
    }

    public void onPullToRefreshPull(float dxConsumed, float dyConsumed, float[] offsetInWindow,
            boolean[] isTouchInPullToRefreshRange) {
    }

    public void onBlobDownloadStart(DownloadCreateInfo info) {
    }

    public void onDownloadStartExtension(DownloadCreateInfo info) {
    }

    public void onDownloadStartForPostExtension(DownloadCreateInfo info) {
    }

    /**
     * @return 0 to follow the user's setting, 1 to allow saving, 2 to block it, 3 to ask
     */
    public int isSavePasswordPermitted(String url) {
        return 0;
    }

    public void onSaveOrUpdatePassword(boolean isUpdate, PasswordPromptCallback callback) {
    }

    public void onSaveOrUpdatePassword(boolean isUpdate, String url, PasswordPromptCallback callback) {
    }

    public void onReceivedIconUrl(WebView webView, String url, Bitmap favicon) {
    }

    public void onReceivedTouchIconUrlWithSizes(WebView webView, String url, boolean precomposed,
            BitmapSize[] sortedBitmapSizes) {
    }

    public void onUrlBlocked(WebView webView, String url, Map<String, Integer> behaviorCounts, boolean urlNeedBlock) {
    }

    public void onTrackingCookiesBlocked(String url, String cookiesDomain) {
    }

    public void onSwitchToCloudControlDefaultSearchEngine() {
    }

    public void onInterstitialPageProceed(WebView webView, String url) {
    }

    public void onInterstitialPageDontProceed(WebView webView, String url) {
    }

    public void onPermissionQuery(PermissionRequest request) {
    }

    /**
     * Answers false (no authenticator) unless overridden.
     */
    public void isUserVerifyingPlatformAuthenticatorAvailable(FidoUserVerifyingCallback callback) {
        callback.onUserVerifying(false);
    }

    public void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param,
            FidoMakeCredentialResponse response) {
    }

    public void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param,
            FidoGetAssertionResponse response) {
    }

    public void onReceivedWebManifest(WebView webView, WebAppManager.AppInfo appInfo) {
    }

    public void onWebAppInstallRequest(WebView webView, WebAppManager.AppInfo appInfo,
            WebAppManager.PromptType promptType, ValueCallback<WebAppManager.RequestResult> callback) {
    }

    public void isWebAppInstalled(WebView webView, String url, ValueCallback<WebAppManager.InstalledResult> callback) {
    }
}
