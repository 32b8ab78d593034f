package com.huawei.hicloud.download.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.List;

public interface DownloadService {
    /**
     * Set network type, wifi only...
     * @param networkType networkType
     */
    void setAllowNetworkType(int networkType);

    /**
     * Check pending or running task exists.
     * @return whether pending or running task exists
     */
    boolean hasPendingOrRunningTask();

    /**
     * Add a new download task, please set related field of DownloadRequest well before
     * add task.
     * @param request download task
     */
    void add(@NonNull DownloadRequest request);

    /**
     * Write the request to the database.
     */
    void updateToDb(DownloadRequest request);

    /**
     * Cancel the tasks with the given guids.
     * @param guids task guids
     */
    void cancel(@NonNull List<String> guids);

    /**
     * Pause task.
     * @param request download task
     */
    @WorkerThread
    void pause(@NonNull DownloadRequest request);

    /**
     * Resume task.
     * @param request download task
     */
    void resume(DownloadRequest request);

    /**
     * Resume task.
     *
     * @param request     download task
     * @param networkType resume task when network is satisfied.
     */
    @WorkerThread
    void resume(@NonNull DownloadRequest request,
                int networkType);

    /**
     * Pause all tasks.
     */
    void pauseAll();

    /**
     * Get running download task with specific contentID
     * @param contentID contentID
     * @return running downloadTask with specific contentID;
     */
    @Nullable
    DownloadRequest getRunningDownloadItem(@Nullable String contentID);

    /**
     * Update the state of agd download tasks.
     * @param callback callback
     */
    void updateAgdTaskState(Action1<List<DownloadRequest>> callback);

    /**
     * Remove all tasks in downloader.
     */
    void removeAll();

    /**
     * Query related task by category and contentid.
     * @param id guid or contentId
     * @param category category
     * @return related task
     */
    @NonNull
    Promise<DownloadRequest> queryTask(@Nullable String id, String category);

    /**
     * Download from RequestBody directly.
     * @param request download request
     * @param body response body that is already available
     */
    void downloadFromCache(DownloadRequest request, byte[] body);

    /**
     * Gets tasks which should auto resume.
     * @return auto resume task list
     */
    List<DownloadRequest> getAutoResumeTasks();

    interface QueryCallBack {
        /**
         * Indicates the result of query operation.
         *
         * @param request found request, will be null when no item found.
         */
        void onCallBack(@Nullable DownloadRequest request);
    }

    interface DownloadListener {
        /**
         * It will be called when a new request is created.
         *
         * @param request the created request.
         */
        void onDownloadCreated(DownloadRequest request);

        /**
         * It will be called when a request has been started or resumed.
         *
         * @param request the target request.
         */
        void onDownloadStarted(DownloadRequest request);

        /**
         * It will be called when the download progress changes.
         *
         * @param request the target request.
         */
        void onDownloadProgress(DownloadRequest request);

        /**
         * It will be called when the request download complete.
         *
         * @param request the target request.
         */
        void onDownloadCompleted(final DownloadRequest request);

        /**
         * It will be called when the request download failed.
         *
         * @param request the target request.
         */
        void onDownloadFailed(DownloadRequest request);

        /**
         * It will be called when the request download paused.
         *
         * @param request the target request.
         */
        void onDownloadPaused(DownloadRequest request);

        /**
         * It will be called when the request download canceled.
         *
         * @param request the target request.
         */
        void onDownloadCancelled(DownloadRequest request);

        /**
         * It will be called when the agd application status changes.
         *
         * @param request the target request.
         */
        void onAgdStatusChanged(DownloadRequest request);

        /**
         * It will be called when the hap starts to install.
         *
         * @param request the target request.
         */
        void onInstalling(DownloadRequest request);

        /**
         * It will be called when the hap installation success.
         *
         * @param request the target request.
         */
        void onInstallSuccess(DownloadRequest request);

        /**
         * It will be called when the hap installation failure.
         *
         * @param request the target request.
         */
        void onInstallFailed(DownloadRequest request);
    }
}
