package com.huawei.ids.pdk.util;

import android.util.Log;

/**
 * Log of the data service kit; tags get a common prefix.
 */
public final class IdsLog {
    private static final String TAG_PREFIX = "IDS_";

    private IdsLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }
}
