/*
 * Trust manager that forwards every check to the platform's default X509TrustManager. Each
 * instance finds that manager once, in createSystemTrustManager, from a TrustManagerFactory given
 * a null KeyStore. When none could be made, the field is null. Both check methods then throw
 * CertificateException, so no chain is accepted, and getAcceptedIssuers returns an empty array.
 */
package com.huawei.hicloud.network.ssl;

import com.huawei.hicloud.log.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认证书进行校验
 */
public class MyX509TrustManager implements X509TrustManager {

    private static final String TAG = "MyX509TrustManager";

    /**
     * Set when the instance is constructed, so every new instance queries the factory again;
     * HbsTrustManagerFactory keeps a single cached instance.
     */
    private final X509TrustManager systemTrustManager = createSystemTrustManager();

    /**
     * Returns the first X509TrustManager, or null if there is none or a GeneralSecurityException
     * is thrown. Other exceptions are not caught and escape from construction.
     */
    private static X509TrustManager createSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            Logger.w(TAG, "createSystemTrustManager SecurityException: " + e.getMessage());
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        Logger.d(TAG, "checkClientTrusted ...");
        if (systemTrustManager == null) {
            throw new CertificateException("system trust manager unavailable");
        }
        systemTrustManager.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        Logger.d(TAG, "checkServerTrusted ...");
        if (systemTrustManager == null) {
            throw new CertificateException("system trust manager unavailable");
        }
        systemTrustManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger.d(TAG, "getAcceptedIssuers ...");
        if (systemTrustManager == null) {
            return new X509Certificate[0];
        }
        return systemTrustManager.getAcceptedIssuers();
    }
}
