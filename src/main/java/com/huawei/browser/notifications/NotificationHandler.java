/*
 * Base class that posts one child notification under notifyId and keeps a group summary under
 * groupId in step with it. Subclasses supply the builders and a NotificationsInfo snapshot of what
 * is showing. sendNotification posts the child and caches it, sendSummaryNotification posts or
 * refreshes the summary, and cancelNotification adjusts the summary before cancelling the
 * requested id.
 */
package com.huawei.browser.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ClassCastUtils;

public abstract class NotificationHandler {
    private static final String TAG ="NotificationHandler";
    protected final int notifyId;
    protected final int groupId;
    protected final NotificationManager mNotificationManager;
    protected final Context appContext;
    @Nullable
    private Notification notification;

    public NotificationHandler(int group, int notifyId) {
        appContext = AppContextHolder.getAppContext();
        // Each public action checks this field for null before use, so a failed lookup turns them
        // into logged no-ops.
        mNotificationManager = ClassCastUtils.cast(appContext.getSystemService(Context.NOTIFICATION_SERVICE),
                NotificationManager.class);

        groupId = group;
        this.notifyId = notifyId;
    }

    /**
     * 更新group notification
     * 1. 取消notification
     * 2. 发送notification
     */
    private void updateSummaryNotification(int id, @NonNull NotificationManager mNotificationManager) {
        // 取消group通知
        if (id == groupId) {
            // Cancelling the summary itself needs no summary bookkeeping; cancelNotification still
            // cancels the group id afterwards.
            return;
        }

        NotificationsInfo notificationsInfo = getNotificationsInfo(mNotificationManager);
        if (notificationsInfo == null) {
            return;
        }
        if (!notificationsInfo.hasSummary()) {
            return;
        }

        // The snapshot is taken before cancelNotification cancels id. With zero children the
        // summary is removed; with exactly one, this handler's notifyId and the summary are both
        // cancelled; with more, the summary is rebuilt.
        if (notificationsInfo.getNotificationNum() == 0) {
            // 取消组通知
            mNotificationManager.cancel(groupId);
        } else if (notificationsInfo.getNotificationNum() == 1) {
            // 此时只剩一个子通知，取消子通知和组通知
            Logger.infoLog(TAG, "CancelSummaryNotification ");
            // This cancels notifyId rather than the id passed in; the passed id is cancelled
            // afterwards by cancelNotification.
            mNotificationManager.cancel(notifyId); // 先取消子通知再取消组通知
            mNotificationManager.cancel(groupId);
        } else {
            // 此时未取消的子通知不止一个，则更新group通知内容
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Android Q the summary is left unchanged when several children remain,
                // which matches sendSummaryNotification posting no summary before Q.
                return;
            }

            ChromeNotificationBuilder builder = updateSummaryNotificationBuilderWhenCancelNotification(notifyId);
            if (builder != null) {
                // VISIBILITY_SECRET keeps the rebuilt summary from showing any of its content on a
                // secure lock screen.
                builder.setVisibility(Notification.VISIBILITY_SECRET);
                mNotificationManager.notify(groupId, builder.build());
            }
        }
    }

    public void cancelNotification(int id) {
        if (mNotificationManager == null) {
            Logger.infoLog(TAG, "cancelNotification: null mNotificationManager");
            return;
        }

        Logger.infoLog(TAG, "cancelNotification " + id);
        updateSummaryNotification(id, mNotificationManager);

        // The requested id is cancelled last, including when it is the group id itself.
        mNotificationManager.cancel(id);
    }

    public int getGroupId() {
        return groupId;
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void sendNotification() {
        if (mNotificationManager == null) {
            Logger.infoLog(TAG, "sendNotification: null mNotificationManager");
            return;
        }

        ChromeNotificationBuilder builder = createNotificationBuilder();
        if (builder != null) {
            Logger.infoLog(TAG, "createNotification " + notifyId);
            // The built notification is kept so getNotification can return it; it stays null until
            // a builder has been returned.
            notification = builder.build();
            mNotificationManager.notify(notifyId, notification);
        }
    }

    /**
     * 子notification分组，生成分组通知
     */
    public void sendSummaryNotification() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (mNotificationManager == null) {
            Logger.infoLog(TAG, "sendSummaryNotification: null mNotificationManager");
            return;
        }

        NotificationsInfo notificationsInfo = getNotificationsInfo(mNotificationManager);
        if (notificationsInfo == null) {
            return;
        }
        // No summary is posted unless the subclass reports at least one child. Posting reuses
        // groupId, so a repeated call replaces the existing summary instead of adding another.
        if (notificationsInfo.getNotificationNum() < 1) {
            return;
        }

        ChromeNotificationBuilder builder = updateSummaryNotificationBuilderBySendNotification();

        if (builder != null) {
            Logger.infoLog(TAG, "create or notify summaryNotification " + groupId);
            mNotificationManager.notify(groupId, builder.build());
        }
    }

    @Nullable
    protected abstract ChromeNotificationBuilder createNotificationBuilder();

    @Nullable
    protected abstract ChromeNotificationBuilder createSummaryNotificationBuilder();

    protected abstract NotificationsInfo getNotificationsInfo(@NonNull NotificationManager mNotificationManager);

    protected abstract ChromeNotificationBuilder updateSummaryNotificationBuilderBySendNotification();

    protected abstract ChromeNotificationBuilder updateSummaryNotificationBuilderWhenCancelNotification(int id);

    /**
     * Immutable snapshot from getNotificationsInfo that records whether a summary is showing and
     * how many children are counted; both summary paths branch on it.
     */
    public static class NotificationsInfo {
        private final boolean hasSummary;
        private final int notificationNum;

        public NotificationsInfo(boolean hasSummary, int notificationNum) {
            this.hasSummary = hasSummary;
            this.notificationNum = notificationNum;
        }

        public int getNotificationNum() {
            return notificationNum;
        }

        public boolean hasSummary() {
            return hasSummary;
        }
    }
}
