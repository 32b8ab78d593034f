package com.huawei.feedskit.report;

import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;

/**
 * <p>
 * Defines NewsFeed Report Class.
 */
public class NewsCylaVel {
    /**
     * Singleton Instance
     */
    private static final NewsCylaVel INSTANCE = new NewsCylaVel();

    /**
     * Private Constructor
     */
    private NewsCylaVel() {
    }

    /**
     * Singleton Instance Getter
     *
     * @return NewsCylaVel Instance
     */
    public static NewsCylaVel instance() {
        return INSTANCE;
    }

    /**
     * Asynchronous Report
     *
     * @param id   event id
     * @param data event data
     */
    public void doReport(int id, @Nullable Object data) {
        // -1 means "no timestamp". Only the 10000–19999 route makes use of the timestamp at all.
        doReport(id, data, -1);
    }

    /**
     * Synchronous Report
     *
     * @param id   event id
     * @param data event data
     */
    public void doSyncReport(int id, @Nullable Object data) {
        doSyncReport(id, data, -1);
    }

    /**
     * Asynchronous Report
     *
     * @param id        event id
     * @param data      event data
     * @param timestamp timestamp
     */
    public void doReport(int id, @Nullable Object data, long timestamp) {
        // Runs the synchronous path on the report executor, so the caller returns before routing
        // or logging happens.
        FeedsKitExecutors.instance().report().submit(() -> doSyncReport(id, data, timestamp));
    }

    /**
     * Synchronous Report
     *
     * @param id        event id
     * @param data      event data
     * @param timestamp timestamp
     */
    public void doSyncReport(int id, @Nullable Object data, long timestamp) {
        // Routing by id range, with both bounds inclusive. Ids from 10000 to 19999 receive the
        // timestamp. Everything else, including negative ids and ids of 30000 or above, goes to
        // the HiAnalytics table, which drops unknown ids.
        if (id >= 20000 && id <= 29999) { // operation data report.
            OperateDataReport.getInstance().doReport(id, data);
        } else if (id >= 10000 && id <= 19999) {
            NewsFeedEventReport.getInstance().doReport(id, data, timestamp);
        } else {
            NewsFeedHiAnalyticsReport.getInstance().doReport(id, data);
        }
    }
}
