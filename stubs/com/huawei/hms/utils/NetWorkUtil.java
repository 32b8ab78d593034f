// Stand-in for the unserved HMS core SDK: plain stand-in for NetWorkUtil.
package com.huawei.hms.utils;

public class NetWorkUtil {
    public static boolean getNetworkType(android.content.Context p0) {
        return false;
    }
}
