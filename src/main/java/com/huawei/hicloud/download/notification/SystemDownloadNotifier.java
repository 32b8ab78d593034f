/*
 * Receives download lifecycle callbacks, drops requests that should not show a notification, and
 * turns the rest into NotificationInfo entries that are pushed to DownloadNotificationService. The
 * first entry is shown at once. Later entries wait in a priority queue that a Handler loop drains
 * one at a time every 220 ms, and a newer entry for a request replaces its queued one.
 * mIsNotificationUpdateScheduled records whether that loop is running. Summary notifications go
 * through an overridable hook that does nothing in this class.
 */
package com.huawei.hicloud.download.notification;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.download.DownloadListener;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.PriorityQueue;

public class SystemDownloadNotifier implements DownloadNotifier, DownloadListener {
    private static final String TAG = "SystemDownloadNotifier";

    /**
     * Gap between two drained updates, so the service is called at most about once per 220 ms
     * while entries are waiting.
     */
    private static final long UPDATE_DELAY_MILLIS = 220L;

    private static final int PENDING_STATE_WAITING = 1;

    /**
     * Orders by mPriority ascending, so HIGH (0) comes before LOW (1), then by mTimestamp
     * ascending so older entries go first. Every entry built in this class uses HIGH, so here the
     * order comes from the timestamps.
     */
    private final PriorityQueue<NotificationInfo> mPendingNotificationUpdates =
            new PriorityQueue<>(20, (info, info1) -> {
                if (info.mPriority == info1.mPriority) {
                    return (int) (info.mTimestamp - info1.mTimestamp);
                } else {
                    return info.mPriority - info1.mPriority;
                }
            });

    /**
     * True from the first immediate update until a drain finds the queue empty; while true, new
     * entries are queued instead of shown.
     */
    private boolean mIsNotificationUpdateScheduled;

    @Nullable
    private DownloadNotificationService mDownloadNotificationService;

    @Nullable
    private Handler mHandler;

    /**
     * Fetched lazily on first use and then reused.
     */
    private DownloadNotificationService getDownloadNotificationService() {
        if (mDownloadNotificationService == null) {
            mDownloadNotificationService = DownloadNotificationService.getInstance();
        }
        return mDownloadNotificationService;
    }

    /**
     * Created on first use; the no-argument Handler binds to the calling thread's Looper, so the
     * first call must come from a Looper thread, and every drain step then runs on that thread.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * Like the other lifecycle callbacks, ignores requests with showNotification false or
     * isEnableAgd true.
     */
    @Override
    public void onCompleted(DownloadRequest downloadRequest) {
        if (!downloadRequest.showNotification()) {
            return;
        }
        if (downloadRequest.isEnableAgd()) {
            return;
        }
        // On MIUI a progress update is queued first, and addPendingNotification does not let the
        // success entry remove it, so both are shown in order.
        if (RomUtils.isMiui()) {
            onProgress(downloadRequest);
        }
        notifyDownloadSuccessful(downloadRequest);
    }

    @Override
    public void onProgress(DownloadRequest downloadRequest) {
        if (!downloadRequest.showNotification()) {
            return;
        }
        if (downloadRequest.isEnableAgd()) {
            return;
        }
        notifyDownloadProgress(downloadRequest);
    }

    @Override
    public void onAgdStatusChanged(DownloadRequest downloadRequest) {

    }

    @Override
    public void onFailed(@NonNull DownloadRequest downloadRequest) {
        if (!downloadRequest.showNotification()) {
            return;
        }
        if (downloadRequest.isEnableAgd()) {
            return;
        }
        notifyDownloadFailed(downloadRequest);
    }

    @Override
    public void onStarted(DownloadRequest downloadRequest) {
        if (!downloadRequest.showNotification()) {
            return;
        }
        if (downloadRequest.isEnableAgd()) {
            return;
        }
        notifyDownloadProgress(downloadRequest);
    }

    @Override
    public void onCreated(DownloadRequest downloadRequest) {

    }

    @Override
    public void onPaused(DownloadRequest downloadRequest) {
        if (!downloadRequest.showNotification()) {
            return;
        }
        if (downloadRequest.isEnableAgd()) {
            return;
        }
        notifyDownloadPaused(downloadRequest);
    }

