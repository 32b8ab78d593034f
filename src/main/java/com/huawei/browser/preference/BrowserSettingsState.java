/*
 * Caches in memory whether the browser settings are enabled, copied from BrowserPreferenceManager
 * on request.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

public class BrowserSettingsState {
    @NonNull
    private final BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();

    /**
     * Starts false, so isEnabled reports false until updateEnabled first runs.
     */
    private boolean enabled;

    @NonNull
    public static BrowserSettingsState getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取浏览器配置可用状态，默认值为false
     *
     * @return 布尔值，true表示可用，false表示不可用
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 更新浏览器配置可用性标识
     */
    public void updateEnabled() {
        // Takes a snapshot; isEnabled does not see later changes in the manager until this is
        // called again.
        this.enabled = preferenceManager.isSettingsEnabled();
    }

    private static final class SingletonHolder {
        private static final BrowserSettingsState INSTANCE = new BrowserSettingsState();
    }

    private BrowserSettingsState() {
    }
}
