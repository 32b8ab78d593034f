package com.huawei.browser.viewmodel.listener;

import com.huawei.browser.viewmodel.ForwardIconConstants;

/**
 * Navigation bar callbacks. goHome, goHomeOrSearch and showShortCut return true on success and
 * false on failure, while goBack, goForward and the other actions return nothing. In
 * goHomeOrSearch, clearDisplay sets whether the page display is cleared when switching to the home
 * page.
 */
public interface MainNavBarListener {

    /**
     * Go forward according to the forward icon type.
     *
     * @param iconType toolbaricontype
     */
    void goByForwardIconType(ForwardIconConstants.ForwardIconType iconType);

    /**
     * Go home and update position bar.
     *
     * @return true - success. false - failed.
     */
    boolean goHome();

    /**
     * go home or search page based on the switch state if the nav is Enabled
     * @param clearDisplay 切换到首页时是否清除页面显示
     *
     * @return true - success. false - failed.
     */
    boolean goHomeOrSearch(boolean clearDisplay);

    /**
     * Go back if possible.
     */
    void goBack();

    /**
     * go to bookmarks
     */
    void bookmarkColumnsClick();

    /**
     * Show short cut view
     *
     * @return success or failed
     */
    boolean showShortCut();

    /**
     * Go forward if possible.
     */
    void goForward();

    /**
     * Open Tab Switcher.
     */
    void openTabSwitcher();

    /**
     * Show main menu.
     */
    void showMainMenu();
}
