/*
 * Holds one process-wide feed-mode flag in a static field, false until setFeedMode changes it.
 */
package com.huawei.feedskit;

/**
 * record FeedKitStatus
 *
 */
public class FeedKitStatus {
    private static boolean mFeedMode = false;

    public static boolean isFeedMode() {
        return mFeedMode;
    }

    public static void setFeedMode(boolean isFeedMode) {
        mFeedMode = isFeedMode;
    }
}
