/*
 * Trust manager that tries the platform's default trust store before its SecureX509TrustManager
 * parent. Both constructors run the parent constructor first and then initTM. initTM stores the
 * first X509TrustManager from a TrustManagerFactory initialised with a null KeyStore. Server
 * checks go to that system manager and reach the parent only when the system check throws
 * CertificateException or no system manager was found. Client checks and accepted issuers come
 * from the parent alone, with logging added.
 */
package com.huawei.hicloud.network.ssl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 先用系统证书校验服务端，失败后再用SecureX509TrustManager校验
 */
public class CbgX509TrustManager extends SecureX509TrustManager {
    private static final String TAG = "CbgX509TrustManager";

    /**
     * Null when initTM finds no X509TrustManager or fails; checkServerTrusted then relies on the
     * parent alone.
     */
    @Nullable
    private X509TrustManager sysTrustManager;

    public CbgX509TrustManager(Context context) throws IOException, NoSuchAlgorithmException, CertificateException,
        KeyStoreException, IllegalArgumentException {
        super(context);
        initTM();
    }
    
    @Deprecated
    public CbgX509TrustManager(InputStream keyStoreSteam, String keyStorePassword)
        throws IllegalArgumentException {
        super(keyStoreSteam, keyStorePassword);
        initTM();
    }

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trust store. The
     * loop keeps the first X509TrustManager, and any exception is logged and swallowed, so
     * construction never fails here.
     */
    private void initTM() {
        Logger.i(TAG, "initTM");
        TrustManagerFactory tmFactory;
        try {
            tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmFactory.init((KeyStore) null);

            Logger.i(TAG, "Find Default Trust Managers:");
            TrustManager[] trustManagers = tmFactory.getTrustManagers();
            for (TrustManager trustManager : trustManagers) {
                Logger.i(TAG, "trustManager = " + trustManager);
                if (trustManager instanceof X509TrustManager) {
                    sysTrustManager = (X509TrustManager) trustManager;
                    return;
                }
            }
        } catch (GeneralSecurityException e) {
            Logger.w(TAG, "initTM SecurityException: " + e.getMessage());
        } catch (Exception e) {
            Logger.w(TAG, "initTM Error: " + e.getMessage());
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The parent check runs first, so the log line is written only when the parent accepts the
        // chain.
        super.checkClientTrusted(chain, authType);
        Logger.i(TAG, "checkClientTrusted begin");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Logger.i(TAG, "checkServerTrusted begin");
        // A chain passes if either manager accepts it. If both reject it, the parent's
        // CertificateException reaches the caller. Only a CertificateException from the system
        // manager triggers the fallback; other exceptions, such as IllegalArgumentException for an
        // empty chain, propagate without it.
        if (sysTrustManager != null) {
            try {
                sysTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                Logger.w(TAG, "Sys CertificateException: " + e.getMessage());
                super.checkServerTrusted(chain, authType);
            }
        } else {
            super.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger.i(TAG, "getAcceptedIssuers begin");
        // Reports only the parent's issuers, not the system store's.
        return super.getAcceptedIssuers();
    }
}
