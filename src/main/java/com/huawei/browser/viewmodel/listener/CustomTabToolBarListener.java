package com.huawei.browser.viewmodel.listener;

/**
 * Custom tab toolbar callbacks. Only titleBarLongClick returns a value, the boolean result of the
 * long click, so the other actions give callers no feedback.
 */
public interface CustomTabToolBarListener {

    /** When the icon is click, call this function.
     */
    void iconClick();

    /**
     * go to searchview
     *
     * @param keyword keyword
     */
    void goToSearchPage(String keyword);

    /**
     * Back button is click, call this function.
     */
    void back();

    /**
     * Show menu
     */
    void showMenu();

    /**
     * Long click on the title bar
     *
     * @return result of the long click
     */
    boolean titleBarLongClick();
}
