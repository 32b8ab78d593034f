package com.huawei.browser.errorpage;

import androidx.annotation.NonNull;

import com.huawei.browser.tab.Tab;

/**
 * ssl error delegate
 *
 */
public interface BrowserSSLErrorDelegate {
    /**
     * Called when the user cancels an ssl error dialog.
     *
     * @param tab tab
     */
    void goToLastPageWhenCancel(@NonNull Tab tab);

    /**
     * Called when the user continues on a captive portal ssl error.
     *
     * @param tab tab
     * @param key captive portal detection key
     */
    void onCaptivePortalErrorContinue(@NonNull Tab tab, @NonNull String key);

    /**
     * Called when the user reloads on a fatal ssl error.
     *
     * @param tab tab
     * @param originUrl url of the failed request
     */
    void onFatalErrorReload(@NonNull Tab tab, @NonNull String originUrl);

    /**
     * Called when the wifi connected dialog is closed.
     *
     * @param tab tab
     */
    void onWifiConnectedErrorClose(@NonNull Tab tab);
}
