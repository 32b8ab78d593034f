package com.huawei.browser.viewmodel.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.tab.Tab;

/**
 * Settings hooks for the web page. The no picture mode is passed as an int configuration, while
 * incognito and theme mode use booleans. getCurrentTab may return null, so callers must check it.
 * getPageModeManager is declared non-null. isSnackBarShow, newsFeedCanRefresh,
 * isShowingTabHomePage and isDownloadPopupShow only report state.
 */
public interface WebSettingsDelegate {

    /**
     * Update no picture mode.
     *
     * @param noPictureMode contains the configuration of no picture mode.
     */
    void updateNoPictureMode(int noPictureMode);

    /**
     * Update user agent then reload.
     */
    void updateUAThenReload();

    /**
     * Update incognito mode.
     *
     * @param isIncognito contains the configuration of incognito mode.
     */
    void updateIncognitoMode(boolean isIncognito);

    /**
     * Update search engines.
     */
    void updateSearchEngines();

    /**
     * Disable translate bar.
     */
    void disableTranslateBar();

    /**
     * Update theme mode.
     *
     * @param isNightMode nightMode boolean
     */
    void updateThemeMode(boolean isNightMode);

    /**
     * Get current tab.
     *
     * @return Tab
     */
    @Nullable
    Tab getCurrentTab();

    /**
     * Get Page Mode manager.
     *
     * @return PageModeManager
     */
    @NonNull
    PageModeManager getPageModeManager();

    /**
     * Refresh current web page.
     */
    void refresh();

    /**
     * whether snackbar is show
     *
     * @return show status of snackbar.
     */
    boolean isSnackBarShow();

    /**
     * news feed can refresh in drop down.
     * @return if can refresh
     */
    boolean newsFeedCanRefresh();

    /**
     * Whether it is a home page label
     *
     * @return home label
     */
    boolean isShowingTabHomePage();

    /**
     * Whether to display menu of downloaded pop-ups
     *
     * @return boolean value of whether display menu of downloaded pop-ups
     */
    boolean isDownloadPopupShow();
}
