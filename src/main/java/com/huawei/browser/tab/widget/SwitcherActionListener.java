package com.huawei.browser.tab.widget;

/**
 * Callbacks from the tab switcher. An index is the tab's position in the switcher.
 */
public interface SwitcherActionListener {
    /**
     * Action when Tab has select.
     * @param index the position of Tab.
     */
    void onTabSelected(int index);

    /**
     * Action when want create a new Tab.
     */
    void onCreateNewTab();

    /**
     * Action when want remove a tab.
     * @param index the position of remove tab.
     */
    void onTabRemoved(int index);
}
