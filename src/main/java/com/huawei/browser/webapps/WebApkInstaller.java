/*
 * Installs or updates a web app through one of two delegates and keeps the WebappProvider records
 * in step with the outcome. The primary delegate is picked once at construction: a no-op one for
 * white-label package builds, another installer otherwise. The shortcut delegate is always
 * ShortcutWebApkInstaller. installAsync runs installOrUpdateApp on the network executor, and
 * queryInstallStateAsync runs queryInstalledResult on the database executor.
 * updateAsyncIfNecessary loads the stored record first and then hands it to handleUpdateResult.
 * Wherever both delegates are asked whether an app is installed, the primary one is asked first,
 * so it wins if both say yes.
 */
package com.huawei.browser.webapps;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.WebApp;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.ShortcutInstallModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.WebAppManager;

class WebApkInstaller {
    private static final String TAG = "WebApkInstaller";

    private final WebApkInstallerDelegate primaryDelegate;

    /**
     * Used for browser-hosted apps, as the fallback when the primary install returns 0, and for
     * stored records whose source is not 2.
     */
    private final WebApkInstallerDelegate shortcutDelegate;

    WebApkInstaller() {
        primaryDelegate = createDefaultDelegate();
        shortcutDelegate = new ShortcutWebApkInstaller();
    }

    private WebApkInstallerDelegate createDefaultDelegate() {
        if (ProductDataUtils.isWhiteLabelPackage(AppContextHolder.getAppContext())) {
            return new NoOpWebApkInstallerDelegate();
        } else {
            return new FastAppWebApkInstaller();
        }
    }

    /**
     * Returns null when neither delegate reports the manifest URL as installed, which
     * installOrUpdateApp takes to mean a fresh install.
     */
    @Nullable
    private WebApkInstallerDelegate findInstalledDelegate(String manifestUrl) {
        if (primaryDelegate.isWebApkInstall(manifestUrl)) {
            return primaryDelegate;
        }
        if (shortcutDelegate.isWebApkInstall(manifestUrl)) {
            return shortcutDelegate;
        }
        return null;
    }

    /**
     * Same record as buildVersionRecord but carrying an existing row id, so the later
     * updateWebappAsync targets the stored row.
     */
    private WebApp createRecord(int id, @NonNull WebApkInstallerDelegate delegate,
                                @NonNull WebAppManager.AppInfo appInfo) {
        WebApp webapp = buildVersionRecord(delegate, appInfo);
        webapp.setId(id);
        return webapp;
    }

    private WebApp buildVersionRecord(@NonNull WebApkInstallerDelegate delegate,
        @NonNull WebAppManager.AppInfo appInfo) {
        // The record takes the delegate's source, which handleUpdateResult later reads back to
        // pick the delegate for updates.
        WebappWrapper webapp = new WebappWrapper(delegate.getSource(), appInfo);
        delegate.writeVersionInfo(webapp);
        return webapp;
    }

    private int installWithDelegate(@NonNull WebApkInstallerDelegate delegate,
        @NonNull WebAppManager.AppInfo appInfo, String iconUrl, @Nullable String webPageUrl) {
        int ret = delegate.install(appInfo, iconUrl, webPageUrl);
        Logger.infoLog(TAG, "install result: " + ret + ", source = " + delegate.getSource());
        // Only a result of 1 stores a record. Any other value leaves the database unchanged and is
        // returned so the caller can decide on a fallback.
        if (ret == 1) {
            WebappProvider.getInstance()
                .addWebappAsync(buildVersionRecord(delegate, appInfo));
        }
        return ret;
    }

    private boolean updateRecord(WebAppManager.AppInfo newAppInfo, WebApp webApp) {
        if (newAppInfo == null || webApp == null) {
            return false;
        }
        WebappWrapper webapp = new WebappWrapper(webApp);
        // Continues the update only when both values are present and WebappWrapper.matchesAppInfo
        // returns true for the new info.
        return webapp.matchesAppInfo(newAppInfo);
    }

    private void installOrUpdateApp(WebAppManager.AppInfo appInfo, String iconUrl, String webPageUrl) {
        // First check install state
        WebApkInstallerDelegate installedDelegate = findInstalledDelegate(appInfo.manifestUrl);
        // An installed app is never reinstalled here. Its own delegate updates it and the method
        // returns before the install branch.
        if (installedDelegate != null) {
            // Update webapp
            Logger.infoLog(TAG, "Webapp has already installed, so update, source = "
                + installedDelegate.getSource());

            // The record is rewritten and the toast shown only when update returns true. A failed
            // update is just logged.
            if (installedDelegate.update(appInfo, iconUrl)) {
                WebappProvider.getInstance()
                    .addWebappAsync(buildVersionRecord(installedDelegate, appInfo));
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.webapp_added);
                Logger.infoLog(TAG, "update succeed");
            } else {
                Logger.infoLog(TAG, "update failed");
            }
            return;
        }

