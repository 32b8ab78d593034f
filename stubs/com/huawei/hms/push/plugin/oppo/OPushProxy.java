// Stand-in for the unserved mobile-services push SDK: plain stand-in for OPushProxy.
package com.huawei.hms.push.plugin.oppo;

public class OPushProxy {
    public static void init(android.content.Context p0) {
        
    }
}
