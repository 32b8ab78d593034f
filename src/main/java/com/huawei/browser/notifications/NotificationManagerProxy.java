/*
 * Declares the notification manager operations the code routes through: cancel and notify with or
 * without a tag, channel and channel group creation, listing channels as ChannelInfo, and deleting
 * a channel.
 */
package com.huawei.browser.notifications;

import android.app.Notification;

import androidx.annotation.Nullable;

import com.huawei.browser.notifications.channels.ChannelDefinitions;
import com.huawei.browser.notifications.channels.ChannelInfo;

import java.util.List;

public interface NotificationManagerProxy {
     void cancel(int id);

     void cancel(String tag, int id);

     void cancelAll();

     void notify(int id, Notification notification);

     void notify(String tag, int id, Notification notification);

     void createNotificationChannel(ChannelInfo channel);

     void createNotificationChannelGroup(@Nullable ChannelDefinitions.ChannelGroup group);

     List<ChannelInfo> getNotificationChannels();

     void deleteNotificationChannel(String channelId);
}
