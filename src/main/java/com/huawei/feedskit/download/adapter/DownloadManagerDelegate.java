package com.huawei.feedskit.download.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * The interface for AD to communicate with download.
 */
public interface DownloadManagerDelegate {
    /**
     * Add a download task.
     *
     * @param downloadTask The download task to be added.
     * @return Whether the task is added successfully.
     */
    boolean addTask(DownloadTask downloadTask);

    /**
     * Cancel a download task.
     *
     * @param taskId The ID of the download task.
     */
    void cancelTask(String taskId);

    /**
     * Pause a download task.
     *
     * @param taskId The ID of the download task.
     */
    void pauseTask(@Nullable String taskId);

    /**
     * Resume a download task.
     *
     * @param taskId The ID of the download task.
     * @param delay Delay time.
     */
    void resumeTask(@Nullable String taskId, int delay);

    /**
     * Query a download task by ID.
     *
     * @param taskId The ID of the download task.
     * @return The download task queried.
     */
    @Nullable
    DownloadRequest queryTaskByTaskId(String taskId);

    /**
     * Query a download task asynchronously.
     *
     * @param taskId The ID of the download task.
     * @param call Schedule the asynchronous operation.
     */
    void queryTaskByTaskId(@Nullable String taskId, Action1<DownloadTask> call);

    /**
     * Query a download task by package name.
     *
     * @param taskId The ID of the download task.
     * @param packageName The package name of the application.
     * @return The download task queried.
     */
    @Nullable
    DownloadRequest queryTaskByPackageName(@Nullable String taskId, String packageName);

    /**
     * Set the download status.
     *
     * @param uuid The UUID of the download task.
     * @param status Download status.
     */
    void setDownloadState(String uuid, int status);

    /**
     * Get the database.
     *
     * @return Database object.
     */
    @NonNull
    FeedsDatabase getDataBase();

    /**
     * Save the image.
     *
     * @param imageUrl Image URL.
     * @param img Image byte stream.
     * @param context Application context.
     */
    void saveImage(@Nullable String imageUrl, @Nullable byte[] img, Context context);

    /**
     * Delete the data from the database.
     *
     * @param uuid The UUID of the download task.
     */
    void removeDataFromDB(String uuid);
}
