/*
 * Observer that logs the splash ad dismissal under the caller's tag, runs the caller-supplied
 * action, and then calls the interface's off() once the action returns.
 */
package com.huawei.browser.ad.splashad.impl;

import androidx.annotation.NonNull;

import com.huawei.browser.ad.splashad.api.SplashAdObserver;
import com.huawei.hicloud.log.Logger;

public class RunOnDismissObserver implements SplashAdObserver {
    @NonNull private final String tag;
    @NonNull private final Runnable action;

    public RunOnDismissObserver(@NonNull String tag, @NonNull Runnable action) {
        this.tag = tag;
        this.action = action;
    }

    @Override
    public void onAdDismissed() {
        Logger.i(tag, "onAdDismissed.");
        action.run();
        off();
    }
}
