package com.huawei.browser.ad.splashad.api;

import androidx.annotation.NonNull;

/**
 * Service wrapping the splash ad SDK.
 */
public interface SplashAdSdkService {
    /**
     * Assemble and load ad requests to the SDK, and register listeners.
     *
     * @param browserAdListener BrowserAdListener
     */
    void loadAd(@NonNull SplashAdLoadListener browserAdListener);

    /**
     * Resume ad content and let user see it.
     */
    void resumeView();

    /**
     * Pause the ad view.
     */
    void pauseView();

    /**
     * Destroy the ad view.
     */
    void destroyView();

    /**
     * Set a schedule task
     * @param delay delay time
     * @param task task
     */
    void schedule(long delay, @NonNull Runnable task);
}
