package com.huawei.hisurf.webview.utils;

/**
 * URL checks of the SDK; the same rules as the platform's.
 */
public final class URLUtil {
    private URLUtil() {
    }

    public static boolean isHttpsUrl(String url) {
        return android.webkit.URLUtil.isHttpsUrl(url);
    }

    public static boolean isNetworkUrl(String url) {
        return android.webkit.URLUtil.isNetworkUrl(url);
    }
}
