package com.huawei.feedskit.install;

import android.text.TextUtils;

import com.huawei.feedskit.download.DownloadManager2;
import com.huawei.feedskit.install.utils.InstallUtils;
import com.huawei.hicloud.base.log.Logger;

/**
 * InstallTask is the real install actor:
 * (1) report install success or fail
 * (2) invoke installer
 *
 */
public class InstallTask {
    private static final String TAG = "InstallTask";

    private String taskKey;

    /**
     * Constructor
     *
     * @param taskKey download taskKey or else
     */
    public InstallTask(String taskKey) {
        this.taskKey = taskKey;
    }

    private void reportInstalled() {
        // Invoked only from the install-complete callback.
        DownloadManager2.getInstance().updateInstallStatus(taskKey, 4);
    }

    public void nonSilentInstall(String pkgName, String filePath) {
        // Reports status 2 without starting an installer. An empty filePath is instead rejected
        // inside InstallUtils with no status update.
        if (TextUtils.isEmpty(pkgName)) {
            Logger.w(TAG, "pkgName is empty");
            DownloadManager2.getInstance().updateInstallStatus(taskKey, 2);
            return;
        }
        InstallUtils.installApkByNonSilent(pkgName, filePath,
                () -> reportInstalled());
    }
}
