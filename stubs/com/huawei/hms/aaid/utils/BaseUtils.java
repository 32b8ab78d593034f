// Stand-in for the unserved mobile-services push/instance-id SDK: plain stand-in for BaseUtils.
package com.huawei.hms.aaid.utils;

public class BaseUtils {
    public static void deleteAllTokenCache(android.content.Context p0) {
        
    }

    public static void delLocalToken(android.content.Context p0, java.lang.String p1) {
        
    }

    public static void deleteCacheData(android.content.Context p0, java.lang.String p1) {
        
    }
}
