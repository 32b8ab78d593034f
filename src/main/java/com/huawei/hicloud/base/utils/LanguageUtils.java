package com.huawei.hicloud.base.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Language helpers.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    /**
     * @return the current language with its region in their usual case, e.g. "zh-CN"
     */
    public static String getCurrentLangWithCase() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? language : language + "-" + country;
    }
}
