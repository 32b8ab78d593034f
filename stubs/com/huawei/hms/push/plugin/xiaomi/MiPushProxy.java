// Stand-in for the unserved mobile-services push SDK: plain stand-in for MiPushProxy.
package com.huawei.hms.push.plugin.xiaomi;

public class MiPushProxy {
    public static void init(android.content.Context p0) {
        
    }
}
