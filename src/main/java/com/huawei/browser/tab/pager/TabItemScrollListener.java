package com.huawei.browser.tab.pager;

/**
 * TabItemScrollListener
 *
 */

public interface TabItemScrollListener {
    /**
     * scrollStart.
     */
    void scrollStart();

    /**
     * willGoBack.
     */
    void willGoBack();

    /**
     * willGoForward.
     */
    void willGoForward();

    /**
     * scrollEnd.
     *
     * @param fromPageType fromPageType
     * @param toPageType toPageType
     */
    void scrollEnd(int fromPageType, int toPageType);
}
