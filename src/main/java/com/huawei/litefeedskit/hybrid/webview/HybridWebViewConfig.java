/*
 * Holds the pieces needed to set up a hybrid WebView: view options, plugin entries, a trust-list
 * checker, client callbacks, preload options and several extensions. Callers fill the nested
 * Builder through chained setters and add methods, then call build(), which copies each builder
 * field into a final field of a new config. The config itself offers only getters. Single-valued
 * settings keep the last value set, while WebViewClient, WebChromeClient and
 * WebChromeClientExtension entries pile up in the order they were added.
 */
package com.huawei.litefeedskit.hybrid.webview;

import androidx.annotation.Nullable;

import jsbridge.PluginEntry;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadOptions;
import com.huawei.litefeedskit.webview.WebOverrideProcessor;
import com.huawei.litefeedskit.webview.WebViewClientExtension2;
import com.huawei.litefeedskit.webview.WebViewSettingsExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * Web官能配置.
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview
 */
public class HybridWebViewConfig {
    /**
     * Holds whatever was last passed to setWebViewOptions, or null if that setter was never
     * called.
     */
    @Nullable
    private final WebViewOptions webViewOptions;

    /**
     * Stored exactly as passed to setPluginEntries, so it may be null or a list the caller still
     * holds; neither the builder nor build() copies it.
     */
    @Nullable
    private final List<PluginEntry> pluginEntries;

    @Nullable
    private final TrustListChecker trustListChecker;

    /**
     * When built through Builder, these lists are never null and hold no null elements, in
     * insertion order.
     */
    @Nullable
    private final List<WebViewClient> webViewClients;

    @Nullable
    private final List<WebChromeClient> webChromeClients;

    @Nullable
    private final List<WebChromeClientExtension> webChromeClientExtensions;

    @Nullable
    private final WebViewPreloadOptions preloadOptions;

    @Nullable
    private final WebViewSettingsExtension settingsExtension;

    @Nullable
    private final WebViewClientExtension2 clientExtension;

    @Nullable
    private final WebOverrideProcessor webOverrideProcessor;

    @Nullable
    public WebViewSettingsExtension getSettingsExtension() {
        return settingsExtension;
    }

    @Nullable
    public WebViewClientExtension2 getClientExtension() {
        return clientExtension;
    }

    @Nullable
    public WebOverrideProcessor getWebOverrideProcessor() {
        return webOverrideProcessor;
    }

    @Nullable
    public List<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    @Nullable
    public WebViewPreloadOptions getPreloadOptions() {
        return preloadOptions;
    }

    @Nullable
    public List<WebChromeClientExtension> getWebChromeClientExtensions() {
        return webChromeClientExtensions;
    }

    @Nullable
    public List<WebChromeClient> getWebChromeClients() {
        return webChromeClients;
    }

    @Nullable
    public WebViewOptions getWebViewOptions() {
        return webViewOptions;
    }

    /**
     * Returns the very list object that Builder.addWebViewClient filled, not a copy, so a change
     * made through it is seen by every holder of this config.
     */
    @Nullable
    public List<WebViewClient> getWebViewClients() {
        return webViewClients;
    }

    @Nullable
    public TrustListChecker getTrustListChecker() {
        return trustListChecker;
    }

    /**
     * Reached only through Builder.build(). It takes each value by reference, so the three client
     * lists are the builder's own ArrayLists, and later add calls on the same builder also show up
     * in configs already built from it.
     */
    @SuppressWarnings("java:S107")
    private HybridWebViewConfig(Builder builder) {
        this.webViewOptions = builder.webViewOptions;
        this.pluginEntries = builder.pluginEntries;
        this.trustListChecker = builder.trustListChecker;
        this.webViewClients = builder.webViewClients;
        this.webChromeClients = builder.webChromeClients;
        this.webChromeClientExtensions = builder.webChromeClientExtensions;
        this.preloadOptions = builder.preloadOptions;
        this.settingsExtension = builder.settingsExtension;
        this.clientExtension = builder.clientExtension;
        this.webOverrideProcessor = builder.webOverrideProcessor;
    }