    /**
     * Unlike the other callbacks, does not check showNotification or isEnableAgd; it only needs a
     * non-null request id.
     */
    @Override
    public void onCancelled(@Nullable DownloadRequest downloadRequest) {
        if (downloadRequest == null) {
            Logger.i(TAG, "onCancelled, request is null");
            return;
        }

        String requestId = downloadRequest.getRequestId();
        if (requestId == null) {
            Logger.e(TAG, "onCancelled, requestId is null");
            return;
        }

        notifyDownloadCancelled(requestId);
    }

    @Override
    public void onInstalling(DownloadRequest downloadRequest) {

    }

    @Override
    public void onInstallSuccess(DownloadRequest downloadRequest) {

    }

    @Override
    public void onInstallFailed(DownloadRequest downloadRequest) {

    }

    /**
     * Does nothing unless a shared-preference entry exists for the id. It drops any queued update
     * for the id so a drain cannot show it again after the cancel.
     */
    @Override
    public void notifyDownloadCancelled(String requestId) {
        Logger.i(TAG, "notifyDownloadCanceled guid is " + requestId);

        if (DownloadSharedPreferenceHelper.getInstance()
                .getDownloadSharedPreferenceEntry(requestId) == null) {
            Logger.i(TAG, "notification does not existed");
            return;
        }
        // Counted before the cancel, so a value of 1 means this was the last child notification.
        int numOfRequests = getDownloadNotificationService().getNumberOfNoneSummaryNotifications();
        removePendingNotificationAndGetTimestamp(requestId, false);
        getDownloadNotificationService().notifyDownloadCanceled(requestId);
        // With no other child left, the summary notification is cancelled too, passing the id
        // 999999.
        if (numOfRequests <= 1) {
            getDownloadNotificationService().cancelSummaryNotification(999999);
        }
    }

    @Override
    public void notifyDownloadFailed(DownloadRequest downloadRequest) {
        Logger.i(TAG, "notifyDownloadFailed guid is " + downloadRequest.getRequestId());
        NotificationInfo notificationInfo =
                new NotificationInfo(NotificationType.FAILED,
                        downloadRequest.getRequestId(), downloadRequest, NotificationPriority.HIGH);
        addPendingNotification(notificationInfo, false);
    }

    @Override
    public void notifyDownloadPaused(DownloadRequest downloadRequest) {
        Logger.i(TAG, "notifyDownloadPaused guid is " + downloadRequest.getRequestId());
        NotificationInfo notificationInfo =
                new NotificationInfo(NotificationType.PAUSED, downloadRequest.getRequestId(),
                        downloadRequest, NotificationPriority.HIGH);
        addPendingNotification(notificationInfo, false);
    }

    /**
     * Progress entries carry the request's start time, and mCanDownloadWhileMetered is always set
     * to true for them.
     */
    @Override
    public void notifyDownloadProgress(DownloadRequest downloadRequest) {
        Logger.d(TAG, "notifyDownloadProgress guid is " + downloadRequest.getRequestId());
        NotificationInfo notificationInfo =
                new NotificationInfo(NotificationType.PROGRESS, downloadRequest.getRequestId(),
                        downloadRequest, NotificationPriority.HIGH);
        notificationInfo.mStartTime = downloadRequest.getStartTime();
        notificationInfo.mCanDownloadWhileMetered = true;
        addPendingNotification(notificationInfo, false);
    }

    @Override
    public void notifyDownloadSuccessful(DownloadRequest downloadRequest) {
        Logger.i(TAG, "notifyDownloadSuccessful guid is " + downloadRequest.getRequestId());
        NotificationInfo notificationInfo =
                new NotificationInfo(NotificationType.SUCCEEDED, downloadRequest.getRequestId(),
                        downloadRequest, NotificationPriority.HIGH);
        addPendingNotification(notificationInfo, false);
    }

