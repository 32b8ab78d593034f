/*
 * Tab manager that keeps no tab state: restoring yields no tab, storing does no work, and saving
 * the tab list does nothing.
 */
package com.huawei.browser.tab;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.plugins.BrowserPluginDelegateHolder;

/**
 *
 * Cast screen tab manager.
 */
public class CastScreenTabManager extends TabManager {
    /**
     * a constructor.
     *
     * @param activity the activity
     */
    public CastScreenTabManager(Activity activity, BrowserPluginDelegateHolder pluginDelegateHolder, boolean isCastScreen) {
        super(activity, pluginDelegateHolder, isCastScreen);
    }

    @Nullable
    @Override
    protected Tab restoreTab(String key, @Nullable TabStateStore tabStateInfo) {
        // No saved tab is rebuilt here, whatever key or state is given.
        return null;
    }

    @Override
    public boolean storeTabState(@NonNull Tab tab) {
        // Reports success so callers carry on as if the state were stored.
        return true;
    }

    @Override
    public void saveTabList() {

    }
}
