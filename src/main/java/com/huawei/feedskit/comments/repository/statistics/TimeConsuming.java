/*
 * Stamps System.currentTimeMillis() at the start of a load, after the network fetch and after the
 * result is saved, then logs the two phase durations and their total, but only when debug logging
 * is enabled.
 */
package com.huawei.feedskit.comments.repository.statistics;

import com.huawei.hicloud.log.Logger;

public class TimeConsuming {
    private static final String TAG = "TimeConsuming";

    private long startTime;
    private long fetchFromNetwork;
    private long saveCallResult;

    public void fetchFromNetwork() {
        fetchFromNetwork = System.currentTimeMillis();
    }

    public void print() {
        if (!Logger.isDebuggable()) {
            return;
        }
        Logger.d(TAG, "TimeConsuming{" + System.lineSeparator()
                + "fetchFromNetwork=" + (fetchFromNetwork - startTime) + System.lineSeparator()
                + "saveCallResult=" + (saveCallResult - fetchFromNetwork) + System.lineSeparator()
                + "totalTime=" + (saveCallResult - startTime)
                + '}');
    }

    /**
     * Returns this so that print() can be chained straight after the last stamp is taken.
     */
    public TimeConsuming saveCallResult() {
        saveCallResult = System.currentTimeMillis();
        return this;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }
}
