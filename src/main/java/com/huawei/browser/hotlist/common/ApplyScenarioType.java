package com.huawei.browser.hotlist.common;

/**
 * Apply scenario.
 *
 */
public interface ApplyScenarioType {
    /**
     * apply scenario type: search page.
     */
    int SEARCH_PAGE = 0;

    /**
     * apply scenario type: common error page.
     */
    int COMMON_ERROR_PAGE = 1;

    /**
     * apply scenario type: dns error page.
     */
    int DNS_ERROR_PAGE = 2;

    /**
     * apply scenario type: malicious page.
     */
    int MALICIOUS_PAGE = 3;

    /**
     * apply scenario type: regulatory page.
     */
    int REGULATORY_PAGE = 4;

    /**
     * apply scenario type: third web page at bottom.
     */
    int THIRD_WEB_PAGE_BOTTOM = 5;

    /**
     * apply scenario type: custom tab page at bottom.
     */
    int CUSTOM_TAB_PAGE_BOTTOM = 6;

    /**
     * apply scenario type: search widget at bottom.
     */
    int SEARCH_WIDGET_BOTTOM = 7;

    /**
     * apply scenario type: normal web page at bottom.
     */
    int NORMAL_WEB_PAGE_BOTTOM = 8;

    /**
     * Invalid apply scenario.
     */
    int INVALID_APPLY_SCENARIO = -1;
}
