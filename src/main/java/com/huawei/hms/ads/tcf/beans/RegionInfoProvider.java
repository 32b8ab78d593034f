/*
 * Tries the SIM country, then the network country, then the country of the first default locale.
 * It returns the first non-empty one upper-cased, or "" when all are empty.
 */
package com.huawei.hms.ads.tcf.beans;

import android.content.Context;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's region: the SIM or network country when known, else the locale's country.
 */
public class RegionInfoProvider {
    private final Context context;

    public RegionInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Upper-case ISO code, or "" when nothing is known.
     */
    public String getCountryCode() {
        String country = null;
        if (context != null) {
            // A null context or a missing telephony service skips straight to the locale.
            Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
            if (service instanceof TelephonyManager) {
                TelephonyManager tm = (TelephonyManager) service;
                try {
                    country = tm.getSimCountryIso();
                    if (TextUtils.isEmpty(country)) {
                        country = tm.getNetworkCountryIso();
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException from the telephony calls counts as no answer and leads to
                    // the locale fallback.
                    country = null;
                }
            }
        }
        if (TextUtils.isEmpty(country)) {
            // The locale's country may itself be empty, in which case the result is "".
            country = LocaleList.getDefault().get(0).getCountry();
        }
        // Locale.ENGLISH keeps the case mapping independent of the device language, so "it"
        // becomes "IT" even under a Turkish locale.
        return country == null ? "" : country.toUpperCase(Locale.ENGLISH);
    }
}
