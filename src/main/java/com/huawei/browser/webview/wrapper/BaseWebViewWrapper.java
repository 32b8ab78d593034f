/*
 * Abstract facade that callers use in place of a HiSurf WebView, joining the view operations of
 * ViewWrapper and the HiSurf extension access of HwWebViewExtension with the usual web view
 * surface: loading, navigation and history, find, zoom, JavaScript bridging, client setters, state
 * saving, and favicon and big-icon data. Two static factories choose the concrete type:
 * createEmptyWrapper returns an EmptyWebViewWrapper, and createWebViewWrapper wraps a new
 * HwbrHisurfWebView in an HwWebViewWrapper together with a SafeWebSettings profile and a
 * JavaScript switch. The only concrete behavior here is the empty initWebView hook and
 * removeUnSafeJavascriptImpl, which depends on the subclass's removeJavascriptInterface.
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
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.DownloadListener;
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

import jsbridge.PluginEntry;

/**
 * Web View wrapper
 *
 */
public abstract class BaseWebViewWrapper implements ViewWrapper, HwWebViewExtension {
    private static final String TAG = "BaseWebViewWrapper";

    public static BaseWebViewWrapper createEmptyWrapper() {
        Logger.i(TAG, "createEmptyWrapper");
        return new EmptyWebViewWrapper();
    }

    /**
     * isPrivate goes to the new HwbrHisurfWebView, while safeType and enableJavaScript are handed
     * to the HwWebViewWrapper; callers must pass a non-null context.
     */
    public static BaseWebViewWrapper createWebViewWrapper(@NonNull Context context,
            final boolean isPrivate, SafeWebSettings.SafeType safeType, boolean enableJavaScript) {
        Logger.i(TAG, "createWebViewWrapper");
        return new HwWebViewWrapper(new HwbrHisurfWebView(context, isPrivate, -1),
                safeType,
                enableJavaScript);
    }

    /**
     * An empty default; subclasses that need setup after construction override it.
     */
    public void initWebView() {
    }

    /**
     * Remove Unsafe Java javascript implementation
     */
    void removeUnSafeJavascriptImpl() {
        // Each of the three names goes through the abstract removeJavascriptInterface, so what
        // removal does depends on the subclass.
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Null is accepted, so a subclass must cope with having no checker.
     */
    public abstract void updateTrustListChecker(@Nullable TrustListChecker trustChecker);

    public abstract void setDownloadListener(@Nullable DownloadListener downloadListener);

    /**
     * Takes the hosting Activity, an optional list of plugin entries, a trust checker and a nonce
     * string used for plugin configuration.
     */
    public abstract void initJsPluginConfig(@NonNull Activity hostActivity,
            @Nullable List<PluginEntry> entries, TrustListChecker trustListChecker,
            String pluginNonce);

    /**
     * The action receives a BaseWebViewWrapper; whether and when it runs is left to the subclass.
     */
    public abstract void doWithWebView(@NonNull Action1<BaseWebViewWrapper> action);

    public abstract void setInitialScale(int scale);

    public abstract boolean isPrivateBrowsingEnabled();

    public abstract void loadData(String data, String mimeType, String encoding);

    public abstract void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
            String encoding, String historyUrl);

    public abstract boolean isSystemWebview();

    public abstract void postUrl(String url, byte[] postData);

    public abstract void removeJavascriptInterface(String interfaceName);

    public abstract void setTextClassifier(@Nullable TextClassifier textClassifier);

    public abstract void saveWebArchive(String filename);

    public abstract void saveWebArchive(String basename, boolean autoname,
            ValueCallback<String> callback);

    public abstract void setWebViewRenderProcessClient(
            @Nullable WebViewRenderProcessClient webViewRenderProcessClient);

    public abstract void setFindListener(@Nullable WebView.FindListener findListener);

    public abstract void clearCache(boolean includeDiskFiles);

    public abstract void clearFormData();

    public abstract void pauseTimers();

    public abstract void resumeTimers();

    public abstract void addJavascriptInterface(Object object, String interfaceName);

