package com.huawei.browser.model;

/**
 * Website Search Results Page Source
 *
 */
public enum SearchSourceType {
    /**
     * The source is baidu
     */
    SEARCH_FROM_BAIDU,
    /**
     * From toolbar
     */
    SEARCH_FROM_TOOLBAR,
    /**
     * From openSearchPage external call
     */
    SEARCH_FROM_OPEN_SEARCH_PAGE_EXT,
    /**
     * other channels
     */
    SEARCH_FROM_OTHER;
}
