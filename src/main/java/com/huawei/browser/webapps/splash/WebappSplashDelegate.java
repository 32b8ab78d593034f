package com.huawei.browser.webapps.splash;

import androidx.annotation.Nullable;

/**
 * Provides display and dismissal control for a webapp splash screen.
 */
public interface WebappSplashDelegate {
    /**
     * @return The unique identifier for the app associated with the splash delegate.
     */
    @Nullable
    String getId();

    /**
     * Hide the splash screen when it is no longer needed to be shown.
     */
    void hideSplash();

    /**
     * Show the splash screen.
     */
    void showSplash();
}
