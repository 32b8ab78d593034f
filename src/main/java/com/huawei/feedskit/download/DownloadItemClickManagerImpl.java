/*
 * Keeps one process-wide manager and a static list of click listeners. Clicks reported through
 * either onDownloadItemClick overload are filtered by state: only states 4, 1, 7 and 6 reach every
 * listener, with the package name and local id, and other states are dropped after logging.
 * Listeners live in a copy-on-write list, so adding or removing one during a dispatch does not
 * disturb the loop, which walks a snapshot.
 */
package com.huawei.feedskit.download;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handle Download Item Click Event
 */

public class DownloadItemClickManagerImpl extends DownloadItemClickManager {
    private static final String TAG = "DownloadItemClickManagerImpl";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    @Nullable
    private static volatile DownloadItemClickManagerImpl instance;

    private static CopyOnWriteArrayList<ItemClickListener> itemClickListeners =
            new CopyOnWriteArrayList<>();

    public static DownloadItemClickManagerImpl getInstance() {
        if (instance == null) {
            synchronized (DownloadItemClickManagerImpl.class) {
                if (instance == null) {
                    instance = new DownloadItemClickManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void addItemClickListener(ItemClickListener itemClickListener) {
        // Rejecting duplicates means a listener added twice is still called only once per click.
        if (itemClickListener == null || itemClickListeners.contains(itemClickListener)) {
            Logger.w(TAG, "listener is null or already added.");
            return;
        }
        itemClickListeners.add(itemClickListener);
    }

    @Override
    public void removeItemClickListener(ItemClickListener itemClickListener) {
        if (itemClickListener == null) {
            return;
        }
        itemClickListeners.remove(itemClickListener);
    }

    @Override
    public void onDownloadItemClick(int state, @Nullable String packageName) {
        // Listeners receive a null local id from this overload.
        onDownloadItemClick(state, packageName, null);
    }

    @Override
    public void onDownloadItemClick(
            int state, @Nullable String packageName, @Nullable String localId) {
        Logger.i(TAG, "onDownloadItemClick : state = " + state);
        if (!isItemCompleted(state)) {
            return;
        }

        for (ItemClickListener listener : itemClickListeners) {
            if (listener == null) {
                continue;
            }
            listener.completedItemClick(packageName, localId);
        }
    }

    private boolean isItemCompleted(int downloadStatus) {
        return (downloadStatus == 4)
                || (downloadStatus == 1)
                || (downloadStatus == 7)
                || (downloadStatus == 6);
    }
}
