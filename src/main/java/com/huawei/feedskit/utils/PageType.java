package com.huawei.feedskit.utils;

/**
 * <h3>Class description</h3>
 * <p>The type of page.</p>
 *
 */
public interface PageType {
    /**
     * Default Value
     */
    int PAGE_UNDEFINED = -1;

    /**
     * For news feed detail page
     */
    int PAGE_NEWS_FEED_DETAIL = 0;

    /**
     * For web content page
     */
    int PAGE_WEB = 1;

    /**
     * For other pages
     */
    int PAGE_OTHER = 2;
}
