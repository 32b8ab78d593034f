// Stand-in for the unserved app-store SDK: plain stand-in for DensityUtils.
package com.huawei.appgallery.agdprosdk;

public class DensityUtils {
    public static int dipToPx(android.content.Context p0, int p1) {
        return 0;
    }

    public static java.lang.Object dipToPx(java.lang.Object p0, int p1) {
        return null;
    }
}
