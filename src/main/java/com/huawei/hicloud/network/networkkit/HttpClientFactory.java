/*
 * Lets callers supply their own way of building an HttpClient from TLS settings;
 * DefaultHttpClientFactory builds one with only these three settings applied.
 */
package com.huawei.hicloud.network.networkkit;

import androidx.annotation.NonNull;

import com.huawei.hms.network.httpclient.HttpClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

interface HttpClientFactory {
    @NonNull
    HttpClient createHttpClient(@NonNull SSLSocketFactory sslSocketFactory,
                                @NonNull X509TrustManager trustManager,
                                @NonNull HostnameVerifier hostnameVerifier);
}
