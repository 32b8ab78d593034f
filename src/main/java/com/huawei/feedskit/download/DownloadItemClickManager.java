/*
 * Declares the contract for passing download-item clicks on to registered listeners; getInstance
 * always returns the single DownloadItemClickManagerImpl instance, so every caller shares the same
 * listener list and click dispatch through that object.
 */
package com.huawei.feedskit.download;

import androidx.annotation.Nullable;

/**
 * Handle Download Item Click Event
 */

public abstract class DownloadItemClickManager {

    public static DownloadItemClickManager getInstance() {
        return DownloadItemClickManagerImpl.getInstance();
    }

    public abstract void addItemClickListener(ItemClickListener itemClickListener);

    public abstract void removeItemClickListener(ItemClickListener itemClickListener);

    public abstract void onDownloadItemClick(int state, @Nullable String packageName);

    public abstract void onDownloadItemClick(
            int state, @Nullable String packageName, @Nullable String localId);

    public interface ItemClickListener {
        // 下载item点击
        void completedItemClick(@Nullable String packageName, @Nullable String localId);
    }
}
