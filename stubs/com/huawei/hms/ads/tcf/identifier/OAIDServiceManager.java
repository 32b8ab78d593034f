// Stand-in for the unserved mobile-services ads SDK: plain stand-in for OAIDServiceManager.
package com.huawei.hms.ads.tcf.identifier;

public class OAIDServiceManager {
    public static com.huawei.hms.ads.tcf.identifier.OAIDServiceManager getInstance(android.content.Context p0) {
        return new com.huawei.hms.ads.tcf.identifier.OAIDServiceManager();
    }

    public java.lang.Object requireOaid(com.huawei.hms.ads.tcf.identifier.OAIDServiceManager.OaidResultCallback p0) {
        return null;
    }

    public static class OaidResultCallback {
    
    }
}
