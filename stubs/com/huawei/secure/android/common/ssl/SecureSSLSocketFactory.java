// Stand-in for the unserved secure-component library: plain stand-in for SecureSSLSocketFactory.
package com.huawei.secure.android.common.ssl;

public class SecureSSLSocketFactory {
    public static com.huawei.secure.android.common.ssl.SecureSSLSocketFactory getInstance(android.content.Context p0) {
        return null;
    }

    public static final java.lang.String STRICT_HOSTNAME_VERIFIER = "strict_hostname_verifier";

    public SecureSSLSocketFactory() {
    }

    public SecureSSLSocketFactory(javax.net.ssl.X509TrustManager p0) {
    }

    public SecureSSLSocketFactory(com.huawei.hicloud.network.ssl.CbgX509TrustManager p0) {
    }
}
