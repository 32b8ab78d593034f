package com.huawei.hms.ads.tcf.util;

import android.util.Log;

/**
 * Log settings of the CMP by serving country.
 */
public final class LogConfig {
    private static volatile String country;

    private LogConfig() {
    }

    public static void configure(String countryCode) {
        country = countryCode;
        Log.i("LogConfig", "log configured for country: " + countryCode);
    }
}
