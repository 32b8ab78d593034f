/*
 * Thin static entry points for the default install path. Silent install is reported as unsupported
 * and only logs a warning, while non-silent install, foreground switches and the package-added
 * wait limit are passed to InstallUtils or to the AppInstallBroadcastReceiver singleton.
 */
package com.huawei.feedskit.install;

import androidx.annotation.Nullable;

import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.feedskit.install.receiver.AppInstallBroadcastReceiver;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class DefaultInstallUtils {

    private static final String TAG = "DefaultInstallUtils";

    public static boolean supportSilentInstall() {
        return false;
    }

    public static void silentInstall() {
        Logger.w(TAG, "silentInstall is not support");
    }

    public static void nonSilentInstall(@Nullable String id, @Nullable String pkgName,
                                        @Nullable String contentUri, @Nullable AppInstallCallback callback) {
        // The installer is launched through ThreadUtils on the UI thread, whatever thread calls
        // this.
        ThreadUtils.runOnUiThread(()-> InstallUtils.installApkByNonSilent(id, pkgName, contentUri, callback));
    }

    public static void onAppSwitchToFront() {
        AppInstallBroadcastReceiver.getInstance().onSwitchToFront();
    }

    public static void setPackageAddedListenerMaxTime(int packageAddedListenerMaxTime) {
        InstallUtils.setPackageAddedListenerMaxTime(packageAddedListenerMaxTime);
    }
}
