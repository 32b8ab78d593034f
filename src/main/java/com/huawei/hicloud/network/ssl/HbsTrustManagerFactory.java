/*
 * Supplies trust managers and host name verifiers based on a process-wide switch combined with an
 * optional per-call switch. Strict mode needs both to be true. In that mode
 * getTrustManagerInternal returns one shared SecureX509TrustManager, built from an asset key store
 * when a path and password are given or from its default source otherwise, and getHostnameVerifier
 * returns a new StrictHostnameVerifier. In every other case a shared MyX509TrustManager and the
 * MyHostnameVerifier constant are used. Each trust manager is built once under the class lock and
 * cached in a volatile field, so the first successful strict call fixes the key store for all
 * later calls.
 */
package com.huawei.hicloud.network.ssl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

public class HbsTrustManagerFactory {

    private static final String TAG = "HbsTrustManagerFactory";

    private static final HostnameVerifier HOSTNAME_VERIFIER = new MyHostnameVerifier();

    /**
     * 全局开关，控制是否使用严格的服务端证书校验
     */
    private static volatile boolean checkConfigServerCert = true;

    @Nullable
    private static volatile X509TrustManager trustAllCerts = null;

    @Nullable
    private static volatile X509TrustManager cbbTrustManager = null;

    /**
     * 获取全局证书校验开关
     */
    public static boolean getCheckServerCert() {
        Logger.i(TAG, "getCheckServerCert enabled: " + checkConfigServerCert);
        return checkConfigServerCert;
    }

    /**
     * 按全局开关返回严格的或系统默认的主机名校验器
     */
    public static HostnameVerifier getHostnameVerifier() {
        return getHostnameVerifier(checkConfigServerCert);
    }

    /**
     * 设置全局证书校验开关
     */
    public static void setCheckServerCert(boolean checkServerCert) {
        Logger.i(TAG, "setCheckServerCert enabled: " + checkServerCert);
        checkConfigServerCert = checkServerCert;
    }

    /**
     * 开关与全局开关都打开时返回严格的主机名校验器，否则返回系统默认的主机名校验器
     */
    public static HostnameVerifier getHostnameVerifier(boolean checkServerCert) {
        Logger.i(TAG, "BUILD_TYPE: release");
        // Both flags must be true: passing true while the global switch is false still returns
        // HOSTNAME_VERIFIER. A new StrictHostnameVerifier is created on each strict call.
        if (checkServerCert && checkConfigServerCert) {
            Logger.i(TAG, "Use strict Verifier");
            return new StrictHostnameVerifier();
        } else {
            Logger.i(TAG, "Use all Verifier");
            return HOSTNAME_VERIFIER;
        }
    }

    /**
     * @api public 已废弃，请使用：{@link #getTrustManager(Context)}
     *
     * @param context      上下文
     * @param keyStorePath 证书秘钥文件路径
     * @param keyStorePwd  证书秘钥密码
     * @return X509证书
     */
    @Deprecated
    @NonNull
    public static X509TrustManager[] getTrustManager(Context context, @Nullable String keyStorePath, @Nullable String keyStorePwd) {
        return getTrustManagerInternal(context, keyStorePath, keyStorePwd, checkConfigServerCert);
    }

    /**
     * @api public 已废弃，请使用：{@link #getTrustManager(Context)}
     *
     * @param context         上下文
     * @param keyStorePath    证书秘钥文件路径
     * @param keyStorePwd     证书秘钥密码
     * @param checkServerCert 严格证书校验 开关
     * @return X509证书
     */
    @Deprecated
    @NonNull
    public static X509TrustManager[] getTrustManager(Context context, @Nullable String keyStorePath, @Nullable String keyStorePwd,
                                                     boolean checkServerCert) {
        return getTrustManagerInternal(context, keyStorePath, keyStorePwd, checkServerCert);
    }

    /**
     * @api public 获取X509证书（SDK内部默认集成的证书）
     *
     * @param context 上下文
     * @return X509证书
     */
    @NonNull
    public static X509TrustManager[] getTrustManager(Context context) {
        return getTrustManagerInternal(context, null, null, checkConfigServerCert);
    }

    /**
     * @api public 获取X509证书（SDK内部默认集成的证书）
     *
     * @param context         上下文
     * @param checkServerCert 严格证书校验 开关
     * @return X509证书
     */
    @NonNull
    public static X509TrustManager[] getTrustManager(Context context, boolean checkServerCert) {
        return getTrustManagerInternal(context, null, null, checkServerCert);
    }

    @NonNull
    private static X509TrustManager[] getTrustManagerInternal(Context context, @Nullable String keyStorePath, @Nullable String keyStorePwd,
                                                        boolean checkServerCert) {
        // Example: checkServerCert true with the global switch false takes the else branch and
        // returns the MyX509TrustManager.
        if (checkServerCert && checkConfigServerCert) {
            Logger.i(TAG, "Use SEC_CBB now");
            InputStream inputStream = null;
            try {
                // Double-checked locking on the volatile field, so concurrent first calls build
                // only one manager.
                if (cbbTrustManager == null) {
                    synchronized (HbsTrustManagerFactory.class) {
                        if (cbbTrustManager == null) {
                            // The asset key store is used only when the path is non-empty and the
                            // password is non-null; a path with a null password falls back to the
                            // default constructor and the path is ignored.
                            if (!TextUtils.isEmpty(keyStorePath) && keyStorePwd != null) {
                                // The stream is opened only on this branch, and the finally block
                                // closes it however construction ends.
                                inputStream = context.getAssets().open(keyStorePath);
                                cbbTrustManager = new SecureX509TrustManager(inputStream, keyStorePwd);
                            } else {
                                cbbTrustManager = new SecureX509TrustManager(context);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                Logger.e(TAG, "IOException");
            } catch (Exception e) {
                Logger.e(TAG, "Exception");
            } finally {
                CloseUtils.close(inputStream);
            }

            if (cbbTrustManager != null) {
                return new X509TrustManager[] {cbbTrustManager};
            } else {
                // On failure the result is an empty array, never null, so callers must check
                // emptiness before reading element 0, as NetworkkitDownloadManager does.
                return new X509TrustManager[0];
            }
        } else {
            Logger.i(TAG, "Use trustAllCerts now");
            if(trustAllCerts == null){
                synchronized (HbsTrustManagerFactory.class) {
                    if(trustAllCerts == null){
                        trustAllCerts = new MyX509TrustManager();
                    }
                }
            }

            // Each call gets a new one-element array holding the same cached manager.
            return new X509TrustManager[]{trustAllCerts};
        }
    }
}
