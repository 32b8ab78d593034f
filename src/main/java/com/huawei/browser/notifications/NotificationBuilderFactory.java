/*
 * Picks a notification builder by platform level. On Android O and later it wires a
 * NotificationManagerAdapter and a NotificationChannelRegistrar into a NotificationBuilderForO
 * bound to the given channel. Older releases get a plain NotificationBuilder, and the channel id
 * is ignored.
 */
package com.huawei.browser.notifications;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.huawei.browser.notifications.channels.NotificationChannelRegistrar;
import com.huawei.browser.utils.AppContextHolder;

public class NotificationBuilderFactory {

    public static ChromeNotificationBuilder createBuilder(String channelId) {
        Context context = AppContextHolder.getAppContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return createBuilderForO(channelId, context);
        } else {
            return new NotificationBuilder(context);
        }
    }

    /**
     * The lint suppression relies on createBuilder calling this only after its SDK_INT check,
     * since getSystemService(Class) needs API 23.
     */
    @SuppressLint("NewApi")
    private static ChromeNotificationBuilder createBuilderForO(String channelId, Context context) {
        NotificationManagerAdapter notificationManagerAdapter =
                new NotificationManagerAdapter(context.getSystemService(NotificationManager.class));

        NotificationChannelRegistrar channelsInitializer = new NotificationChannelRegistrar(notificationManagerAdapter,
                context.getResources());
        return new NotificationBuilderForO(context, channelId, channelsInitializer);
    }
}
