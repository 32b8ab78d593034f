package com.huawei.browser.search.hwsearchweb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.hybrid.HybridWebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The search result webviews of one tab, keyed by the virtual url they were created for, so going
 * back to a search result shows the webview that already holds it.
 */
public class HwSearchWebViewCache {
    private final Map<String, HybridWebView> cache = new LinkedHashMap<>();

    public synchronized void addCache(@NonNull String virtualUrl, @NonNull HybridWebView webView) {
        cache.put(virtualUrl, webView);
    }

    @Nullable
    public synchronized HybridWebView get(@Nullable String virtualUrl) {
        return virtualUrl == null ? null : cache.get(virtualUrl);
    }

    public synchronized void removeCache(@Nullable String virtualUrl) {
        cache.remove(virtualUrl);
    }

    /**
     * A copy, so entries may be removed while iterating over it.
     */
    @NonNull
    public synchronized List<String> getCachedUrls() {
        return new ArrayList<>(cache.keySet());
    }
}
