/*
 * Names cold-startup metric slots as string triples. Every constant uses the COLD_STARTUP Domain
 * and the "statistics" subDomain and differs only by key, giving the domain, subDomain and key
 * strings that EventData and the data pool take.
 */
package com.huawei.feedskit.data.report.datapool.dataenum;

import androidx.annotation.NonNull;

public enum ColdStartMetricsDataItem {
    /**
     * key:feeds list
     */
    DESKTOP_FEED_LIST_DISPLAY("statistics", "desktopFeedListDisplay"),
    /**
     * key:feeds entry
     */
    PUSH_FEED_DETAIL("statistics", "pushFeedDetail");

    @NonNull
    private final Domain domain;
    @NonNull
    private final String subDomain;
    @NonNull
    private final String key;

    @NonNull
    public String domain() {
        return domain.getName();
    }

    @NonNull
    public String key() {
        return key;
    }

    @NonNull
    public String subDomain() {
        return subDomain;
    }

    ColdStartMetricsDataItem(String subDomain, String key) {
        this.domain = Domain.COLD_STARTUP;
        this.subDomain = subDomain;
        this.key = key;
    }
}
