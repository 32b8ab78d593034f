/*
 * Turns each non-summary update into a queued summary entry, so the summary is refreshed through
 * the same throttled queue.
 */
package com.huawei.hicloud.download.notification;

import androidx.annotation.Nullable;

public class SystemDownloadNotifierForO extends SystemDownloadNotifier {
    @Override
    protected void notifySummaryNotification(@Nullable String requestId) {
        addPendingNotification(NotificationInfo.getSummaryInstance(requestId), true);
    }
}
