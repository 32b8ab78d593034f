// Stand-in for the unserved secure-component library: plain stand-in for SecureX509TrustManager.
package com.huawei.secure.android.common.ssl;

public class SecureX509TrustManager {
    public SecureX509TrustManager() {
    }

    public SecureX509TrustManager(java.io.InputStream p0, java.lang.String p1) {
    }

    public SecureX509TrustManager(android.content.Context p0) {
    }

    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType) throws java.security.cert.CertificateException {
        
    }

    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType) throws java.security.cert.CertificateException {
        
    }

    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
