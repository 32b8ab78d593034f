// Stand-in for the unserved secure-component library: host extraction and host white-list matching of URLs.
package com.huawei.secure.android.common.webview;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

public class UriUtil {
    /** The lower-case host of the URL, or "" where it has none. */
    public static String getHostByURI(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String host = Uri.parse(url.trim()).getHost();
            return host == null ? "" : host.toLowerCase(Locale.ROOT);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** True when the URL's host equals one of the white-listed hosts. */
    public static boolean isUrlHostSameWhitelist(String url, String[] whitelist) {
        String host = getHostByURI(url);
        if (TextUtils.isEmpty(host) || whitelist == null) {
            return false;
        }
        for (String item : whitelist) {
            if (item != null && host.equals(getHostOf(item))) {
                return true;
            }
        }
        return false;
    }

    private static String getHostOf(String item) {
        String host = item.contains("://") ? getHostByURI(item) : item.trim().toLowerCase(Locale.ROOT);
        return host;
    }
}
