/*
 * Immutable snapshot of one visited page: URL, domain, title, latest visit time, a copied array of
 * visit times and a blocked flag.
 */
package com.huawei.browser.history;

import androidx.annotation.Nullable;

import java.util.Arrays;

public class VisitRecord {
    private final String url;
    private final String domain;
    private final String title;
    private final long mostRecentVisitTime;
    private final long[] nativeVisitTimes;
    private final boolean blocked;
    @Nullable
    private Long cachedHashCode;

    public VisitRecord(String url, String domain, String title, long visitTimes, long[] nativeVisitTimes, boolean blocked) {
        this.url = url;
        this.domain = domain;
        this.title = title;
        this.mostRecentVisitTime = visitTimes;
        // Copied on the way in and out so callers cannot change the stored array.
        this.nativeVisitTimes = Arrays.copyOf(nativeVisitTimes, nativeVisitTimes.length);
        this.blocked = blocked;
    }

    public String getDomain() {
        return this.domain;
    }

    public long[] getNativeVisitTimes() {
        return Arrays.copyOf(this.nativeVisitTimes, this.nativeVisitTimes.length);
    }

    /**
     * Lazily builds and caches a key with the URL hash in the upper 32 bits, plus the latest visit
     * time. Because the time is added rather than masked, values past 32 bits spill into the upper
     * half. Example: hash 1 and time 5 give 4294967301.
     */
    public long getKey() {
        if (this.cachedHashCode == null) {
            this.cachedHashCode = (long) this.url.hashCode();
            this.cachedHashCode = (this.cachedHashCode << 32) + (this.getMostRecentVisitTime() & -1L);
        }

        return this.cachedHashCode;
    }

    public long getMostRecentVisitTime() {
        return this.mostRecentVisitTime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public Boolean isBlocked() {
        return this.blocked;
    }
}
