/*
 * Exposes one no-argument call that starts loading the splash ad and returns nothing.
 */
package com.huawei.browser.ad.splashad.api;

public interface SplashAdManager {
    /**
     * 加载开屏广告
     */
    void loadAd();
}
