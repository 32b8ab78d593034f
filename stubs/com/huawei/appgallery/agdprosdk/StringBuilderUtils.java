// Stand-in for the unserved app-store SDK: plain stand-in for StringBuilderUtils.
package com.huawei.appgallery.agdprosdk;

public class StringBuilderUtils {
    public static void newBuilder(java.lang.String p0) {
        
    }
}
