// Stand-in for the unserved secure-component library: plain stand-in for UrlUtil.
package com.huawei.secure.android.common.util;

public class UrlUtil {
    public static java.lang.Object isNetworkUrl(java.lang.String p0) {
        return null;
    }

    public static boolean isHttpUrl(java.lang.String p0) {
        return false;
    }

    public static boolean isHttpsUrl(java.lang.String p0) {
        return false;
    }
}
