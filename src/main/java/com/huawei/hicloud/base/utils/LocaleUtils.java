package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Locale helpers.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * @param countryCode ISO country code
     * @return the country's name in the current language, the code itself when unknown
     */
    public static String getLocalDisplayCountry(@Nullable String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return "";
        }
        String name = new Locale("", countryCode).getDisplayCountry(Locale.getDefault());
        return name == null || name.isEmpty() ? countryCode : name;
    }
}
