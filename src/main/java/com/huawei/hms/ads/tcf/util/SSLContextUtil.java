/*
 * Creates an SSLContext whose protocol name depends on the Android version: TLSv1.3 from Android
 * 10, TLSv1.2 from Jelly Bean, and the generic TLS name below that.
 */
package com.huawei.hms.ads.tcf.util;

import android.os.Build;
import android.util.Log;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class SSLContextUtil {
    public static SSLContext createSslContext()
        throws NoSuchAlgorithmException {
        String tlsStr;
        // Android 10 以上升级到tlsv1.3
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d("SSLContextUtil","use tls 1.3");
            tlsStr = "TLSv1.3";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.d("SSLContextUtil","use tls 1.2");
            tlsStr = "TLSv1.2";
        } else {
            Log.d("SSLContextUtil","use tls");
            tlsStr = "TLS";
        }
        // The context comes back uninitialized, so callers must call init before use; an
        // unsupported protocol name raises NoSuchAlgorithmException.
        return SSLContext.getInstance(tlsStr);
    }
}
