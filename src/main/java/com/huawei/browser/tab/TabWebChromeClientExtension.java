/*
 * Routes the HiSurf web view's chrome-extension callbacks to the owning Tab, passing each
 * forwarded call the value of getDefaultMode. It also handles some callbacks itself: the copy,
 * share and search selection actions, showing the context menu, the save-password permission
 * lookup, and network-error and ad-block reporting. The tab field can be replaced through setTab,
 * and getWebViewWrapper reads the tab's active wrapper at call time, so each callback acts on
 * whichever tab and wrapper are current. Many overrides call the superclass before the tab;
 * onClearContextMenu does it the other way round. getTextCallback and getDefaultMode return null
 * and 0 here and can be overridden to change the menu's image action and the mode sent to the tab.
 */
package com.huawei.browser.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.R;
import com.huawei.browser.contextmenu.ContextMenuController;
import com.huawei.browser.contextmenu.SelectItemController;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.grs.utils.PhoneAttrUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.privacyreport.PrivacyReportDetailProvider;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.report.BrowserHiAnalyticsReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.GeoLocationHelper;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.viewmodel.listener.ShareDelegate;
import com.huawei.browser.webapps.WebApkInstallHandler;
import com.huawei.browser.webview.BaseWebChromeClientExtension;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.BitmapSize;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.DownloadCreateInfo;
import com.huawei.hisurf.webview.HiSurfPullToRefresh;
import com.huawei.hisurf.webview.HiSurfWebPageException;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Chrome client extension that forwards web view callbacks to its tab.
 */
public class TabWebChromeClientExtension extends BaseWebChromeClientExtension {
    /**
     * Log tag shared by every method here; reportInstalledResult logs under the same literal
     * string.
     */
    private static final String LOG_TAG3 = "BrowserWebChromeClientExtension";

    /**
     * Dereferenced by every forwarding callback, so it must be non-null whenever the web view can
     * call back; setTab replaces it.
     */
    protected Tab tab;

    @Nullable
    private Context context;

    public TabWebChromeClientExtension(@Nullable Context context, Tab tab) {
        this.context = context;
        this.tab = tab;
    }

