/*
 * Implements every TabItemScrollListener callback as an empty method, so a subclass overrides only
 * the events it needs.
 */
package com.huawei.browser.tab.pager;

/**
 * TabItemScrollListenerAdapter
 *
 */
public class TabItemScrollListenerAdapter implements TabItemScrollListener {
    @Override
    public void scrollStart() {
    }

    @Override
    public void willGoBack() {
    }

    @Override
    public void willGoForward() {
    }

    @Override
    public void scrollEnd(int fromPageType, int toPageType) {
    }
}
