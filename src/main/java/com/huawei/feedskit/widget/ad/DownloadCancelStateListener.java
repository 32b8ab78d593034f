/*
 * Callback told whether the download can currently be cancelled.
 */
package com.huawei.feedskit.widget.ad;

public interface DownloadCancelStateListener {
    void onCancelStateChange(boolean canCancel);
}
