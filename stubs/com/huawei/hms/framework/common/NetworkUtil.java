// Stand-in for the unserved HMS network framework SDK: plain stand-in for NetworkUtil.
package com.huawei.hms.framework.common;

public class NetworkUtil {
    public static int getNetworkType(android.net.NetworkInfo p0, android.content.Context p1) {
        return 0;
    }

    public static android.net.NetworkInfo getNetworkInfo(android.content.Context p0) {
        return null;
    }
}
