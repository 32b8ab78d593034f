/*
 * Reports that a download started, with a HiApp flag, or that the view was cancelled.
 */
package com.huawei.browser.download;

public interface DownloadViewFinishedCallBack {
    void onDownload(boolean isHiAppDownload);

    void onViewCancel();
}
