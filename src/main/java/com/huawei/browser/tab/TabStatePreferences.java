/*
 * Lazily creates one process-wide holder of the preference store named by TAB_STATES_SP_NAME and
 * exposes its BaseSpManager.
 */
package com.huawei.browser.tab;

import androidx.annotation.Nullable;

import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.persistance.BaseSpManager;

/**
 * Holds the shared preferences of the tab states.
 */
public class TabStatePreferences {
    public static final String TAB_STATES_SP_NAME = "tab_states";

    @Nullable
    private static volatile TabStatePreferences instance;

    private final BaseSpManager spManager;

    private TabStatePreferences() {
        // Disk reads are allowed only while the constructor runs; the try-with-resources closes
        // the context afterwards.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            spManager = new BaseSpManager(AppContextHolder.getAppContext(), TAB_STATES_SP_NAME);
        }
    }

    /**
     * get singleton instance.
     *
     * @return instance
     */
    public static TabStatePreferences getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (TabStatePreferences.class) {
                if (instance == null) {
                    instance = new TabStatePreferences();
                }
            }
        }

        return instance;
    }

    public BaseSpManager getSpManager() {
        return spManager;
    }
}
