package com.huawei.browser.viewmodel.listener;

/**
 * Main menu callbacks. checkAndHideMainMenu returns whether the menu was hidden, while
 * showOrHideMainMenu returns nothing. isSnackBarShow and isMenusViewShowing only report state. The
 * setters push translate, upgrade, incognito and night mode flags into the menu, and
 * setUseAgentShowStatus takes no argument.
 */
public interface MainMenuDelegate {
    /**
     * Check and hide MainMenu
     *
     * @return is hide MainMenu
     */
    boolean checkAndHideMainMenu();

    /**
     * Show or hide MainMenu
     */
    void showOrHideMainMenu();

    /**
     * Check whether the snack bar is shown
     *
     * @return whether the snack bar is shown
     */
    boolean isSnackBarShow();

    /**
     * Set Translate switch status
     *
     * @param isDown Whether the menu item is pressed
     */
    void setTranslateShow(boolean isDown);

    /**
     * Set upgrade status
     *
     * @param isUpdate Whether there is a new version available
     */
    void setUpgradeStatus(boolean isUpdate);

    /**
     * Sets the display status of the Use agent.
     */
    void setUseAgentShowStatus();

    /**
     * Update is incognito mode in menu
     *
     * @param isIncognito Whether incognito mode is on
     */
    void updateIncognitoModeInMenu(boolean isIncognito);

    /**
     * isMenusViewShowing
     *
     * @return isMenusViewShowing
     */
    boolean isMenusViewShowing();

    /**
     * Listening for news feed night mode state update.
     *
     * @param isNightMode Whether night mode is on
     */
    void onNewsFeedNightModeChange(boolean isNightMode);
}
