package com.huawei.browser.upgrade;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;

/**
 * Upgrade handler that drops the stored language and region choice, so the new version starts
 * from the system setting again. The reset flag is set afterwards, so it runs once.
 */
class LanguageResetHandler implements Runnable {
    private static final String TAG = "LanguageResetHandler";

    @Override
    public void run() {
        Logger.info(TAG, "reset language and region");
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        preferenceManager.setLanguageAndRegion(null);
        preferenceManager.setLanguageReset(true);
    }
}
