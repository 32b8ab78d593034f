// Stand-in for the unserved secure-component library: an X509 trust manager over the system CA store, or over a
// key store read from a stream. Setting "browser.trust.cert" (a certificate file, PEM or DER) adds that certificate
// to the system store's, so runs trust the local feed server's TLS port; unset, only the system store counts.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SecureX509TrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    /** The certificate that setting "browser.trust.cert" names, trusted besides the system store; null if unset. */
    private final X509TrustManager extra;

    public SecureX509TrustManager(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException {
        delegate = fromKeyStore(null);
        String certFile = System.getProperty("browser.trust.cert");
        if (certFile == null) {
            extra = null;
            return;
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        try (InputStream in = Files.newInputStream(Paths.get(certFile))) {
            keyStore.setCertificateEntry("browser.trust.cert", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        extra = fromKeyStore(keyStore);
    }

    public SecureX509TrustManager(InputStream keyStoreStream, String keyStorePassword) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(keyStoreStream, keyStorePassword == null ? null : keyStorePassword.toCharArray());
            delegate = fromKeyStore(keyStore);
            extra = null;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot load key store", e);
        }
    }

    private static X509TrustManager fromKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("no X509 trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            delegate.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            if (extra == null) {
                throw e;
            }
            extra.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
