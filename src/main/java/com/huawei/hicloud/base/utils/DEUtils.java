package com.huawei.hicloud.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;

/**
 * Device-encrypted storage helpers.
 */
public final class DEUtils {
    private static final String TAG = "DEUtils";

    private DEUtils() {
    }

    /**
     * Moves the named shared preferences from credential-encrypted to device-encrypted storage.
     *
     * @return the device-protected context to read them from
     */
    @NonNull
    public static Context migrateSharedPrefDataToDE(@NonNull Context context, String name) {
        Context deContext = context.createDeviceProtectedStorageContext();
        try {
            if (!deContext.moveSharedPreferencesFrom(context, name)) {
                Logger.w(TAG, "migrateSharedPrefDataToDE: move failed");
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "migrateSharedPrefDataToDE failed: " + e.getClass().getSimpleName());
        }
        return deContext;
    }
}
