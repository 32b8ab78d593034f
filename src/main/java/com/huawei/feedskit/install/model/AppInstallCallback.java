package com.huawei.feedskit.install.model;

import androidx.annotation.Nullable;

/**
 * install callback
 */
public interface AppInstallCallback {
    /**
     * on app installed successfully
     * @param taskId taskId
     */
    void onAppInstalledSuccessfully(@Nullable String taskId);

    /**
     * on app installed failed
     * @param exception exception
     * @param taskId taskId
     */
    default void onAppInstalledFailed(@Nullable Exception exception,
        @Nullable String taskId) {

    }

    /**
     * handle with launch installer
     * @param consentUri uri
     * @param taskId taskId
     * @param pkgName package name
     */
    default void handleWithLaunchInstaller(@Nullable String consentUri,
        @Nullable String taskId, @Nullable String pkgName) {

    }

    /**
     * handle with listening time out
     */
    default void handleWithListeningTimeOut() {
    }
}