        // Install the web app.
        if (FriendScopeManager.getInstance().isBrowserHosted(appInfo)) {
            Logger.infoLog(TAG, "isInstallByBrowser is true");
            // Browser-hosted apps skip the primary delegate entirely and report no install event.
            installWithDelegate(shortcutDelegate, appInfo, iconUrl, webPageUrl);
        } else {
            int ret = installWithDelegate(primaryDelegate, appInfo, iconUrl, webPageUrl);
            // A result of 1 reports an install event. A result of 0 falls back to the shortcut
            // delegate, so a primary 0 followed by a shortcut 1 stores a record from the shortcut
            // delegate. Any other value ends here with nothing stored.
            if (ret == 1) {
                Logger.infoLog(TAG, "install by FastApp success");
                ShortcutInstallModel.ShortcutInstallEvent eventData =
                    new ShortcutInstallModel.ShortcutInstallEvent();
                eventData.setInstallType(2);
                EventReporter.getInstance().reportEvent(459, eventData);
            } else if (ret == 0) {
                Logger.infoLog(TAG, "install by FastApp failed, use shortcut");
                installWithDelegate(shortcutDelegate, appInfo, iconUrl, webPageUrl);
            }
        }
    }

    /**
     * Declared to throw so it can serve as the database-executor callable. It uses the same
     * primary-then-shortcut order as findInstalledDelegate.
     */
    private WebAppManager.InstalledResult queryInstalledResult(String manifestUrl) throws Exception {
        if (primaryDelegate.isWebApkInstall(manifestUrl)) {
            return WebAppManager.InstalledResult.APK_INSTALL;
        }
        if (shortcutDelegate.isWebApkInstall(manifestUrl)) {
            return WebAppManager.InstalledResult.SHORTCUT_INSTALL;
        }
        return WebAppManager.InstalledResult.NO_INSTALL;
    }

    private void handleUpdateResult(WebAppManager.AppInfo appInfo, String iconUrl,
        Promise.Result result) {
        // With no stored record for the manifest URL there is nothing to update, and this path
        // never installs.
        if (result == null || result.getResult() == null) {
            return;
        }

        final int installSource = ((WebApp) result.getResult()).getSource();
        final int webAppId = ((WebApp) result.getResult()).getId();

        if (!updateRecord(appInfo, (WebApp) result.getResult())) {
            return;
        }

        WebApkInstallerDelegate installDelegate;
        // Source is the value buildVersionRecord wrote from the delegate: 2 selects the primary
        // delegate, and any other value selects the shortcut one.
        if (installSource == 2) {
            installDelegate = primaryDelegate;
        } else {
            installDelegate = shortcutDelegate;
        }

        // Below N_MR1 the install check is skipped and the update is attempted directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The app could have been removed since the update request. Don't
            // bother updating
            // if the app has since been uninstalled.
            if (!installDelegate.isWebApkInstall(appInfo.manifestUrl)) {
                Logger.infoLog(TAG, "web not installed, delete record");
                WebappProvider.getInstance()
                    .deleteWebappByManifestUrlAsync(appInfo.manifestUrl);
                return;
            }
        }

        // On success the row keeps its id. For example, stored id 7 yields createRecord(7, ...),
        // so row 7 is replaced rather than a new one added.
        if (installDelegate.update(appInfo, iconUrl)) {
            WebappProvider.getInstance()
                .updateWebappAsync(createRecord(webAppId, installDelegate, appInfo));
        }
    }

    /**
     * Installs the given web app, or updates the app if it is already installed.
     */
    void installAsync(WebAppManager.AppInfo appInfo, String iconUrl, @Nullable String webPageUrl) {
        if (appInfo == null) {
            Logger.errorLog(TAG, "installAsync, appInfo is null");
            return;
        }
        AppExecutors.getInstance()
            .getNetworkIo()
            .submit(() -> installOrUpdateApp(appInfo, iconUrl, webPageUrl));
    }

    /**
     * Queries the install state asynchronously.
     */
    Promise<WebAppManager.InstalledResult> queryInstallStateAsync(String manifestUrl) {
        // Resolves with APK_INSTALL, SHORTCUT_INSTALL or NO_INSTALL, checked off the calling
        // thread.
        return AppExecutors.getInstance().getDb().promise(() -> queryInstalledResult(manifestUrl));
    }

    /**
     * Updates when appropriate, based on its metadata.
     */
    void updateAsyncIfNecessary(WebAppManager.AppInfo appInfo, String iconUrl) {
        if (appInfo == null) {
            Logger.errorLog(TAG, "updateAsyncIfNecessary, appInfo is null");
            return;
        }
        // handleUpdateResult runs in the thenAccept callback with whatever result arrives,
        // including a null one.
        WebappProvider.getInstance()
            .getWebappByManifestUrlAsync(appInfo.manifestUrl)
            .thenAccept(result -> handleUpdateResult(appInfo, iconUrl, result));
    }
}
