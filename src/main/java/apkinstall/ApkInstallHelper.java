package apkinstall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.feedskit.install.InstallUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Installs downloaded APKs through the system installer (non-silent) and sets how long the
 * package-added event is waited for.
 */
public final class ApkInstallHelper {
    private static final String TAG = "ApkInstallHelper";

    private ApkInstallHelper() {
    }

    /**
     * Set the maximum time to wait for the package added event after an install starts.
     *
     * @param maxTime the time in seconds
     */
    public static void setPackageAddedListenerMaxTime(int maxTime) {
        InstallUtils.setPackageAddedListenerMaxTime(maxTime);
    }

    /**
     * Installs a downloaded APK.
     *
     * @param taskId the download's id
     * @param downloadItem the download
     * @param fileUri the content uri of the APK file
     */
    public static void install(@Nullable String taskId, @NonNull DownloadItem downloadItem, @Nullable String fileUri) {
        String packageName = downloadItem.getPackageName();
        if (StringUtils.isEmpty(packageName)) {
            Logger.i(TAG, "install without package name");
            InstallUtils.installApkByNonSilent(taskId, fileUri, null);
            return;
        }
        installApk(taskId, packageName, fileUri);
    }

    /**
     * Installs an APK and watches for its package being added.
     *
     * @param taskId the request or download id
     * @param packageName the package of the APK
     * @param fileUri the content uri of the APK file
     */
    public static void installApk(@Nullable String taskId, @Nullable String packageName, @Nullable String fileUri) {
        InstallUtils.installApkByNonSilent(taskId, packageName, fileUri, null);
    }
}
