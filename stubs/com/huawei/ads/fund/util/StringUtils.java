// Stand-in for the unserved ads recommendation SDK: plain stand-in for StringUtils.
package com.huawei.ads.fund.util;

public class StringUtils {
    public static boolean isBlank(java.lang.String p0) {
        return false;
    }

    public static int parseIntOrDefault(java.lang.String p0, int p1) {
        return 0;
    }

    public static java.lang.Object parseDoubleOrDefault(java.lang.String p0, float p1) {
        return null;
    }
}
