// Stand-in for the unserved secure-component library: plain stand-in for WebViewSSLCheck.
package com.huawei.secure.android.common.ssl;

public class WebViewSSLCheck {
    public static void checkServerCertificateNew(android.webkit.SslErrorHandler p0, android.net.http.SslError p1, android.content.Context p2) {
        
    }
}
