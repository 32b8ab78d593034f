/*
 * Stands in for a working web view wrapper: it extends BaseWebViewWrapper but is backed by no view
 * or engine. Loads, navigation, zoom, state saving and listener registration are accepted and then
 * dropped. Most methods write a log line naming the method before returning a fixed default of
 * false, 0, null or an empty Optional, so a trace shows which calls reached this placeholder.
 * Apart from the log tag the class has no fields, so nothing passed in is kept and getters never
 * reflect earlier setters. isEmptyWrapper answers true, and the HiSurf accessors report that
 * nothing is available.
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

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.webview.BigIconInfo;
import com.huawei.browser.webview.SearchRequest;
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
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.hisurf.webview.WebViewClientExtension;
import com.huawei.hisurf.webview.WebViewRenderProcessClient;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import jsbridge.PluginEntry;

public class EmptyWebViewWrapper extends BaseWebViewWrapper {
    /**
     * Log tag used by every Logger call in this class.
     */
    private static final String TAG = "EmptyWebViewWrapper";

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // The object is not kept or registered, so no page script can reach it.
        Logger.i(TAG, "enter addJavascriptInterface");
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        Logger.i(TAG, "enter addView");
    }

    @Override
    public boolean canGoBack() {
        Logger.i(TAG, "enter canGoBack");
        // Always false, which agrees with goBack doing nothing.
        return false;
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        Logger.i(TAG, "enter canGoBackOrForward");
        // False for every steps value, including 0, so even staying on the current entry is
        // reported as not possible.
        return false;
    }

    @Override
    public boolean canGoForward() {
        Logger.i(TAG, "enter canGoForward");
        return false;
    }

    @Override
    public boolean canZoomIn() {
        Logger.i(TAG, "enter canZoomIn");
        return false;
    }

    @Override
    public boolean canZoomOut() {
        Logger.i(TAG, "enter canZoomOut");
        return false;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        Logger.i(TAG, "enter clearCache");
    }

    @Override
    public void clearFormData() {
        Logger.i(TAG, "enter clearFormData");
    }

    @Override
    public void clearHistory() {
        Logger.i(TAG, "enter clearHistory");
    }

    @Override
    public void clearMatches() {
        Logger.i(TAG, "enter clearMatches");
    }

    @Override
    public void clearSslPreferences() {
        Logger.i(TAG, "enter clearSslPreferences");
    }

    @Override
    @Nullable
    public WebBackForwardList copyBackForwardList() {
        Logger.i(TAG, "enter copyBackForwardList");
        // Returns null rather than an empty list, so callers must check for null before reading
        // the history.
        return null;
    }

    @Override
    public void destroy() {
        Logger.i(TAG, "enter destroy");
    }

    @Override
    public void findAllAsync(String find) {
        Logger.i(TAG, "enter findAllAsync");
    }

    @Override
    public void findNext(boolean forward) {
        Logger.i(TAG, "enter findNext");
    }

    @Nullable
    @Override
    public WebAppManager.AppInfo getAppInfo() {
        Logger.i(TAG, "enter getAppInfo");
        return null;
    }

    @Nullable
    @Override
    public String getBackwardUrl() {
        Logger.i(TAG, "enter getBackwardUrl");
        return null;
    }

    @Nullable
    @Override
    public BigIconInfo getBigIconInfo() {
        Logger.i(TAG, "enter getBigIconInfo");
        return null;
    }

    @Nullable
    @Override
    public SslCertificate getCertificate() {
        Logger.i(TAG, "enter getCertificate");
        return null;
    }

    @Override
    public int getContentHeight() {
        Logger.i(TAG, "enter getContentHeight");
        return 0;
    }

    @Nullable
    @Override
    public Context getContext() {
        Logger.i(TAG, "enter getContext");
        // No Context is available, so a caller that derives resources or services from this
        // wrapper must handle null.
        return null;
    }

    @Nullable
    @Override
    public Bitmap getFavicon() {
        Logger.i(TAG, "enter getFavicon");
        return null;
    }

    @Nullable
    @Override
    public String getFaviconUrl() {
        Logger.i(TAG, "enter getFaviconUrl");
        return null;
    }

    @Nullable
    @Override
    public String getForwardUrl() {
        Logger.i(TAG, "enter getForwardUrl");
        return null;
    }

    @Nullable
    @Override
    public WebView.HitTestResult getHitTestResult() {
        Logger.i(TAG, "enter getHitTestResult");
        // Returns null instead of a result with an unknown type, so long-press handling has
        // nothing to inspect.
        return null;
    }

    @Nullable
    @Override
    public ViewGroup getOriginView() {
        Logger.i(TAG, "enter getOriginView");
        return null;
    }

    @Nullable
    @Override
    public String getOriginalUrl() {
        Logger.i(TAG, "enter getOriginalUrl");
        return null;
    }

    @Override
    public int getProgress() {
        Logger.i(TAG, "enter getProgress");
        // Progress stays at 0 because loads never start, so a progress bar bound to this value
        // stays at its start.
        return 0;
    }

    @Nullable
    @Override
    public WebSettings getSettings() {
        Logger.i(TAG, "enter getSettings");
        // Returns null, so chained settings calls such as getSettings().setX(...) throw unless the
        // caller checks first.
        return null;
    }

    @Nullable
    @Override
    public TextClassifier getTextClassifier() {
        Logger.i(TAG, "enter getTextClassifier");
        return null;
    }

    @Nullable
    @Override
    public String getTitle() {
        Logger.i(TAG, "enter getTitle");
        return null;
    }

    @Nullable
    @Override
    public String getUrl() {
        Logger.i(TAG, "enter getUrl");
        return null;
    }

    @Nullable
    @Override
    public View getView() {
        Logger.i(TAG, "enter getView");
        // Both getView and getWebView return null, so there is nothing to add to a layout.
        return null;
    }

    @Override
    public int getVisibility() {
        Logger.i(TAG, "enter getVisibility");
        // 0 equals View.VISIBLE, so the wrapper reports itself visible even though nothing is
        // shown. setVisibility does not change this answer.
        return 0;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        Logger.i(TAG, "enter getWebView");
        return null;
    }

    @Override
    public void goBack() {
        Logger.i(TAG, "enter goBack");
    }

    @Override
    public void goBackOrForward(int steps) {
        Logger.i(TAG, "enter goBackOrForward");
    }

    @Override
    public void goForward() {
        Logger.i(TAG, "enter goForward");
    }

    @Override
    public void invokeZoomPicker() {
        Logger.i(TAG, "enter invokeZoomPicker");
    }

    @Override
    public boolean isAttachedToWindow() {
        Logger.i(TAG, "enter isAttachedToWindow");
        // Always false, since there is no view to attach.
        return false;
    }

    @Override
    public boolean isPaused() {
        Logger.i(TAG, "enter isPaused");
        return false;
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        Logger.i(TAG, "enter isPrivateBrowsingEnabled");
        return false;
    }

    @Override
    public boolean isSystemWebview() {
        Logger.i(TAG, "enter isSystemWebview");
        return false;
    }

    @Override
    public boolean isWebapp() {
        Logger.i(TAG, "enter isWebapp");
        return false;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        Logger.i(TAG, "enter layout");
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        Logger.i(TAG, "enter loadData");
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
        String historyUrl) {
        Logger.i(TAG, "enter loadDataWithBaseURL");
    }

    @Override
    public void loadUrl(@Nullable String url) {
        // The URL is ignored. Both two-argument and one-argument loads log the same text, so the
        // log cannot tell them apart.
        Logger.i(TAG, "enter loadUrl");
    }

    @Override
    public void loadUrl(@Nullable String url, @Nullable Map<String, String> additionalHttpHeaders) {
        Logger.i(TAG, "enter loadUrl");
    }

    /**
     * This overload writes no log line, so a load made through it leaves no trace, unlike the
     * other loadUrl overloads.
     */
    @Override
    public void loadUrl(@Nullable final String url, @Nullable final String referrer,
        @Nullable final SearchRequest searchRequest) {
    }

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.i(TAG, "enter measure");
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "enter onPause");
    }

    @Override
    public void onResume() {
        Logger.i(TAG, "enter onResume");
    }

    @Override
    public boolean pageDown(boolean bottom) {
        Logger.i(TAG, "enter pageDown");
        return false;
    }

    @Override
    public boolean pageUp(boolean top) {
        Logger.i(TAG, "enter pageUp");
        return false;
    }

    @Override
    public void pauseTimers() {
        Logger.i(TAG, "enter pauseTimers");
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        // Neither the URL nor postData is sent anywhere.
        Logger.i(TAG, "enter postUrl");
    }

    @Override
    public void reload() {
        Logger.i(TAG, "enter reload");
    }

    @Override
    public void removeJavascriptInterface(String name) {
        Logger.i(TAG, "enter removeJavascriptInterface");
    }

    @Override
    public boolean restoreState(@Nullable Bundle bundle) {
        Logger.i(TAG, "enter restoreState");
        // Returns false for any bundle, including null; the bundle is not read.
        return false;
    }

    @Override
    public void resumeTimers() {
        Logger.i(TAG, "enter resumeTimers");
    }

    @Override
    public boolean saveState(Bundle outState) {
        Logger.i(TAG, "enter saveState");
        // Returns false and leaves outState unchanged, so a later restoreState call has nothing to
        // read.
        return false;
    }

    @Override
    public void saveWebArchive(String filename) {
        Logger.i(TAG, "enter saveWebArchive");
    }

    @Override
    public void setAppInfo(@Nullable WebAppManager.AppInfo appInfo) {
        Logger.i(TAG, "enter setAppInfo");
    }

    @Override
    public void setBigIconInfo(@Nullable BigIconInfo bigIconInfo) {
        Logger.i(TAG, "enter setBigIconInfo");
    }

    @Override
    public void setDownloadListener(@Nullable DownloadListener listener) {
        Logger.i(TAG, "enter setDownloadListener");
    }

    @Override
    public void setFavicon(@Nullable Bitmap iconUrl) {
        Logger.i(TAG, "enter setFavicon");
    }

    @Override
    public void setFaviconUrl(@Nullable String iconUrl) {
        Logger.i(TAG, "enter setFaviconUrl");
    }

    @Override
    public void setFindListener(@Nullable WebView.FindListener listener) {
        Logger.i(TAG, "enter setFindListener");
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        Logger.i(TAG, "enter setInitialScale");
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        Logger.i(TAG, "enter setNetworkAvailable");
    }

    @Override
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
        Logger.i(TAG, "enter setTextClassifier");
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalEnable) {
        Logger.i(TAG, "enter setVerticalScrollBarEnabled");
    }

    @Override
    public void setVisibility(int visibility) {
        Logger.i(TAG, "enter setVisibility");
    }

    @Override
    public void setWebChromeClient(@Nullable WebChromeClient client) {
        Logger.i(TAG, "enter setWebChromeClient");
    }

    @Override
    public void setWebChromeClientExtension(@Nullable WebChromeClientExtension client) {
        Logger.i(TAG, "enter setWebChromeClientExtension");
    }

    @Override
    public void setWebViewClient(@Nullable WebViewClient client) {
        Logger.i(TAG, "enter setWebViewClient");
    }

    @Override
    public void setWebViewClientExtension(@Nullable WebViewClientExtension client) {
        Logger.i(TAG, "enter setWebViewClientExtension");
    }

    /**
     * The client is discarded without a log line.
     */
    @Override
    public void setWebViewRenderProcessClient(@Nullable WebViewRenderProcessClient client) {
    }

    @Override
    public void setWebapp(boolean webapp) {
        Logger.i(TAG, "enter setWebapp");
    }

    @Override
    public void stopLoading() {
        Logger.i(TAG, "enter stopLoading");
    }

    @Override
    public boolean zoomIn() {
        Logger.i(TAG, "enter zoomIn");
        return false;
    }

    @Override
    public boolean zoomOut() {
        Logger.i(TAG, "enter zoomOut");
        // zoomIn and zoomOut both report that no zoom happened, which matches canZoomIn and
        // canZoomOut being false.
        return false;
    }

    @Override
    public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
        // The callback is never invoked, so a caller waiting for the saved file name never gets
        // it.
        Logger.i(TAG, "enter saveWebArchive");
    }

    @Override
    public void
        evaluateJavascript(@Nullable String input, @Nullable ValueCallback<String> callback) {
        // The script is not run and the callback is never invoked, so code that continues only
        // inside the callback never resumes.
        Logger.i(TAG, "enter evaluateJavascript");
    }

    @Override
    public void doWithWebView(@NonNull final Action1<BaseWebViewWrapper> action) {
        // The action is never run, so any work wrapped in doWithWebView is skipped. The log text
        // has no "enter" prefix, unlike most entries here.
        Logger.i(TAG, "doWithWebView");
    }

    @NonNull
    @Override
    public Optional<IHiSurfWebViewExtension> optHiSurfWebViewExtension() {
        // An empty Optional is returned without logging. This agrees with
        // getHiSurfWebViewExtension returning null, so both accessors report that no extension
        // exists.
        return Optional.empty();
    }

    @Override
    public boolean isEmptyWrapper() {
        // Always true. It is the only method here that answers true.
        return true;
    }

    @Nullable
    @Override
    public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
        // Logged at debug level, unlike the info-level entry lines used by most other methods.
        Logger.d(TAG, "enter getHiSurfWebViewExtension");
        return null;
    }

    @Nullable
    @Override
    public IHiSurfWebSettingsExtension getHiSurfWebSettingsExtension() {
        Logger.d(TAG, "enter getHiSurfWebSettingsExtension");
        return null;
    }

    @Nullable
    @Override
    public IHiSurfMediaPlayer getHiSurfMediaPlayer() {
        Logger.d(TAG, "enter getHiSurfMediaPlayer");
        // Returns null, so media playback features cannot be reached through this wrapper.
        return null;
    }

    @Override
    public void setHiSurfMediaPlayerListener(@Nullable HiSurfMediaPlayerListener listener) {
        // The listener is not kept, so it will never receive events.
        Logger.d(TAG, "enter setHiSurfMediaPlayerListener");
    }

    @Override
    public void initJsPluginConfig(@NonNull Activity activity,
        @Nullable List<PluginEntry> pluginEntries, TrustListChecker trustListChecker,
        String packageName) {
        // The activity, plugin entries, trust list checker and package name are all discarded, so
        // no script plugin is configured.
        Logger.i(TAG, "initJsPluginConfig");
    }

    @Override
    public void updateTrustListChecker(@Nullable TrustListChecker checker) {
        // The checker is not stored, so this call has no later effect.
        Logger.i(TAG, "updateTrustListChecker");
    }
}
