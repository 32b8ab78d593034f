package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A server's request for a client certificate; answer it with exactly one of proceed, ignore or
 * cancel.
 */
@Api
public abstract class ClientCertRequest {
    public abstract String getHost();

    public abstract int getPort();

    public abstract void proceed(PrivateKey privateKey, X509Certificate[] chain);

    public abstract void ignore();

    public abstract void cancel();
}
