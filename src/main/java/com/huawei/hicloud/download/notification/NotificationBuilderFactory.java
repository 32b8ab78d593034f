/*
 * Hands out notification builders on the application context for a channel id, registering that
 * channel first, at low importance, when the system does not have it yet.
 */
package com.huawei.hicloud.download.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * Makes notification builders on a channel, creating the channel on first use.
 */
final class NotificationBuilderFactory {
    private NotificationBuilderFactory() {
    }

    static NotificationBuilder createNotificationBuilder(String channelId) {
        Context context = ContextUtils.getApplicationContext();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // A channel that already exists is left as it is; the id is also used as the channel's
        // visible name.
        if (manager != null && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                    new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationBuilder(context, channelId);
    }
}
