// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for ClientConfiguration.
package com.huawei.hms.framework.network.restclient.hwhttp;

/**
 * The builder ignores each timeout and retry count, unlike the SDK, whose configuration keeps and
 * applies them.
 */
public class ClientConfiguration {
    public static class Builder {
        public com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration.Builder connectTimeout(int p0) {
            return this;
        }
    
        public com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration.Builder readTimeout(int p0) {
            return this;
        }
    
        public com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration.Builder retryTimeOnConnectionFailure(int p0) {
            return this;
        }
    
        public com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration build() {
            return new com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration();
        }
    }
}
