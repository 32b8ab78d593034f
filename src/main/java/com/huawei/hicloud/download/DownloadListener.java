/*
 * Callback contract for download lifecycle events, from creation through progress, pause, failure,
 * cancellation and completion, plus install outcomes and Agd status changes.
 */
package com.huawei.hicloud.download;

import androidx.annotation.Nullable;

import com.huawei.hicloud.download.model.DownloadRequest;

public interface DownloadListener {

    void onStarted(DownloadRequest request);

    void onProgress(DownloadRequest request);

    void onPaused(DownloadRequest request);

    void onFailed(DownloadRequest request);

    /**
     * Unlike the other callbacks, the request here may be null, so implementations must check it
     * before use.
     */
    void onCancelled(@Nullable final DownloadRequest request);

    void onCompleted(final DownloadRequest request);

    void onCreated(DownloadRequest request);

    void onInstalling(DownloadRequest request);

    void onInstallSuccess(DownloadRequest request);

    void onInstallFailed(DownloadRequest request);

    void onAgdStatusChanged(DownloadRequest request);
}
