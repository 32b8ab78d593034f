/*
 * Builds one shared download manager on top of the file-download API and passes each download
 * request to it. The constructor makes a global request config with a 20 second connect timeout
 * and a 12-thread pool. Only when HbsTrustManagerFactory's global strict-certificate switch is off
 * does it also install a socket factory, a host name verifier and a trust manager from that
 * factory. instance() creates the object on its first call and returns it on every later call, so
 * the context and switch state at that first call fix the config. createTask starts a request with
 * its callback.
 */
package com.huawei.hicloud.network.networkkit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.ssl.HbsTrustManagerFactory;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.download.api.DownloadManager;
import com.huawei.hms.network.file.download.api.FileRequestCallback;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class NetworkkitDownloadManager {

    /**
     * Label handed to DownloadManager.Builder when the constructor builds the manager.
     */
    private static final String DOWNLOAD_MANGER = "BrowserDownload";

    private static final String TAG = "NetworkkitDownloadManager";

    private static final int THREAD_POOL_SIZE = 12;

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked first check of instance()
     * also sees a fully built object.
     */
    @Nullable
    private static volatile NetworkkitDownloadManager instance;

    private DownloadManager downloadManager;

    private NetworkkitDownloadManager(@NonNull Context context) {

        GlobalRequestConfig.Builder builder = RequestManager.newGlobalRequestConfigBuilder()
            .connectTimeoutMillis(20000L)
            .threadPoolSize(THREAD_POOL_SIZE);
        // When the switch is on, none of the three SSL settings is set and the builder's own
        // defaults apply. When it is off, getTrustManager(context) takes its non-strict branch, so
        // both the socket factory and the trust manager are built on the cached
        // MyX509TrustManager.
        if (!HbsTrustManagerFactory.getCheckServerCert()) {
            builder.sslSocketFactory(getSSLSocketFactory(context));
            builder.hostnameVerifier(HbsTrustManagerFactory.getHostnameVerifier());
            builder.trustManager(getTrustManger(context));
        }
        GlobalRequestConfig globalRequestConfig = builder.build();

        downloadManager = new DownloadManager.Builder(DOWNLOAD_MANGER)
            .commonConfig(globalRequestConfig)
            .build(context);
    }

    @Nullable
    private static SSLSocketFactory getSSLSocketFactory(Context context) {
        X509TrustManager[] trustManagers = HbsTrustManagerFactory.getTrustManager(context);
        if (ArrayUtils.isEmpty(trustManagers)) {
            Logger.e(TAG, "trustManager init failed");
            return null;
        }
        try {
            return new SecureSSLSocketFactory(trustManagers[0]);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getHttpClient, NoSuchAlgorithmException");
        } catch (KeyManagementException e) {
            Logger.e(TAG, "getHttpClient, KeyManagementException");
        }
        return null;
    }

    @Nullable
    private static X509TrustManager getTrustManger(Context context) {
        X509TrustManager[] trustManagers = HbsTrustManagerFactory.getTrustManager(context);
        if (ArrayUtils.isEmpty(trustManagers)) {
            Logger.e(TAG, "trustManager init failed");
            return null;
        }

        return trustManagers[0];
    }

    /**
     * Double-checked locking: the outer check skips the lock once the object exists, and the inner
     * check under the class lock stops two racing threads from each building a manager. Only the
     * first call's context is used.
     */
    public static NetworkkitDownloadManager instance(@NonNull Context context) {
        if (instance == null) {
            synchronized (NetworkkitDownloadManager.class) {
                if (instance == null) {
                    instance = new NetworkkitDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the singleton, so starts run one at a time; a NetworkException from start
     * reaches the caller.
     */
    public synchronized void createTask(GetRequest request, FileRequestCallback callback)
        throws NetworkException {
        downloadManager.start(request, callback);
    }
}
