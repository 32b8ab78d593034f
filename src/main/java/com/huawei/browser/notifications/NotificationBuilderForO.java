/*
 * Extends NotificationBuilder so that, on Android O and later, the notification is tied to a
 * channel that is registered before it is set on the builder.
 */
package com.huawei.browser.notifications;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.huawei.browser.notifications.channels.NotificationChannelRegistrar;

@TargetApi(Build.VERSION_CODES.O)
public class NotificationBuilderForO extends NotificationBuilder {
    private static final String LOG_TAG = "NotificationBuilderForO";

    /**
     * 构造函数
     */
    public NotificationBuilderForO(Context context, String channelId,
            NotificationChannelRegistrar channelsInitializer) {
        super(context);
        // With a null channel id, no channel is registered and the builder is left without one.
        if (channelId == null) {
            return;
        }
        channelsInitializer.createChannel(channelId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
    }
}
