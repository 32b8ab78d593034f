package com.huawei.browser;


import com.huawei.browser.log.Logger;

/**
 * The browser's dark theme state: whether the system dark theme is on, and which forced-dark mode
 * web pages get (0 off, 1 auto, 2 on, as in WebSettings.setForceDark).
 */
public class DarkModeManager {
    private static final String TAG = "DarkModeManager";

    /**
     * Forced-dark mode of web pages while the dark theme is on. The server config
     * EMUIDarkModeWebStyleBrowser sets it; 0 when the config is empty.
     */
    private static int forceDarkMode = 0;

    private static final int FORCE_DARK_OFF = 0;

    private static final int FORCE_DARK_ON = 2;

    private DarkModeManager() {
    }

    public static void setForceDarkMode(int mode) {
        Logger.infoLog(TAG, "setForceDarkMode: " + mode);
        forceDarkMode = mode;
    }

    /**
     * @return true when the system dark theme is on
     */
    public static boolean isDarkThemeEnabled() {
        return SystemNightModeUtils.isDarkThemeEnabled();
    }

    /**
     * @return true when the browser shows its dark theme
     */
    public static boolean isDarkModeEnabled() {
        return isDarkThemeEnabled();
    }

    /**
     * @return the forced-dark mode for a web page: the configured mode under the dark theme, off
     *         otherwise
     */
    public static int getDarkMode() {
        return isDarkThemeEnabled() ? forceDarkMode : FORCE_DARK_OFF;
    }

    /**
     * @param followSystem true to follow the system dark theme whatever the configured mode is
     * @return the forced-dark mode for a web page
     */
    public static int getForceDarkMode(boolean followSystem) {
        if (!followSystem) {
            return getDarkMode();
        }
        return isDarkThemeEnabled() ? FORCE_DARK_ON : FORCE_DARK_OFF;
    }
}
