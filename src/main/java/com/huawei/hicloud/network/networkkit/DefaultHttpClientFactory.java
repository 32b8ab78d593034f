/*
 * Implements HttpClientFactory by building an HttpClient from the given socket factory, trust
 * manager and hostname verifier.
 */
package com.huawei.hicloud.network.networkkit;

import androidx.annotation.NonNull;

import com.huawei.hms.network.httpclient.HttpClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

class DefaultHttpClientFactory implements HttpClientFactory {
    @NonNull
    @Override
    public HttpClient createHttpClient(@NonNull SSLSocketFactory sslSocketFactory,
                                       @NonNull X509TrustManager trustManager,
                                       @NonNull HostnameVerifier hostnameVerifier) {
        // Only TLS settings are set here, so every other builder option keeps its library default.
        return new HttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(hostnameVerifier)
                .build();
    }
}
