package com.huawei.feedskit.download.api;

import androidx.annotation.NonNull;

import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * obtain the ad status and download status
 *
 */
public interface DownloadAdAppObserver {
    /**
     * Dynamically update the ad status based on the package name
     *
     * @param downloadRequest ad requests for the download event
     */
    void onAgdStatusChanged(@NonNull DownloadRequest downloadRequest);

    /**
     * Deletion of all download tasks
     */
    void onDownloadAllRemove();

    /**
     * Deletion of a particular download data item
     */
    void onDownloadItemRemove(String uuid);

    /**
     * Monitor the download progress of a single download item. Each item has an event service ID.
     *
     * @param mediaObjectId      Service event ID
     * @param downloadPercent    Download progress
     * @param status             Download status
     */
    void onDownloadItemUpdated(String mediaObjectId, int downloadPercent, int status);

    /**
     * Download completion
     *
     * @param mediaObjectId Service event ID
     */
    void onDownloadItemComplete(String mediaObjectId);
}
