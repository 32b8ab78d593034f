package com.huawei.browser.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.List;

/**
 * The interface for loading urls in a new tab.
 *
 */
public interface UrlLoader {
    /**
     * Load url with new tab
     * @param pageUrl the url to load
     * @param appendNavigationEntry the url appendNavigationEntry to loads
     */
    @UiThread
    void loadUrlWithNewTab(@NonNull String pageUrl, @Nullable List<String> appendNavigationEntry);
}