    /**
     * Both the script and the callback may be null, so implementations must handle a missing
     * result receiver.
     */
    public abstract void evaluateJavascript(@Nullable String js,
            @Nullable ValueCallback<String> resultCallback);

    public abstract void onPause();

    public abstract void onResume();

    public abstract boolean isPaused();

    public abstract void clearHistory();

    @Nullable
    public abstract WebBackForwardList copyBackForwardList();

    @Nullable
    public abstract Bitmap getFavicon();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract String getOriginalUrl();

    @Nullable
    public abstract String getUrl();

    public abstract int getProgress();

    @Nullable
    public abstract SslCertificate getCertificate();

    public abstract int getContentHeight();

    public abstract void clearMatches();

    @Nullable
    public abstract WebView.HitTestResult getHitTestResult();

    public abstract void setWebChromeClient(@Nullable WebChromeClient client);

    public abstract void setWebViewClient(@Nullable WebViewClient client);

    public abstract void setWebChromeClientExtension(@Nullable WebChromeClientExtension extension);

    public abstract void setWebViewClientExtension(@Nullable WebViewClientExtension extension);

    @Nullable
    public abstract Context getContext();

    /**
     * Favicon URL, favicon bitmap and BigIconInfo are kept per wrapper through these setters and
     * read back through the matching getters.
     */
    public abstract void setFaviconUrl(@Nullable String faviconUrl);

    @Nullable
    public abstract String getFaviconUrl();

    public abstract void setFavicon(@Nullable Bitmap icon);

    /**
     * restoreState accepts a null bundle, while saveState expects a bundle to write into.
     */
    public abstract boolean restoreState(@Nullable Bundle inState);

    public abstract boolean saveState(Bundle outState);

    public abstract void invokeZoomPicker();

    /**
     * Following the WebView convention, a negative step count moves back in history and a positive
     * one moves forward.
     */
    public abstract boolean canGoBackOrForward(int steps);

    public abstract void goBackOrForward(int steps);

    /**
     * The app info and the webapp flag are set separately, so a subclass cannot assume one implies
     * the other.
     */
    public abstract void setAppInfo(@Nullable WebAppManager.AppInfo appInfo);

    public abstract boolean isWebapp();

    @Nullable
    public abstract View getView();

    @Nullable
    public abstract ViewGroup getOriginView();

    /**
     * getView, getOriginView and getWebView may each return null, so callers must check before
     * using the underlying view.
     */
    @Nullable
    public abstract WebView getWebView();

    public abstract void setBigIconInfo(@Nullable BigIconInfo bigIconInfo);

    @Nullable
    public abstract WebSettings getSettings();

    public abstract void setWebapp(boolean webapp);

    @Nullable
    public abstract WebAppManager.AppInfo getAppInfo();

    @Nullable
    public abstract BigIconInfo getBigIconInfo();

    /**
     * Overload that sends extra HTTP headers along with the request; either argument may be null.
     */
    public abstract void loadUrl(@Nullable String url,
            @Nullable Map<String, String> additionalHttpHeaders);

    public abstract void loadUrl(@Nullable String url);

    public abstract void destroy();

    public abstract void stopLoading();

    public abstract boolean isEmptyWrapper();

    public abstract void reload();

    public abstract boolean canGoBack();

    public abstract void goBack();

    public abstract boolean canGoForward();

    public abstract void goForward();

    @Nullable
    public abstract String getBackwardUrl();

    @Nullable
    public abstract String getForwardUrl();

    public abstract void findNext(boolean forward);

    public abstract void findAllAsync(String findText);

    public abstract boolean pageDown(boolean bottom);

    public abstract boolean pageUp(boolean top);

    public abstract boolean canZoomIn();

    public abstract boolean zoomIn();

    public abstract boolean canZoomOut();

    public abstract boolean zoomOut();

    public abstract void clearSslPreferences();

    public abstract void setNetworkAvailable(boolean networkUp);

    /**
     * Overload that also carries a referrer and a SearchRequest recording where the URL came from,
     * such as a typed URL, a search keyword, history or favorites.
     */
    public abstract void loadUrl(@Nullable String url, @Nullable String referrer,
            @Nullable SearchRequest sr);

}
