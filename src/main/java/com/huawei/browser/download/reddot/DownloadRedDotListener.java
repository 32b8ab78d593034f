package com.huawei.browser.download.reddot;

/**
 * Listener for changes of the download red dot.
 */

public interface DownloadRedDotListener {
    /**
     * refresh red dot value.
     *
     * @param isRedDot value is boolean true or false.
     */
    void refreshRedDot(boolean isRedDot);
}
