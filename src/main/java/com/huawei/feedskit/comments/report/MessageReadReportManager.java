/*
 * Process-wide holder of at most one active MessageReadReport. startExposure or resumeExposure
 * creates it on first use, and either stop method drops it. The msgDetailShowing flag, set on each
 * resume, lets a pause be skipped while the message detail is showing, unless the caller passes
 * msgDetailHidden as true.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * message read manager
 */
public class MessageReadReportManager {
    private static final String TAG = "MessageReadReportManager";
    @Nullable
    private static volatile MessageReadReportManager instance;
    @Nullable
    private MessageReadReport readReport;
    private boolean msgDetailShowing = false;

    private MessageReadReportManager() {
    }

    public static MessageReadReportManager getInstance() {
        if (instance == null) {
            synchronized (MessageReadReportManager.class) {
                if (instance == null) {
                    instance = new MessageReadReportManager();
                }
            }
        }
        return instance;
    }

    public void pauseExposure(boolean msgDetailHidden) {
        Logger.d(TAG, "pauseExposure msgDetailHidden = " + msgDetailHidden);
        if (readReport == null) {
            Logger.w(TAG, "pauseExposure read report is null");
            return;
        }

        // Hiding the detail clears the flag, so pauseExposure(true) always pauses.
        // pauseExposure(false) pauses only if the last resume reported that no detail was showing.
        if (msgDetailHidden) {
            msgDetailShowing = false;
        }

        if (!msgDetailShowing) {
            Logger.i(TAG, "msgDetail not show, pauseExposure");
            readReport.pauseExposure();
        }
    }

    public void resumeExposure(boolean msgDetailShowing) {
        Logger.d(TAG, "resumeExposure msgDetailShowing = " + msgDetailShowing);
        if (readReport == null) {
            Logger.w(TAG, "resumeExposure read report is null");
            readReport = new MessageReadReport();
        }
        // Stored before the timer starts, so a later pauseExposure(false) knows whether to skip
        // the pause.
        this.msgDetailShowing = msgDetailShowing;
        readReport.startExposure();
    }

    public void startExposure() {
        Logger.d(TAG, "startExposure");
        if (readReport == null) {
            Logger.i(TAG, "start a new Exposure for message center");
            readReport = new MessageReadReport();
        }
        readReport.startExposure();
    }

    /**
     * 停止埋点并清空report
     */
    public void stopExposeAndClear() {
        Logger.d(TAG, "stopExposeAndClear");
        if (readReport == null) {
            return;
        }
        // Drops the report without stopping its timer or sending it; anything it already saved to
        // the cache stays there.
        readReport = null;
    }

    public void stopExposureAndReport() {
        Logger.d(TAG, "stopExposureAndReport");
        if (readReport == null) {
            Logger.w(TAG, "stopExposure read report is null");
            return;
        }
        // Sends the report if at least one second was accumulated, then forgets it, so the next
        // start begins with a fresh timer.
        readReport.stopExposure();
        readReport = null;
    }
}
