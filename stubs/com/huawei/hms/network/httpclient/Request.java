// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for Request.
package com.huawei.hms.network.httpclient;

public class Request {
    public java.util.Map getHeaders() {
        return null;
    }

    public void requestBody(com.huawei.hms.network.httpclient.RequestBody p0) {
        
    }

    /**
     * This builder keeps none of url, headers, method or body, so build returns an empty request,
     * unlike the kit's.
     */
    public static class Builder {
        public com.huawei.hms.network.httpclient.Request build() {
            return new com.huawei.hms.network.httpclient.Request();
        }
    
        public com.huawei.hms.network.httpclient.Request.Builder url(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.Request.Builder addHeader(java.lang.String p0, java.lang.String p1) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.Request.Builder method(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.Request.Builder requestBody(com.huawei.hms.network.httpclient.RequestBody p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.Request.Builder options(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.Request.Builder tag(java.lang.String p0) {
            return this;
        }
    }
}
