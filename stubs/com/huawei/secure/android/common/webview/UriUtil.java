// Stand-in for the unserved secure-component library: plain stand-in for UriUtil.
package com.huawei.secure.android.common.webview;

public class UriUtil {
    public static java.lang.String getHostByURI(java.lang.String p0) {
        return null;
    }

    public static boolean isUrlHostSameWhitelist(java.lang.String p0, java.lang.String[] p1) {
        return false;
    }
}
