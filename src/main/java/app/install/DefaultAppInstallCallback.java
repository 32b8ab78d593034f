package app.install;

import androidx.annotation.Nullable;

import com.huawei.feedskit.install.model.AppInstallCallback;

/**
 * Does nothing on install success or failure; InstallManager uses it until setCallback replaces
 * it.
 */
public class DefaultAppInstallCallback implements AppInstallCallback {
    private static final String TAG = "DefaultAppInstallCallback";

    @Override
    public void onAppInstalledSuccessfully(@Nullable String packageName) {
    }

    @Override
    public void onAppInstalledFailed(@Nullable Exception e, @Nullable String packageName) {
    }
}
