/*
 * Wraps a platform Notification.Builder bound to a notification channel. Each setter forwards to
 * it and returns this, so calls can be chained, and build hands back the platform result.
 */
package com.huawei.hicloud.download.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A chaining wrapper of {@link Notification.Builder}.
 */
class NotificationBuilder {
    private final Notification.Builder builder;

    NotificationBuilder(Context context, String channelId) {
        // The channel-id constructor of Notification.Builder exists from API 26 onward.
        builder = new Notification.Builder(context, channelId);
    }

    NotificationBuilder setLocalOnly(boolean localOnly) {
        builder.setLocalOnly(localOnly);
        return this;
    }

    NotificationBuilder setGroup(String groupKey) {
        builder.setGroup(groupKey);
        return this;
    }

    NotificationBuilder setGroupSummary(boolean isGroupSummary) {
        // Marks the notification as the summary shown for its whole group key.
        builder.setGroupSummary(isGroupSummary);
        return this;
    }

    NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    NotificationBuilder setOngoing(boolean ongoing) {
        // Ongoing notifications cannot be swiped away; DownloadNotificationService looks for them
        // when it picks the summary icon.
        builder.setOngoing(ongoing);
        return this;
    }

    NotificationBuilder setLargeIcon(@Nullable Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    NotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        // When indeterminate is true, max and progress are ignored and an indeterminate bar is
        // shown.
        builder.setProgress(max, progress, indeterminate);
        return this;
    }

    NotificationBuilder setSubText(@Nullable CharSequence text) {
        builder.setSubText(text);
        return this;
    }

    NotificationBuilder setWhen(long when) {
        builder.setWhen(when);
        return this;
    }

    NotificationBuilder setContentIntent(@Nullable PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    NotificationBuilder setContentText(@Nullable CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    NotificationBuilder setContentTitle(@Nullable CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    NotificationBuilder addExtras(Bundle extras) {
        // Merges the bundle into the existing extras, overwriting keys already present.
        builder.addExtras(extras);
        return this;
    }

    Notification build() {
        // Each call builds a new Notification from the current settings.
        return builder.build();
    }
}
