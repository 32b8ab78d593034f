/*
 * Wraps a caller-supplied BrowserPreferenceManager with typed getters and setters for the browser
 * style, the home page and location bar styles, and server-pushed style values. Reads go straight
 * to its SharedPreferences with fixed defaults: null for strings, 0 for ints and false for flags.
 * Writes go through the put*Async helpers, while the two clear methods remove keys with an editor
 * apply. Several keys are package-private so other code in this package can use the same key
 * names.
 */
package com.huawei.browser.preference;

import androidx.annotation.Nullable;

/**
 * Shared preference keys and values for the browser style.
 *
 */
public class BrowserStylePreferenceManager {
    /**
     * Package-visible, like the other non-private keys here, so code in this package reads and
     * writes the same entry.
     */
    static final String BROWSER_STYLE_KEY = "browser_style";
    static final String BROWSER_STYLE_MANUAL_CHANGED_KEY = "browser_style_manual_changed";
    private static final String SERVER_CONFIG_KEY = "browser_style_server_config";
    private static final String SERVER_CONFIG_UPDATED_KEY = "browser_style_server_config_updated";
    private static final String USED_HOME_TAB_PAGE_STYLE_KEY = "used_home_tab_page_style";
    static final String HOME_PAGE_STYLE_KEY = "home_page_style";
    private static final String LOCATION_BAR_STYLE_KEY = "location_bar_style";
    static final String UPGRADE_CHECKED_KEY = "checked_browser_style_after_upgrade_home_tab_above";
    private static final String UNLOCKED_LABEL_KEY = "browser_style_unlocked_label";

    private final BrowserPreferenceManager preferenceManager;

    public BrowserStylePreferenceManager(BrowserPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    /**
     * Stores true; isUpgradeChecked reads false until then, and no method here sets it back to
     * false.
     */
    public void markUpgradeChecked() {
        this.preferenceManager.putBooleanAsync(UPGRADE_CHECKED_KEY, true);
    }

    /**
     * The contains check skips opening an editor when there is nothing to remove; after removal
     * getServerConfigStyle falls back to 0.
     */
    public void clearServerConfig() {
        if (hasServerConfig()) {
            preferenceManager.getSharedPreferences().edit()
                    .remove(SERVER_CONFIG_KEY)
                    .apply();
        }
    }

    /**
     * Uses the same guard as clearServerConfig; afterwards hasServerConfigUpdated returns false
     * and getServerConfigUpdatedStyle yields 0.
     */
    public void clearServerConfigUpdated() {
        if (hasServerConfigUpdated()) {
            preferenceManager.getSharedPreferences().edit()
                    .remove(SERVER_CONFIG_UPDATED_KEY)
                    .apply();
        }
    }

    /**
     * Null when no style has been stored.
     */
    public String getBrowserStyle() {
        return preferenceManager.getSharedPreferences().getString(BROWSER_STYLE_KEY, null);
    }

    /**
     * Returns 0 both when the key is absent and when 0 was stored; hasServerConfig tells the two
     * apart.
     */
    public int getServerConfigStyle() {
        return preferenceManager.getSharedPreferences().getInt(SERVER_CONFIG_KEY, 0);
    }

    public int getServerConfigUpdatedStyle() {
        return preferenceManager.getSharedPreferences().getInt(SERVER_CONFIG_UPDATED_KEY, 0);
    }

    public int getHomePageStyle() {
        return preferenceManager.getSharedPreferences().getInt(HOME_PAGE_STYLE_KEY, 0);
    }

    public String getLocationBarStyle() {
        return preferenceManager.getSharedPreferences().getString(LOCATION_BAR_STYLE_KEY, null);
    }

    public int getUsedHomeTabPageStyle() {
        return preferenceManager.getSharedPreferences().getInt(USED_HOME_TAB_PAGE_STYLE_KEY,
                0);
    }

    /**
     * Tests only whether the key is present, whatever value it holds.
     */
    public boolean hasServerConfig() {
        return preferenceManager.getSharedPreferences().contains(SERVER_CONFIG_KEY);
    }

    public boolean hasServerConfigUpdated() {
        return preferenceManager.getSharedPreferences().contains(SERVER_CONFIG_UPDATED_KEY);
    }

    public boolean isUpgradeChecked() {
        return this.preferenceManager.getSharedPreferences()
                .getBoolean(UPGRADE_CHECKED_KEY, false);
    }

    public boolean isBrowserStyleManuallyChanged() {
        return preferenceManager.getSharedPreferences().getBoolean(BROWSER_STYLE_MANUAL_CHANGED_KEY,
                false);
    }

    public void setBrowserStyle(String style) {
        preferenceManager.putStringAsync(BROWSER_STYLE_KEY, style);
    }

    public void setBrowserStyleManuallyChanged(boolean isChanged) {
        preferenceManager.putBooleanAsync(BROWSER_STYLE_MANUAL_CHANGED_KEY, isChanged);
    }

    public void setServerConfigStyle(int style) {
        preferenceManager.putIntAsync(SERVER_CONFIG_KEY, style);
    }

    public void setServerConfigUpdatedStyle(int style) {
        preferenceManager.putIntAsync(SERVER_CONFIG_UPDATED_KEY, style);
    }

    public void setHomePageStyle(int homePageStyle) {
        preferenceManager.putIntAsync(HOME_PAGE_STYLE_KEY, homePageStyle);
    }

    /**
     * set the location bar style
     *
     * @param updated location bar style
     */
    public void setLocationBarStyle(@Nullable String updated) {
        this.preferenceManager.putStringAsync(LOCATION_BAR_STYLE_KEY, updated);
    }

    /**
     * Always stores 1, so getUsedHomeTabPageStyle reads 0 before the first call and 1 after it;
     * the int works as a one-way flag.
     */
    public void markUsedHomeTabPageStyle() {
        preferenceManager.putIntAsync(USED_HOME_TAB_PAGE_STYLE_KEY, 1);
    }

    /**
     * A presence test only: the stored value is not read, and this class has no setter for the
     * key.
     */
    public boolean hasUnlockedLabel() {
        return preferenceManager.getSharedPreferences().contains(UNLOCKED_LABEL_KEY);
    }
}
