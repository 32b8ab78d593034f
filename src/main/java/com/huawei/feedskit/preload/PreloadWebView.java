/*
 * A webview for loading pages ahead of use, with DOM storage turned on at construction. preloadUrl
 * prefetches through the webview extension, and prerenderUrl loads the page with the preload
 * headers. Each records its URLs in static lists shared by every instance, so a URL is not
 * repeated, and destroy empties both lists.
 */
package com.huawei.feedskit.preload;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.webview.ExWebView;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebSettings;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreloadWebView extends ExWebView {
    private static final String TAG = "PreloadWebView";
    @NonNull
    private static final List<String> prerenderList = new CopyOnWriteArrayList<>();
    @NonNull
    private static final List<String> preloadedList = new CopyOnWriteArrayList<>();

    public PreloadWebView(Context context) {
        // The shorter constructors chain down to the four-argument one with null attributes and -1
        // style values, so every constructor runs initWebViewSetting.
        this(context, null);
    }

    public PreloadWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PreloadWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public PreloadWebView(Context context, boolean incognito, int hiSurfWebViewId) {
        super(context, incognito, hiSurfWebViewId);
        initWebViewSetting();
    }

    public PreloadWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebViewSetting();
    }

    @Nullable
    private Map<String, String> getPreloadHeader(@NonNull String url) {
        return UrlHeadersBuildHelper.getInstance().buildHttpHeaderForPreload(getContext(), url);
    }

    private void initWebViewSetting() {
        WebSettings settings = getSettings();
        // Without settings, nothing is changed.
        if (settings == null) {
            return;
        }
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void destroy() {
        // The lists are cleared before the parent destroy, so a new webview can load the same URLs
        // again.
        preloadedList.clear();
        prerenderList.clear();
        super.destroy();
        Logger.i(TAG, "preload webView destroy.");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
    }

    public void preloadUrl(@NonNull String url) {
        // Deduplication is by exact string, so the same page with a different query string is
        // fetched again.
        if (preloadedList.contains(url)) {
            Logger.i(TAG, "url has preloaded.");
            return;
        }
        IHiSurfWebViewExtension webViewExtension = getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.i(TAG, "webViewExtension is null");
            return;
        }
        Logger.i(TAG, "start preload url");
        webViewExtension.startPrefetching(url, getPreloadHeader(url));
        // The URL is recorded only after prefetching has started. When there is no extension it is
        // not recorded, so a later call can try again.
        preloadedList.add(url);
    }

    public void prerenderUrl(@NonNull String url) {
        if (prerenderList.contains(url)) {
            Logger.i(TAG, "url has prerender.");
            return;
        }
        Logger.i(TAG, "start prerender url");
        Map<String, String> headers = getPreloadHeader(url);
        // Null or empty headers fall back to a plain load instead of passing an empty header map.
        if (headers == null || headers.isEmpty()) {
            loadUrl(url);
        } else {
            loadUrl(url, headers);
        }
        prerenderList.add(url);
    }
}
