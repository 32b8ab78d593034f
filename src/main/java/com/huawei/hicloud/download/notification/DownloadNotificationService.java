/*
 * Posts download notifications through the system NotificationManager and records an entry for
 * each one in DownloadSharedPreferenceHelper. Each notify method builds a DownloadUpdate carrying
 * the download's notification id and passes it to post. post first stores the entry and then has
 * DownloadNotificationFactory build the notification. Storing the entry keeps the id stable,
 * because notificationIdOf returns a stored id before it falls back to hashing the request id.
 * Cancelling removes both the notification and the entry. The group summary uses a fixed id that
 * the hashed ids cannot reach, and the counting methods leave it out.
 */
package com.huawei.hicloud.download.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import androidx.annotation.Nullable;

import com.huawei.hicloud.download.model.Progress;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Posts and removes the download notifications: one per download, plus a group summary.
 */
final class DownloadNotificationService {
    private static final String TAG = "DownloadNotificationService";

    /**
     * Lies below NOTIFICATION_ID_BASE, so no hashed id from notificationIdOf can equal it.
     */
    private static final int SUMMARY_NOTIFICATION_ID = 999999;

    private static final int STATUS_IN_PROGRESS = 0;

    private static final int STATUS_PAUSED = 1;

    private static final int STATUS_SUCCESSFUL = 2;

    private static final int STATUS_FAILED = 4;

    private static final int NOTIFICATION_ID_BASE = 1000000;

    private static final DownloadNotificationService INSTANCE = new DownloadNotificationService();

    private DownloadNotificationService() {
    }

    static DownloadNotificationService getInstance() {
        return INSTANCE;
    }

    @Nullable
    private static NotificationManager getManager() {
        Context context = ContextUtils.getApplicationContext();
        // Null when no application context is available; every caller then skips its work.
        return context == null ? null : context.getSystemService(NotificationManager.class);
    }

    /**
     * @return the notification id of the download, the same for its whole life
     */
    private static int notificationIdOf(String requestId) {
        DownloadSharedPreferenceEntry entry =
                DownloadSharedPreferenceHelper.getInstance().getDownloadSharedPreferenceEntry(requestId);
        if (entry != null) {
            return entry.notificationId;
        }
        // The mask keeps the low 23 bits of the hash, so ids fall between 1000000 and 9388607. For
        // example, a hash of -1 gives 1000000 + 8388607 = 9388607, and a null request id gives
        // 1000000.
        return NOTIFICATION_ID_BASE + ((requestId == null ? 0 : requestId.hashCode()) & 0x7FFFFF);
    }

    private void post(String requestId, String fileName, int status, DownloadUpdate update,
            boolean canDownloadWhileMetered, boolean isAutoResumable) {
        NotificationManager manager = getManager();
        Context context = ContextUtils.getApplicationContext();
        if (manager == null || context == null) {
            Logger.w(TAG, "post: no notification manager");
            return;
        }
        // Stored before the notification is built, so the entry and its id remain even if building
        // or posting fails below. Every call replaces the earlier entry for the request and marks
        // it non-transient.
        DownloadSharedPreferenceHelper.getInstance().addOrReplaceSharedPreferenceEntry(
                new DownloadSharedPreferenceEntry(requestId, update.getNotificationId(), canDownloadWhileMetered,
                        fileName, isAutoResumable, false));
        try {
            Notification notification = DownloadNotificationFactory.buildNotification(context, status, update);
            manager.notify(update.getNotificationId(), notification);
        } catch (RuntimeException e) {
            Logger.e(TAG, "post failed: " + e.getClass().getSimpleName());
        }
    }

    void notifyDownloadProgress(String requestId, String fileName, @Nullable Progress progress, long bytesReceived,
            long timeRemainingMillis, long startTime, boolean canDownloadWhileMetered, int pendingState) {
        int notificationId = notificationIdOf(requestId);
        // pendingState is reduced to a flag: any nonzero value marks the download as pending.
        DownloadUpdate update = new DownloadUpdate.Builder().setContentId(requestId).setFileName(fileName)
                .setNotificationId(notificationId).setProgress(progress).setDownloadedBytes(bytesReceived)
                .setStartTime(startTime).setIsDownloadPending(pendingState != 0).build();
        // Progress updates always record the download as auto-resumable.
        post(requestId, fileName, STATUS_IN_PROGRESS, update, canDownloadWhileMetered, true);
    }

