// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for RestClient.
package com.huawei.hms.framework.network.restclient;

public class RestClient {
    public com.huawei.hwidauth.utils.DownloadApi create(java.lang.Class p0) {
        return null;
    }

    public static class Builder {
        public com.huawei.hms.framework.network.restclient.RestClient.Builder baseUrl(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.framework.network.restclient.RestClient build() {
            return new com.huawei.hms.framework.network.restclient.RestClient();
        }
    }
}
