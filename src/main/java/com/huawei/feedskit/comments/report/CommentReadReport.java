/*
 * Measures how long a document's comments stay exposed, using TimeCountUtils, and sends a "CMR"
 * report with the start time, the duration in seconds and a real-time flag. startExposure starts
 * counting. pauseExposure stops counting, fills the fields with flag "1" and can save the report
 * through ReportCacheManger under cacheName. stopExposure reports only at 1000 ms or more, caps
 * the duration at 3600 s, and then clears that cache entry. The timer, the cache name and the
 * cache manager are transient, so Gson leaves them out of the report.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.comments.Comments;
import com.huawei.hicloud.log.Logger;

/**
 * 阅读事件上报
 *
 */
public class CommentReadReport extends BaseCommentReport {
    private final static String TAG = "CommentReadReport";

    /**
     * Minimum counted time in milliseconds; below it stopExposure neither reports nor clears the
     * cache, and a saving pause does not save.
     */
    private final static int START_EXPOSURE_INTERVAL_MS = 1000;

    /**
     * Upper limit in seconds applied to the reported duration by stopExposure only.
     */
    private final static int MAX_EXPOSURE_INTERVAL_S = 3600;

    /**
     * Flag written by stopExposure, when the report is actually sent.
     */
    private final static String REAL_TIME = "0";

    /**
     * Flag written by pauseExposure, for a report that may be saved and sent later.
     */
    private final static String NOT_REAL_TIME = "1";

    /**
     * 是否是分段上报(1:分段上报 0:非分段上报)
     */
    @SerializedName("isrealtime")
    @Nullable
    private String isRealTime;

    @SerializedName("st")
    @Nullable
    private String startTime;

    @SerializedName("dur")
    @Nullable
    private String duration;

    /**
     * One timer per report, so the time accumulates across start and pause cycles of this
     * instance.
     */
    @NonNull
    private final transient TimeCountUtils mTimeCountUtils = new TimeCountUtils();

    @NonNull
    private final transient String cacheName;

    /**
     * Obtained from the Comments singleton when the report is created.
     */
    @NonNull
    private final transient ReportCacheManger reportCacheManger = Comments.instance().getReportCacheManger();


    /**
     * Without settings, every shared comment field stays null.
     */
    public CommentReadReport() {
        this(null);
    }

    public CommentReadReport(@Nullable Comments.CommentSettings settings) {
        // Default cache key used when the caller gives none.
        this(settings, "key_comment_report_string");
    }

    public CommentReadReport(@Nullable Comments.CommentSettings settings, String cacheName) {
        super("CMR", settings);
        this.cacheName = cacheName;

        // Source and follow fields are copied only when settings exist; the base constructor has
        // already logged a warning otherwise.
        if (settings != null) {
            setSo(settings.getSo());
            setSourceId(settings.getSourceId());
            setAllowFollow(settings.getAllowFollow());
            setFollowStatus(settings.getFollowStatus());
            setLogoShowStatus(settings.getLogoShowStatus());
        }
    }

    public long getCurrentDuration() {
        return mTimeCountUtils.getCurrentDuration();
    }

    public void pauseExposure() {
        pauseExposure(false);
    }

    /**
     * Unlike stopExposure, the duration is not capped here, and it is truncated by integer
     * division; for example, 2500 ms becomes "2". When isSave is set but less than 1000 ms was
     * counted, the fields are still updated but nothing is saved.
     */
    public void pauseExposure(boolean isSave) {
        Logger.i(TAG, "pauseExposure");
        mTimeCountUtils.stop();
        duration = String.valueOf(mTimeCountUtils.getTotalTime() / 1000L);
        startTime = String.valueOf(mTimeCountUtils.getStartTime());
        isRealTime = NOT_REAL_TIME;
        if (isSave) {
            if (mTimeCountUtils.getTotalTime() < START_EXPOSURE_INTERVAL_MS) {
                return;
            }
            reportCacheManger.save(cacheName, this);
        }
    }

    public void startExposure() {
        Logger.i(TAG, "startExposure");
        mTimeCountUtils.start();
    }

    /**
     * The total time is converted to seconds and capped; for example, 4,000,000 ms gives 4000 s,
     * which is reported as "3600". The report is sent before the cache entry is cleared, and
     * nothing is sent or cleared below 1000 ms.
     */
    public void stopExposure() {
        Logger.i(TAG, "stopExposure");
        mTimeCountUtils.stop();
        if (mTimeCountUtils.getTotalTime() < START_EXPOSURE_INTERVAL_MS) {
            return;
        }
        long time = mTimeCountUtils.getTotalTime() / 1000L;
        duration = String.valueOf(time > MAX_EXPOSURE_INTERVAL_S ? MAX_EXPOSURE_INTERVAL_S : time);
        startTime = String.valueOf(mTimeCountUtils.getStartTime());
        isRealTime = REAL_TIME;
        doReport();
        reportCacheManger.clear(cacheName);
    }

}
