/*
 * Declares a fluent contract for configuring one notification without naming the concrete platform
 * builder behind it. Callers chain any setters and then finish with build, or with
 * buildWithBigContentView when an expanded layout is needed. The NotificationBuilder
 * implementation keeps every value in a single platform builder, so settings accumulate across
 * calls on one instance.
 */
package com.huawei.browser.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.widget.RemoteViews;

/**
 * Builds the browser's notifications; the setters return the builder, so calls can be chained.
 */
public interface ChromeNotificationBuilder {
    ChromeNotificationBuilder setAutoCancel(boolean autoCancel);

    ChromeNotificationBuilder setOngoing(boolean ongoing);

    ChromeNotificationBuilder setGroup(String group);

    ChromeNotificationBuilder setGroupSummary(boolean isGroupSummary);

    ChromeNotificationBuilder setLocalOnly(boolean localOnly);

    ChromeNotificationBuilder setSmallIcon(int icon);

    ChromeNotificationBuilder setPriority(int priority);

    ChromeNotificationBuilder setVisibility(int visibility);

    ChromeNotificationBuilder setContentIntent(PendingIntent intent);

    ChromeNotificationBuilder setDeleteIntent(PendingIntent intent);

    ChromeNotificationBuilder setContentTitle(CharSequence title);

    ChromeNotificationBuilder setContentText(CharSequence text);

    /**
     * Sets the collapsed custom layout only; the expanded layout is passed separately to
     * buildWithBigContentView.
     */
    ChromeNotificationBuilder setContent(RemoteViews views);

    ChromeNotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent);

    ChromeNotificationBuilder setStyle(Notification.Style style);

    /**
     * NotificationBuilder ignores this below Android O, so the chain continues there without a
     * channel.
     */
    ChromeNotificationBuilder setChannelId(String channelId);

    ChromeNotificationBuilder setShowWhen(boolean show);

    ChromeNotificationBuilder setWhen(long when);

    /**
     * Terminal call; reads whatever the preceding setters stored.
     */
    Notification build();

    /**
     * Builds the notification with the given expanded content view.
     */
    Notification buildWithBigContentView(RemoteViews bigView);
}