    /**
     * Gives the callback exactly one value: UNKNOWN when the promise result or its payload is
     * null, otherwise the payload cast to InstalledResult.
     */
    private static void reportInstalledResult(ValueCallback callback, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            callback.onReceiveValue(WebAppManager.InstalledResult.UNKNOWN);
            return;
        }
        Logger.p("BrowserWebChromeClientExtension", "isWebAppInstalled " + result.getResult());
        callback.onReceiveValue((WebAppManager.InstalledResult) result.getResult());
    }

    /**
     * A null params object counts as not hitting an image, so onShowContextMenu goes on to build
     * the menu.
     */
    private boolean isHitImageInSelectAndCopyState(@Nullable ContextMenuParams contextMenuParams) {
        return contextMenuParams != null && contextMenuParams.isHitImageInSelectAndCopyState();
    }

    @NonNull
    protected ContextMenuController createContextMenu(Activity activity, BaseWebViewWrapper webViewWrapper,
        ContextMenuParams params, View contentView, float topContentOffsetPx, boolean fullScreen,
        @Nullable String offlineReaderUrl) {
        // Wires the optional image action from getTextCallback into the controller; in this class
        // that action is null.
        ContextMenuController menuController = new ContextMenuController(activity, webViewWrapper, params,
            contentView, topContentOffsetPx, fullScreen, offlineReaderUrl);
        menuController.setViewImageAction(getTextCallback());
        return menuController;
    }

    public Tab getTab() {
        return tab;
    }

    protected BaseWebViewWrapper getWebViewWrapper() {
        // Resolved on every call rather than cached, so a wrapper swap on the tab is seen at once.
        return tab.getActiveWebViewWrapper();
    }

    /**
     * To set current tab.
     *
     * @param mTab current tab
     */
    public void setTab(Tab mTab) {
        this.tab = mTab;
    }

    protected boolean isHitTestEditable(WebView webView) {
        // 9: the hit target is an editable text field
        return webView != null && webView.getHitTestResult().getType() == 9;
    }

    /**
     * Blocks the calling thread for up to 2 seconds on the database query. A timeout,
     * interruption or missing row all give 0, so the result is always 0, 1 or
     * 2.
     */
    @Override
    public int isSavePasswordPermitted(String url) {
        // Runs synchronously, so the caller waits for up to the 2-second database timeout below.
        Logger.p(LOG_TAG3, "isSavePasswordPermitted");
        int urlProtocol = SiteSettingUtils.getUrlProtocol(url);
        String host = SiteSettingUtils.getHostFromUrl(url);

        SiteSetting setting = null;
        try {
            // The protocol and host taken from the URL form the lookup key for the site's
            // permission row.
            Promise.Result<SiteSetting> result = SiteSettingRepository.getInstance()
                    .getPermissionAsync(urlProtocol, host).get(2, TimeUnit.SECONDS);
            setting = result.getResult();
        } catch (InterruptedException interruptedException) {
            Logger.c(LOG_TAG3, "isSavePasswordPermitted InterruptedException");
        } catch (TimeoutException timeoutException) {
            Logger.c(LOG_TAG3, "isSavePasswordPermitted TimeoutException");
        }
        Logger.p(LOG_TAG3, "query db finish");

        // Reached with a null setting after a timeout, an interruption or a missing row; all three
        // return 0.
        if (setting == null) {
            Logger.c(LOG_TAG3, "query result is null");
            return 0;
        }

        // Example: a stored value of 2 is returned as 2, while a stored 3 or -1 is returned as 0.
        int itemType = setting.getSavePassword();
        Logger.p(LOG_TAG3, "query result is " + itemType);
        // only item types 1 and 2 are passed on, anything else counts as 0
        return 2 != itemType && 1 != itemType
                ? 0
                : itemType;
    }

    @Override
    public void isUserVerifyingPlatformAuthenticatorAvailable(
        WebChromeClientExtension.FidoUserVerifyingCallback callback) {
        super.isUserVerifyingPlatformAuthenticatorAvailable(callback);
        // The superclass sees the callback first; the tab then answers it using the default mode.
        tab.isUserVerifyingPlatformAuthenticatorAvailable(callback, getDefaultMode());
    }

    @Override
    public void isWebAppInstalled(WebView view, String originUrl,
        ValueCallback<WebAppManager.InstalledResult> callback) {
        super.isWebAppInstalled(view, originUrl, callback);
        Logger.b(LOG_TAG3, "isWebAppInstalled");
        // With no callback there is nothing to answer, so the lookup is skipped entirely.
        if (callback == null) {
            Logger.c(LOG_TAG3, "isWebAppInstalled, callback is null");
            return;
        }

        // The answer is delivered later, when the install-state promise completes, through
        // reportInstalledResult.
        WebApkInstallHandler.getInstance().isInstalled(originUrl).thenAccept(
            (result) -> reportInstalledResult(callback, result));
    }

    @Override
    public boolean onActionItemClickCopy(WebView view, String text) {
        Logger.b(LOG_TAG3, "onActionItemClickCopy");
        // Shows the copied toast and reports the event, then returns false in every case.
        ToastUtils.toastShortMsg(context, R.string.text_has_copy);
        EventReporter.getInstance().reportEvent(234,
            null);
        return false;
    }

    @Override
    public boolean onActionItemClickSearch(WebView view, String text) {
        Logger.b(LOG_TAG3, "onActionItemClickSearch");
        EventReporter.getInstance().reportEvent(236,
            null);
        // The event is reported before the search runs, and the tab's return value becomes this
        // method's result.
        return tab.onActionItemClickSearch(getWebViewWrapper(), text, getDefaultMode());
    }

    @Override
    public boolean onActionItemClickShare(WebView view, String text) {
        Logger.b(LOG_TAG3, "onActionItemClickShare");
        // The context is needed for the delegate lookup key, so without it sharing is declined
        // with false.
        if (context == null) {
            Logger.c(LOG_TAG3, "onActionItemClickShare, mContext == null");
            return false;
        }
        // The key is the context's hash code, so a delegate is found only if one was stored under
        // that same value.
        ShareDelegate delegate = SelectItemController.getInstance().
                getShareDelegate(context.hashCode());

        if (delegate == null) {
            Logger.c(LOG_TAG3, "ShareDelegate not found, key: " + context.hashCode());
            return false;
        }

        // The share event is reported only after the delegate has handled the text; true is
        // returned only on this path.
        delegate.onActionItemShareClick(text);
        EventReporter.getInstance().reportEvent(235,
            null);
        return true;
    }

    @Override
    public void onAdaptiveRelayoutHappen(WebView webView) {
        super.onAdaptiveRelayoutHappen(webView);
        // A null view skips the relayout, although the superclass has already been notified.
        if (webView == null) {
            Logger.u(LOG_TAG3, "webView is null");
            return;
        }

        // Relayout is applied to the tab held now, not to a tab looked up from the web view.
        AdaptiveRelayoutManager.getInstance().handleAdaptiveRelayout(tab);
    }

    @Override
    public void onBlobDownloadStart(DownloadCreateInfo downloadCreateInfo) {
        Logger.b(LOG_TAG3, "onBlobDownloadStart start");
        tab.onBlobDownloadStart(downloadCreateInfo, getDefaultMode());
    }

    @Override
    public void onClearContextMenu(WebView webView) {
        Logger.p(LOG_TAG3, "onClearContextMenu");
        // The tab's menu is dismissed before the superclass is told.
        tab.dismissContextMenu();
        super.onClearContextMenu(webView);
    }

    @Override
    public void onDownloadStartExtension(DownloadCreateInfo downloadCreateInfo) {
        Logger.b(LOG_TAG3, "onDownloadStartExtension");
        tab.onDownloadStartExtension(downloadCreateInfo, getDefaultMode());
    }

    @Override
    public void onDownloadStartForPostExtension(DownloadCreateInfo downloadCreateInfo) {
        Logger.b(LOG_TAG3, "onDownloadStartForPostExtension");
        tab.onDownloadStartForPost(downloadCreateInfo, getDefaultMode());
    }

    @Override
    public void onErrorPageReport(WebChromeClientExtension.NetErrorInfo netErrorInfo) {
        super.onErrorPageReport(netErrorInfo);
        // Without error info there is nothing to report, so both events are skipped.
        if (netErrorInfo == null) {
            Logger.u(LOG_TAG3, "errorInfo is null");
            return;
        }
        String url = netErrorInfo.getUrl();
        int errorCode = netErrorInfo.getErrorCode();
        String iPList = netErrorInfo.getResolveIPList();
        String dnsServerIP = netErrorInfo.getDnsServerIP();
        String networkReachable = netErrorInfo.getNetworkReachable();
        String networkType = BrowserHiAnalyticsReport.getInstance().getNetworkType();
        // The carrier type, the tab's danger policy, the malicious-list source and GPS data enrich
        // the network details from the web view.
        int carrier = PhoneAttrUtil.getOperatorType(context);
        int policy = tab.getDangerousPolicy().type;
        int hwCode = tab.getMaliciousUrlListSource();
        // GPS info is serialized to JSON so it fits into both the structured model and the flat
        // string.
        String gpsInfo = GsonUtils.instance().toJson(GeoLocationHelper.getInstance().getGpsInfo());

        // Report event for network probe
        EventReporter.getInstance().reportEvent(
            652,
            new MetricsDataModel.NetworkProbeData(url, errorCode, iPList, dnsServerIP, networkReachable,
                networkType, carrier, policy, hwCode, gpsInfo));

        // Report event for error report
        String extra = "url=" + url + ",errorCode=" + errorCode + ",ipList=" + iPList
            + ",dnsServerIP=" + dnsServerIP + ",networkReachable=" + networkReachable
            + ",netWorkType=" + networkType + ",carrierType=" + carrier
            + ",policy=" + policy + ",hwCode=" + hwCode + ",gpsInfo=" + gpsInfo;

        EventReporter.getInstance().reportEvent(
            9999,
            new ErrorReport(null, "101_011006", extra));
    }

    @Override
    public void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param,
        WebChromeClientExtension.FidoGetAssertionResponse callback) {
        super.onGetAssertion(param, callback);
        Logger.p(LOG_TAG3, "onGetAssertion");
        tab.onGetAssertion(param, callback, getDefaultMode());
    }

    @Override
    public void onInterstitialPageDontProceed(WebView webView, String requestUrl) {
        Logger.l(LOG_TAG3, "onInterstitialPageDontProceed, url: ", requestUrl);
        tab.onInterstitialPageDontProceed(requestUrl, getDefaultMode());
    }

    @Override
    public void onInterstitialPageProceed(WebView webView, String requestUrl) {
        Logger.l(LOG_TAG3, "onInterstitialPageProceed, url: ", requestUrl);
        tab.onInterstitialPageProceed(requestUrl, getDefaultMode());
    }

    @Override
    public void onLoadStarted(WebView webview, boolean toDifferentDocument) {
        super.onLoadStarted(webview, toDifferentDocument);
        tab.onLoadStarted(toDifferentDocument, getDefaultMode());
    }

    @Override
    public void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param,
        WebChromeClientExtension.FidoMakeCredentialResponse callback) {
        super.onMakeCredential(param, callback);
        Logger.p(LOG_TAG3, "onMakeCredential");
        tab.onMakeCredential(param, callback, getDefaultMode());
    }

    @Override
    public void onNavigationEntryCommitted(WebView webView, LoadCommittedDetails details) {
        Logger.p(LOG_TAG3, "onNavigationEntryCommitted");
        super.onNavigationEntryCommitted(webView, details);
        tab.onNavigationEntryCommitted(getWebViewWrapper(), details, getDefaultMode());
    }

    @Override
    public void onPageException(WebView webView, HiSurfWebPageException pageException) {
        // Both arguments are needed, for the page URL and the exception type, so a missing one
        // skips the report.
        if (webView == null || pageException == null) {
            Logger.c(LOG_TAG3, "onPageException input params invalid!");
            return;
        }
        // The load exception is reported against the web view's current URL before the details are
        // logged.
        WebViewReport.reportLoadException(webView.getUrl(), pageException.getType());
        Logger.u(LOG_TAG3, "onPageException: "
                + pageException.getType() + ", " + pageException.getMessage());
    }

    @Override
    public void onPermissionQuery(PermissionRequest request) {
        // A null request is dropped after logging; otherwise the permission helper handles it.
        if (request == null) {
            Logger.u(LOG_TAG3, "onPermissionQuery request is null");
            return;
        }
        SitePermissionQueryHelper.handlePermissionRequest(request);
    }

    @Override
    public boolean onPullToRefreshAction(WebView view, HiSurfPullToRefresh.PullToRefreshAction action) {
        // The superclass is notified but its return value is ignored; the tab's answer is
        // returned.
        super.onPullToRefreshAction(view, action);
        return tab.onPullToRefreshAction(action, getDefaultMode());
    }

    @Override
    public void onReceivedIconUrl(WebView view, String icon, Bitmap bitmap) {
        Logger.b(LOG_TAG3, "onReceivedIconUrl");
        tab.onReceivedIconUrl(getWebViewWrapper(), icon, bitmap, getDefaultMode());
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error,
        WebChromeClientExtension.SslErrorInfo errorInfo) {
        // The page URL is logged before the tab decides on the SSL handler.
        Logger.l(LOG_TAG3, "onReceivedSslError, url: ", webView.getUrl());
        tab.onReceivedSslError(getWebViewWrapper(), handler, error, errorInfo, getDefaultMode());
    }

    @Override
    public void onReceivedTouchIconUrlWithSizes(WebView view, String url, boolean precomposed,
        BitmapSize[] sizes) {
        tab.onReceivedTouchIconUrlWithSizes(getWebViewWrapper(), url, precomposed, sizes,
            getDefaultMode());
    }

    @Override
    public void onReceivedWebManifest(WebView view, WebAppManager.AppInfo appInfo) {
        super.onReceivedWebManifest(view, appInfo);
        Logger.b(LOG_TAG3, "onReceivedWebManifest");
        tab.onReceivedWebAppInfo(getWebViewWrapper(), appInfo, getDefaultMode());
    }

    @Override
    public void onReportNetErrorStatus(WebChromeClientExtension.NetErrorInfo netErrorInfo) {
        super.onReportNetErrorStatus(netErrorInfo);
        Logger.p(LOG_TAG3, "onRptNetErrorStatus");
        tab.onReportNetErrorStatus(netErrorInfo, getDefaultMode());
    }

    @Override
    public void onSaveOrUpdatePassword(boolean update, String originUrl,
        WebChromeClientExtension.PasswordPromptCallback callback) {
        super.onSaveOrUpdatePassword(update, originUrl, callback);
        tab.onSavePassword(update, originUrl, callback, getDefaultMode());
    }

    @Override
    public boolean onShowContextMenu(WebView webView, ContextMenuParams params,
        Activity activity, View contentView, float topContentOffsetPx) {
        // Both early exits below return false without creating a controller or changing the tab's
        // menu.
        Logger.b(LOG_TAG3, "onShowContextMenu: " + params.getTitleText());

        // Long-presses on editable fields get no custom menu.
        if (isHitTestEditable(webView)) {
            return false;
        }

        if (isHitImageInSelectAndCopyState(params)) {
            Logger.p(LOG_TAG3, "onShowContextMenu, hit image in select and copy state");
            return false;
        }

        // The fullScreen slot receives whether the tab is an offline-reader tab, and the URL slot
        // receives the current or offline URL.
        ContextMenuController menuController = createContextMenu(activity, getWebViewWrapper(), params,
            contentView, topContentOffsetPx, tab.isOfflineReaderTab(), tab.getCurrentUrlOrOfflineUrl());
        // The menu is shown before its popup is handed to the tab, which keeps it so
        // onClearContextMenu can dismiss it later.
        menuController.show();
        tab.setContextMenu(menuController.getPopupMenu());
        return true;
    }

    @Override
    public void onSwitchToCloudControlDefaultSearchEngine() {
        super.onSwitchToCloudControlDefaultSearchEngine();
        tab.onSwitchToCloudControlDefaultSearchEngine(getDefaultMode());
    }

    @Override
    public void onTrackingCookiesBlocked(String originUrl, String url) {
        super.onTrackingCookiesBlocked(originUrl, url);
        // Only the origin URL reaches the tab; the blocked cookie's URL goes only to the
        // superclass.
        tab.onTrackingCookieBlocked(originUrl, getDefaultMode());
    }

    @Override
    public void onUrlBlocked(WebView webView, String mainFrameUrl,
        Map<String, Integer> subResourceBlocked, boolean isFirstReport) {
        super.onUrlBlocked(webView, mainFrameUrl, subResourceBlocked, isFirstReport);
        // Counts map entries, not the sum of their values: {x=3, y=1} adds 2 to the stored
        // ad-block count.
        final int resourceBlockedNum = subResourceBlocked.size();
        BrowserPreferenceManager.getInstance().addAdBlockNum(resourceBlockedNum);
        Logger.p(LOG_TAG3, "onUrlBlocked end: total blocked "
                + resourceBlockedNum + ", isFirstReport is " + isFirstReport);
        // The global count grows on every report, but the tab is notified only on the first
        // report.
        if (isFirstReport) {
            tab.onSubResourceBlocked(webView, mainFrameUrl, subResourceBlocked,
                    getDefaultMode());
        }

        // In incognito mode no privacy-report data is written.
        if (!IncognitoImeUtil.isIncognitoMode()) {
            // update privacy report
            String domain = SiteSettingUtils.getHostFromUrl(mainFrameUrl);
            // An empty host stops here, after the global ad-block count has already been raised.
            if (TextUtils.isEmpty(domain)) {
                Logger.u(LOG_TAG3, "onUrlBlocked : domain is empty.");
                return;
            }

            PrivacyReportProvider.getInstance().updateAdFilterNum(domain, subResourceBlocked);
            // Entries are grouped per domain under a minute-precision time key in yyyyMMddHHmm
            // format.
            PrivacyReportDetailProvider.getInstance().updateAdFilterNum(domain,
                DateUtils.formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmm"),
                resourceBlockedNum);
        }
    }

    @Override
    public void onUrlUpdated(WebView webView) {
        super.onUrlUpdated(webView);
        tab.onUrlUpdated(getDefaultMode());
    }

    @Override
    public void onWebAppInstallRequest(WebView webView, WebAppManager.AppInfo appInfo,
        WebAppManager.PromptType type, ValueCallback<WebAppManager.RequestResult> callback) {
        super.onWebAppInstallRequest(webView, appInfo, type, callback);
        Logger.p(LOG_TAG3, "onWebAppInstallRequest");
        tab.onWebAppPromptRequest(appInfo, type, callback, getDefaultMode());
    }

    /**
     * To get text callback.
     *
     * @return action1
     */
    @Nullable
    protected Action1<String> getTextCallback() {
        // Returning null leaves the context menu without a view-image action.
        return null;
    }

    /**
     * To get default mode.
     *
     * @return mode
     */
    public int getDefaultMode() {
        // Passed as the mode argument to every Tab method this class calls.
        return 0;
    }
}
