// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for HttpClient. It keeps the TLS
// socket factory and host name verifier it was built with, which the RestClient stand-in's https requests use.
package com.huawei.hms.network.httpclient;

public class HttpClient {
    private javax.net.ssl.SSLSocketFactory sslSocketFactory;

    private javax.net.ssl.HostnameVerifier hostnameVerifier;

    public javax.net.ssl.SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public javax.net.ssl.HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * newRequest, newSubmit and newWebSocket return null in this stub, where the kit gives a
     * request builder, a call and a web socket.
     */
    public com.huawei.hms.network.httpclient.Request.Builder newRequest() {
        return null;
    }

    public com.huawei.hms.network.httpclient.websocket.WebSocket newWebSocket(com.huawei.hms.network.httpclient.Request p0, com.huawei.hms.network.httpclient.websocket.WebSocketListener p1) {
        return null;
    }

    public com.huawei.hms.network.httpclient.Submit newSubmit(com.huawei.hms.network.httpclient.Request p0) {
        return null;
    }

    /**
     * The kit's newBuilder copies this client's settings; this one starts empty.
     */
    public com.huawei.hms.network.httpclient.HttpClient.Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private javax.net.ssl.SSLSocketFactory sslSocketFactory;

        private javax.net.ssl.HostnameVerifier hostnameVerifier;

        public com.huawei.hms.network.httpclient.HttpClient.Builder sslSocketFactory(com.huawei.secure.android.common.ssl.SecureSSLSocketFactory p0, com.huawei.secure.android.common.ssl.SecureX509TrustManager p1) {
            sslSocketFactory = p0;
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder baseUrl(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder sslSocketFactory(javax.net.ssl.SSLSocketFactory p0, javax.net.ssl.X509TrustManager p1) {
            sslSocketFactory = p0;
            return this;
        }
    
        /**
         * build keeps only the socket factory and the HostnameVerifier; timeouts, base URL, QUIC,
         * options and the trust manager are dropped.
         */
        public com.huawei.hms.network.httpclient.HttpClient build() {
            com.huawei.hms.network.httpclient.HttpClient client = new com.huawei.hms.network.httpclient.HttpClient();
            client.sslSocketFactory = sslSocketFactory;
            client.hostnameVerifier = hostnameVerifier;
            return client;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder httpClient(com.huawei.hms.network.httpclient.HttpClient p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder connectTimeout(int p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder hostnameVerifier(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder hostnameVerifier(javax.net.ssl.HostnameVerifier p0) {
            hostnameVerifier = p0;
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder writeTimeout(int p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder enableQuic(boolean p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder readTimeout(int p0) {
            return this;
        }

        public com.huawei.hms.network.httpclient.HttpClient.Builder pingInterval(int p0) {
            return this;
        }
    
        public com.huawei.hms.network.httpclient.HttpClient.Builder options(java.lang.String p0) {
            return this;
        }
    }
}
