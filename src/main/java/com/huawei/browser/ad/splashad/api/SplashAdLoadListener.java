/*
 * Callback contract for one splash ad's load and display lifecycle. Failures report an int error
 * code, the SpiritualEyes events carry a package name (the fail event also an error code), and
 * show reports carry a string-keyed metric map.
 */
package com.huawei.browser.ad.splashad.api;

import java.util.Map;

public interface SplashAdLoadListener {

    void onAdLoadFailed(int errorCode);

    void onAdLoaded();

    void onAdClick();

    void onAdShowed();

    void onAdDismissed();

    void onTimeout();

    void onWaitTimeout();

    void onSpiritualEyesDismiss(String packageName);

    void onSpiritualEyesShow(String packageName);

    void onSpiritualEyesClick(String packageName);

    void onSpiritualEyesPrepare(String packageName);

    void onSpiritualEyesFail(String packageName, int errorCode);

    void onSpiritualEyesTimeout();

    void onAdPrepare();

    void onAdShowReport(Map<String, String> metric);
}
