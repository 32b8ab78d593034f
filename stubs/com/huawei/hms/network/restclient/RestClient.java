// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for RestClient.
package com.huawei.hms.network.restclient;

public class RestClient {
    public <T> T create(java.lang.Class<T> p0) {
        return null;
    }

    public static class Builder {
        public com.huawei.hms.network.restclient.RestClient.Builder baseUrl(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.network.restclient.RestClient.Builder httpClient(com.huawei.hms.network.httpclient.HttpClient p0) {
            return this;
        }
    
        public com.huawei.hms.network.restclient.RestClient.Builder addConverterFactory(com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory p0) {
            return this;
        }
    
        public com.huawei.hms.network.restclient.RestClient build() {
            return new com.huawei.hms.network.restclient.RestClient();
        }
    }
}
