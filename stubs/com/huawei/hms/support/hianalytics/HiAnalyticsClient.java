// Stand-in for the unserved mobile-services core SDK: plain stand-in for HiAnalyticsClient.
package com.huawei.hms.support.hianalytics;

public class HiAnalyticsClient {
    /** Starts a call's report and returns its transaction id; nothing is sent. */
    public static java.lang.String reportEntry(android.content.Context p0, java.lang.String p1, int p2) {
        return java.util.UUID.randomUUID().toString();
    }

    public static void reportExit(android.content.Context p0, java.lang.String p1, java.lang.String p2, int p3, int p4, int p5) {
        
    }
}
