/*
 * Debounces calls by time: checkRepeat returns true when a call comes within delayTime
 * milliseconds of the last accepted one, and false otherwise. The single scope keeps its timestamp
 * per instance, the global scope shares one static timestamp across all instances, and the disable
 * scope accepts every call.
 */
package com.huawei.feedskit.utils;

import com.huawei.feedskit.data.log.Logger;

public class RepeatCallChecker {
    private static final String TAG = "RepeatCheckUtil";

    private static final int DEFAULT_DELAY_TIME_MS = 500;

    /**
     * Shared by every instance that uses the global scope; it starts at 0, so the first global
     * check is accepted.
     */
    private static long lastCheckTimeGlobal = 0;

    private long lastCheckTime = 0;

    private boolean globalCheck(int delayTime) {
        long now = System.currentTimeMillis();
        if (now - lastCheckTimeGlobal > delayTime) {
            lastCheckTimeGlobal = now;
            return false;
        }
        Logger.d(TAG, "Global Check Repeat!");
        return true;
    }

    private boolean singleCheck(int delayTime) {
        long now = System.currentTimeMillis();
        // Only accepted calls move the timestamp, so rapid repeats don't extend the window. With
        // 500 ms and an accept at 1000, calls at 1300 and at 1500 are repeats because the test is
        // a strict >, and a call at 1501 is accepted.
        if (now - lastCheckTime > delayTime) {
            lastCheckTime = now;
            return false;
        }
        Logger.d(TAG, "Single Check Repeat!");
        return true;
    }

    public boolean checkRepeat() {
        return checkRepeat(DEFAULT_DELAY_TIME_MS);
    }

    public boolean checkRepeat(int delayTime) {
        return checkRepeat(delayTime, CheckScape.CHECK_SCAPE_SINGLE);
    }

    public boolean checkRepeat(int delayTime, CheckScape scape) {
        switch (scape) {
            case CHECK_SCAPE_DISABLE:
                return false;
            case CHECK_SCAPE_GLOBAL:
                return globalCheck(delayTime);
            case CHECK_SCAPE_SINGLE:
            default:
                return singleCheck(delayTime);
        }
    }

    enum CheckScape {
        /**
         * Checking scape is instance local.
         */
        CHECK_SCAPE_SINGLE,
        /**
         * Checking scape is global.
         */
        CHECK_SCAPE_GLOBAL,
        /**
         * Disable checking.
         */
        CHECK_SCAPE_DISABLE
    }
}
