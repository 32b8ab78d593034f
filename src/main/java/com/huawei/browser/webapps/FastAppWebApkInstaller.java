/*
 * Installs PWAs through FastApp via FastAppPwaClientDelegate. install and isWebApkInstall wait on
 * the caller's thread up to 5 s for the client, and install then waits up to 30 s more for the
 * result. A client that is not ready yields 0 or false, update does no work and reports true, and
 * writeVersionInfo clears the rpk fields.
 */
package com.huawei.browser.webapps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.WebApp;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * Use FastApp to install WebApk.
 */
public class FastAppWebApkInstaller implements WebApkInstallerDelegate {
    private static final String TAG = "FastAppWebApkInstaller";
    private static final long CLIENT_TIMEOUT_MS = 5000L;
    private static final long INSTALL_TIMEOUT_MS = 30000L;

    @Override
    public int install(@NonNull WebAppManager.AppInfo appInfo, String iconUrl, @Nullable String webPageUrl) {
        // A null result or null delegate both count as a failed client init below.
        Promise.Result<FastAppPwaClientDelegate> result =
                FastAppPwaClientDelegate.getInstance()
                        .getClientPromise()
                        .result(CLIENT_TIMEOUT_MS);
        FastAppPwaClientDelegate clientDelegate = null;
        if (result != null) {
            clientDelegate = result.getResult();
        }

        if (clientDelegate == null) {
            Logger.infoLog(TAG, "client init failed");
            return 0;
        }

        // Returns installPwa's value: 1 on success, 0 on failure, -1 if an install of the same
        // manifest is already waiting.
        return clientDelegate.installPwa(appInfo.manifestUrl, webPageUrl, INSTALL_TIMEOUT_MS);
    }

    @Override
    public boolean isWebApkInstall(String manifestUrl) {
        Promise.Result<FastAppPwaClientDelegate> result =
                FastAppPwaClientDelegate.getInstance()
                        .getClientPromise()
                        .result(CLIENT_TIMEOUT_MS);
        FastAppPwaClientDelegate clientDelegate = null;
        if (result != null) {
            clientDelegate = result.getResult();
        }

        if (clientDelegate == null) {
            Logger.infoLog(TAG, "client init failed");
            return false;
        }

        return clientDelegate.hasShortcut(manifestUrl);
    }

    @Override
    public boolean update(@NonNull WebAppManager.AppInfo appInfo, String iconUrl) {
        // No update path here; success is always reported.
        return true;
    }

    @Override
    public int getSource() {
        // Source 2, against 1 for ShortcutWebApkInstaller.
        return 2;
    }

    @Override
    public void writeVersionInfo(WebApp webApp) {
        webApp.setRpkVersion(null);
        webApp.setRpkPackageName(null);
    }
}
