// Stand-in for the unserved mobile-services push SDK: plain stand-in for PushBiUtil.
package com.huawei.hms.push.utils;

public class PushBiUtil {
    public static void reportExit(android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.Object p3) {
        
    }
}
