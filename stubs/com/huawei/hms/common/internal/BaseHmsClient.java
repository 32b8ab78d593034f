// Stand-in for the unserved mobile-services core SDK: plain stand-in for BaseHmsClient.
package com.huawei.hms.common.internal;

public class BaseHmsClient {
    public static class OnConnectionFailedListener {
    
    }

    public static class ConnectionCallbacks {
    
    }
}
