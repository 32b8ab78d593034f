/*
 * Forwards each operation of the browser's web view wrapper base type to one inner wrapper held in
 * a field, so callers can keep a single stable object while the wrapper behind it is replaced.
 * Every override reads the field at call time, passes its arguments through untouched and returns
 * the inner result unchanged, including nulls. No checks, conversions, caching or thread switching
 * are added. Replacing the inner wrapper with setDelegate affects only later calls: whatever was
 * registered on, or returned by, the previous wrapper stays with that wrapper.
 */
package com.huawei.browser.webview.wrapper.mixed;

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

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.webview.BigIconInfo;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.concurrent.Action1;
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
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.hisurf.webview.WebViewClientExtension;
import com.huawei.hisurf.webview.WebViewRenderProcessClient;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import jsbridge.PluginEntry;

public class BaseWebViewWrapperDelegate extends BaseWebViewWrapper {
    /**
     * The only state this class owns. No method checks it for null, so a null here would make
     * every forwarded call throw NullPointerException; the constructor and setDelegate rely on the
     * NonNull contract instead.
     */
    @NonNull
    private BaseWebViewWrapper delegate;

    /**
     * Requires a target up front, so there is no window in which calls arrive with nothing to
     * forward to.
     */
    public BaseWebViewWrapperDelegate(@NonNull BaseWebViewWrapper delegate) {
        this.delegate = delegate;
    }

    /**
     * Swaps the target without copying anything across. Clients, listeners, JavaScript interfaces,
     * favicon, app info and paused state set through this wrapper remain on the old target and
     * must be set again on the new one if needed. The field is not volatile and no lock is taken,
     * so a swap made on one thread is not guaranteed to be visible to calls on another.
     */
    public void setDelegate(@NonNull BaseWebViewWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Registers the object on the current delegate only. After setDelegate the name is not
        // bound on the new target unless added again, and removeJavascriptInterface would then
        // reach the new target, not the one holding the binding.
        delegate.addJavascriptInterface(object, name);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        delegate.addView(child, params);
    }

    @Override
    public boolean canGoBack() {
        return delegate.canGoBack();
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        // History queries reflect only the current delegate's history; after a swap they describe
        // the new target's pages, not those loaded before.
        return delegate.canGoBackOrForward(steps);
    }

    @Override
    public boolean canGoForward() {
        return delegate.canGoForward();
    }

    @Override
    public boolean canZoomIn() {
        return delegate.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return delegate.canZoomOut();
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        delegate.clearCache(includeDiskFiles);
    }

    @Override
    public void clearFormData() {
        delegate.clearFormData();
    }

    @Override
    public void clearHistory() {
        delegate.clearHistory();
    }

    @Override
    public void clearMatches() {
        delegate.clearMatches();
    }

    @Override
    public void clearSslPreferences() {
        delegate.clearSslPreferences();
    }

    @Nullable
    @Override
    public WebBackForwardList copyBackForwardList() {
        // Nullability passes straight through: a null from the delegate reaches the caller as
        // null.
        return delegate.copyBackForwardList();
    }

    @Override
    public void destroy() {
        // Destroys only the current target. The field still references it afterwards, so later
        // forwarded calls reach a destroyed wrapper unless setDelegate installs a new one first.
        delegate.destroy();
    }

    @Override
    public void doWithWebView(@NonNull Action1<BaseWebViewWrapper> action) {
        // The action is handed to the delegate unchanged, so the delegate decides whether and when
        // it runs and which wrapper it receives as its argument.
        delegate.doWithWebView(action);
    }

    @Override
    public void evaluateJavascript(@Nullable String script, @Nullable ValueCallback<String> resultCallback) {
        // The result callback is not wrapped; it is invoked, if at all, by the delegate.
        delegate.evaluateJavascript(script, resultCallback);
    }

    @Override
    public void findAllAsync(String find) {
        delegate.findAllAsync(find);
    }

    @Override
    public void findNext(boolean forward) {
        delegate.findNext(forward);
    }

    @Nullable
    @Override
    public WebAppManager.AppInfo getAppInfo() {
        return delegate.getAppInfo();
    }

    @Nullable
    @Override
    public String getBackwardUrl() {
        return delegate.getBackwardUrl();
    }

    @Nullable
    @Override
    public BigIconInfo getBigIconInfo() {
        return delegate.getBigIconInfo();
    }

    @Nullable
    @Override
    public SslCertificate getCertificate() {
        return delegate.getCertificate();
    }

