/*
 * Tracks how long a message view stays exposed and turns that into a report. A TimeCountUtils adds
 * up exposed time across start and stop calls, and the serialized duration, start-time and
 * real-time fields are filled in from it. Pauses and restarts save the report through the shared
 * ReportCacheManger so it can be sent at a later flush. stopExposure sends the report at once and
 * then drops the cached copy. Exposures that add up to less than one second are neither cached nor
 * sent.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.comments.Comments;
import com.huawei.hicloud.log.Logger;

/**
 * message report
 *
 */
public class MessageReadReport extends BaseMessageReport {

    private static final String TAG = "MessageReadReport";

    /**
     * Minimum total exposure in milliseconds; below this, both saving and reporting return early.
     */
    private static final int START_EXPOSURE_INTERVAL_MS = 1000;

    private static final String REAL_TIME = "0";

    private static final String NOT_REAL_TIME = "1";

    /**
     * display time
     */
    @SerializedName("dur")
    @Nullable
    private String duration;

    /**
     * is real time
     */
    @SerializedName("isrealtime")
    @Nullable
    private String isRealTime;

    /**
     * start time
     */
    @SerializedName("st")
    @Nullable
    private String startTime;

    /**
     * Transient, so Gson leaves the timer and the cache manager out of the JSON this object is
     * saved as.
     */
    @NonNull
    private final transient TimeCountUtils mTimeCountUtils = new TimeCountUtils();

    @NonNull
    private final transient ReportCacheManger reportCacheManger = Comments.instance().getReportCacheManger();

    public MessageReadReport() {
        super("MR");
    }

    private void saveMessageRead() {
        Logger.i(TAG, "saveMessageRead");
        // getTotalTime counts only intervals that have been stopped. Right after the first start
        // the total is 0, so nothing is saved.
        if (mTimeCountUtils.getTotalTime() < START_EXPOSURE_INTERVAL_MS) {
            Logger.i(TAG, "do not save message report");
            return;
        }

        // Whole seconds, truncated by integer division: 2500 ms becomes "2".
        duration = String.valueOf(mTimeCountUtils.getTotalTime() / 1000);
        startTime = String.valueOf(mTimeCountUtils.getStartTime());
        isRealTime = NOT_REAL_TIME;
        reportCacheManger.save(ReportCacheManger.KEY_MESSAGE_REPORT_STRING, this);
    }

    public void pauseExposure() {
        Logger.i(TAG, "pauseExposure");
        mTimeCountUtils.stop();
        saveMessageRead();
    }

    public void startExposure() {
        Logger.i(TAG, "startExposure");
        mTimeCountUtils.start();
        saveMessageRead();
    }

    public void stopExposure() {
        Logger.i(TAG, "stopExposure");
        mTimeCountUtils.stop();

        if (mTimeCountUtils.getTotalTime() < START_EXPOSURE_INTERVAL_MS) {
            Logger.i(TAG, "stopExposure but not report");
            return;
        }

        duration = String.valueOf(mTimeCountUtils.getTotalTime() / 1000);
        startTime = String.valueOf(mTimeCountUtils.getStartTime());
        // Marked as real time here because the report goes out immediately. The cache entry is
        // cleared afterwards so the next flush does not send it again.
        isRealTime = REAL_TIME;
        doReport();
        reportCacheManger.clear(ReportCacheManger.KEY_MESSAGE_REPORT_STRING);
    }
}
