/*
 * Enumerates data-pool entries in the global domain; each constant carries a sub-domain and a key,
 * and callers read the three parts through domain(), subDomain() and key().
 */
package com.huawei.browser.report.datapool.dataenum;

import androidx.annotation.NonNull;

/**
 * The global data item describer.
 *
 */

public enum GlobalDataItem {
    APP_START_TIME("statistics", "appStartTime"),
    DESKTOP_COLD_SPLASH_RESULT("statistics", "desktopColdSplashResult");

    /**
     * Fixed for every constant, so no constant here can belong to another domain.
     */
    @NonNull
    private final Domain domain = Domain.GLOBAL;
    @NonNull
    private final String subDomain;
    @NonNull
    private final String key;

    GlobalDataItem(String subDomain, String key) {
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