    /**
     * One drain step: shows the head of the queue, then posts itself again 220 ms later. Once the
     * queue is empty it clears the scheduled flag instead of posting, so the next
     * addPendingNotification shows its entry at once.
     */
    private void handlePendingNotifications() {
        Logger.d(TAG, "handlePendingNotifications size is: " + mPendingNotificationUpdates.size());
        NotificationInfo first = mPendingNotificationUpdates.poll();
        if (first != null) {
            Logger.d(TAG, "handlePendingNotifications type is " + first.mType);
            updateNotification(first);
            // Posted before the summary hook runs, so a summary queued by the hook is picked up by
            // a later step.
            getHandler().postDelayed(() -> handlePendingNotifications(), UPDATE_DELAY_MILLIS);
            // A summary entry does not trigger another summary, which keeps the hook from queuing
            // itself without end.
            if (first.mType != NotificationType.SUMMARY) {
                notifySummaryNotification(first.requestId);
            }
        } else {
            mIsNotificationUpdateScheduled = false;
        }
    }

    /**
     * Maps the entry type to one DownloadNotificationService call. Only SUMMARY may have a null
     * request; any other type with a null request is logged and skipped.
     */
    private void updateNotification(NotificationInfo notificationInfo) {
        Logger.i(TAG, "updateNotification guid is " + notificationInfo.requestId + " type is "
                + notificationInfo.mType);
        DownloadRequest request = notificationInfo.mRequest;
        if (request == null && notificationInfo.mType != NotificationType.SUMMARY) {
            Logger.e(TAG, "updateNotification, request is null");
            return;
        }
        switch (notificationInfo.mType) {
            case NotificationType.PROGRESS:
                if (request == null) {
                    return;
                }
                // 1 when the request is in state 2, otherwise 0
                int state = request.getState() == 2 ? 1 : 0;
                getDownloadNotificationService().notifyDownloadProgress(request.getRequestId(),
                        request.getFileName(), request.getProgress(), request.getDownloadBytes(), -1L,
                        notificationInfo.mStartTime, notificationInfo.mCanDownloadWhileMetered, state);
                break;
            case NotificationType.PAUSED:
                if (request == null) {
                    return;
                }
                getDownloadNotificationService().notifyDownloadPaused(request.getRequestId(),
                        request.getFileName(), true);
                break;
            case NotificationType.SUCCEEDED:
                if (request == null) {
                    return;
                }
                // mSystemDownloadId and mIsSupportedMimeType keep their defaults of 0 and false
                // unless their setters were called.
                getDownloadNotificationService().notifyDownloadSuccessful(request.getRequestId(),
                        request.getFileName(), notificationInfo.mSystemDownloadId,
                        notificationInfo.mIsSupportedMimeType, request.getTotalLength());
                break;
            case NotificationType.FAILED:
                if (request == null) {
                    return;
                }
                getDownloadNotificationService().notifyDownloadFailed(request.getRequestId(),
                        request.getFileName());
                break;
            case NotificationType.SUMMARY:
                getDownloadNotificationService().notifyDownloadSummary(-1);
                break;
            // INTERRUPTED has no case, so such entries end up here and are only logged.
            default:
                Logger.e(TAG, "notificationInfo type is error");
                break;
        }
    }

    /**
     * Entry point for every notification. When no drain is running, the entry is shown at once and
     * a drain is started; otherwise it is queued. Example: progress for A at 1000 ms is shown and
     * a drain is posted for 1220. Progress for A at 1100 and for B at 1150 are queued. A new
     * progress for A at 1200 replaces the queued A with timestamp 1200, so B is shown first at
     * 1220.
     */
    protected void addPendingNotification(NotificationInfo notificationInfo, boolean summary) {
        // A MIUI success skips the replacement so that the progress entry queued just before it
        // stays in the queue.
        if (!(notificationInfo.mType == NotificationType.SUCCEEDED && RomUtils.isMiui())) {
            long timestamp = removePendingNotificationAndGetTimestamp(notificationInfo.requestId,
                    summary);
            // A summary replacement keeps the old summary's timestamp and so its place in the
            // queue. A request replacement gets the current time, which moves it behind entries
            // that are already waiting.
            if (timestamp > 0) {
                notificationInfo.mTimestamp = timestamp;
            }
        }

        if (mIsNotificationUpdateScheduled) {
            Logger.d(TAG, "mPendingNotificationUpdates size is: " + mPendingNotificationUpdates.size());
            mPendingNotificationUpdates.add(notificationInfo);
        } else {
            // The flag is set before the service call so that re-entrant adds made during this
            // update are queued.
            mIsNotificationUpdateScheduled = true;
            updateNotification(notificationInfo);
            getHandler().postDelayed(() -> handlePendingNotifications(), UPDATE_DELAY_MILLIS);
            // Update the group summary each time you update a child.
            if (!summary) {
                notifySummaryNotification(notificationInfo.requestId);
            }
        }
    }

