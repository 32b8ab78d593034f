// Stand-in for the unserved quick-app engine SDK: plain stand-in for StringUtils.
package com.huawei.fastengine.fastview.download.utils;

public class StringUtils {
    public static boolean isEmpty(java.lang.String p0) {
        return false;
    }
}
