/*
 * Holds the report uuid and optional start mode cached for one feed item. Both values can be
 * replaced through setters, so a cached entry is updated in place rather than rebuilt.
 */
package com.huawei.feedskit.data.report.bundle;

import androidx.annotation.Nullable;

/**
 * Cached data of the feed that is required for reporting.
 *
 */
public class ReportCacheData {
    private String uuid;

    @Nullable
    private String startMode;

    public ReportCacheData(String uuid, @Nullable String startMode) {
        this.uuid = uuid;
        this.startMode = startMode;
    }

    @Nullable
    public String getStartMode() {
        return startMode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setStartMode(@Nullable String startMode) {
        this.startMode = startMode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
