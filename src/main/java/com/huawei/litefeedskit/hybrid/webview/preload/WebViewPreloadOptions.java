package com.huawei.litefeedskit.hybrid.webview.preload;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Preload配置.
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview.preload
 */
public class WebViewPreloadOptions {
    /**
     * Used for size whenever setSize is never called. It is the kernel (core API) version the preloaded
     * WebView is built for, the same value the container passes when it builds a WebView itself.
     */
    public static final int DEFAULT_SIZE = 11119102;
    @Nullable
    private String url;

    @Nullable
    private String name;

    @Nullable
    private Map<String, String> headers;

    /**
     * Defaults to NO_PRELOAD; the other values are listed in WebViewPreloadType.
     */
    private int type = WebViewPreloadType.NO_PRELOAD;

    private int size = DEFAULT_SIZE;

    private boolean reloadEnabled = false;
    // 表示是否开启wv缓存
    private boolean cacheEnabled;

    /**
     * The package the preload is made for; the preload pools are kept per package.
     */
    @Nullable
    private String packageName;

    private int prepareMode;

    /**
     * A WebView that is not reusable serves one page and is dropped when the page closes.
     */
    private boolean reusable = true;

    private boolean persistent = true;

    private boolean fromCustomTab;

    /**
     * Preloaded WebViews are never private (incognito) ones.
     */
    private boolean theme = false;

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public boolean isReloadEnabled() {
        return reloadEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public WebViewPreloadOptions setReloadEnabled(boolean reloadEnabled) {
        this.reloadEnabled = reloadEnabled;
        return this;
    }

    public WebViewPreloadOptions setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public WebViewPreloadOptions setUrl(@Nullable String url) {
        this.url = url;
        return this;
    }

    public WebViewPreloadOptions setName(@Nullable String name) {
        this.name = name;
        return this;
    }

    /**
     * The map is kept by reference, so later changes by the caller are seen here.
     */
    public WebViewPreloadOptions setHeaders(@Nullable Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Stored as given, with no range check here.
     */
    public WebViewPreloadOptions setSize(int size) {
        this.size = size;
        return this;
    }

    public WebViewPreloadOptions setType(int type) {
        this.type = type;
        return this;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public WebViewPreloadOptions setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
        return this;
    }

    public WebViewPreloadOptions setPrepareMode(int prepareMode) {
        this.prepareMode = prepareMode;
        return this;
    }

    public boolean isReusable() {
        return reusable;
    }

    public WebViewPreloadOptions setReusable(boolean reusable) {
        this.reusable = reusable;
        return this;
    }

    public WebViewPreloadOptions setPersistent(boolean persistent) {
        this.persistent = persistent;
        return this;
    }

    public WebViewPreloadOptions setFromCustomTab(boolean fromCustomTab) {
        this.fromCustomTab = fromCustomTab;
        return this;
    }

    /**
     * A custom tab that lands on a page preloaded before tells the page that it was opened again.
     */
    public boolean isNotifyPageChanged() {
        return fromCustomTab;
    }

    /**
     * The kernel version is kept as the size (see DEFAULT_SIZE).
     */
    public WebViewPreloadOptions setKernelVersion(int kernelVersion) {
        return setSize(kernelVersion);
    }

    /**
     * Whether the preloaded WebView is a private one.
     */
    public boolean getTheme() {
        return theme;
    }
}
