package com.huawei.feedskit.comments.report;

/**
 * 计时，记录总耗时、使用时长的相关工具类，可以暂停计时等
 *
 */
public class TimeCountUtils {
    private long mTotalTime = 0;
    private long mLastTime = 0;
    /**
     * Zero means never started. Later starts keep the first value, so getStartTime reports the
     * first start until clear.
     */
    private long mStartTime = 0;
    private boolean isRunning;

    public void clear() {
        mTotalTime = 0;
        mStartTime = mLastTime = 0;
        isRunning = false;
    }

    /**
     * 获取当前总的时长
     *
     * @return 获取计时器总的时长
     */
    public long getCurrentDuration() {
        long currentTime = System.currentTimeMillis();
        // Completed intervals plus, while running, time since the last start: a total of 3000 with the
        // last start 500 ms ago gives 3500.
        if (!isRunning) {
            return mTotalTime;
        }
        return mTotalTime + (currentTime - mLastTime);
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    /**
     * 开始计时，可多次重复调用，若之前调用过 Stop，则重新开始计时，若之前未调用 Stop，则不理会
     */
    public void start() {
        if (isRunning) {
            return;
        }
        if (mStartTime > 0) {
            mLastTime = System.currentTimeMillis();
        } else {
            mStartTime = mLastTime = System.currentTimeMillis();
        }
        isRunning = true;
    }

    /**
     * 停止计时，可多次重复调用，若 Start 未调用将会忽略 该方法
     */
    public void stop() {
        if (!isRunning) {
            return;
        }
        isRunning = false;
        long currentTime = System.currentTimeMillis();
        // Only the running interval is added: started at 1000 and stopped at 4000 adds 3000.
        mTotalTime += (currentTime - mLastTime);
    }
}
