/*
 * Preloads media into the shared cache by queuing downloads on ExoDownloadService, and reports
 * their status. Each task is keyed by the decimal string of its URL's hashCode, so getPreloadState
 * finds a download by URL alone. Pause, resume and removal go to the service as commands that
 * cover every download, not single tasks. Download states become the small integers from
 * convertState, and -1 means absent, unreadable or unmapped.
 */
package com.huawei.hicloud.player.logic.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.PreloadManager;
import com.huawei.hicloud.player.task.PreloadListener;
import com.huawei.hicloud.player.task.PreloadTask;

import java.io.IOException;
import java.util.List;

public class ExoPreloadImpl implements PreloadManager {
    private static final String TAG = "ExoPreloadImpl";

    private final Context context;

    public ExoPreloadImpl(Context context) {
        this.context = context;
    }

    @Override
    public void initPreloader() {

    }

    @Override
    public int getPreloadState(@NonNull String url) {
        // Same key as preload. Example: a URL with hash code -42 is stored under the id "-42".
        String taskId = String.valueOf(url.hashCode());
        DownloadManager manager = ExoPlayerConfiguration.instance(context).getDownloadManager();
        try {
            DownloadIndex downloadIndex = manager.getDownloadIndex();
            // A null index, a missing download and an IOException all return -1, the same value as
            // an unmapped state.
            if (downloadIndex == null) {
                Logger.i(TAG, "getDownloadState: DownloadIndex is null!");
                return -1;
            }
            Download download = downloadIndex.getDownload(taskId);
            if (download == null) {
                Logger.i(TAG, "getDownloadState: download for " + taskId + " is null!");
                return -1;
            }
            return convertState(download.state);
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void pauseAllTasks() {
        // The final false sends the command without starting the service in the foreground, which
        // fits its lack of a notification.
        DownloadService.sendPauseDownloads(context, ExoDownloadService.class, false);
    }

    @Override
    public void preload(@NonNull PreloadTask preloadTask) {
        DownloadHelper downloadHelper = DownloadHelper.forMediaItem(context, MediaItem.fromUri(preloadTask.getUrl()));
        PreloadListener listener = preloadTask.getListener();
        // Same key rule as getPreloadState, so its status can later be looked up by URL.
        String taskId = String.valueOf(preloadTask.getUrl().hashCode());
        try {
            DownloadRequest downloadRequest = downloadHelper.getDownloadRequest(taskId, new byte[1024]);
            DownloadService.sendAddDownload(context, ExoDownloadService.class, downloadRequest, false);
        } catch (Throwable e) {
            Logger.i(TAG, "Exception occurred while preloading video.");
            downloadHelper.release();
            if (listener != null) {
                listener.onFailed(new IOException(e));
            }
            return;
        }
        // Without a listener, prepare is not called and no callback is made. It is called only
        // once the request is sent, so a failed send is not also reported as a success.
        if (listener != null) {
            downloadHelper.prepare(new DownloadHelper.Callback() {
                @Override
                public void onPrepared(DownloadHelper helper) {
                    // Success here means the helper finished preparing, not that the download has
                    // completed.
                    listener.onSuccess();
                }

                @Override
                public void onPrepareError(DownloadHelper helper, IOException error) {
                    listener.onFailed(error);
                }
            });
        }
    }

    @Override
    public void removeAllCache() {
        // Removing downloads through the manager also deletes their data from the shared cache,
        // which playback reads too.
        DownloadService.sendRemoveAllDownloads(context, ExoDownloadService.class, false);
    }

    @Override
    public void removeAllTasks() {
        DownloadService.sendRemoveAllDownloads(context, ExoDownloadService.class, false);
    }

    @Override
    public void resumeAllTasks() {
        // Resumes every paused download, not only ones started by this class.
        DownloadService.sendResumeDownloads(context, ExoDownloadService.class, false);
    }

    @Override
    public void preload(List<PreloadTask> tasks) {
        // Tasks are sent one at a time. A failing task is reported to its own listener and does
        // not stop the others.
        for (PreloadTask task : tasks) {
            preload(task);
        }
    }

    private int convertState(int state) {
        switch (state) {
            // STOPPED and RESTARTING both map to 1. REMOVING and any other state fall to -1.
            case Download.STATE_QUEUED:
                return 0;
            case Download.STATE_STOPPED:
            case Download.STATE_RESTARTING:
                return 1;
            case Download.STATE_DOWNLOADING:
                return 2;
            case Download.STATE_COMPLETED:
                return 3;
            case Download.STATE_FAILED:
                return 4;
            default:
                return -1;
        }
    }
}
