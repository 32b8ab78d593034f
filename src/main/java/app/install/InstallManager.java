package app.install;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.litefeedskit.h5download.AppDownloadAdHelper;

/**
 * Process-wide singleton that starts installs with one shared callback and records each download.
 */
public class InstallManager {
    private static final String TAG = "InstallManager";

    private static final String INSTALL_MODE = "ADapkInstallMode";
    private static final String NON_SILENT_MODE = "nonSilent";

    @Nullable
    private static volatile InstallManager instance;

    @NonNull
    // Set the default installation status callback. If no service side installation callback is set,
    // this callback is used by default.
    private AppInstallCallback callback = new DefaultAppInstallCallback();

    private InstallManager() {
    }

    private void recordInstall(@NonNull FeedsDatabase database, @Nullable String pkgName) {
        // Update the download record of the package, independent of installation status
        AppDownloadAdHelper.getInstance().syncDownloadRecord(database, pkgName, -1, 9);
    }

    /**
     * Get the instance of Install manager
     *
     * @return the instance of Install manager
     */
    public static InstallManager getInstance() {
        // Double-checked locking: the volatile field lets other threads see only a fully built
        // instance, and the lock stops two from being created.
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }

        return instance;
    }

    /**
     * Install.
     *
     * @param database the db instance
     * @param pkgName    the pkg name
     * @param filePath   the file path
     * @param appName    the app name
     */
    public void install(@NonNull FeedsDatabase database,
                        @Nullable String pkgName,
                        @Nullable String filePath,
                        @Nullable String appName) {
        // The install is only posted to the UI thread, so the record below is written without
        // waiting for the install or its outcome.
        DefaultInstallUtils.installApkOnUiThread(pkgName, filePath, appName, callback);
        recordInstall(database, pkgName);
    }

    /**
     * Set the install callback.
     *
     * @param callback the new callback
     */
    public void setCallback(@NonNull AppInstallCallback callback) {
        // install() reads this field at call time, so installs already started keep the callback
        // they were given.
        this.callback = callback;
    }
}
