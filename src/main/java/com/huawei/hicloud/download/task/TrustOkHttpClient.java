/*
 * A lazily created singleton that builds and caches two OkHttpClients with the same timeouts,
 * connection specs, hostname verifier and trust managers from HbsTrustManagerFactory. The clients
 * differ only in socket factory: one uses a plain TLS SSLContext, the other uses
 * SSLSocketFactoryCompat, which also enables EXTEND_CIPHER where the socket supports it. When
 * building fails, the getter returns null and stores that null, so the next call tries to build
 * the client again.
 */
package com.huawei.hicloud.download.task;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.ssl.HbsTrustManagerFactory;
import com.huawei.hicloud.secure.SafeRandom;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public class TrustOkHttpClient {

    /**
     * Extra cipher suite passed to SSLSocketFactoryCompat; it is enabled only on sockets that list
     * it as supported.
     */
    private static final String[] EXTEND_CIPHER = {"SSL_RSA_WITH_3DES_EDE_CBC_SHA"};
    private static final String TAG = "TrustOkHttpClient";
    @Nullable
    private OkHttpClient mCheckServerCertClient = null;
    @Nullable
    private OkHttpClient mTrustAllClient = null;

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once even with concurrent callers.
     */
    private static class LazyHolder {
        private static final TrustOkHttpClient INSTANCE = new TrustOkHttpClient();

        private LazyHolder() {
        }
    }

    private TrustOkHttpClient() {
    }

    public static TrustOkHttpClient getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Nullable
    private OkHttpClient getOkHttpClient(boolean checkServerCert) {
        SSLSocketFactory socketFactory;
        try {
            X509TrustManager[] trustManager = HbsTrustManagerFactory.getTrustManager(ContextUtils.getApplicationContext(), true);
            // A null or empty trust manager array ends the build with null, because
            // trustManager[0] is needed below.
            if (ArrayUtils.isEmpty(trustManager)) {
                Logger.i(TAG, "getOkHttpClient, trustManager init failed");
                return null;
            }
            if (checkServerCert) {
                SSLContext instance = SSLContext.getInstance("TLS");
                instance.init(null, trustManager, SafeRandom.getRandom());
                socketFactory = instance.getSocketFactory();
            } else {
                socketFactory = new SSLSocketFactoryCompat(trustManager, EXTEND_CIPHER);
            }
            // Connect, write and read timeouts are 20, 10 and 30 seconds; CLEARTEXT alongside
            // COMPATIBLE_TLS also allows plain http URLs, and the first trust manager is given to
            // OkHttp together with the socket factory.
            return new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)).sslSocketFactory(socketFactory, trustManager[0]).hostnameVerifier(HbsTrustManagerFactory.getHostnameVerifier(true)).build();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "NoSuchAlgorithmException: " + e.getMessage());
            return null;
        } catch (KeyManagementException e) {
            Logger.e(TAG, "KeyManagementException: " + e.getMessage());
            return null;
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    OkHttpClient getCheckServerCertClient() {
        Logger.i(TAG, "getCheckServerCertClient");
        OkHttpClient okHttpClient = this.mCheckServerCertClient;
        if (okHttpClient != null) {
            Logger.i(TAG, "client is init");
            return okHttpClient;
        }
        // A null result is stored as well, so the cache stays empty and the next call rebuilds.
        OkHttpClient newClient = getOkHttpClient(true);
        this.mCheckServerCertClient = newClient;
        return newClient;
    }

    @Nullable
    OkHttpClient getTrustAllClient() {
        Logger.i(TAG, "getTrustAllClient");
        OkHttpClient okHttpClient = this.mTrustAllClient;
        if (okHttpClient != null) {
            Logger.i(TAG, "client is init");
            return okHttpClient;
        }
        // Same caching as getCheckServerCertClient, but the client is built with the
        // SSLSocketFactoryCompat socket factory.
        OkHttpClient newClient = getOkHttpClient(false);
        this.mTrustAllClient = newClient;
        return newClient;
    }
}
