/*
 * Configures the app-wide Glide instance. The @GlideModule annotation lets Glide's annotation
 * processor pick up this module, and Glide calls applyOptions and registerComponents while
 * building its singleton. applyOptions installs a disk cache of up to 200 MB in the directory
 * chosen by getCacheDir. registerComponents routes GlideUrl-to-InputStream loads through HMS
 * NetworkKit. It uses a TLS client built with CbgX509TrustManager and a strict hostname verifier
 * when that client can be made, and NetworkKit's default client otherwise.
 */
package com.huawei.browser.services.glide;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.network.networkkit.NetworkKitFacade;
import com.huawei.hicloud.network.ssl.CbgX509TrustManager;
import com.huawei.hicloud.secure.SafeRandom;
import com.huawei.hms.framework.network.integration.NetworkKitUrlLoader;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

@GlideModule
public class CommonGlideModule extends AppGlideModule {
    private static final String TAG = "CommonGlideModule";

    private static final String CACHE_DIR_NAME = "glide";

    /**
     * Prefers the app's external files directory when external storage is mounted. Because
     * getExternalFilesDir can still return null, the fallback is a glide folder under the internal
     * files directory. The directory is not created here.
     */
    public static File getCacheDir() {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = AppContextHolder.getAppContext().getExternalFilesDir(CACHE_DIR_NAME);
        }
        if (cacheDir == null) {
            cacheDir = new File(AppContextHolder.getFilesDir(), CACHE_DIR_NAME);
        }
        return cacheDir;
    }

    @Nullable
    private HttpClient createSafeHttpClient(@NonNull Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            if (assetManager == null) {
                Logger.c(TAG, "getSafeOkHttpClient: AssetManager is null");
                return null;
            }
            CbgX509TrustManager x509TrustManager = new CbgX509TrustManager(context);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the CbgX509TrustManager is supplied, so it alone decides which server
            // certificates are accepted; SafeRandom provides the random source.
            sslContext
                    .init(null, new TrustManager[]{x509TrustManager}, SafeRandom.getRandom());
            return NetworkKitFacade.createHttpClient(sslContext.getSocketFactory(), x509TrustManager,
                    SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (IOException | NoSuchAlgorithmException | CertificateException
                | KeyStoreException | KeyManagementException e) {
            Logger.p(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Replaces Glide's default disk cache location with the directory from getCacheDir.
        builder.setDiskCache(new DiskCacheFactory());
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        Logger.p(TAG, "registerComponents");
        HttpClient httpClient = createSafeHttpClient(context);
        if (httpClient == null) {
            Logger.p(TAG, "getHttpClient is null,use default setting type");
            // replace removes any other loaders Glide registered for GlideUrl to InputStream, so
            // in both branches all such loads go through NetworkKit.
            registry.replace(GlideUrl.class, InputStream.class,
                    new NetworkKitUrlLoader.Factory(context));
        } else {
            registry.replace(GlideUrl.class, InputStream.class,
                    new NetworkKitUrlLoader.Factory(httpClient));
        }
    }

    /**
     * Create DiskCache in app data directory
     */
    private static class DiskCacheFactory implements DiskCache.Factory {
        @Override
        public DiskCache build() {
            File cacheDirectory = getCacheDir();
            // mkdirs returns false both when the directory already exists and when creation fails,
            // so the log below is not by itself an error. The size limit 209715200 bytes is 200 ×
            // 1024 × 1024, and DiskLruCacheWrapper evicts the least recently used entries beyond
            // it.
            boolean makeResult = cacheDirectory.mkdirs();
            if (!makeResult) {
                Logger.u(TAG, "Cache dir is already exists or create failed.");
            }
            // 200 MB
            return DiskLruCacheWrapper.get(cacheDirectory, 209715200L);
        }
    }
}
