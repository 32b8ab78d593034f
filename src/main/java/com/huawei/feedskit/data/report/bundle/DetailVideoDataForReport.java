/*
 * Tracks play data for a detail-page video: the highest progress percent, the position and uptime
 * of the last action, the length of the last play segment, and the total of all segments. Each
 * player action goes through setData with a type code. Types 1, 0 and 8 start a new segment, 7
 * resumes timing, and 2 and 4 close the segment, with 2 also marking the player as paused.
 * updateEndActionData closes out playback and sets the type to 4. Times come from
 * SystemClock.uptimeMillis, and resetData clears everything before the tracker is reused.
 */
package com.huawei.feedskit.data.report.bundle;

import android.os.SystemClock;

/**
 * Video play data of the detail page for reporting.
 *
 */
public class DetailVideoDataForReport {

    private double mDuration;

    /**
     * Length of the last closed segment in milliseconds of uptime, or 0 when it was closed while
     * paused.
     */
    private double mLastAccPlayTime;

    /**
     * Player position at the last action, in the units of actionTime; updateEndActionData advances
     * it in seconds.
     */
    private double mLastActionPlayTime;

    private double mLastActionTimeStamp;

    private int mLastActionType = -1;

    private double mLastAccTimeStamp;

    private double mPlayProgress;

    private boolean mIsPaused = false;

    private double mTotalDur = 0;

    public double getDuration() {
        return mDuration;
    }

    public double getLastAccPlayTime() {
        return mLastAccPlayTime;
    }

    public double getLastActionPlayTime() {
        return mLastActionPlayTime;
    }

    public double getLastActionTimeStamp() {
        return mLastActionTimeStamp;
    }

    public int getLastActionType() {
        return mLastActionType;
    }

    public double getPlayProgress() {
        return mPlayProgress;
    }

    public double getTotalDur() {
        return mTotalDur;
    }

    public boolean lastActionTypeIsEnd() {
        return mLastActionType == 4;
    }

    /**
     * Reset all report data.
     */
    public void resetData() {
        mPlayProgress = 0;
        mDuration = 0;
        mLastActionPlayTime = 0;
        mLastActionTimeStamp = 0;
        mLastActionType = -1;
        mLastAccPlayTime = 0;
        mLastAccTimeStamp = 0;
        mIsPaused = false;
        mTotalDur = 0;
    }

    /**
     * Set video play data.
     *
     * @param duration   duration
     * @param actionTime actionTime
     * @param actionType actionType
     */
    public void setData(double duration, double actionTime, int actionType) {
        if (duration > 0) {
            // Progress is a percentage of the duration and only grows. Duration 200 with action
            // time 50 gives 25, which replaces a stored 20 but not a stored 30. A zero or negative
            // duration skips the update, which avoids dividing by zero.
            double progress = 100 * actionTime / duration;
            if (progress > mPlayProgress) {
                mPlayProgress = progress;
            }
        }

        mDuration = duration;
        mLastActionPlayTime = actionTime;
        mLastActionTimeStamp = SystemClock.uptimeMillis();
        if (actionType == 1 || actionType == 0
            || actionType == 8) {
            mLastAccPlayTime = 0;
            mLastAccTimeStamp = SystemClock.uptimeMillis();
            mIsPaused = false;
        } else if (actionType == 7) {
            mLastAccTimeStamp = SystemClock.uptimeMillis();
            mIsPaused = false;
        } else if (actionType == 2 || actionType == 4) {
            // While paused, a pause or end reports a segment of 0 and leaves the total unchanged.
            // The timestamp check skips accumulation when no start or resume has set the
            // timestamp.
            if (mIsPaused) {
                mLastAccPlayTime = 0;
            } else if (mLastAccTimeStamp > 0) {
                mLastAccPlayTime = SystemClock.uptimeMillis() - mLastAccTimeStamp;
                mLastAccTimeStamp = SystemClock.uptimeMillis();
                mTotalDur += mLastAccPlayTime;
            }
            if (actionType == 2) {
                mIsPaused = true;
            }
        }

        mLastActionType = actionType;
    }

    public void setLastAccPlayTime(double lastAccPlayTime) {
        this.mLastAccPlayTime = lastAccPlayTime;
    }

    public void setPlayProgress(double currentProgress) {
        if (currentProgress > mPlayProgress) {
            mPlayProgress = currentProgress;
        }
    }

    public void setTotalDur(double totalDur) {
        this.mTotalDur = totalDur;
    }

    /**
     * Update the data when the play action ends.
     */
    public void updateEndActionData() {
        if (!mIsPaused) {
            // The elapsed uptime is divided by 1000, so 2,500 ms adds 2.5 to the position. While
            // paused, nothing is added.
            mLastActionPlayTime += (SystemClock.uptimeMillis() - mLastActionTimeStamp) / 1000L;
        }

        if (mDuration > 0) {
            double updateProgress = 100 * mLastActionPlayTime / mDuration;
            if (updateProgress > mPlayProgress) {
                mPlayProgress = updateProgress;
            }
        }
        if (mLastAccTimeStamp > 0) {
            mLastAccPlayTime = SystemClock.uptimeMillis() - mLastAccTimeStamp;
            mLastAccTimeStamp = SystemClock.uptimeMillis();
        }
        // This check runs after the segment length is computed, so a paused player ends with 0
        // however long ago the last timestamp was.
        if (mIsPaused) {
            mLastAccPlayTime = 0;
        }

        mLastActionType = 4;
    }
}
