/*
 * HostnameVerifier that logs the host and delegates to HttpsURLConnection's default verifier. The
 * default verifier is fetched on every call, so a later change to that default takes effect.
 */
package com.huawei.hicloud.network.ssl;

import com.huawei.hicloud.log.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认主机名校验的HostnameVerifier
 */
public class MyHostnameVerifier implements HostnameVerifier {

    private static final String TAG = "MyHostnameVerifier";

    @Override
    public boolean verify(String host, SSLSession session) {
        Logger.d(TAG, "verify host: " + host);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
