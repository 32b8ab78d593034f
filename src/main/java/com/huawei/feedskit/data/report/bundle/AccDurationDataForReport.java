package com.huawei.feedskit.data.report.bundle;

import android.os.SystemClock;

import java.math.BigDecimal;

/**
 * Used to report video play duration.
 *
 */
public class AccDurationDataForReport {

    /**
     * Holds milliseconds from SystemClock.uptimeMillis, so time spent in deep sleep is not
     * counted.
     */
    private long mLastAccPlayTime;

    private long mLastAccTimeStamp;

    private int mLastEventType = -1;

    private double mMaxPlayProgress = 0;

    private long mCurrentTime = 0;

    // Paused status. It's used to compute the accumulate playing time.
    private boolean mIsPaused = false;

    // Play duration of a video player.
    private double mTotalDur = 0;

    /**
     * Return the latest accumulated play duration.
     *
     * @return the latest accumulated play duration
     */
    public double getAccDuration() {
        return mLastAccPlayTime;
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }

    public int getLastEventType() {
        return mLastEventType;
    }

    public double getMaxPlayProgress() {
        return mMaxPlayProgress;
    }

    public double getTotalDur() {
        return mTotalDur;
    }

    /**
     * Reset all the report data.
     */
    public void resetData() {
        mLastAccPlayTime = 0;
        mLastAccTimeStamp = 0;
        mLastEventType = -1;
        mMaxPlayProgress = 0;
        mCurrentTime = 0;
        mIsPaused = false;
        mTotalDur = 0;
    }

    /**
     * setCurrentTime.
     *
     * @param seconds play position in milliseconds, stored rounded to seconds.
     */
    public void setCurrentTime(long seconds) {
        // Dividing by 1000 always terminates, so divide without a rounding mode cannot throw. For
        // example, 2500 ms gives 2.5, which rounds to 3, and 1499 ms gives 1.
        BigDecimal longMs = new BigDecimal(seconds);
        BigDecimal div = longMs.divide(new BigDecimal(1000));
        this.mCurrentTime = Math.round(div.doubleValue());
    }

    /**
     * Set video info.
     *
     * @param type video event type
     */
    public void setData(int type) {
        // 300, 334 and 302 open a new span, 332 restarts timing without clearing the last span,
        // and 333 and 330 close it.
        if (type == 300 || type == 334
            || type == 302) {
            mLastAccPlayTime = 0;
            mLastAccTimeStamp = SystemClock.uptimeMillis();
            mIsPaused = false;
        } else if (type == 332) {
            mLastAccTimeStamp = SystemClock.uptimeMillis();
            mIsPaused = false;
        } else if (type == 333 || type == 330) {
            // A span closed while paused counts as 0, so paused time never enters mTotalDur. A
            // timestamp of 0 means no span has opened since reset, so nothing is added. For
            // example, opening at uptime 10000 and closing at 14000 adds 4000.
            if (mIsPaused) {
                mLastAccPlayTime = 0;
            } else if (mLastAccTimeStamp > 0) {
                mLastAccPlayTime = SystemClock.uptimeMillis() - mLastAccTimeStamp;
                mLastAccTimeStamp = SystemClock.uptimeMillis();
                mTotalDur += mLastAccPlayTime;
            }
            if (type == 330) {
                mIsPaused = true;
            }
        }
        // Any other type changes only the last event type.
        mLastEventType = type;
    }

    /**
     * setPlayProgress.
     *
     * @param percent play percent.
     */
    public void setPlayProgress(double percent) {
        // Keeps the maximum; only resetData lowers it.
        if (percent > mMaxPlayProgress) {
            mMaxPlayProgress = percent;
        }
    }
}
