// Stand-in for the unserved HMS ads SDK: plain stand-in for OAIDServiceManager.
package com.huawei.hms.ads.tcf.identifier;

public class OAIDServiceManager {
    public static java.lang.String getInstance(android.content.Context p0) {
        return null;
    }

    public static class OaidResultCallback {
    
    }
}
