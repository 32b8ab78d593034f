// Stand-in for the unserved mobile-services push SDK: plain stand-in for ProxyUtil.
package com.huawei.hms.push.plugin.base.utils;

public class ProxyUtil {
    public static void asyncCallTokenCancel(android.content.Context p0, java.lang.Object p1) {
        
    }

    public static void asyncCallTokenCancel(android.content.Context p0, java.lang.String p1) {
        
    }
}
