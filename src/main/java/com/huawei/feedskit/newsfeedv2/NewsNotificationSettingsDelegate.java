/*
 * Reads and writes whether news notifications should be sent.
 */
package com.huawei.feedskit.newsfeedv2;

/**
 * Set status for Newsfeed
 */
public interface NewsNotificationSettingsDelegate {

    void setNewsNotificationState(boolean shouldSendNotification);

    boolean getNewsNotificationState();
}
