package com.huawei.browser.download;

/**
 * Download items change listener.
 */
public interface DownloadItemsChangeListener {
    /**
     * <p>This method is called after all download items have been removed.</p>
     */
    void onRemoveAll();
}
