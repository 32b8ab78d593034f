package com.huawei.browser.tab;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.tab.snapshot.TabSnapshotInfo;

/**
 * The interface Tab switcher delegate.
 *
 */
public interface TabSwitcherDelegate {
    /**
     * Add tabInfo into tab switcher.
     *
     * @param tabId       tab id
     * @param focused     focused
     * @param isCrash     isCrash
     * @param isAddNewTabInSmartMode isAddNewTabInSmartMode
     */
    void addTab(int tabId, boolean focused, boolean isCrash, boolean isAddNewTabInSmartMode);

    /**
     * Remove tab info from tab switcher.
     *
     * @param tabId tab id
     */
    void removeTab(int tabId);

    /**
     * Update tab info and the tab id has changed.
     *
     * @param snapshotInfo            snapshot info
     * @param isTabCountNumChange     is tab count change
     * @param isTabSwitcherVisible    is tab switcher visible
     * @param isAddNewTabInSmartMode  is add new tab in smart mode
     */
    void updateSnapshot(@NonNull TabSnapshotInfo snapshotInfo,
                        boolean isTabCountNumChange,
                        boolean isTabSwitcherVisible,
                        boolean isAddNewTabInSmartMode);

    /**
     * Update tab info of this id.
     *
     * @param snapshotInfo tab snapshot info
     */
    void updateSnapshotTitle(@NonNull TabSnapshotInfo snapshotInfo);

    /**
     * restore page snapshot.
     *
     * @param tabId    tab id
     * @param filePath  filepath
     * @param pageTitle page title
     */
    void restoreTabSnapshot(int tabId, @Nullable String filePath, @Nullable String pageTitle, boolean currentIsIncognito);

    /**
     * Update tab info of this id.
     *
     * @param snapshotInfo tab snapshot info
     */
    void updateSnapshotFavicon(@NonNull TabSnapshotInfo snapshotInfo);

    /**
     * Update tab title
     *
     * @param context    Context
     * @param tab        Tab
     * @param tabId      int
     * @param pageTitle, page title
     */
    void updateSnapshotTitle(Context context, @NonNull Tab tab, int tabId, @Nullable String pageTitle);

    /**
     * select target tab to show
     *
     * @param tabId Tab id
     */
    void selectTab(int tabId);

    /**
     * freeze the tab, the page can be prevented from jumping
     *
     * @param tabId tab id
     * @param isMultiSelect Is multi select
     */
    void freezeTab(int tabId, boolean isMultiSelect);

    /**
     * open Tab Switcher
     *
     * @param tabId tab id
     * @param isMultiSelect Is multi select
     */
    void openTabSwitcher(int tabId, boolean isMultiSelect);

    /**
     * restore page snapshot to selected tab
     *
     * @param tabId tab id
     */
    void restoreToSelectedTab(int tabId);

    /**
     * get runtime animate check state
     *
     * @return animate state
     */
    boolean isTabSwicherAnimate();

    /**
     *update controller state
     *
     * @param isIncognitoModeEnable is IncognitoMode Enable
     */
    void updateIncognitoMode(boolean isIncognitoModeEnable);

    /**
     *update night mode for tab switcher
     *
     * @param isNightMode is NightMode Enable
     */
    void updateNightMode(boolean isNightMode);

    /**
     * Get current tabId by IncognitoMode
     *
     * @param isIncognitoModeEnable is Incognito ModeEnable
     */
    int getCurrentTabId(boolean isIncognitoModeEnable);
}