    void notifyDownloadPaused(String requestId, String fileName, boolean isResumable) {
        int notificationId = notificationIdOf(requestId);
        DownloadUpdate update = new DownloadUpdate.Builder().setContentId(requestId).setFileName(fileName)
                .setNotificationId(notificationId).build();
        // A paused download is recorded as allowed on metered networks, and its resumability comes
        // from the caller.
        post(requestId, fileName, STATUS_PAUSED, update, true, isResumable);
    }

    void notifyDownloadSuccessful(String requestId, String fileName, long systemDownloadId,
            boolean isSupportedMimeType, long totalBytes) {
        int notificationId = notificationIdOf(requestId);
        DownloadUpdate update = new DownloadUpdate.Builder().setContentId(requestId).setFileName(fileName)
                .setNotificationId(notificationId).setDownloadedBytes(totalBytes).setIsOpenable(isSupportedMimeType)
                .build();
        // Finished downloads are recorded as not auto-resumable, and the total byte count fills
        // the downloaded bytes.
        post(requestId, fileName, STATUS_SUCCESSFUL, update, true, false);
    }

    void notifyDownloadFailed(String requestId, String fileName) {
        int notificationId = notificationIdOf(requestId);
        DownloadUpdate update = new DownloadUpdate.Builder().setContentId(requestId).setFileName(fileName)
                .setNotificationId(notificationId).build();
        post(requestId, fileName, STATUS_FAILED, update, true, false);
    }

    void notifyDownloadCanceled(String requestId) {
        NotificationManager manager = getManager();
        if (manager != null) {
            // The id is looked up while the entry still exists, so the stored id is the one
            // cancelled.
            manager.cancel(notificationIdOf(requestId));
        }
        // Runs even without a notification manager, so the entry is dropped either way.
        DownloadSharedPreferenceHelper.getInstance().removeSharedPreferenceEntry(requestId);
    }

    /**
     * Posts the group summary.
     *
     * @param iconId its icon; -1 picks the downloading icon while a download runs, else the done
     * icon
     */
    void notifyDownloadSummary(int iconId) {
        NotificationManager manager = getManager();
        Context context = ContextUtils.getApplicationContext();
        if (manager == null || context == null) {
            return;
        }
        int icon = iconId;
        if (icon == -1) {
            // With -1, one ongoing download notification on screen selects the downloading icon;
            // once none is ongoing, the done icon is used.
            icon = hasOngoingNotification(manager)
                    ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done;
        }
        try {
            manager.notify(SUMMARY_NOTIFICATION_ID,
                    DownloadNotificationFactory.buildSummaryNotificationWithIcon(context, icon));
        } catch (RuntimeException e) {
            Logger.e(TAG, "notifyDownloadSummary failed: " + e.getClass().getSimpleName());
        }
    }

    private static boolean hasOngoingNotification(NotificationManager manager) {
        // getActiveNotifications lists only this app's notifications; the summary is skipped so it
        // cannot count itself as ongoing.
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (notification.getId() != SUMMARY_NOTIFICATION_ID && notification.isOngoing()) {
                return true;
            }
        }
        return false;
    }

    void cancelSummaryNotification() {
        cancelSummaryNotification(SUMMARY_NOTIFICATION_ID);
    }

    /**
     * Cancels whichever id it is given, not only the summary.
     */
    void cancelSummaryNotification(int notificationId) {
        NotificationManager manager = getManager();
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /**
     * @return how many download notifications (not the summary) are shown
     */
    int getNumberOfNoneSummaryNotifications() {
        NotificationManager manager = getManager();
        if (manager == null) {
            return 0;
        }
        int count = 0;
        // Counts every active notification of the app except the summary id, whether ongoing or
        // not.
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (notification.getId() != SUMMARY_NOTIFICATION_ID) {
                count++;
            }
        }
        return count;
    }
}
