// Stand-in for the unserved mobile-services core SDK: plain stand-in for HiAnalyticsClient.
package com.huawei.hms.support.hianalytics;

public class HiAnalyticsClient {
    public static java.lang.Object reportEntry(android.content.Context p0, java.lang.String p1, int p2) {
        return null;
    }

    public static void reportExit(android.content.Context p0, java.lang.String p1, java.lang.String p2, int p3, int p4, int p5) {
        
    }
}
