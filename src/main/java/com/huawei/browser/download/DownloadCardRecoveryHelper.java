package com.huawei.browser.download;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.DownloadProvider;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A helper class to handle download card recovery
 */
public class DownloadCardRecoveryHelper {
    private static final String TAG = "DownloadCardRecoveryHelper";

    /**
     * One hour is 3,600,000 ms. It turns the hour-based disappear interval into a millisecond
     * delay.
     */
    private static final long HOUR_MILLIS = 1 * 60 * 60 * 1000;
    /**
     * Value written to the ext1 column to mark an item as opened, for both normal and ad
     * downloads.
     */
    public static final String EXT1_OPENED = "1";

    @Nullable
    private DownloadCardRecoveryListener listener;

    @Nullable
    private ScheduledFuture scheduledFuture;

    /**
     * Get the singleton instance of DownloadCardRecoveryHelper.
     *
     * @return DownloadCardRecoveryHelper
     */
    public static DownloadCardRecoveryHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void openItem(final boolean isAgd, String guid) {
        // Mark the item as opened in the database.
        if (isAgd) {
            AgdProvider.getInstance().updateExt1(guid, EXT1_OPENED);
        } else {
            DownloadProvider.getInstance().updateExt1(guid, EXT1_OPENED);
        }

        // Notify the observer.
        DownloadCardRecoveryListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onClickOpenItem(guid);
        }
    }

    /**
     * Handle the event when the user clicks a pps download item.
     *
     * @param guid The guid of the uri of the download item.
     */
    private void openAdItem(String guid) {
        AdService.instance().getAdDownloadDB().updateExt1(guid, EXT1_OPENED);

        // Notify the observer.
        DownloadCardRecoveryListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onClickOpenItem(guid);
        }
    }

    private void recoverItem() {
        notifyItemRecovery();
    }

    private void postRecoveryOnUiThread() {
        ThreadUtils.postOnUiThread(this::recoverItem);
    }

    /**
     * Delete the download card.
     */
    @MainThread
    public void deleteCard() {
        Logger.info(TAG, "deleteDownloadCard");
        // Only the deletion moment is recorded here. No recovery timer is started by this method.
        BrowserPreferenceManager.getInstance().setDownloadCardDeleteTime(System.currentTimeMillis());

        if (listener != null) {
            listener.onDelete();
        }
    }

    /**
     * Mark the download item as opened and notify the listener.
     */
    public void recoveryDownloadItem(String guid, final boolean isAgd) {
        Logger.info(TAG, "recoveryDownloadItem");
        if (StringUtils.isEmpty(guid)) {
            Logger.info(TAG, "guid is empty");
            return;
        }
        // The ext1 update runs on the database executor, so onClickOpenItem is called on that
        // thread, not on the UI thread.
        AppExecutors.getInstance().getDb().submit(() -> openItem(isAgd, guid));
    }

    /**
     * Mark the pps download item as opened and notify the listener.
     *
     * @param guid The guid of the uri of the download item.
     */
    public void onClickPpsDownloadItem(String guid) {
        Logger.info(TAG, "onClickPpsDownloadItem");
        if (StringUtils.isEmpty(guid)) {
            Logger.info(TAG, "guid is empty");
            return;
        }
        AppExecutors.getInstance().getDb().submit(() -> openAdItem(guid));
    }

    /**
     * Notify the recovery of the download.
     */
    @MainThread
    public void notifyItemRecovery() {
        Logger.info(TAG, "recoveryDownloadItem");
        if (listener != null) {
            listener.onItemRecovery();
        }
    }

    /**
     * Clear the listener.
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * Set the listener.
     *
     * @param newListener The observer
     */
    public void setListener(@NonNull DownloadCardRecoveryListener newListener) {
        // The first listener wins. Later calls are ignored until clearListener runs, so a second
        // screen cannot replace a registered one.
        if (listener != null) {
            return;
        }
        this.listener = newListener;
    }

    /**
     * Schedule a timer to restore the download item after a specified time.
     *
     * @param startTime The time when the download item is deleted.
     */
    public void scheduleRecovery(long startTime) {
        // A pending timer keeps its original deadline. Repeated calls do not push recovery further
        // out.
        if (scheduledFuture != null && !scheduledFuture.isDone()) {
            // not update the deadline after the timer has been set
            return;
        }

        int downloadCardDisappearInterval = BrowserPreferenceManager.getInstance()
                .getDownloadCardDisappearInterval();
        // An interval of -1 disables recovery entirely, and no timer is scheduled.
        if (downloadCardDisappearInterval == -1) {
            Logger.info(TAG,
                    "downloadCardDisappearInterval = " + downloadCardDisappearInterval + ", no need to recovery");
            return;
        }
        // Int times long is computed in long arithmetic, so large hour values do not overflow.
        // Example: interval 24, deleted 2 h ago gives 86,400,000 - 7,200,000 = 79,200,000 ms,
        // which is 22 h.
        long restoredTime = downloadCardDisappearInterval * HOUR_MILLIS - (System.currentTimeMillis() - startTime);
        // If the interval has already passed, the delay is clamped to 0 and recovery fires at
        // once.
        restoredTime = Math.max(restoredTime, 0);

        // The scheduler thread only posts to the UI thread, because notifyItemRecovery is
        // @MainThread.
        scheduledFuture = AppExecutors.getInstance().getScheduler().schedule(this::postRecoveryOnUiThread,
                restoredTime, TimeUnit.MILLISECONDS);
    }

    private DownloadCardRecoveryHelper() {}

    private static class InstanceHolder {
        private static final DownloadCardRecoveryHelper INSTANCE = new DownloadCardRecoveryHelper();
    }

    /**
     * Observer for notifying UI.
     */
    public interface DownloadCardRecoveryListener {
        /**
         * Notify that the download card can be deleted.
         */
        void onDelete();

        /**
         * Notify that the download card can be restored.
         */
        void onItemRecovery();

        /**
         * Notify that a download has been opened.
         *
         * @param guid The guid of the uri of the download item.
         */
        void onClickOpenItem(@NonNull String guid);
    }
}
