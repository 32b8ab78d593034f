package com.huawei.browser.agd.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;

/**
 * Removes the AGD download notifications of a task. A task's notification is posted with its
 * request id as the tag.
 */
public class AgdNotificationManager {
    private static final String TAG = "AgdNotificationManager";

    private static final int AGD_NOTIFICATION_ID = 0;

    private static final AgdNotificationManager INSTANCE = new AgdNotificationManager();

    private AgdNotificationManager() {
    }

    public static AgdNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels the notification of an AGD task.
     *
     * @param requestId the task's request id
     */
    public void cancelNotification(@Nullable String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        NotificationManager manager = context == null
                ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            Logger.w(TAG, "cancelNotification: no NotificationManager");
            return;
        }
        manager.cancel(requestId, AGD_NOTIFICATION_ID);
    }
}
