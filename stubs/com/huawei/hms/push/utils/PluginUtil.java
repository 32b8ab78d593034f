// Stand-in for the unserved mobile-services push SDK: plain stand-in for PluginUtil.
package com.huawei.hms.push.utils;

public class PluginUtil {
    public static void onAppOpened(android.content.Context p0, java.lang.Object p1, java.lang.Object p2) {
        
    }
}
