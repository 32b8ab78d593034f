// Stand-in for the unserved mobile-services ads SDK: plain stand-in for AdvertisingIdClient.
package com.huawei.hms.ads.identifier;

public class AdvertisingIdClient {
    public static com.huawei.hms.ads.identifier.AdvertisingIdClient.Info getAdvertisingIdInfo(android.content.Context p0)
            throws java.io.IOException {
        return null;
    }

    public static class Info {
        public java.lang.String getId() {
            return null;
        }
    
        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
