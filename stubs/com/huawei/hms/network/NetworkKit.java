// Stand-in for the unserved HMS network kit SDK: plain stand-in for NetworkKit.
package com.huawei.hms.network;

public class NetworkKit {
    public static java.lang.Object init(android.content.Context p0, java.lang.Object p1) {
        return null;
    }

    public static java.lang.String getInstance() {
        return null;
    }

    public static java.lang.Object init(android.content.Context p0, com.huawei.hms.network.httpclient.Callback p1) {
        return null;
    }

    public static class Callback {
        public void onResult(boolean z) {
            
        }
    }
}
