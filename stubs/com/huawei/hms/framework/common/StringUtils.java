// Stand-in for the unserved HMS network framework SDK: plain stand-in for StringUtils.
package com.huawei.hms.framework.common;

public class StringUtils {
    public static boolean toLowerCase(java.lang.String p0) {
        return false;
    }
}
