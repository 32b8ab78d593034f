/*
 * Builds a system DownloadManager request from a DownloadRequest, saving the file in the public
 * Downloads directory with its file name as title and description, then enqueues it. On every
 * failure path (the URL is rejected, no app context, the download service is not a
 * DownloadManager, or enqueue throws) the optional cancel callback runs once and nothing is
 * enqueued.
 */
package com.huawei.browser.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.Optional;

/**
 * Utils to start download drm files.
 *
 */
public class DrmDownloadUtils {
    private static final String TAG = "DrmDownloadUtils";

    /**
     * Start drm files download
     *
     * @param downloadRequest downloadRequest
     * @param cancelDownloadCallback cancelDownloadCallback
     */
    public static void startDrmDownload(@NonNull final DownloadRequest downloadRequest,
                                        @Nullable Action0 cancelDownloadCallback) {
        Logger.infoLog(TAG, "Start download drm files.");
        Uri uri = Uri.parse(downloadRequest.getUrl());
        DownloadManager.Request request;
        // The Request constructor throws IllegalArgumentException for URIs whose scheme is not
        // http or https, so such URLs end here.
        try {
            request = new DownloadManager.Request(uri);
        } catch (IllegalArgumentException e) {
            Logger.errorLog(TAG, "Cannot download DRM file  non http or https scheme.");
            Optional.ofNullable(cancelDownloadCallback).ifPresent(Action0::call);
            return;
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadRequest.getFileName());
        request.setMimeType(downloadRequest.getMimeType());
        // VISIBLE_NOTIFY_COMPLETED keeps the system notification shown while downloading and after
        // completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDescription(downloadRequest.getFileName());
        request.setTitle(downloadRequest.getFileName());

        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "Download DRM file failed: context is null.");
            Optional.ofNullable(cancelDownloadCallback).ifPresent(Action0::call);
            return;
        }

        Object systemService = context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The instanceof test also covers a null service, so no separate null check is needed.
        if (!(systemService instanceof DownloadManager)) {
            Logger.errorLog(TAG, "DOWNLOAD_SERVICE object is not instanceof android.app.DownloadManager");
            Optional.ofNullable(cancelDownloadCallback).ifPresent(Action0::call);
            return;
        }
        DownloadManager downloadManager = (DownloadManager) systemService;
        // Any exception from enqueue is caught so the caller gets the cancel callback instead of a
        // crash; a successful enqueue never calls it.
        try {
            downloadManager.enqueue(request);
        } catch (Exception e) {
            Logger.errorLog(TAG, "Download DRM file  failed: Exception");
            Optional.ofNullable(cancelDownloadCallback).ifPresent(Action0::call);
        }
    }
}
