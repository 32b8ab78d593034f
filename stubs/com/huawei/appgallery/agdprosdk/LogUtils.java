// Stand-in for the unserved app-store SDK: plain stand-in for LogUtils.
package com.huawei.appgallery.agdprosdk;

public class LogUtils {
    public static void log(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void info(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void warn(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void debug(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void error(java.lang.String p0, java.lang.String p1) {
        
    }

    public static boolean isAppMarketInstalled(java.lang.Object p0) {
        return false;
    }
}
