// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for GlobalRequestConfig.
package com.huawei.hms.network.file.api;

public class GlobalRequestConfig {
    public static class Builder {
        /**
         * Each setter here drops its argument, so build gives a config without the timeouts, TLS
         * settings or pool size the kit would carry.
         */
        public com.huawei.hms.network.file.api.GlobalRequestConfig.Builder connectTimeoutMillis(long p0) {
            return this;
        }
    
        public com.huawei.hms.network.file.api.GlobalRequestConfig.Builder sslSocketFactory(javax.net.ssl.SSLSocketFactory p0) {
            return this;
        }
    
        public com.huawei.hms.network.file.api.GlobalRequestConfig.Builder hostnameVerifier(java.lang.Object p0) {
            return this;
        }
    
        public com.huawei.hms.network.file.api.GlobalRequestConfig.Builder trustManager(javax.net.ssl.X509TrustManager p0) {
            return this;
        }
    
        public com.huawei.hms.network.file.api.GlobalRequestConfig build() {
            return new com.huawei.hms.network.file.api.GlobalRequestConfig();
        }
    
        public Builder() {
        }
    
        public Builder(java.lang.String p0) {
        }
    
        public com.huawei.hms.network.file.api.GlobalRequestConfig.Builder threadPoolSize(int p0) {
            return this;
        }
    
        public com.huawei.hms.network.file.api.GlobalRequestConfig.Builder commonConfig(com.huawei.hms.network.file.api.GlobalRequestConfig p0) {
            return this;
        }
    }
}
