package com.huawei.litefeedskit.widget.viewpager;

import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.litefeedskit.widget.fullscreen.CustomTabFullScreenHandler;

import java.util.List;

import jsbridge.PluginEntry;

/**
 * What the web view pager needs from its host: how many pages it keeps, how the first page loads,
 * the plugins and trust list of its pages, and the host's close and full-screen handling.
 */
public interface WebViewPagerConfig {
    /**
     * The most pages (web views) the pager keeps.
     */
    int getMaxPageCount();

    /**
     * The loading page type (skeleton) of the first page.
     */
    int getInitialPageType();

    /**
     * The script plugins of every page.
     */
    @Nullable
    List<PluginEntry> getPluginEntries();

    /**
     * Which pages may use the plugins.
     */
    @Nullable
    TrustListChecker getTrustListChecker();

    /**
     * Key of the preloaded web views (the client package), "" for none.
     */
    @Nullable
    String getPreloadId();

    boolean isShowDarkMode();

    /**
     * Run when going back from the first page closes the pager.
     */
    @Nullable
    Runnable getCloseAction();

    /**
     * Told when a page enters or leaves full screen.
     */
    @Nullable
    CustomTabFullScreenHandler.Callback getFullScreenCallback();
}
