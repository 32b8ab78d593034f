/*
 * Registers the notification channels defined in ChannelDefinitions through a
 * NotificationManagerProxy, resolving names with the Resources given at construction.
 * createChannel creates the channel's group before the channel itself, and createAllChannels
 * repeats that for every defined id.
 */
package com.huawei.browser.notifications.channels;

import android.content.res.Resources;

import com.huawei.browser.notifications.NotificationManagerProxy;

import java.util.Set;

public class NotificationChannelRegistrar {

    private final NotificationManagerProxy notificationManager;

    private final Resources resources;

    public NotificationChannelRegistrar(
            NotificationManagerProxy notificationManager, Resources resources) {
        this.notificationManager = notificationManager;
        this.resources = resources;
    }

    void deleteAllChannels() {
        String[] channelIds = ChannelDefinitions.getChannelIds();
        for (String channelId : channelIds) {
            notificationManager.deleteNotificationChannel(channelId);
        }
    }

    /**
     * Throws IllegalStateException for an unknown id rather than skipping it. The group is created
     * first so the channel's group id refers to an existing group, and createAllChannels therefore
     * sends the same general group once per channel.
     */
    public void createChannel(String channelId) {
        ChannelDefinitions.ChannelDefinition channelDefinition = ChannelDefinitions.getChannelDefinition(channelId);
        if (channelDefinition == null) {
            throw new IllegalStateException("Could not initialize channel: " + channelId);
        }
        notificationManager.createNotificationChannelGroup(
                ChannelDefinitions.getChannelGroup(channelDefinition));
        notificationManager.createNotificationChannel(channelDefinition.toChannelInfo(resources));
    }

    void createAllChannels() {
        Set<String> channelIds = ChannelDefinitions.getAllChannelIds();
        for (String channelId : channelIds) {
            createChannel(channelId);
        }
    }
}
