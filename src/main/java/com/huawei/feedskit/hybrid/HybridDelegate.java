package com.huawei.feedskit.hybrid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.hisurf.webview.WebViewClient;

import java.util.List;
import java.util.Map;

import jsbridge.PluginEntry;

/**
 * delegate for HybridLayout
 *
 */
public interface HybridDelegate {

    /**
     * get webView
     * @return  HybridWebView can apply for null
     */
    @Nullable
    HybridWebView getWebView();

    /**
     * initWebView
     * @param pluginEntries  pluginEntries
     * @param whiteListChecker checker
     * @param webViewClient WebViewClient
     * @return HybridWebView, never null
     */
    @NonNull
    HybridWebView initWebView(@Nullable List<PluginEntry> pluginEntries, @Nullable TrustListChecker whiteListChecker,
                              @Nullable WebViewClient webViewClient);

    /**
     * load url
     * @param url loadUrl
     * @param headers headers
     */
    void loadUrl(String url, @Nullable Map<String, String> headers);

    /**
     * preload page
     * @param url loadUrl
     * @param headers headers
     */
    void preload(String url, Map<String, String> headers);

    /**
     * release web view
     */
    void releaseWebView();

    /**
     * reload web view
     */
    void reload();

    /**
     * remove web view from container
     */
    void removeWebView();

    /**
     * show loading page
     */
    void showLoadingPage();
}
