// Stand-in for the unserved mobile-services core SDK: plain stand-in for HQUICManager.
package com.huawei.hms.hquic;

public class HQUICManager {
    public static java.lang.Object asyncInit(android.content.Context p0, java.lang.String p1, com.huawei.hms.hquic.HQUICManager.HQUICInitCallback p2) {
        return null;
    }

    public static class HQUICInitCallback {
        public void onFail(java.lang.Exception exception) {
            
        }
    
        public void onSuccess() {
            
        }
    }
}
