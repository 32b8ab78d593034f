package com.huawei.feedskit.download;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

/**
 * Entry for install results of downloaded app-ad packages: an install state (1 installing,
 * 2 failed, 4 succeeded) of a download task goes to the app-ad download helper, which updates the
 * ad's views and stored state.
 */
public final class DownloadManager2 {
    private static final String TAG = "DownloadManager2";

    private static final DownloadManager2 INSTANCE = new DownloadManager2();

    private DownloadManager2() {
    }

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Records the install state of a download task.
     *
     * @param taskKey      the download task id.
     * @param installState 1 installing, 2 failed, 4 succeeded.
     */
    public void updateInstallStatus(@Nullable String taskKey, int installState) {
        Logger.i(TAG, "updateInstallStatus: " + installState);
        DownloadAdAppHelper.getInstance().updateApAppInstallState(taskKey, installState);
    }
}
