/*
 * Adapts a HiSurf WebView to the BaseWebViewWrapper contract by forwarding almost every
 * navigation, loading, find, zoom, lifecycle and client-registration call straight to one wrapped
 * view. A few values (big icon info, favicon bitmap and URL, web app info and the webapp flag)
 * live only in this wrapper, set and read through plain setters and getters and never passed to
 * the view. Construction runs the inherited removeUnSafeJavascriptImpl, then
 * SafeWebSettings.applySafeSettings on the view's extension and settings, then may switch the view
 * to a software layer. Calls that need the jsbridge subclass (trust list update, plugin init) act
 * only when the view is an HwbrHisurfWebView and otherwise just log an error. Back/forward URL
 * lookups and state save/restore turn null results into an empty string or false instead of
 * passing them on.
 */
package com.huawei.browser.webview.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.textclassifier.TextClassifier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.webview.BigIconInfo;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.DownloadListener;
import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebHistoryItem;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.hisurf.webview.WebViewClientExtension;
import com.huawei.hisurf.webview.WebViewRenderProcessClient;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import jsbridge.PluginEntry;

public class HwWebViewWrapper extends BaseWebViewWrapper {
    private static final String LOG_TAG = "HwWebViewWrapper";

    /**
     * The single view that every forwarded call targets; being final, a wrapper stays bound to one
     * WebView for its life, and getOriginView and getWebView both hand out this same instance.
     */
    private final WebView webView;

    /**
     * Page metadata from here to the webapp flag is held only by this wrapper: nothing in this
     * class reads it from the view or writes it back, so each value stays whatever its last setter
     * stored, or null/false if never set.
     */
    @Nullable
    private BigIconInfo bigIconInfo;

    @Nullable
    private Bitmap favicon;

    @Nullable
    private String faviconUrl;

    @Nullable
    private WebAppManager.AppInfo appInfo;

    private boolean webapp;

    /**
     * Reports false because this wrapper always holds a real WebView, assigned once in the
     * constructor.
     */
    @Override
    public boolean isEmptyWrapper() {
        return false;
    }

    /**
     * Order matters: the view is assigned first because getContext, used in the next call, reads
     * webView and would throw a NullPointerException if the assignment moved below it;
     * removeUnSafeJavascriptImpl then runs before the safe settings are applied, and the layer
     * type is set last.
     */
    HwWebViewWrapper(@NonNull WebView webView2,
            SafeWebSettings.SafeType safeType, boolean noImageModeTipRequirement) {
        this.webView = webView2;
        removeUnSafeJavascriptImpl();
        // safeType and noImageModeTipRequirement pass through unchanged, together with the view's
        // own extension and settings objects, so the settings land on this view rather than on a
        // copy.
        SafeWebSettings.applySafeSettings(getContext(),
                webView2.getHiSurfWebViewExtension(),
                webView2.getSettings(),
                safeType,
                noImageModeTipRequirement);
        applyLayerType();
    }

