// Stand-in for the unserved mobile-services push SDK: plain stand-in for MiPushSettings.
package com.huawei.hms.push.plugin.xiaomi;

public class MiPushSettings {
    public static void setAppId(android.content.Context p0, java.lang.String p1) {
        
    }

    public static void setAppKey(android.content.Context p0, java.lang.String p1) {
        
    }
}
