/*
 * Works out the device's region code, chiefly to tell whether it runs a CN-region ROM.
 */
package com.huawei.hwid.analytics;

import android.text.TextUtils;

import java.util.Locale;

public class RegionUtils {
    private static String getLocaleCountry() {
        String localeCountry = "";
        Locale defaultLocale = Locale.getDefault();
        if (defaultLocale != null) {
            String country = defaultLocale.getCountry();
            if (country != null) {
                localeCountry = country;
            }
        }
        return localeCountry;
    }

    /**
     * Tries three sources in order and returns the first non-empty one. First the
     * ro.product.locale.region property, then the part after the last underscore of
     * ro.product.locale (so "zh_CN" gives "CN"), then the default locale's country. Returns "" if
     * all of them are empty.
     */
    public static String getProductCountry() {
        String country = "";
        country = HwSystemProperties.get("ro.product.locale.region", country);
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        String localeStr = HwSystemProperties.get("ro.product.locale", "");
        if (!TextUtils.isEmpty(localeStr)) {
            int pos = localeStr.lastIndexOf("_");
            if (pos != -1) {
                return localeStr.substring(pos + 1);
            }
        }
        country = getLocaleCountry();
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        return "";
    }

    public static boolean isChinaROM() {
        return "CN".equalsIgnoreCase(getProductCountry());
    }
}
