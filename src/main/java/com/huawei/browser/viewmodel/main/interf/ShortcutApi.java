package com.huawei.browser.viewmodel.main.interf;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.HomePageResponse;

/**
 * Hooks for the shortcut area: an int state change, an entry update from a home page response that
 * may be null, and a flag that shows or hides the red-dot badge.
 */
public interface ShortcutApi {
    /**
     * shortcut card state change
     * @param state int
     */
    void onShortcutStateChange(int state);

    /**
     * Update shortcut entrance
     * @param fastAppDataList  home page response
     */
    void updateShortcutEntry(@Nullable HomePageResponse fastAppDataList);

    /**
     * updateShortcutBadgeStatus
     *
     * @param needShowRedDot boolean
     */
    void updateShortcutBadgeStatus(boolean needShowRedDot);

}
