// Stand-in for the unserved ads recommendation SDK: plain stand-in for ListUtil.
package com.huawei.ads.fund.util;

public class ListUtil {
    public static boolean isEmpty(java.util.List p0) {
        return false;
    }
}
