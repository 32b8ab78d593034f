// Stand-in for the unserved HMS network framework SDK: plain stand-in for NetworkKitUrlLoader.
package com.huawei.hms.framework.network.integration;

public class NetworkKitUrlLoader {
    public static class Factory {
        public Factory() {
        }
    
        public Factory(android.content.Context p0) {
        }
    
        public Factory(com.huawei.hms.network.httpclient.HttpClient p0) {
        }
    }
}