    /**
     * Changes the layer type only when RomUtils reports a software-layer device; otherwise the
     * view keeps whatever layer type it already had. The null argument means no Paint is supplied
     * for the layer.
     */
    private void applyLayerType() {
        if (RomUtils.isVDeviceLayerSoftware()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Only an HwbrHisurfWebView can hold a trust list checker; for any other view the checker,
     * null included, is dropped and an error is logged, so callers get no signal beyond the log.
     */
    @Override
    public void updateTrustListChecker(@Nullable final TrustListChecker trustListChecker) {
        if (webView instanceof HwbrHisurfWebView) {
            Logger.i(LOG_TAG, "updateTrustListChecker");
            ((HwbrHisurfWebView) webView).updateTrustListChecker(trustListChecker);
        } else {
            Logger.e(LOG_TAG, "webView not instanceof HwbrHisurfWebView");
        }
    }

    @Override
    public void addJavascriptInterface(final Object object, final String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void addView(final View child, final ViewGroup.LayoutParams params) {
        webView.addView(child, params);
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean canGoBackOrForward(final int steps) {
        return webView.canGoBackOrForward(steps);
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public boolean canZoomIn() {
        return webView.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return webView.canZoomOut();
    }

    @Override
    public void clearCache(final boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    @Override
    public void clearFormData() {
        webView.clearFormData();
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public void clearMatches() {
        webView.clearMatches();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void clearSslPreferences() {
        webView.clearSslPreferences();
    }

    @Override
    public WebBackForwardList copyBackForwardList() {
        return webView.copyBackForwardList();
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    /**
     * Runs the action synchronously on the calling thread with this wrapper as its argument; the
     * view is reached through the wrapper, not passed directly.
     */
    @Override
    public void doWithWebView(@NonNull final Action1<BaseWebViewWrapper> function) {
        function.call(this);
    }

    @Override
    public void evaluateJavascript(@Nullable final String script,
            @Nullable final ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    @Override
    public void findAllAsync(final String find) {
        webView.findAllAsync(find);
    }

    @Override
    public void findNext(final boolean forward) {
        webView.findNext(forward);
    }

    @Nullable
    @Override
    public WebAppManager.AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Looks one entry behind the current one in a fresh copy of the history. Example: with the
     * current index at 3, the URL of item 2 is returned; if there is no copy or no item at the
     * computed index, the result is the empty string.
     */
    @Override
    public String getBackwardUrl() {
        String backForwardUrl = "";
        WebBackForwardList webBackForwardList = copyBackForwardList();
        if (webBackForwardList == null) {
            Logger.i(LOG_TAG, "getBackwardUrl: null webBackForwardList");
            return backForwardUrl;
        }

        // On the first entry (current index 0) this asks for index -1; when no item comes back for
        // it, the null check below returns "".
        int index = webBackForwardList.getCurrentIndex() - 1;
        WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(index);
        if (webHistoryItem == null) {
            Logger.i(LOG_TAG, "getBackwardUrl: null webHistoryItem at " + index);
            return backForwardUrl;
        }

        return webHistoryItem.getUrl();
    }

    @Nullable
    @Override
    public BigIconInfo getBigIconInfo() {
        return bigIconInfo;
    }

    @SuppressWarnings("deprecation")
    @Override
    public SslCertificate getCertificate() {
        return webView.getCertificate();
    }

    @Override
    public int getContentHeight() {
        return webView.getContentHeight();
    }

    @Override
    public final Context getContext() {
        return webView.getContext();
    }

    @Nullable
    @Override
    public Bitmap getFavicon() {
        return favicon;
    }

    @Nullable
    @Override
    public String getFaviconUrl() {
        return faviconUrl;
    }

    /**
     * Mirror of getBackwardUrl looking one entry ahead: with the current index at 1, item 2's URL
     * is returned, and on the last entry the index points past the end, so a null item yields "".
     */
    @Override
    public String getForwardUrl() {
        String forwardUrl = "";
        WebBackForwardList webBackForwardList = copyBackForwardList();
        if (webBackForwardList == null) {
            Logger.i(LOG_TAG, "getForwardUrl: null webBackForwardList");
            return forwardUrl;
        }

        int index = webBackForwardList.getCurrentIndex() + 1;
        WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(index);
        if (webHistoryItem == null) {
            Logger.i(LOG_TAG, "getForwardUrl: null webHistoryItem at " + index);
            return forwardUrl;
        }

        return webHistoryItem.getUrl();
    }

    @Override
    public IHiSurfMediaPlayer getHiSurfMediaPlayer() {
        return webView.getHiSurfMediaPlayer();
    }

    @Nullable
    @Override
    public IHiSurfWebSettingsExtension getHiSurfWebSettingsExtension() {
        return webView.getHiSurfWebSettingsExtension();
    }

    @Nullable
    @Override
    public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
        return webView.getHiSurfWebViewExtension();
    }

    @Override
    public WebView.HitTestResult getHitTestResult() {
        return webView.getHitTestResult();
    }

    /**
     * Returns the wrapped view itself as a ViewGroup, the same object that addView, measure and
     * layout act on; getView instead asks the WebView for its view, which is not known to be the
     * same object.
     */
    @Override
    public ViewGroup getOriginView() {
        return webView;
    }

    @Nullable
    @Override
    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    /**
     * This wrapper has no text classifier support: the getter always yields null and
     * setTextClassifier ignores its argument, so a value set there is never read back.
     */
    @Nullable
    @Override
    public TextClassifier getTextClassifier() {
        return null;
    }

    @Override
    public int getProgress() {
        return webView.getProgress();
    }

    @Override
    public WebSettings getSettings() {
        return webView.getSettings();
    }

    @Nullable
    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @NonNull
    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public View getView() {
        return webView.getView();
    }

    @Override
    public int getVisibility() {
        return webView.getVisibility();
    }

    @Override
    public @NonNull WebView getWebView() {
        return webView;
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void goBackOrForward(final int steps) {
        webView.goBackOrForward(steps);
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    /**
     * Plugin list, trust list checker and calling package go to the view's init only for an
     * HwbrHisurfWebView; for any other view nothing is initialised and an error is logged.
     */
    @Override
    public void initJsPluginConfig(@NonNull final Activity activity,
            @Nullable final List<PluginEntry> pluginList,
            final TrustListChecker trustListChecker, final String callingPackageName) {
        if (webView instanceof HwbrHisurfWebView) {
            Logger.i(LOG_TAG, "initJsPluginConfig");
            ((HwbrHisurfWebView) webView).init(activity, pluginList, trustListChecker,
                    callingPackageName);
        } else {
            Logger.e(LOG_TAG, "webView not instanceof HwbrHisurfWebView");
        }
    }

    @Override
    public void invokeZoomPicker() {
        webView.invokeZoomPicker();
    }

    @Override
    public boolean isAttachedToWindow() {
        return webView.isAttachedToWindow();
    }

    @Override
    public boolean isPaused() {
        return webView.isPaused();
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        return webView.isPrivateBrowsingEnabled();
    }

    @Override
    public boolean isSystemWebview() {
        return webView.isSystemWebview();
    }

    @Override
    public boolean isWebapp() {
        return webapp;
    }

    @Override
    public final void layout(final int leftVal, final int topVal, final int rightVal,
            final int bottomVal) {
        webView.layout(leftVal, topVal, rightVal, bottomVal);
    }

    @Override
    public void loadData(final String data, final String mimeType, final String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(
            final String baseUrl, final String data, final String mimeType, final String encoding,
            final String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Logs a fixed message only, never the URL itself, before handing the possibly null URL to the
     * view.
     */
    @Override
    public void loadUrl(@Nullable final String url) {
        Logger.i(LOG_TAG, "webview.loadUrl");
        webView.loadUrl(url);
    }

    /**
     * contentType and searchRequest are ignored; this behaves exactly like the one-argument
     * loadUrl, including its log line.
     */
    @Override
    public void loadUrl(@Nullable final String url, @Nullable final String contentType,
                        @Nullable final SearchRequest searchRequest) {
        loadUrl(url);
    }

    /**
     * Headers are passed through as given; no headers are added or removed here.
     */
    @Override
    public void loadUrl(@Nullable final String url, @Nullable final Map<String, String> headers) {
        Logger.i(LOG_TAG, "webview.loadUrl");
        webView.loadUrl(url, headers);
    }

    @Override
    public final void measure(final int widthMeasureSpec, final int heightMeasureSpec) {
        webView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    /**
     * Wraps the view's extension so callers can handle its absence through Optional: empty when
     * getHiSurfWebViewExtension returns null, otherwise holding that extension.
     */
    @NonNull
    @Override
    public Optional<IHiSurfWebViewExtension> optHiSurfWebViewExtension() {
        return Optional.ofNullable(getHiSurfWebViewExtension());
    }

    @Override
    public boolean pageDown(final boolean bottom) {
        return webView.pageDown(bottom);
    }

    @Override
    public boolean pageUp(final boolean top) {
        return webView.pageUp(top);
    }

    @Override
    public void pauseTimers() {
        webView.pauseTimers();
    }

    @Override
    public void postUrl(final String url, final byte[] postData) {
        webView.postUrl(url, postData);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void removeJavascriptInterface(final String name) {
        webView.removeJavascriptInterface(name);
    }

    /**
     * Returns false without touching the view when the bundle is null, and false when the view's
     * restoreState returns no history list; only a non-null list counts as success, and the list
     * itself is not kept.
     */
    @Override
    public boolean restoreState(@Nullable final Bundle inState) {
        if (inState == null) {
            Logger.i(LOG_TAG, "inState is null, restoreState fail");
            return false;
        }

        WebBackForwardList list = webView.restoreState(inState);
        if (list == null) {
            Logger.i(LOG_TAG, "list is null, restoreState fail");
            return false;
        }

        return true;
    }

    @Override
    public void resumeTimers() {
        webView.resumeTimers();
    }

    /**
     * Same success rule as restoreState: a null bundle returns false at once, without logging, and
     * otherwise the result reports whether the view returned a history list.
     */
    @Override
    public boolean saveState(Bundle outState) {
        if (outState == null) {
            return false;
        }

        WebBackForwardList webBackForwardList = webView.saveState(outState);
        return webBackForwardList != null;
    }

    @Override
    public void saveWebArchive(final String filename) {
        webView.saveWebArchive(filename);
    }

    @Override
    public void saveWebArchive(final String basename, final boolean autoname,
            final ValueCallback<String> callback) {
        webView.saveWebArchive(basename, autoname, callback);
    }

    /**
     * Plain assignment with no checks; passing null clears the stored info, and nothing here keeps
     * it consistent with the webapp flag.
     */
    @Override
    public void setAppInfo(@Nullable final WebAppManager.AppInfo info) {
        appInfo = info;
    }

    @Override
    public void setBigIconInfo(@Nullable final BigIconInfo info) {
        bigIconInfo = info;
    }

    @Override
    public void setDownloadListener(@Nullable final DownloadListener listener) {
        webView.setDownloadListener(listener);
    }

    /**
     * The bitmap and its URL are stored separately, so setting one never updates or clears the
     * other.
     */
    @Override
    public void setFavicon(@Nullable final Bitmap icon) {
        favicon = icon;
    }

    @Override
    public void setFaviconUrl(@Nullable final String url) {
        faviconUrl = url;
    }

    @Override
    public void setFindListener(@Nullable final WebView.FindListener findListener) {
        webView.setFindListener(findListener);
    }

    @Override
    public void setHiSurfMediaPlayerListener(
            @Nullable final HiSurfMediaPlayerListener hiSurfMediaPlayerListener) {
        webView.setHiSurfMediaPlayerListener(hiSurfMediaPlayerListener);
    }

    @Override
    public void setInitialScale(final int scaleInPercent) {
        webView.setInitialScale(scaleInPercent);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        webView.setNetworkAvailable(networkUp);
    }

    /**
     * Deliberately empty: the classifier is not stored or forwarded, matching getTextClassifier,
     * which always returns null.
     */
    @Override
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        webView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setVisibility(final int visibility) {
        webView.setVisibility(visibility);
    }

    @Override
    public void setWebChromeClient(@Nullable final WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    @Override
    public void setWebChromeClientExtension(
            @Nullable final WebChromeClientExtension webChromeClientExtension) {
        webView.setWebChromeClientExtension(webChromeClientExtension);
    }

    @Override
    public void setWebViewClient(@Nullable final WebViewClient client) {
        webView.setWebViewClient(client);
    }

    @Override
    public void setWebViewClientExtension(
            @Nullable WebViewClientExtension webViewClientExtension) {
        webView.setWebViewClientExtension(webViewClientExtension);
    }

    @Override
    public void setWebViewRenderProcessClient(
            @Nullable final WebViewRenderProcessClient webViewRenderProcessClient) {
        webView.setWebViewRenderProcessClient(webViewRenderProcessClient);
    }

    /**
     * Sets only the flag read by isWebapp; it is independent of appInfo and has no effect on the
     * view.
     */
    @Override
    public void setWebapp(final boolean value) {
        webapp = value;
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    /**
     * Returns the view's own answer on whether the zoom changed; zoomOut below behaves the same
     * way for zooming out.
     */
    @Override
    public boolean zoomIn() {
        return webView.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        return webView.zoomOut();
    }
}
