// Stand-in for the unserved secure-component library: answers a WebView certificate error. No certificate is
// trusted beyond what the WebView itself accepted, so the load is cancelled.
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

public class WebViewSSLCheck {
    public static void checkServerCertificateNew(SslErrorHandler handler, SslError error, Context context) {
        if (handler != null) {
            handler.cancel();
        }
    }
}
