package com.huawei.hisurf.webview.internal;

/**
 * The engine core's answer object for a safe browsing hit.
 */
public abstract class HwSafeBrowsingResponse {
    public abstract void backToSafety(boolean report);

    public abstract void proceed(boolean report);

    public abstract void showInterstitial(boolean allowReporting);
}
