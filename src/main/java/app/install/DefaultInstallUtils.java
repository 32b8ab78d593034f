package app.install;

import androidx.annotation.Nullable;

import com.huawei.feedskit.install.InstallUtils;
import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.feedskit.install.receiver.AppInstallBroadcastReceiver;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class DefaultInstallUtils {
    private static final String TAG = "DefaultInstallUtils";

    private static void installApkNonSilent(String packageName,
                                      String filePath,
                                      String appName,
                                      AppInstallCallback appInstallCallback) {
        InstallUtils.installApkByNonSilent(packageName, filePath, appName, appInstallCallback);
    }

    public static void installApkOnUiThread(@Nullable String packageName,
                                            @Nullable String filePath,
                                            @Nullable String appName,
                                            @Nullable AppInstallCallback appInstallCallback) {
        // The install is only posted to the UI thread, so this returns before it runs. All four
        // values, nulls included, are passed on unchanged.
        ThreadUtils.runOnUiThread(() ->
                installApkNonSilent(packageName, filePath, appName, appInstallCallback));
    }

    /**
     * Notify receiver when user switch to this application.
     */
    public static void notifySwitchToFront() {
        AppInstallBroadcastReceiver.getInstance().onSwitchToFront();
    }

    /**
     * Set the maximum time to wait for the package added event after the APK download.
     *
     * @param maxTime max show installation time
     */
    public static void setPackageAddedMaxTime(int maxTime) {
        // maxTime is passed through with no range check here.
        InstallUtils.setPackageAddedListenerMaxTime(maxTime);
    }

    /**
     * Is support silent install
     *
     * @return false
     */
    public static boolean isSilentInstallSupported() {
        // Always false: only the non-silent install path exists in this class.
        return false;
    }

    /**
     * This function does not support automatic silent installation.
     */
    public static void silentInstallUnsupported() {
        // Only logs a warning; nothing is installed and no callback is called.
        Logger.w(TAG, "silentInstall is not support");
    }
}
