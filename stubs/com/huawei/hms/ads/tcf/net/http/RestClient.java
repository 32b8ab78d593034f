// Stand-in for the unserved mobile-services ads SDK: plain stand-in for RestClient. No consent server is
// reached: every call of a created service answers no response (null).
package com.huawei.hms.ads.tcf.net.http;

/**
 * The Builder ignores every setting, and build gives a client whose services never send a request,
 * unlike the SDK's RestClient, which sends them to the base URL.
 */
public class RestClient {
    @SuppressWarnings("unchecked")
    public <T> T create(java.lang.Class<T> service) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new java.lang.Class<?>[] {service},
            (proxy, method, args) -> method.getDeclaringClass() == Object.class ? method.invoke(this, args) : null);
    }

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
    
        public com.huawei.hms.ads.tcf.net.http.RestClient.Builder setResponseLogger(com.huawei.hms.ads.tcf.ResponseDataLogger p0) {
            return this;
        }
    
        public com.huawei.hms.ads.tcf.net.http.RestClient build() {
            return new com.huawei.hms.ads.tcf.net.http.RestClient();
        }
    }
}
