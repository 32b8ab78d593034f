// Stand-in for the unserved secure-component library: a TLS socket factory over the given trust manager and random source.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.X509TrustManager;

public class SecureSSLSocketFactoryNew extends SecureSSLSocketFactory {
    private static volatile SecureSSLSocketFactoryNew instance;

    public SecureSSLSocketFactoryNew(X509TrustManager trustManager, SecureRandom random)
            throws NoSuchAlgorithmException, KeyManagementException {
        super(trustManager, random);
    }

    public static SecureSSLSocketFactoryNew getInstance(Context context, SecureRandom random) throws IOException,
            NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactoryNew.class) {
                if (instance == null) {
                    instance = new SecureSSLSocketFactoryNew(SecureX509SingleInstance.getInstance(context), random);
                }
            }
        }
        return instance;
    }
}
