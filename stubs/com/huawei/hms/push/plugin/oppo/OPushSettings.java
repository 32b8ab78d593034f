// Stand-in for the unserved mobile-services push SDK: plain stand-in for OPushSettings.
package com.huawei.hms.push.plugin.oppo;

public class OPushSettings {
    public static void setAppId(android.content.Context p0, java.lang.String p1) {
        
    }

    public static void setAppKey(android.content.Context p0, java.lang.String p1) {
        
    }

    public static void setAppSecret(android.content.Context p0, java.lang.String p1) {
        
    }
}
