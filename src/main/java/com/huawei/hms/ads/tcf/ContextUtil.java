package com.huawei.hms.ads.tcf;

import android.content.Context;

/**
 * Values of the CMP held per installation.
 */
public final class ContextUtil {
    private ContextUtil() {
    }

    /**
     * The signing secret set for the consent server ("cmp_secret" in the CMP preferences); ""
     * when none is set.
     */
    public static String getSecret(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("HiAdSharedPreferences_cmp", Context.MODE_PRIVATE)
            .getString("cmp_secret", "");
    }
}
