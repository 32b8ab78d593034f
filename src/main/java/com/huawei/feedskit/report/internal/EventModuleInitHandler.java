package com.huawei.feedskit.report.internal;

import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.log.Logger;

/**
 * Defers clear-cache requests for the HiAnalytics and EventReport modules until each module
 * reports that it has initialized.
 */
public class EventModuleInitHandler {
    private static final String TAG = "EventModuleInitHandler";

    private static final EventModuleInitHandler INSTANCE = new EventModuleInitHandler();

    /**
     * HiAnalytics module whether init success.
     */
    private boolean mHiAnalyticsInit = false;

    /**
     * EventReport module whether init success.
     */
    private boolean mEventReportInit = false;

    /**
     * When the sdk is initialized, the HiAnalytics module is not initiated.
     * After the module is initiated, the data of HiAnalytics is cleared
     */
    private boolean mNeedClearHiAnalyticsData = false;

    /**
     * When the sdk is initialized, the EventReport module is not initiated.
     * After the module is initiated, the data of EventReport is cleared
     */
    private boolean mNeedClearEventReportData = false;

    public static EventModuleInitHandler getInstance() {
        return INSTANCE;
    }

    /**
     * clear HiAnalytics/EventReport reportData
     */
    public void clearReportData() {
        // Each module is handled on its own. An initialized module is cleared at once. Otherwise a
        // flag is set, and the matching handle*Init method does the clear when it runs.
        if (mHiAnalyticsInit) {
            Logger.i(TAG, "HiAnalytics already init, clear data.");
            ReportManager.instance().getOpsReport().clearCache();
        } else {
            mNeedClearHiAnalyticsData = true;
        }

        if (mEventReportInit) {
            Logger.i(TAG, "EventReport already init, clear data.");
            ReportManager.instance().getEventReport().clearCache();
        } else {
            mNeedClearEventReportData = true;
        }
    }

    public void handleEventReportInit() {
        // The init flag is set first, so any later clearReportData clears directly instead of
        // queueing.
        mEventReportInit = true;
        if (mNeedClearEventReportData) {
            // The flag is reset before clearing, so a deferred clear runs at most once per
            // request.
            mNeedClearEventReportData = false;
            Logger.i(TAG, "ClearEventReportData after module init.");
            ReportManager.instance().getEventReport().clearCache();
        }
    }

    public void handleHiAnalyticsInit() {
        mHiAnalyticsInit = true;
        if (mNeedClearHiAnalyticsData) {
            mNeedClearHiAnalyticsData = false;
            Logger.i(TAG, "ClearHiAnalyticsData after module init.");
            ReportManager.instance().getOpsReport().clearCache();
        }
    }
}
