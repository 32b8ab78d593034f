// Stand-in for the unserved HMS network framework SDK: plain stand-in for Logger.
package com.huawei.hms.framework.common;

public class Logger {
    public static void i(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void e(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void d(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void i(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
        
    }
}
