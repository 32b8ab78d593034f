/*
 * Keeps the browser style set on the config server in step with local preferences, in two stages.
 * saveServerBrowserStyle reads the style from a home-page response and stores it, or clears it
 * when the body has no appearance block. syncBrowserStyleServerConfig later copies that stored
 * value into the local style config, or clears the config when no server value is stored. Both
 * stages go through the shared BrowserPreferenceManager, so the sync stage only sees what the most
 * recent save stored.
 */
package com.huawei.browser;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.Appearance;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;

/**
 * Manages the browser style configured on the server.
 */
public class BrowserStyleManager {
    private static final String TAG = "BrowserStyleManager";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    @Nullable
    private static volatile BrowserStyleManager instance;

    /**
     * Gets the singleton instance of BrowserStyleManager.
     *
     * @return The singleton instance of BrowserStyleManager
     */
    public static BrowserStyleManager getInstance() {
        if (instance == null) {
            synchronized (BrowserStyleManager.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (instance == null) {
                    instance = new BrowserStyleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Save browser style configured on the server.
     *
     * @param homePageResponse home page response
     */
    public void saveServerBrowserStyle(HomePageResponse homePageResponse) {
        Logger.infoLog(TAG, "saveServerBrowserStyle");
        // A null response or a missing body returns without touching preferences, so a style saved
        // earlier stays stored.
        if (homePageResponse == null) {
            return;
        }
        HomePage homePage = homePageResponse.getBody();
        if (homePage == null) {
            return;
        }
        Appearance appearance = homePage.getAppearance();
        // A body with no appearance block clears the stored server style instead of keeping the
        // old one.
        if (appearance == null) {
            Logger.infoLog(TAG, "server not configure browser style");
            BrowserPreferenceManager.getInstance().clearServerBrowserStyle();
            return;
        }

        int serverBrowserStyle = appearance.getBrowserStyle();
        Logger.infoLog(TAG, "save browser style from server, browserStyle = " + serverBrowserStyle);
        BrowserPreferenceManager.getInstance().setServerBrowserStyle(serverBrowserStyle);
    }

    /**
     * Synchronous browser style data configured on the server with local data and configure local config.
     */
    public void syncBrowserStyleServerConfig() {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        // With no server value stored, the local config is cleared rather than left at its last
        // value.
        if (!preferenceManager.hasServerBrowserStyle()) {
            Logger.infoLog(TAG, "server not configure, clear browser style server config");
            preferenceManager.clearBrowserStyleServerConfig();
            return;
        }

        int oldBrowserStyle = preferenceManager.getBrowserStyleServerConfig();
        int newBrowserStyle = preferenceManager.getServerBrowserStyle();
        // It writes only on a change, so old 2 with new 2 does nothing, while old 1 with new 2
        // stores 2.
        if (oldBrowserStyle != newBrowserStyle) {
            Logger.infoLog(TAG, "update browser style server config, new style = " + newBrowserStyle);
            preferenceManager.setBrowserStyleServerConfig(newBrowserStyle);
        }
    }
}
