/*
 * Keeps in-memory, process-wide selection state for the native home page: the current tab name,
 * its position and an enabled flag. The flag is seeded once from HomePageUtils when the lazily
 * created singleton is built. Nothing is saved; the setters just overwrite fields.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.utils.HomePageUtils;

/**
 * Manager for the new homepage tab.
 *
 */

public class NewHomePageTabManager {
    public static final String TAG = "NewHomePageTabManager";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    @Nullable
    private static volatile NewHomePageTabManager INSTANCE;

    @Nullable
    private String currentTab;

    private int currentPosition;

    private boolean enabled;

    private NewHomePageTabManager() {
        // The mode is read only here; later changes come solely through setEnabled.
        enabled = HomePageUtils.isNativeHomeModeEnabled();
    }

    /**
     * Obtains the instance of NewHomePageTabManager.
     *
     * @return The instance of NewHomePageTabManager.
     */
    public static NewHomePageTabManager getInstance() {
        if (INSTANCE == null) {
            synchronized (NewHomePageTabManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NewHomePageTabManager();
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    public String getCurrentHomePageTab() {
        // Reads the field once into a local, and returns an empty string until a tab has been set.
        String tab = currentTab;
        return tab == null ? "" : tab;
    }

    /**
     * getCurrentPosition.
     *
     * @return int
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setCurrentHomePageTab(@NonNull String tab) {
        currentTab = tab;
    }

    @UiThread
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
