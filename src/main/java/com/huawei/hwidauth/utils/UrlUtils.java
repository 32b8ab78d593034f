package com.huawei.hwidauth.utils;

import android.net.Uri;

import java.util.Locale;

/**
 * URL helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Lower-case scheme of the URL, or "" when it has none.
     */
    public static String getScheme(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme == null ? "" : scheme.toLowerCase(Locale.ENGLISH);
    }
}
