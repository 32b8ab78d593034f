// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for RestClient.
package com.huawei.hms.framework.network.restclient;

public class RestClient {
    /** A service whose calls each give a Submit that fails when run (no network stack here). */
    @SuppressWarnings("unchecked")
    public <T> T create(java.lang.Class<T> service) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new java.lang.Class<?>[] {service},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return method.getReturnType() == com.huawei.hms.framework.network.restclient.hwhttp.Submit.class
                    ? new com.huawei.hms.framework.network.restclient.hwhttp.Submit<>() : null;
            });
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
