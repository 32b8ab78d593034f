package com.huawei.hicloud.secure;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Bundle reads that do not throw on bad parcels.
 */
public final class SafeBundleUtils {
    private static final String TAG = "SafeBundleUtils";

    private SafeBundleUtils() {
    }

    /**
     * @return the boolean, false when it is missing or cannot be read
     */
    public static boolean safeGetBoolean(@Nullable Bundle bundle, String key) {
        if (bundle == null) {
            return false;
        }
        try {
            return bundle.getBoolean(key);
        } catch (RuntimeException e) {
            Logger.e(TAG, "safeGetBoolean failed: " + e.getClass().getSimpleName());
            return false;
        }
    }
}
