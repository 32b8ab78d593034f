// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for NetworkKit.
package com.huawei.hms.network;

public class NetworkKit {
    public static java.lang.Object init(android.content.Context p0, java.lang.Object p1) {
        return null;
    }

    public static com.huawei.hms.network.NetworkKit getInstance() {
        return new com.huawei.hms.network.NetworkKit();
    }

    /**
     * In this stub init starts nothing and never calls the callback, unlike the kit, which reports
     * the outcome through onResult.
     */
    public static java.lang.Object init(android.content.Context p0, com.huawei.hms.network.httpclient.Callback p1) {
        return null;
    }

    public void initConnectionPool(int p0, int p1, java.util.concurrent.TimeUnit p2) {
        
    }

    public void addQuicHint(boolean p0, java.lang.String p1) {
        
    }

    public void addQuicHint(boolean p0, java.lang.String[] p1) {
        
    }

    public void initConnectionPool(java.lang.Integer p0, int p1, java.util.concurrent.TimeUnit p2) {
        
    }

    public void setOptions(java.lang.String p0) {
        
    }

    public static class Callback {
        public void onResult(boolean z) {
            
        }
    }
}
