/*
 * Passes the state of a batch ad load into a fetch promise's completion callback, so that each
 * settled fetch calls AdServiceImpl.dispatchFetchResult again with the same counters, lists, latch
 * and settings. The constructor stores references, not copies. Instances built from the same
 * objects therefore share them, and a change made through one call is seen by every other.
 */
package com.huawei.feedskit.ad.impl;

import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.hicloud.concurrent.Consumer;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Promise callback that hands the load state it was built with to AdServiceImpl.dispatchFetchResult
 * once one fetch settles (the fetch result itself is not read).
 */
public final class AdLoadCompletionConsumer implements Consumer {
    public final AdServiceImpl adService;
    public final AtomicLong startTime;
    public final AtomicInteger remainingCount;
    public final List pendingAds;
    public final List loadedAds;
    public final List failedAds;
    public final long timeoutMillis;
    public final PpsAdData.PpsAdDataSettings settings;
    public final AtomicBoolean finished;
    public final CountDownLatch doneLatch;

    /**
     * Each argument is stored as given, with no check or copy, so a null value reaches
     * dispatchFetchResult unchanged.
     */
    public AdLoadCompletionConsumer(AdServiceImpl adService,
                                    AtomicLong startTime,
                                    AtomicInteger remainingCount,
                                    List pendingAds,
                                    List loadedAds,
                                    List failedAds,
                                    long timeoutMillis,
                                    PpsAdData.PpsAdDataSettings settings,
                                    AtomicBoolean finished,
                                    CountDownLatch doneLatch) {
        this.adService = adService;
        this.startTime = startTime;
        this.remainingCount = remainingCount;
        this.pendingAds = pendingAds;
        this.loadedAds = loadedAds;
        this.failedAds = failedAds;
        this.timeoutMillis = timeoutMillis;
        this.settings = settings;
        this.finished = finished;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void accept(Object obj) {
        adService.dispatchFetchResult(startTime,
                remainingCount,
                pendingAds,
                loadedAds,
                failedAds,
                timeoutMillis,
                settings,
                finished,
                doneLatch);
    }
}
