/*
 * Contract for showing download state as notifications: cancellation is keyed by request id alone,
 * while the other four events take the whole DownloadRequest.
 */
package com.huawei.hicloud.download.notification;

import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * Shows the state of downloads as system notifications.
 */
public interface DownloadNotifier {
    void notifyDownloadCancelled(String requestId);

    void notifyDownloadFailed(DownloadRequest downloadRequest);

    void notifyDownloadPaused(DownloadRequest downloadRequest);

    void notifyDownloadProgress(DownloadRequest downloadRequest);

    void notifyDownloadSuccessful(DownloadRequest downloadRequest);
}
