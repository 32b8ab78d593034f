package com.huawei.browser.viewmodel.listener;

import androidx.annotation.Nullable;

import com.huawei.browser.webview.SearchRequest;

/**
 * Tab switcher callbacks. onTabSelected and onTabRemoved take a tab index, and onTabRemovedAll is
 * called once all tabs have been closed. New tabs come in several overloads: by URL only, by URL
 * with a nullable newsfeed channel id and position, or, for the foreground only, with a nullable
 * URL, a tab position, a private flag, a nullable search request and setHome. onCreateNewTab takes
 * no URL.
 */
public interface TabSwitcherContainerListener {

    /**
     * Called when the tab selected.
     *  @param index index
     */
    void onTabSelected(int index);

    /**
     * Handle the click action of tab removed event.
     *  @param index index
     */
    void onTabRemoved(int index);

    /**
     * Called when all the tabs have been closed.
     */
    void onTabRemovedAll();

    /**
     * Load URL command
     *
     * @param url url
     */
    void onTabLoadUrl(String url);

    /**
     * Create new tab in foreground
     *
     * @param urlOfNewTab url of new tab
     */
    void onCreateNewTabInForeground(String urlOfNewTab);

    /**
     * Create new tab in background
     *
     * @param urlOfNewTab url of new tab
     */
    void onCreateNewTabInBackground(String urlOfNewTab);

    /**
     * Create new tab
     */
    void onCreateNewTab();

    /**
     * Back to previous page
     */
    void onBackPressed();

    /**
     * Handles the transfer of parameters for opening a new tab in the background.
     *
     * @param url       new tab url.
     * @param channelId discover newsfeed channelId.
     * @param position  newsfeed position.
     */
    void onCreateNewTabInBackground(String url, @Nullable String channelId, int position);

    /**
     * Handles the transfer of parameters for opening a new tab in the foreground.
     *
     * @param url       new tab url.
     * @param channelId discover newsfeed channelId.
     * @param position  newsfeed position.
     */
    void onCreateNewTabInForeground(String url, @Nullable String channelId, int position);

    /**
     * Handles the transfer of parameters for opening a new tab in the foreground.
     *
     * @param url              new tab url
     * @param tabPosition      the position of new tab in tabs
     * @param needPrivate      whether to open a private tab
     * @param searchRequest Request object that initiates the search
     * @param setHome          setHome
     */
    void onCreateNewTabInForeground(@Nullable String url, int tabPosition, boolean needPrivate,
        @Nullable SearchRequest searchRequest, boolean setHome);
}
