package com.huawei.browser;

/**
 * Theme state of the browser UI. No theme can be installed in this build (no theme package,
 * preference or server switch names one), so the browser always shows its built-in theme and the
 * system bar colours follow the page.
 */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return true when a custom (installed) theme replaces the built-in one; never in this build
     */
    public boolean isCustomTheme() {
        return false;
    }
}
