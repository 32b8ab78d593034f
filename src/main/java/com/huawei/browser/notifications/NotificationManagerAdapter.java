/*
 * Adapts a supplied NotificationManager to the proxy interface. Cancel and notify pass straight
 * through on every API level. Channel calls convert between the app's ChannelInfo and
 * ChannelDefinitions.ChannelGroup types and the platform NotificationChannel and
 * NotificationChannelGroup, and they are guarded by the API level. Group names are resolved from
 * string resources through the application context.
 */
package com.huawei.browser.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.browser.notifications.channels.ChannelDefinitions;
import com.huawei.browser.notifications.channels.ChannelInfo;
import com.huawei.browser.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link NotificationManagerProxy} over the platform's {@link NotificationManager}. Channels and
 * groups exist from Android O on; before that those calls do nothing.
 */
public class NotificationManagerAdapter implements NotificationManagerProxy {
    /**
     * Supplied by the caller and never replaced; cancel and notify use it on every API level, so
     * it must be non-null.
     */
    private final NotificationManager notificationManager;

    public NotificationManagerAdapter(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override
    public void cancel(int id) {
        notificationManager.cancel(id);
    }

    @Override
    public void cancel(String tag, int id) {
        // Tag and id together identify the notification; the pair must match what notify posted.
        notificationManager.cancel(tag, id);
    }

    @Override
    public void cancelAll() {
        notificationManager.cancelAll();
    }

    @Override
    public void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }

    @Override
    public void notify(String tag, int id, Notification notification) {
        // Posting again with the same tag and id replaces the shown notification instead of adding
        // one.
        notificationManager.notify(tag, id, notification);
    }

    @Override
    public void createNotificationChannel(ChannelInfo channel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The id, resolved display name and importance come straight from ChannelInfo; setGroup
        // links the channel to a group by id, and a null group id leaves it ungrouped.
        NotificationChannel notificationChannel = new NotificationChannel(channel.getChannelId(),
                channel.getDisplayName(), channel.getImportance());
        notificationChannel.setGroup(channel.getGroupId());
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override
    public void createNotificationChannelGroup(@Nullable ChannelDefinitions.ChannelGroup group) {
        // A null group is a no-op rather than an error, as is any call below O.
        if (group == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The name is looked up at creation time, so it follows the app context's locale at that
        // moment.
        CharSequence name = AppContextHolder.getAppContext().getString(group.nameResourceId);
        notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(group.groupId, name));
    }

    @Override
    public List<ChannelInfo> getNotificationChannels() {
        // Returns a new list that is empty rather than null below O, so callers can always iterate
        // it.
        List<ChannelInfo> channels = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return channels;
        }
        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
            // Copies each platform channel into a ChannelInfo; getGroup is null for ungrouped
            // channels, so the group id may be null.
            channels.add(new ChannelInfo(channel.getId(), channel.getName(), channel.getImportance(),
                    channel.getGroup()));
        }
        return channels;
    }

    @Override
    public void deleteNotificationChannel(String channelId) {
        // Below O the call is silently ignored, matching the other channel methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(channelId);
        }
    }
}
