/*
 * Lets a view register a listener for download cancel-state changes.
 */
package com.huawei.feedskit.widget.ad;

public interface DownloadStateProvider {
    void setCancelStateChangeListener(DownloadCancelStateListener listener);
}
