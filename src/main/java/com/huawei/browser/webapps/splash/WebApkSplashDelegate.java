/*
 * Drives the splash for a web APK that has no view of its own: showSplash only posts hideSplash to
 * the UI thread after SPLASH_DURATION_MS (5000 ms), and hideSplash runs the supplied hide action.
 */
package com.huawei.browser.webapps.splash;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * class of web apk splash controls.
 */
public class WebApkSplashDelegate implements WebappSplashDelegate {
    private static final String TAG = "WebApkSplash";
    @Nullable
    private final String manifestUrl;
    @Nullable
    private Action0 hideSplashAction;

    public WebApkSplashDelegate(@Nullable String manifestUrl, Action0 hideSplashAction) {
        this.manifestUrl = manifestUrl;
        // The action may be null, in which case hideSplash only logs.
        this.hideSplashAction = hideSplashAction;
    }

    @Nullable
    @Override
    public String getId() {
        return manifestUrl;
    }

    @Override
    public void hideSplash() {
        Logger.infoLog(TAG, "hideSplash");
        if (hideSplashAction != null) {
            hideSplashAction.call();
        }
        // Clearing the action after the call makes hideSplash run it at most once, so the delayed
        // call and any earlier direct call do not both fire it.
        hideSplashAction = null;
    }

    @Override
    public void showSplash() {
        Logger.infoLog(TAG, "showSplash");
        ThreadUtils.postOnUiThreadDelayed(this::hideSplash, WebappSplashView.SPLASH_DURATION_MS);
    }
}
