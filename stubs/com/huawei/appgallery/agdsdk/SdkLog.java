// Stand-in for the unserved app-store SDK: plain stand-in for SdkLog.
package com.huawei.appgallery.agdsdk;

public class SdkLog {
    public static void error(java.lang.String p0, java.lang.String p1) {
        
    }
}
