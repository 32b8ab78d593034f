/*
 * Implements WebApkInstallerDelegate with no effects: the install check and update report false,
 * install and getSource return 0, and writeVersionInfo ignores its WebApp.
 */
package com.huawei.browser.webapps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.WebApp;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * WebApkInstallerDelegate do nothing
 */
public class NoOpWebApkInstallerDelegate implements WebApkInstallerDelegate {
    @Override
    public boolean isWebApkInstall(String manifestUrl) {
        return false;
    }

    @Override
    public boolean update(@NonNull WebAppManager.AppInfo appInfo, String iconUrl) {
        return false;
    }

    @Override
    public int install(@NonNull WebAppManager.AppInfo appInfo, String iconUrl,
                       @Nullable String webPageUrl) {
        // No install is attempted; callers get 0 whatever app info or URLs they pass.
        return 0;
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void writeVersionInfo(WebApp webapp) {
    }
}
