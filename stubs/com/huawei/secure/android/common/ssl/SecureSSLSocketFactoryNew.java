// Stand-in for the unserved secure-component library: plain stand-in for SecureSSLSocketFactoryNew.
package com.huawei.secure.android.common.ssl;

public class SecureSSLSocketFactoryNew {
    public static java.lang.String getInstance(android.content.Context p0, java.lang.Object p1) {
        return null;
    }

    public SecureSSLSocketFactoryNew() {
    }

    public SecureSSLSocketFactoryNew(javax.net.ssl.X509TrustManager p0, java.lang.Object p1) {
    }
}