    @Override
    public int getContentHeight() {
        return delegate.getContentHeight();
    }

    @Nullable
    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Nullable
    @Override
    public Bitmap getFavicon() {
        return delegate.getFavicon();
    }

    @Nullable
    @Override
    public String getFaviconUrl() {
        return delegate.getFaviconUrl();
    }

    @Nullable
    @Override
    public String getForwardUrl() {
        return delegate.getForwardUrl();
    }

    @Nullable
    @Override
    public IHiSurfMediaPlayer getHiSurfMediaPlayer() {
        return delegate.getHiSurfMediaPlayer();
    }

    @Nullable
    @Override
    public IHiSurfWebSettingsExtension getHiSurfWebSettingsExtension() {
        return delegate.getHiSurfWebSettingsExtension();
    }

    @Nullable
    @Override
    public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
        return delegate.getHiSurfWebViewExtension();
    }

    @Nullable
    @Override
    public WebView.HitTestResult getHitTestResult() {
        return delegate.getHitTestResult();
    }

    @Nullable
    @Override
    public ViewGroup getOriginView() {
        // The returned view belongs to the delegate. A reference kept across setDelegate still
        // points at the old target's view, not the new one's.
        return delegate.getOriginView();
    }

    @Nullable
    @Override
    public String getOriginalUrl() {
        return delegate.getOriginalUrl();
    }

    @Override
    public int getProgress() {
        return delegate.getProgress();
    }

    @Nullable
    @Override
    public WebSettings getSettings() {
        // Changes made through the returned settings object apply to the delegate that produced
        // it, so settings are not carried over when the target is swapped.
        return delegate.getSettings();
    }

    @Nullable
    @Override
    public TextClassifier getTextClassifier() {
        return delegate.getTextClassifier();
    }

    @Nullable
    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Nullable
    @Override
    public String getUrl() {
        return delegate.getUrl();
    }

    @Nullable
    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public int getVisibility() {
        return delegate.getVisibility();
    }

    @Nullable
    @Override
    public WebView getWebView() {
        // Nullable like the other getters here. The instance returned belongs to the target that
        // was current at call time and does not follow later swaps.
        return delegate.getWebView();
    }

    @Override
    public void goBack() {
        delegate.goBack();
    }

    @Override
    public void goBackOrForward(int steps) {
        delegate.goBackOrForward(steps);
    }

    @Override
    public void goForward() {
        delegate.goForward();
    }

    @Override
    public void initJsPluginConfig(@NonNull Activity activity, @Nullable List<PluginEntry> pluginList,
        TrustListChecker trustListChecker, String jsBridgeObjectName) {
        // All four arguments pass through unchanged, including a null plugin list and an
        // unannotated checker and object name. How nulls are handled there is left to the
        // delegate.
        delegate.initJsPluginConfig(activity, pluginList, trustListChecker, jsBridgeObjectName);
    }

    @Override
    public void invokeZoomPicker() {
        delegate.invokeZoomPicker();
    }

    @Override
    public boolean isAttachedToWindow() {
        return delegate.isAttachedToWindow();
    }

    @Override
    public boolean isEmptyWrapper() {
        // This wrapper counts as empty exactly when its current target does, so code testing for
        // an empty wrapper sees through the delegation.
        return delegate.isEmptyWrapper();
    }

    @Override
    public boolean isPaused() {
        return delegate.isPaused();
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        return delegate.isPrivateBrowsingEnabled();
    }

    @Override
    public boolean isSystemWebview() {
        return delegate.isSystemWebview();
    }

    @Override
    public boolean isWebapp() {
        return delegate.isWebapp();
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        // Layout and measure go straight to the target, so measuring and positioning are done by
        // the target rather than by this object.
        delegate.layout(left, top, right, bottom);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        delegate.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        delegate.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(@Nullable String url, @Nullable String postData, @Nullable SearchRequest searchRequest) {
        // Search request and post data are handed on as given. This overload and the one- and
        // two-argument loadUrl overloads below each reach the delegate's matching overload, never
        // one another.
        delegate.loadUrl(url, postData, searchRequest);
    }

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        delegate.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPause() {
        delegate.onPause();
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    @NonNull
    @Override
    public Optional<IHiSurfWebViewExtension> optHiSurfWebViewExtension() {
        // Returns the delegate's Optional as is. It is declared NonNull, unlike
        // getHiSurfWebViewExtension, which can return null.
        return delegate.optHiSurfWebViewExtension();
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return delegate.pageDown(bottom);
    }

    @Override
    public boolean pageUp(boolean top) {
        return delegate.pageUp(top);
    }

    @Override
    public void pauseTimers() {
        delegate.pauseTimers();
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        delegate.postUrl(url, postData);
    }

    @Override
    public void reload() {
        delegate.reload();
    }

    @Override
    public void removeJavascriptInterface(String name) {
        delegate.removeJavascriptInterface(name);
    }

    @Override
    public boolean restoreState(@Nullable Bundle inState) {
        // The boolean result and any content written into the Bundle come from the delegate. Saved
        // state is that of whichever target was current when saving, and restoring goes into
        // whichever target is current now.
        return delegate.restoreState(inState);
    }

    @Override
    public void resumeTimers() {
        delegate.resumeTimers();
    }

    @Override
    public boolean saveState(Bundle outState) {
        return delegate.saveState(outState);
    }

    @Override
    public void saveWebArchive(String filename) {
        // Single-argument form; the three-argument overload further down is forwarded separately
        // and carries its own callback.
        delegate.saveWebArchive(filename);
    }

    @Override
    public void setAppInfo(@Nullable WebAppManager.AppInfo appInfo) {
        delegate.setAppInfo(appInfo);
    }

    @Override
    public void setBigIconInfo(@Nullable BigIconInfo bigIconInfo) {
        delegate.setBigIconInfo(bigIconInfo);
    }

    @Override
    public void setDownloadListener(@Nullable DownloadListener listener) {
        // Listeners and clients like this one are stored by the delegate. Setting null is
        // forwarded too, and its effect is up to the delegate.
        delegate.setDownloadListener(listener);
    }

    @Override
    public void setFavicon(@Nullable Bitmap favicon) {
        delegate.setFavicon(favicon);
    }

    @Override
    public void setFaviconUrl(@Nullable String faviconUrl) {
        delegate.setFaviconUrl(faviconUrl);
    }

    @Override
    public void setFindListener(@Nullable WebView.FindListener listener) {
        delegate.setFindListener(listener);
    }

    @Override
    public void setHiSurfMediaPlayerListener(@Nullable HiSurfMediaPlayerListener listener) {
        delegate.setHiSurfMediaPlayerListener(listener);
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        delegate.setInitialScale(scaleInPercent);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        delegate.setNetworkAvailable(networkUp);
    }

    @Override
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
        delegate.setTextClassifier(textClassifier);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        delegate.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setVisibility(int visibility) {
        delegate.setVisibility(visibility);
    }

    @Override
    public void setWebChromeClient(@Nullable WebChromeClient client) {
        delegate.setWebChromeClient(client);
    }

    @Override
    public void setWebChromeClientExtension(@Nullable WebChromeClientExtension clientExtension) {
        delegate.setWebChromeClientExtension(clientExtension);
    }

    @Override
    public void setWebViewClient(@Nullable WebViewClient client) {
        delegate.setWebViewClient(client);
    }

    @Override
    public void setWebViewClientExtension(@Nullable WebViewClientExtension extension) {
        delegate.setWebViewClientExtension(extension);
    }

    @Override
    public void setWebViewRenderProcessClient(@Nullable WebViewRenderProcessClient client) {
        delegate.setWebViewRenderProcessClient(client);
    }

    @Override
    public void setWebapp(boolean webapp) {
        delegate.setWebapp(webapp);
    }

    @Override
    public void stopLoading() {
        delegate.stopLoading();
    }

    @Override
    public void updateTrustListChecker(@Nullable TrustListChecker trustListChecker) {
        // Replaces the checker on the current target only; a checker given earlier to
        // initJsPluginConfig on a previous target is not affected.
        delegate.updateTrustListChecker(trustListChecker);
    }

    @Override
    public boolean zoomIn() {
        return delegate.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        return delegate.zoomOut();
    }

    @Override
    public void loadUrl(@Nullable String url, @Nullable Map<String, String> headers) {
        delegate.loadUrl(url, headers);
    }

    @Override
    public void saveWebArchive(String filename, boolean autoname, ValueCallback<String> callback) {
        // The callback is forwarded unwrapped, so the delegate calls it on its own schedule.
        delegate.saveWebArchive(filename, autoname, callback);
    }

    @Override
    public void loadUrl(@Nullable String url) {
        // Simplest loadUrl form; like the others, it adds no headers or defaults before
        // forwarding.
        delegate.loadUrl(url);
    }
}
