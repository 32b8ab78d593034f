package com.huawei.feedskit.detailpage.listener;

import androidx.annotation.Nullable;

/**
 * NavBar Listener
 */
public interface NewsFeedDetailNavBarListener {
    /**
     * Go back from news detail page.
     *
     * @param backviaButton is back by button click
     * @param backType      back type
     * @param currentUrl    current Url in Webview
     */
    void newsFeedDetailGoBack(boolean backviaButton, @Nullable String backType,
                              @Nullable String currentUrl);
}
