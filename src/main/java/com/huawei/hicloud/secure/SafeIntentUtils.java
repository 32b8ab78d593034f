package com.huawei.hicloud.secure;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Intent hardening helpers.
 */
public final class SafeIntentUtils {
    private static final String TAG = "SafeIntentUtils";

    private SafeIntentUtils() {
    }

    /**
     * Sets the target package of the intent without letting a failure through.
     */
    public static void safeSetPackage(@Nullable Intent intent, @Nullable String packageName) {
        if (intent == null) {
            return;
        }
        try {
            intent.setPackage(packageName);
        } catch (RuntimeException e) {
            Logger.e(TAG, "safeSetPackage failed: " + e.getClass().getSimpleName());
        }
    }

    /**
     * Makes an intent that came from a web page safe to start: only browsable activities, no
     * explicit component or selector.
     */
    public static void makeSafeBrowsable(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        Intent selector = intent.getSelector();
        if (selector != null) {
            selector.addCategory(Intent.CATEGORY_BROWSABLE);
            selector.setComponent(null);
        }
    }
}