    /**
     * HybridWebViewConfig的Builder
     *
     */
    public static final class Builder {
        /**
         * Each setter overwrites the previous value and returns this for chaining; a field that
         * was never set stays null in the built config.
         */
        @Nullable
        private WebViewOptions webViewOptions;
        @Nullable
        private WebViewPreloadOptions preloadOptions;

        @Nullable
        private WebViewSettingsExtension settingsExtension;

        @Nullable
        private WebViewClientExtension2 clientExtension;

        @Nullable
        private WebOverrideProcessor webOverrideProcessor;

        public Builder setSettingsExtension(@Nullable WebViewSettingsExtension settingsExtension) {
            this.settingsExtension = settingsExtension;
            return this;
        }

        public Builder setClientExtension(@Nullable WebViewClientExtension2 clientExtension) {
            this.clientExtension = clientExtension;
            return this;
        }

        public Builder setWebOverrideProcessor(@Nullable WebOverrideProcessor webOverrideProcessor) {
            this.webOverrideProcessor = webOverrideProcessor;
            return this;
        }

        @Nullable
        private List<PluginEntry> pluginEntries;

        @Nullable
        private TrustListChecker trustListChecker;

        /**
         * These lists are created empty and final, so a config built without any clients gets
         * empty lists rather than null.
         */
        private final List<WebViewClient> webViewClients = new ArrayList<>();
        private final List<WebChromeClient> webChromeClients = new ArrayList<>();
        private final List<WebChromeClientExtension> webChromeClientExtensions = new ArrayList<>();

        /**
         * 设置WebChromeClient
         *
         * @param webChromeClient WebChromeClient
         * @return Builder
         */
        public Builder addWebChromeClient(WebChromeClient webChromeClient) {
            // A null argument is skipped silently, so a caller can pass an optional client without
            // checking it first; the same rule holds for the other two add methods.
            if (webChromeClient != null) {
                this.webChromeClients.add(webChromeClient);
            }
            return this;
        }

        /**
         * 设置WebChromeClientExtension
         *
         * @param webChromeClientExtension WebChromeClientExtension
         * @return Builder
         */
        public Builder addWebChromeClientExtension(WebChromeClientExtension webChromeClientExtension) {
            if (webChromeClientExtension != null) {
                this.webChromeClientExtensions.add(webChromeClientExtension);
            }
            return this;
        }

        /**
         * 设置WebViewClient
         *
         * @param webViewClient WebViewClient
         * @return Builder
         */
        public Builder addWebViewClient(WebViewClient webViewClient) {
            if (webViewClient != null) {
                this.webViewClients.add(webViewClient);
            }
            return this;
        }

        /**
         * Build
         *
         * @return HybridWebViewConfig
         */
        public HybridWebViewConfig build() {
            // May be called more than once; every config built this way shares the builder's
            // client lists.
            return new HybridWebViewConfig(this);
        }

        /**
         * 设置PluginEntry
         *
         * @param pluginEntries pluginEntries
         * @return Builder
         */
        public Builder setPluginEntries(@Nullable List<PluginEntry> pluginEntries) {
            // Replaces rather than appends, so a second call discards the first list entirely.
            this.pluginEntries = pluginEntries;
            return this;
        }

        public Builder setPreloadOptions(@Nullable WebViewPreloadOptions preloadOptions) {
            this.preloadOptions = preloadOptions;
            return this;
        }

        /**
         * 设置WebViewOptions
         *
         * @param webViewOptions webViewOptions
         * @return Builder
         */
        public Builder setWebViewOptions(WebViewOptions webViewOptions) {
            // Passing null clears any value set earlier.
            this.webViewOptions = webViewOptions;
            return this;
        }

        /**
         * TrustListChecker
         *
         * @param trustListChecker TrustListChecker
         * @return Builder
         */
        public Builder setTrustListChecker(@Nullable TrustListChecker trustListChecker) {
            this.trustListChecker = trustListChecker;
            return this;
        }
    }
}
