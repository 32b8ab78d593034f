/*
 * Carries the tab a link opens in and the optional callback that handlers notify on success; the
 * tab can be swapped with setTab.
 */
package com.huawei.browser.pagelink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.tab.Tab;
import com.huawei.feedskit.PageLinkOpenCallback;

/**
 * NewsFeedPageLinkContext
 * NewsFeed-处理PageLink上下文
 *
 */
public class NewsFeedPageLinkContext {
    @NonNull
    private Tab tab;

    @Nullable
    private PageLinkOpenCallback callback;

    public NewsFeedPageLinkContext(@NonNull Tab tab, @Nullable PageLinkOpenCallback callback) {
        this.tab = tab;
        this.callback = callback;
    }

    @NonNull
    public Tab getTab() {
        return tab;
    }

    /**
     * Without a callback, success simply goes unreported.
     */
    public void notifySuccess(@Nullable String type) {
        if (callback != null) {
            callback.onSuccess(type);
        }
    }

    public void setTab(@NonNull Tab tab) {
        this.tab = tab;
    }
}
