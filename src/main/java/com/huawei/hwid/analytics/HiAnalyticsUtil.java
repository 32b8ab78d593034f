/*
 * A process-wide singleton that passes each event on to the Tracker and, on the back of those
 * calls, asks the Tracker for its maintenance report about once a day. The daily timer is kept
 * only in memory, so it starts at the first event after the process starts.
 */
package com.huawei.hwid.analytics;

import android.content.Context;

public class HiAnalyticsUtil {
    private static final int REPORT_INTERVAL_TIME = 86400000;
    private static final String TAG = "HiAnalyticsUtil";
    private static HiAnalyticsUtil sInstance;
    private Context context;
    /**
     * Wall-clock millis of the last daily report, or of the first event; zero means no event has
     * been seen yet.
     */
    private long lastReportTime = 0;

    public HiAnalyticsUtil() {
        this.context = ApplicationContext.getInstance().getContext();
    }

    // The first call only records the time; later calls return true at most once per interval.
    private boolean shouldSendDailyReport() {
        boolean due = false;
        if (this.lastReportTime != 0) {
            long elapsed = System.currentTimeMillis() - this.lastReportTime;
            // 86400000 ms is 24 hours. A negative elapsed means the clock moved back; the timer
            // restarts and a report is due at once instead of waiting for the clock to catch up.
            if (elapsed >= 86400000 || elapsed < 0) {
                this.lastReportTime = System.currentTimeMillis();
                due = true;
            }
            return due;
        } else {
            this.lastReportTime = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Hands out one shared instance. Its constructor reads the context from ApplicationContext, so
     * that context should be set before the first call.
     */
    public static synchronized HiAnalyticsUtil getInstance() {
        HiAnalyticsUtil hiAnalyticsUtil;
        synchronized (HiAnalyticsUtil.class) {
            if (sInstance == null) {
                sInstance = new HiAnalyticsUtil();
            }
            hiAnalyticsUtil = sInstance;
        }
        return hiAnalyticsUtil;
    }

    public void report(Context context, int eventId, int errorCode, String errorMessage, String transId, String apiName, String packageName, String currentPkgName, String[] currentPkgVersion, String emuiVersion, String appVersion) {
        if (context != null) {
            Tracker.getInstance().report(context, eventId, errorCode, errorMessage, transId, apiName, packageName, currentPkgName, currentPkgVersion, emuiVersion, appVersion);
            if (shouldSendDailyReport()) {
                Tracker.getInstance().sendMainTenReport();
            }
        }
    }
}
