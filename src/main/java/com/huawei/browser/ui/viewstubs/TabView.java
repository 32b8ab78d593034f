package com.huawei.browser.ui.viewstubs;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action0;

/**
 * An interface of tab related view, such as web tab , web video tab , web feed tab
 */
public interface TabView {
    /**
     * Defaults are no-ops or null, so each tab type overrides only what it supports. Callers must
     * handle null results.
     */
    default void removeFromParent() {
    }

    @Nullable
    default View getRootView() {
        return null;
    }

    /**
     * Show tab
     *
     * @param fromUrl    previous url 前一个地址
     */
    void showTabView(String fromUrl);

    /**
     * Hide tab
     */
    void hideTabView();

    /**
     * Destroy tab related view model and other related instance.
     */
    void onDestroy();

    /**
     * Go back out of web video tab.
     *
     * @param backFromPair Navigate out of web video with customized operation when callback completed.
     */
    default void backFromTab(@Nullable Action0 backFromPair) {
    }

    /**
     * Get container of tab view.
     *
     * @return Value of the container.
     */
    @Nullable
    default View getTabContainer() {
        // Null means the tab exposes no separate container.
        return null;
    }

    /**
     * Notify TabView that the start procedure has been complete.
     */
    default void notifyStart(String homeType) {
    }

    /**
     * Get current page name
     *
     * @return String value
     */
    @Nullable
    default String getPageName() {
        // Null when the tab type does not report a page name.
        return null;
    }
    /**
     * Get current page url
     *
     * @return String value
     */
    @Nullable
    default String getPageUrl() {
        // Null when the tab type does not report a page URL.
        return null;
    }
}