    /**
     * Hook run after each non-summary update; subclasses override it to queue a summary entry.
     */
    protected void notifySummaryNotification(@Nullable String requestId) {
        // do nothing
    }

    /**
     * Calls the service overload that takes no id, unlike the 999999 id passed in
     * notifyDownloadCancelled.
     */
    public void cancelSummaryNotification() {
        Logger.i(TAG, "cancelSummaryNotification");
        getDownloadNotificationService().cancelSummaryNotification();
    }

    /**
     * Resets the pipeline. Clearing the flag matters: if the queue were emptied while the flag
     * stayed true, later entries would only be queued with no drain left to show them.
     */
    public void clear() {
        mPendingNotificationUpdates.clear();
        mIsNotificationUpdateScheduled = false;
        if (mHandler == null) {
            return;
        }
        // A null token removes every pending drain step and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes the first matching queued entry and returns a timestamp for its replacement, or -1
     * when nothing matched. With summary true it matches the first SUMMARY entry by type;
     * otherwise it matches by request id, and null ids match each other.
     */
    private long removePendingNotificationAndGetTimestamp(@Nullable String requestId,
        boolean summary) {
        Iterator<NotificationInfo> iterator = mPendingNotificationUpdates.iterator();
        while (iterator.hasNext()) {
            NotificationInfo next = iterator.next();
            if (summary) {
                if (next.mType == NotificationType.SUMMARY) {
                    long timestamp = next.mTimestamp;
                    iterator.remove();
                    return timestamp;
                }
            } else {
                if (TextUtils.equals(next.requestId, requestId)) {
                    iterator.remove();
                    // Returns the current uptime, not the removed entry's timestamp.
                    return SystemClock.uptimeMillis();
                }
            }
        }
        return -1L;
    }

    /**
     * One queued update. It holds a type, a priority and the request whose current values are read
     * when the update is finally shown.
     */
    protected static final class NotificationInfo {
        final int mType;
        final int mPriority;

        @Nullable
        final DownloadRequest mRequest;

        /**
         * Uptime at construction; the queue comparator uses it, and addPendingNotification may
         * overwrite it before the entry is queued.
         */
        long mTimestamp;
        long mStartTime;
        long mSystemDownloadId;

        @Nullable
        String requestId;

        boolean mCanDownloadWhileMetered;
        boolean mIsSupportedMimeType;

        NotificationInfo(final int notificationType, @Nullable String requestId,
                         @Nullable final DownloadRequest downloadRequest,
                         final int notificationPriority) {
            mType = notificationType;
            mRequest = downloadRequest;
            mPriority = notificationPriority;
            mTimestamp = SystemClock.uptimeMillis();
            this.requestId = requestId;
        }

        /**
         * Summary entries carry no request; updateNotification accepts a null request only for
         * this type.
         */
        static NotificationInfo getSummaryInstance(@Nullable String requestId) {
            return new NotificationInfo(NotificationType.SUMMARY, requestId, null,
                    NotificationPriority.HIGH);
        }

        public void setIsSupportedMimeType(boolean isSupportedMimeType) {
            mIsSupportedMimeType = isSupportedMimeType;
        }

        public void setSystemDownloadId(long systemDownloadId) {
            mSystemDownloadId = systemDownloadId;
        }
    }

    /**
     * The base type of notifications.
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {
        /**
         * Represents a progress notification.
         */
        int PROGRESS = 0;

        /**
         * Represents a paused notification.
         */
        int PAUSED = 1;

        /**
         * Represents a the successful downloading notification.
         */
        int SUCCEEDED = 2;

        /**
         * Represents a failed downloading notification.
         */
        int FAILED = 3;

        /**
         * Represents a download interrupted notification.
         */
        int INTERRUPTED = 4;

        /**
         * Represents the summary notification.
         */
        int SUMMARY = 5;
    }

    /**
     * The priority of notifications (from highest to lowest).
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationPriority {
        /**
         * Lower values sort earlier in the pending queue.
         */
        int HIGH = 0;
        int LOW = 1;
    }
}
