package com.huawei.browser.search;

/**
 * Adding or reordering constants changes ordinal() and values() results.
 */
public enum SearchEngineType {
    /**
     * cooperative search engine
     */
    COOPERATIVE_SEARCH_ENGINE,
    /**
     * custom search engine
     */
    CUSTOM_SEARCH_ENGINE
}
