// Stand-in for the unserved mobile-services ads SDK: plain stand-in for PPSJsBridge.
package com.huawei.hms.ads.jsb;

public class PPSJsBridge {
    public PPSJsBridge() {
    }

    public PPSJsBridge(java.lang.Object p0) {
    }

    public void destroy() {
        
    }

    public static void init(com.huawei.hms.ads.jsb.JsbConfig p0) {
        
    }
}
