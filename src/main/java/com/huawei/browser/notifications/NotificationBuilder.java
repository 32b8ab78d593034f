/*
 * Adapts the platform Notification.Builder to the browser's builder interface. Each setter
 * forwards its argument to one wrapped builder and returns this, so the platform builder holds all
 * state until build or buildWithBigContentView turns it into a Notification. The only added logic
 * is the API-level guard for channel ids and the conversion of action arguments into a platform
 * Action.
 */
package com.huawei.browser.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * The {@link ChromeNotificationBuilder} over the platform's {@link Notification.Builder}.
 */
public class NotificationBuilder implements ChromeNotificationBuilder {
    /**
     * Protected so subclasses can reach platform settings that the interface lacks; every setter
     * writes here, so values set on one instance persist until a build call.
     */
    protected final Notification.Builder builder;

    public NotificationBuilder(Context context) {
        builder = new Notification.Builder(context);
    }

    @Override
    public ChromeNotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setGroup(String group) {
        builder.setGroup(group);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setGroupSummary(boolean isGroupSummary) {
        builder.setGroupSummary(isGroupSummary);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setLocalOnly(boolean localOnly) {
        builder.setLocalOnly(localOnly);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setVisibility(int visibility) {
        builder.setVisibility(visibility);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setDeleteIntent(PendingIntent intent) {
        builder.setDeleteIntent(intent);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setContent(RemoteViews views) {
        // Maps to setCustomContentView, the collapsed custom view, not the expanded one.
        builder.setCustomContentView(views);
        return this;
    }

    @Override
    public ChromeNotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        // Packs the icon resource id, title and intent into a Notification.Action through
        // Action.Builder. Each call appends another action; calling twice with the same arguments
        // adds two buttons.
        builder.addAction(new Notification.Action.Builder(icon, title, intent).build());
        return this;
    }

    @Override
    public ChromeNotificationBuilder setStyle(Notification.Style style) {
        builder.setStyle(style);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setChannelId(String channelId) {
        // Notification.Builder.setChannelId exists only from API 26 (O); on older platforms the id
        // is dropped and this still returns the builder so the chain does not break.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        return this;
    }

    @Override
    public ChromeNotificationBuilder setShowWhen(boolean show) {
        builder.setShowWhen(show);
        return this;
    }

    @Override
    public ChromeNotificationBuilder setWhen(long when) {
        // Timestamp in milliseconds since the epoch; whether it is displayed depends on
        // setShowWhen.
        builder.setWhen(when);
        return this;
    }

    @Override
    public Notification build() {
        return builder.build();
    }

    @Override
    public Notification buildWithBigContentView(RemoteViews bigView) {
        // The big view is stored on the shared builder before building, so a later build() on the
        // same instance still carries it.
        builder.setCustomBigContentView(bigView);
        return builder.build();
    }
}
