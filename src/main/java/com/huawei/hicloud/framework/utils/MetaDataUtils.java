/*
 * Looks up one key in the application's manifest meta-data and returns its value as text, or
 * defValue when the context is null, the key is missing or the lookup throws.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Reads meta-data of the application from its manifest.
 */
public class MetaDataUtils {
    private static final String TAG = "MetaDataUtils";

    /**
     * @return the meta-data value as text, or defValue when it is missing
     */
    public static String getMetaDataValue(@Nullable Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            // Without GET_META_DATA the metaData bundle is left null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(key)) {
                return defValue;
            }
            Object value = info.metaData.get(key);
            // Non-text values are turned into text, so an integer 5 comes back as "5" and true as
            // "true".
            return value == null ? defValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // Both a missing package and any runtime failure are logged and give defValue.
            Logger.e(TAG, "getMetaDataValue failed");
            return defValue;
        }
    }
}
