// Stand-in for the unserved secure-component library: URL scheme checks.
package com.huawei.secure.android.common.util;

import android.text.TextUtils;

import java.util.Locale;

public class UrlUtil {
    public static boolean isHttpUrl(String url) {
        return startsWith(url, "http://");
    }

    public static boolean isHttpsUrl(String url) {
        return startsWith(url, "https://");
    }

    public static boolean isNetworkUrl(String url) {
        return isHttpUrl(url) || isHttpsUrl(url);
    }

    private static boolean startsWith(String url, String prefix) {
        return !TextUtils.isEmpty(url) && url.trim().toLowerCase(Locale.ROOT).startsWith(prefix);
    }
}
