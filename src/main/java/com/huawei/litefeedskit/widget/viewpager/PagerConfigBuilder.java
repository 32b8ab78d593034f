/*
 * Collects pager settings through chained setters, each returning this, and exposes them under the
 * interface's names: the web view count becomes the maximum page count, the skeleton type the
 * initial page type, the client package the preload id, and the back-pressed action the close
 * action. Null strings and maps given to setters are replaced with empty ones, so those fields
 * never hold null, while supplier and callback fields stay null until set.
 */
package com.huawei.litefeedskit.widget.viewpager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.litefeedskit.widget.fullscreen.CustomTabFullScreenHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import jsbridge.PluginEntry;

/**
 * Builds the pager configuration; the builder is itself the configuration the pager reads. The
 * plugin list and trust list are asked from their suppliers each time the pager needs them.
 */
public class PagerConfigBuilder implements WebViewPagerConfig {
    /**
     * Page limit used until setMaxWebViewCount replaces it.
     */
    private static final int DEFAULT_MAX_WEB_VIEW_COUNT = 50;

    private static final int DEFAULT_SKELETON_TYPE = 5;

    @NonNull
    private String webViewTagPrefix = "";

    private int maxWebViewCount = DEFAULT_MAX_WEB_VIEW_COUNT;

    private int skeletonType = DEFAULT_SKELETON_TYPE;

    private boolean darkMode;

    @NonNull
    private Map<String, String> loadUrlHeader = new HashMap<>();

    @NonNull
    private String clientPackage = "";

    @Nullable
    private Supplier<TrustListChecker> trustListCheckerSupplier;

    @Nullable
    private Supplier<List<PluginEntry>> pluginListSupplier;

    @Nullable
    private CustomTabFullScreenHandler.Callback fullScreenListener;

    @Nullable
    private Runnable systemBackPressedAction;

    public PagerConfigBuilder setWebViewTagPrefix(@Nullable String webViewTagPrefix) {
        // A null prefix is stored as an empty string, keeping the field non-null as its annotation
        // states.
        this.webViewTagPrefix = webViewTagPrefix == null ? "" : webViewTagPrefix;
        return this;
    }

    public PagerConfigBuilder setMaxWebViewCount(int maxWebViewCount) {
        // Any int is stored unchecked, including zero or negative values, and getMaxPageCount
        // returns it unchanged.
        this.maxWebViewCount = maxWebViewCount;
        return this;
    }

    public PagerConfigBuilder setSkeletonType(int skeletonType) {
        this.skeletonType = skeletonType;
        return this;
    }

    public PagerConfigBuilder setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        return this;
    }

    public PagerConfigBuilder setLoadUrlHeader(@Nullable Map<String, String> loadUrlHeader) {
        // The caller's map itself is kept, not copied, so later changes to it are seen here; null
        // becomes a new empty map.
        this.loadUrlHeader = loadUrlHeader == null ? new HashMap<>() : loadUrlHeader;
        return this;
    }

    public PagerConfigBuilder setClientPackage(@Nullable String clientPackage) {
        // Null becomes "", which getPreloadId then returns as the value meaning no preloaded web
        // views.
        this.clientPackage = clientPackage == null ? "" : clientPackage;
        return this;
    }

    public PagerConfigBuilder setTrustListCheckerSupplier(@Nullable Supplier<TrustListChecker> supplier) {
        this.trustListCheckerSupplier = supplier;
        return this;
    }

    public PagerConfigBuilder setPluginListSupplier(@Nullable Supplier<List<PluginEntry>> supplier) {
        this.pluginListSupplier = supplier;
        return this;
    }

    public PagerConfigBuilder setFullScreenListener(@Nullable CustomTabFullScreenHandler.Callback listener) {
        this.fullScreenListener = listener;
        return this;
    }

    public PagerConfigBuilder setSystemBackPressedAction(@Nullable Runnable action) {
        this.systemBackPressedAction = action;
        return this;
    }

    @Override
    public int getMaxPageCount() {
        return maxWebViewCount;
    }

    @Override
    public int getInitialPageType() {
        return skeletonType;
    }

    @Nullable
    @Override
    public List<PluginEntry> getPluginEntries() {
        // The supplier is called on every read, so two reads can return different lists; without a
        // supplier the pager gets null.
        return pluginListSupplier == null ? null : pluginListSupplier.get();
    }

    @Nullable
    @Override
    public TrustListChecker getTrustListChecker() {
        // Same per-call lookup as the plugin list: null when no supplier was set.
        return trustListCheckerSupplier == null ? null : trustListCheckerSupplier.get();
    }

    @NonNull
    @Override
    public String getPreloadId() {
        return clientPackage;
    }

    @Override
    public boolean isShowDarkMode() {
        return darkMode;
    }

    @Nullable
    @Override
    public Runnable getCloseAction() {
        return systemBackPressedAction;
    }

    @Nullable
    @Override
    public CustomTabFullScreenHandler.Callback getFullScreenCallback() {
        return fullScreenListener;
    }
}
