// Stand-in for the unserved HMS core SDK: plain stand-in for HMSLog.
package com.huawei.hms.support.log;

public class HMSLog {
    public static void i(java.lang.String p0, java.lang.String p1) {
        
    }

    public static void e(java.lang.String p0, java.lang.String p1) {
        
    }
}
