package com.huawei.feedskit.data.report.datapool.dataenum;

import androidx.annotation.NonNull;

/**
 * Top-level domains of the event report data pool.
 */
public enum Domain {
    /**
     * Cold-start metrics.
     */
    COLD_STARTUP("coldStartup");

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
