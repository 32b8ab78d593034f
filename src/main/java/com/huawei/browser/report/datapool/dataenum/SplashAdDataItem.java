/*
 * Describes the single splash-ad data-pool entry as a domain, sub-domain and key triple, read
 * through domain(), subDomain() and key().
 */
package com.huawei.browser.report.datapool.dataenum;

import androidx.annotation.NonNull;

/**
 * The splash ad data item describer.
 *
 */
public enum SplashAdDataItem {
    SPLASH_AD_HOT_START_TIME("statistics", "splashAdHotStartTime");

    /**
     * Shared by every constant; domain() exposes only its name string, not the Domain value
     * itself.
     */
    @NonNull
    private final Domain domain = Domain.SPLASH_AD;
    @NonNull
    private final String subDomain;
    @NonNull
    private final String key;

    SplashAdDataItem(String subDomain, String key) {
        this.subDomain = subDomain;
        this.key = key;
    }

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
}
