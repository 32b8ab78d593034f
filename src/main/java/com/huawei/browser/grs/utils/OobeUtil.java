/*
 * Reports whether device setup has finished by reading two secure settings, both of which must
 * equal 1 (a missing setting reads as 0). Only a true answer is remembered, so a false result is
 * checked again on the next call.
 */
package com.huawei.browser.grs.utils;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

public class OobeUtil {
    private static final String LOG_TAG = "OobeUtil";

    private static boolean setupWizardCompleted;

    /**
     * Synchronized, so the cached flag is read and written under the class lock. A null context
     * returns false without caching anything.
     */
    public static synchronized boolean isSetupWizardCompleted(@Nullable Context context) {
        if (setupWizardCompleted) {
            return true;
        }
        if (context == null) {
            Logger.w(LOG_TAG, "isSetupWizardCompleted context is null");
            return false;
        }
        setupWizardCompleted =
            (1 == Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete", 0))
                && (1 == Settings.Secure.getInt(context.getContentResolver(), "device_provisioned", 0)
        );

        Logger.i(LOG_TAG, "isSetupWizardCompleted " + setupWizardCompleted);
        return setupWizardCompleted;
    }
}
