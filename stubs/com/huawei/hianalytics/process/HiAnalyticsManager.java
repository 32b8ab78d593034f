// Stand-in for the unserved analytics SDK: plain stand-in for HiAnalyticsManager.
package com.huawei.hianalytics.process;

public class HiAnalyticsManager {
    public static void setAppid(java.lang.String p0) {
        
    }
}
