/*
 * Declines silent installation and turns each non-silent request into a new InstallTask that runs
 * on the UI thread. When called from another thread, the work is posted to the UI thread.
 */
package com.huawei.feedskit.install;

import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * InstallDelegateImpl: all the install actions are performed here
 *
 */
public class InstallDelegateImpl implements InstallDelegate {
    @Override
    public boolean supportSilentInstall() {
        return false;
    }

    @Override
    public void silentInstall(String taskKey, String pkgName, String filePath, String expectCert) {
        // Silent installs are not supported here, which matches supportSilentInstall returning
        // false.
        return;
    }

    @Override
    public void nonSilentInstall(String taskKey, String pkgName, String filePath) {
        if (ThreadUtils.runningOnUiThread()) {
            installNow(taskKey, pkgName, filePath);
        } else {
            // In both branches the installer activity is started and the receiver is registered on
            // the UI thread.
            ThreadUtils.runOnUiThread(() -> doNonSilentInstall(taskKey, pkgName, filePath));
        }
    }

    private void doNonSilentInstall(String taskKey, String pkgName, String filePath) {
        installNow(taskKey, pkgName, filePath);
    }

    private void installNow(String taskKey, String pkgName, String filePath) {
        InstallTask installTask = new InstallTask(taskKey);
        installTask.nonSilentInstall(pkgName, filePath);
    }
}
