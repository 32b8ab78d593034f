// Stand-in for the unserved ads (PPS) SDK: plain stand-in for HiAdLog.
package com.huawei.openplatform.abl.log;

public class HiAdLog {
    public static void e(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void printSafeStackTrace(int p0, java.lang.Throwable p1) {
        
    }

    public static void w(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void w(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
        
    }

    public static void i(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, int p4) {
        
    }

    public static boolean isDebugEnable() {
        return false;
    }
}
