package com.huawei.browser.agd;

import androidx.annotation.Nullable;

/**
 * Gp agd download state listener.
 *
 */
public interface AgdListener {
    /**
     * State changed.
     *
     * @param appId the app id
     * @param packageName the package name
     * @param state the download state
     * @param progress the current download progress
     */
    void onStateChanged(@Nullable String appId, @Nullable String packageName,
            InstallState state, int progress);
}
