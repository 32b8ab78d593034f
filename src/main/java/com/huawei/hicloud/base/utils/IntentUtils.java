/*
 * Wraps single Intent and Context calls so that a null argument or a RuntimeException gives a
 * fallback instead of a crash. The fallback is null, defValue, false, or no action, depending on
 * the method. Each method checks its nulls first, without logging, then makes one call inside a
 * try that logs only the exception's class name.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Intent helpers that do not throw on bad extras or missing activities.
 */
public final class IntentUtils {
    private static final String TAG = "IntentUtils";

    private IntentUtils() {
    }

    @Nullable
    public static String safeGetStringExtra(@Nullable Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        // Only RuntimeException is caught; Errors still propagate.
        try {
            return intent.getStringExtra(name);
        } catch (RuntimeException e) {
            Logger.e(TAG, "safeGetStringExtra failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static int safeGetIntExtra(@Nullable Intent intent, String name, int defValue) {
        if (intent == null) {
            return defValue;
        }
        try {
            // defValue comes back both when the extra is absent and when reading fails, so callers
            // cannot tell these cases apart.
            return intent.getIntExtra(name, defValue);
        } catch (RuntimeException e) {
            Logger.e(TAG, "safeGetIntExtra failed: " + e.getClass().getSimpleName());
            return defValue;
        }
    }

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
     * Starts the activity of the intent.
     *
     * @return true when it was started
     */
    public static boolean safeStartActivity(@Nullable Context context, @Nullable Intent intent) {
        // ActivityNotFoundException is a RuntimeException, so a missing target activity also
        // yields false.
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            // True means only that startActivity returned without throwing.
            return true;
        } catch (RuntimeException e) {
            Logger.e(TAG, "safeStartActivity failed: " + e.getClass().getSimpleName());
            return false;
        }
    }
}
