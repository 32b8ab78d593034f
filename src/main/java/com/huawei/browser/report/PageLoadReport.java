package com.huawei.browser.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PageLoadReport.
 */
public class PageLoadReport {
    private static final String TAG = "PageLoadReport";

    public static final int SLOW_LOAD_THRESHOLD_MS = 5000;

    /**
     * One record per tab id. A new page start in the same tab overwrites the previous record.
     */
    private volatile Map<Integer, PageLoadRecord> pageRecords = new ConcurrentHashMap<>();

    /**
     * Reports the load time if the page loaded slowly.
     *
     * @param pageInfo page info
     * @param url      url
     */
    private void reportIfSlow(@NonNull PageLoadRecord pageInfo, @Nullable String url) {
        // A load that finishes on a different url than it started is not reported.
        if (!StringUtils.equals(url, pageInfo.url)) {
            Logger.infoLog(TAG, "Url not equal, No need report load time.");
            return;
        }
        long loadTime = System.currentTimeMillis() - pageInfo.startTime;
        // Strictly over the threshold: 5000 ms is not reported, 5001 ms is.
        if (loadTime <= SLOW_LOAD_THRESHOLD_MS) {
            Logger.infoLog(TAG, "Load time <= 5000, No need report load time.");
            return;
        }
        IntelligentReport.reportPageLoadTime(url, loadTime);
    }

    /**
     * on page loaded, report if load slowly.
     *
     * @param target tab
     * @param url    page url
     */
    public void onPageLoaded(@NonNull Tab target, @Nullable String url) {
        PageLoadRecord pageLoadRecord = pageRecords.get(target.getId());
        if (pageLoadRecord == null) {
            return;
        }
        reportIfSlow(pageLoadRecord, url);
        // Removed whether or not it was reported, so a repeated onPageLoaded for the tab does
        // nothing.
        pageRecords.remove(target.getId());
    }

    /**
     * on page start.
     *
     * @param target tab
     * @param url    page url
     */
    public void onPageStart(@NonNull Tab target, @Nullable String url) {
        pageRecords.put(target.getId(), new PageLoadRecord(url, System.currentTimeMillis()));
    }

    /**
     * Clears all page load records.
     */
    public void clearRecords() {
        pageRecords.clear();
    }

    /**
     * startTime is wall-clock milliseconds, so a clock change during a load skews the measured
     * time.
     */
    public static class PageLoadRecord {
        @Nullable
        public String url;
        public long startTime;

        /**
         * @param pageUrl   page url
         * @param startTime start time
         */
        public PageLoadRecord(@Nullable String pageUrl, long startTime) {
            this.url = pageUrl;
            this.startTime = startTime;
        }
    }
}
