/*
 * Holds one lazily built HTTP client for the OBS upload code and hands it out through a
 * process-wide singleton. The first call to getHttpClient starts NetworkKit, sets up its
 * connection pool and a QUIC hint for the TRS address, and then builds the client with secure SSL
 * settings and fixed timeouts. Creation uses double-checked locking: a lock-free read of the
 * volatile field, then a second check under LOCK. If creation fails, the field stays null, so
 * callers get null and the next call tries again.
 */
package com.huawei.hiassistant.voice.abilityconnector.obs;

import android.content.Context;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.grs.GrsHelper;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

/**
 * Create HttpCLient Manager
 *
 * {@hide}
 */
public class HttpClientManager {
    private static final String TAG = "ObsHttpClientMgr";
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int WRITE_TIMEOUT = 60000;
    private static final int READ_TIMEOUT = 10000;
    /**
     * Serializes client creation so that threads making their first call at the same time build
     * the client only once.
     */
    private static final Object LOCK = new Object();

    /**
     * The JVM initializes this holder class on the first getInstance call, which gives lazy,
     * thread-safe creation of the singleton without explicit locking.
     */
    private static class SingletonHolder {
        private static final HttpClientManager INSTANCE = new HttpClientManager();
    }

    public static HttpClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Declared volatile so the unlocked read in getHttpClient sees a client fully built under
     * LOCK; it is null until a build succeeds.
     */
    private volatile HttpClient httpClient;

    /**
     * create http client
     *
     * @param context context
     */
    private void initClient(Context context) {
        synchronized (LOCK) {
            // Second check inside the lock: a thread that waited on LOCK may find that another
            // thread has already built the client.
            if (httpClient != null) {
                return;
            }

            long startTime = System.currentTimeMillis();
            try {
                // With a null context nothing is set up and the field stays null, so getHttpClient
                // returns null for this call.
                if (context == null) {
                    KitLog.warn(TAG, "cannot init as context is null");
                    return;
                }
                // The init callback only logs its result; the build below goes on without using
                // that result.
                NetworkKit.init(context, new NetworkKit.Callback() {
                    @Override
                    public void onResult(boolean result) {
                        KitLog.info(TAG, "onResult " + result);
                    }
                });
                NetworkKit.getInstance().initConnectionPool(3, 5000, TimeUnit.MILLISECONDS);

                String trsUrl = GrsHelper.getInstance().getTrsAddress(context, false, DeviceUtil.getDeviceName());
                NetworkKit.getInstance().addQuicHint(false, trsUrl);
                SecureSSLSocketFactory socketFactory = SecureSSLSocketFactory.getInstance(context);
                SecureX509TrustManager trustManager = SecureX509SingleInstance.getInstance(context);
                // judge whether to support quic.
                Boolean isSupportQuic = VoiceKitSdkContext.getInstance().get("isEnableQuic", Boolean.class)
                        .orElse(false);
                KitLog.debug(TAG, "voicekit_quic  is " + isSupportQuic);
                httpClient = new HttpClient.Builder().sslSocketFactory(socketFactory, trustManager)
                        .hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER)
                        .connectTimeout(CONNECT_TIMEOUT).writeTimeout(WRITE_TIMEOUT).readTimeout(READ_TIMEOUT)
                        .enableQuic(isSupportQuic).build();
            } catch (IOException | CertificateException | NoSuchAlgorithmException
                     | IllegalAccessException | KeyStoreException | KeyManagementException e) {
                // Any of these exceptions leaves httpClient null, and getHttpClient returns null
                // to its caller.
                KitLog.error(TAG, "build http client fail.");
            }
            // Reached after a successful build or a caught exception, but not after the
            // null-context return, which leaves the method early.
            KitLog.error(TAG, "create HttpClient cost " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Fast path with no locking once the client exists; visible only within this package.
     */
    HttpClient getHttpClient(Context context) {
        if (httpClient == null) {
            initClient(context);
        }
        return httpClient;
    }
}
