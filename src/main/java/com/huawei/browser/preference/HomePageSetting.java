package com.huawei.browser.preference;

import androidx.annotation.NonNull;

/**
 * Home page switches shown in the home page settings: the government website navigation and the
 * operator (carrier) home page. The values live in BrowserPreferenceManager.
 */
public final class HomePageSetting {
    @NonNull
    public static final HomePageSetting INSTANCE = new HomePageSetting();

    private HomePageSetting() {
    }

    public boolean getHomePageShowGovNav() {
        return BrowserPreferenceManager.getInstance().isKeyShowGovNavValue();
    }

    public void setHomePageShowGovNav(boolean showGovNav) {
        BrowserPreferenceManager.getInstance().setShowGovNav(showGovNav);
    }

    public boolean getShowOperatorHomePage() {
        return BrowserPreferenceManager.getInstance().isKeyShowOperatorHomePage();
    }

    public void setShowOperatorHomePage(boolean showOperatorHomePage) {
        BrowserPreferenceManager.getInstance().setKeyShowOperatorHomePage(showOperatorHomePage);
    }

    /**
     * Returns both switches to their defaults.
     */
    public void restoreDefaultSet() {
        BrowserPreferenceManager.getInstance().clearKeyShowGovNav();
        // The operator home page switch reads true when unset, so true is its default.
        BrowserPreferenceManager.getInstance().setKeyShowOperatorHomePage(true);
    }
}
