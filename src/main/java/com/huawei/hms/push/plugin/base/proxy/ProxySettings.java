/*
 * Stores the push proxies' country code in a private SharedPreferences file with an asynchronous
 * apply; a null context makes the call do nothing.
 */
package com.huawei.hms.push.plugin.base.proxy;

import android.content.Context;

/**
 * Settings of the third-party push proxies: the country they serve.
 */
public final class ProxySettings {
    private static final String PREFS = "push_proxy_settings";

    private ProxySettings() {
    }

    public static void setCountryCode(Context context, String countryCode) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("country_code", countryCode)
            .apply();
    }
}
