/*
 * Keeps at most one CommentReadReport, for the document currently being read, in a lazily created
 * singleton meant for the UI thread. Each call that takes a docId does nothing when no report
 * exists or when the id differs from the report's doc. startExposure creates the report, or
 * replaces one for another document; pause and resume stop and restart counting, and stopExposure
 * sends the report and drops it. isVisibilityRegion remembers whether the page region is visible,
 * so resume restarts counting only after startExposure and not after pauseExposure(String).
 */
package com.huawei.feedskit.comments.report;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.comments.Comments;
import com.huawei.hicloud.log.Logger;

/**
 * 评论阅读上报管理
 */
@UiThread
public class CommentReadReportManager {
    private static final String TAG = "CommentReadReportManager";

    @Nullable
    private static volatile CommentReadReportManager instance;

    @Nullable
    private CommentReadReport readReport;
    /**
     * 页面可见区域
     */
    private boolean isVisibilityRegion;


    private CommentReadReportManager() {
    }

    /**
     * Double-checked locking on the volatile field, so only one instance is created even if first
     * calls race.
     */
    public static CommentReadReportManager getInstance() {
        if (instance == null) {
            synchronized (CommentReadReportManager.class) {
                if (instance == null) {
                    instance = new CommentReadReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 when there is no report or the docId does not match, and otherwise the report's
     * running duration.
     */
    public long getCurrentDuration(String docId) {
        if (readReport == null || !TextUtils.equals(readReport.getDocId(), docId)) {
            Logger.w(TAG, "getCurrentDuration read report is null or docId not equal!");
            return 0L;
        }
        return readReport.getCurrentDuration();
    }

    /**
     * The visibility flag is cleared before the docId check, so it is cleared even when the id
     * does not match. The pause itself never saves.
     */
    public void pauseExposure(String docId) {
        isVisibilityRegion = false;
        pauseExposure(docId, false);
    }

    public void resumeExposure(String docId) {
        Logger.d(TAG, "resumeExposure: " + docId);
        if (readReport == null || !TextUtils.equals(readReport.getDocId(), docId)) {
            Logger.w(TAG, "resumeExposure read report is null or docId not equal!");
            return;
        }
        // After pauseExposure(String) the flag is false until the next startExposure, so the
        // report stays paused; pauseExposure(String, boolean) leaves the flag as it is.
        if (isVisibilityRegion) {
            readReport.startExposure();
        }
    }

    /**
     * An existing report is reused only for the same document; a report for another document is
     * stopped first. When no report exists, settings must not be null.
     */
    public void startExposure(Comments.CommentSettings settings, boolean isVisibilityNow) {
        Logger.d(TAG, "startExposure");

        // With null settings, an existing report is kept whatever its document.
        if (readReport != null && settings != null
            && !TextUtils.equals(readReport.getDocId(), settings.getDocId())) {
            readReport.stopExposure();
            readReport = null;
        }
        if (readReport == null) {
            Logger.i(TAG, "start a new Exposure for docId: " + settings.getDocId());
            readReport = new CommentReadReport(settings);
        }
        // Set even when counting is not started yet, so a later resumeExposure for the same
        // document starts it.
        isVisibilityRegion = true;

        if (isVisibilityNow) {
            readReport.startExposure();
        }
    }

    public void stopExposure(String docId) {
        Logger.d(TAG, "stopExposure: " + docId);
        if (readReport == null || !TextUtils.equals(readReport.getDocId(), docId)) {
            Logger.w(TAG, "stopExposure read report is null or docId not equal!");
            return;
        }
        // The report is sent, if long enough, and then dropped, so later calls for this docId are
        // ignored until startExposure runs again.
        readReport.stopExposure();
        readReport = null;
    }

    /**
     * Does not change the visibility flag, so a later resumeExposure restarts counting if the
     * region was visible.
     */
    public void pauseExposure(String docId, boolean isSave) {
        Logger.d(TAG, "pauseExposure: " + docId + ", " + isSave);
        if (readReport == null || !TextUtils.equals(readReport.getDocId(), docId)) {
            Logger.w(TAG, "pauseExposure read report is null or docId not equal!");
            return;
        }
        readReport.pauseExposure(isSave);
    }
}
