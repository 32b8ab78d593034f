/*
 * Specializes the tab manager so that tabs are never restored or persisted. restoreTab yields
 * null, saveTabList and updateNoImageMode do nothing, and storeTabState reports success without
 * storing anything. A request to set the WebView cache, whatever its value, turns caching off on
 * every non-null tab.
 */
package com.huawei.browser.tab;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;

public class CustomTabManager extends TabManager {
    private static final String TAG = "CustomTabManager";

    public CustomTabManager(Activity ownerActivity,
        BrowserPluginDelegateHolder pluginDelegateHolder, boolean isCastScreen) {
        super(ownerActivity, pluginDelegateHolder, isCastScreen);
    }

    @Override
    public void setWebViewCacheEnabled(boolean enabled) {
        Logger.debugLog(TAG, "setWebViewCacheEnabled: " + enabled);
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                // The argument is false no matter what enabled is; only the log line carries the
                // requested value.
                tab.setWebViewCacheEnabled(false);
            }
        }
    }

    @Override
    @Nullable
    protected Tab restoreTab(String tabId, @Nullable TabStateStore tabStateInfo) {
        return null;
    }

    @Override
    public void saveTabList() {

    }

    @Override
    public boolean storeTabState(@NonNull Tab tab) {
        // Returning true makes callers treat the state as stored even though nothing is written.
        return true;
    }

    @Override
    public void updateNoImageMode(int mode) {

    }
}
