// Stand-in for the unserved voice-assistant SDK: plain stand-in for RouterReport.
package com.huawei.vassistant.base.report;

public class RouterReport {
    public static boolean contains(java.lang.String p0, java.lang.String p1) {
        return false;
    }

    public static void report(java.lang.String p0, java.lang.String p1, long p2, java.lang.Object p3) {
        
    }

    public static void report(java.lang.String p0, java.lang.String p1, long p2, java.lang.String p3) {
        
    }
}
