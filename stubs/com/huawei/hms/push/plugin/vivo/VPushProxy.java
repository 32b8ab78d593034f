// Stand-in for the unserved mobile-services push SDK: plain stand-in for VPushProxy.
package com.huawei.hms.push.plugin.vivo;

public class VPushProxy {
    public static void init(android.content.Context p0) {
        
    }
}
