package com.huawei.browser.viewmodel.listener;

/**
 * Offline counterparts of the toolbar callbacks. Only the title bar long click returns a result.
 */
public interface OfflineToolBarListener {

    /**
     * When the icon is click, call this function.
     */
    void offlineIconClick();

    /**
     * Back button is click, call this function.
     */
    void offlineBack();

    /**
     * offline Show menu
     */
    void offlineShowMenu();

    /**
     * offline Long click on the title bar
     * @return result of the long click
     */
    boolean offlineTitleBarLongClick();

}
