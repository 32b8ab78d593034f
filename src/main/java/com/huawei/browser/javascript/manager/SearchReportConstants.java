/*
 * Shared constants for search-result reporting: the cloud config key for the sampling percent, its
 * upper bound, and stored status codes.
 */
package com.huawei.browser.javascript.manager;

public class SearchReportConstants {
    public static final String DATA_COLLECT_PERCENT_KEY = "SearchResultDataCollectPercent";

    public static final int MAX_PERCENT = 1000;

    public static final int STATUS_DISABLED = 0;

    public static final int STATUS_UNKNOWN = -1;

    public static final int STATUS_NOT_REPORTED = 0;

    public static final int STATUS_REPORTED = 1;

}
