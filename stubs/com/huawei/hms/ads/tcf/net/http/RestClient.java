// Stand-in for the unserved HMS ads SDK: plain stand-in for RestClient.
package com.huawei.hms.ads.tcf.net.http;

public class RestClient {
    public static class Builder {
        public Builder() {
        }
    
        public Builder(android.content.Context p0) {
        }
    
        public com.huawei.hms.ads.tcf.net.http.RestClient.Builder setCallType(int p0) {
            return this;
        }
    
        public com.huawei.hms.ads.tcf.net.http.RestClient.Builder setBaseUrl(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.ads.tcf.net.http.RestClient.Builder setRequestLogger(com.huawei.hms.ads.tcf.RequestDataLogger p0) {
            return this;
        }
    }
}
