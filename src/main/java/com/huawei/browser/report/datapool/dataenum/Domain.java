package com.huawei.browser.report.datapool.dataenum;

import androidx.annotation.NonNull;

/**
 * Top-level domains of the browser's event report data pool.
 */
public enum Domain {
    /**
     * Data shared by the whole app.
     */
    GLOBAL("global"),

    /**
     * Splash ad data.
     */
    SPLASH_AD("splashAd");

    @NonNull
    private final String name;

    Domain(@NonNull String name) {
        this.name = name;
    }

    /**
     * The domain's name as stored in the pool.
     */
    @NonNull
    public String getName() {
        return name;
    }
}
