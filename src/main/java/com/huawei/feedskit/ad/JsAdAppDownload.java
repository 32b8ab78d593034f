/*
 * Bridges JavaScript calls to the ad app download delegate it extends, and reports download state
 * back to the page as a JSON string. onDownloadItemUpdated records the last valid progress, and
 * queryDownloadStatus pairs it with the current state to build the reply.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.DownloadStatus;
import com.huawei.feedskit.download.adapter.DownloadTask;

/**
 * Js广告下载代理类
 */
public abstract class JsAdAppDownload extends BaseAdAppDownloadDelegate {

    private static final String TAG = "JsAdAppDownload";

    /**
     * Last progress seen while downloading. It is kept unchanged while paused, so a paused query
     * still shows how far the download got.
     */
    private int mPercentage = 0;

    @Override
    public void onDownloadItemUpdated(String taskId, int progress, int statusValue) {
        super.onDownloadItemUpdated(taskId, progress, statusValue);
        // Out-of-range progress is only logged, so mPercentage keeps its previous value.
        if (progress < 0 || progress > 100) {
            Logger.w(TAG, "progress is error, progress: " + progress);
        } else if (isDownloading(statusValue)) {
            this.mPercentage = Math.min(progress, 100);
        }
    }

    private boolean isDownloading(int status) {
        // These two status values are the same ones queryDownloadStatus reports as "downloading".
        return status == 0 || status == 8;
    }

    public void installFromJs(DownloadTask downloadTask) {
        processWhenNeedInstall(false, downloadTask);
    }

    public void openAppFromJs() {
        processWhenInstallSuc();
    }

    public void resumeDownloadFromJs(@Nullable String venusExt) {
        resumeAppAdDownload(getTaskId(), venusExt);
    }

    public void pauseDownloadFromJs() {
        pauseAppAdDownload(getTaskId());
    }

    public void startDownloadFromJs(@Nullable String venusExt, @Nullable Integer fullScreenArea) {
        // An app that is already installed starts no download.
        if (isAppInstall()) {
            return;
        }
        DownloadParams downloadParams = new DownloadParams();
        downloadParams.setFromJs(true);
        downloadParams.setVenusExt(venusExt);
        downloadParams.setDownloadFrom("4");
        downloadParams.setArea(fullScreenArea);
        startDownloadTask(getTaskId(), getAppInfo(), downloadParams);
    }

    public String queryDownloadStatus() {
        // Downloading and paused states report the stored progress. Install, installing and
        // installed states report 100, and any other state reports "download" with 0. For example,
        // state 3 after progress 40 gives "pause" with 40.
        int state = getState();
        Logger.i(TAG, "queryDownloadStatus status: " + state);
        String status;
        int percentage = 100;
        if (state == 0 || state == 8) {
            status = "downloading";
            percentage = mPercentage;
        } else if (state == 1) {
            status = "install";
        } else if (state == 3 || state == 11) {
            status = "pause";
            percentage = mPercentage;
        } else if (state == 5) {
            status = "installing";
        } else if (state == 6) {
            status = "installed";
        } else if (state == 7) {
            status = "install";
        } else {
            status = "download";
            percentage = 0;
        }
        return DownloadStatus.buildJsonStr(status, percentage);
    }
}
