// Stand-in for the unserved HMS push SDK: plain stand-in for VPushProxy.
package com.huawei.hms.push.plugin.vivo;

public class VPushProxy {
    public static void init(android.content.Context p0) {
        
    }
}
