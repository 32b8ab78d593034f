/*
 * Classifies one url into a page type once, at construction, and keeps both for a side page to
 * read. The type is fixed afterwards, so a changed url needs a new TabItemHistory. The TYPE_
 * constants are also passed as page modes by TabItemPagerDelegate.
 */
package com.huawei.browser.tab.pager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * TabItemHistory: the history information of the TabItemSidePage
 */
public class TabItemHistory {
    static final int TYPE_EMPTY = 0;
    static final int TYPE_HOME = 1;
    static final int TYPE_WEB = 2;
    static final int TYPE_NEWS_FEED = 3;
    /**
     * Page type: TYPE_EMPTY, TYPE_HOME, TYPE_WEB or TYPE_NEWS_FEED
     */
    private int mPageType;

    /**
     * URL of the page
     */
    @Nullable
    private String mUrl;

    TabItemHistory(@Nullable String url) {
        mUrl = url;
        // The checks run in order, so a url that is both a homepage url and a news feed detail url
        // counts as TYPE_HOME; only a null or empty url gives TYPE_EMPTY.
        if (url == null || StringUtils.isEmpty(url)) {
            mPageType = TYPE_EMPTY;
        } else if (UrlUtils.isBrowserHomepageUrl(url)) {
            mPageType = TYPE_HOME;
        } else if (UrlUtils.isNewsFeedDetailUrl(url)) {
            mPageType = TYPE_NEWS_FEED;
        } else {
            mPageType = TYPE_WEB;
        }
    }

    static TabItemHistory newTabHistory() {
        // The resulting type depends on how UrlUtils classifies this fixed url; TabItemSidePage
        // starts every page with it.
        return new TabItemHistory("hwwebview://newtab/");
    }

    int getPageType() {
        return mPageType;
    }

    @Nullable
    String getUrl() {
        return mUrl;
    }

    boolean isHome() {
        return mPageType == TYPE_HOME;
    }

    boolean isWeb() {
        return mPageType == TYPE_WEB;
    }

    @Override
    @NonNull
    public String toString() {
        // Only the type is printed, so logging a history item never writes its url.
        return "TabItemHistory{"
                + "mPageType=" + mPageType
                + '}';
    }
}
