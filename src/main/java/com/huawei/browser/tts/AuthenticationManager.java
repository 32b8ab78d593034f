/*
 * Holds one process-wide token, obtained by passing a fixed encoded constant and a context to
 * WeatherDigestUtil.decryptResult, and hands it out as a Promise. requestToken completes a promise
 * at once from the cached value when it is non-empty; otherwise requestTokenAsync runs loadToken
 * on the disk I/O executor, which resolves and stores the token under the instance lock.
 * clearToken empties the cache so that the next request resolves it again. getCachedToken and
 * hasToken only read the cache and never start a load.
 */
package com.huawei.browser.tts;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import app.weather.digest.WeatherDigestUtil;

/**
 *  Authentication Manager
 */
public class AuthenticationManager {
    private static final String TAG = "AuthenticationManager";
    /**
     * Volatile so that readers on any thread see the value stored by loadToken or clearToken
     * without taking the lock; it is null until the first load and after clearToken.
     */
    private @Nullable volatile String token;

    private @Nullable String resolveToken(@Nullable Context context) {
        // With no context nothing is decrypted and null is returned, which loadToken then caches
        // as the token.
        if (context == null) {
            Logger.warnLog(TAG, "context is null");
            return null;
        }
        return WeatherDigestUtil.decryptResult(context, "9a21a21019bbe87309eadca8deba13a8875c637e0427834ed9a1f28cc85b51e78ce2eb7643bb1e51e335edd6068a8614596b5ec76940fa6def744395");
    }

    public static AuthenticationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private String loadToken(Context context) throws Exception {
        synchronized (this) {
            Logger.infoLog(TAG, "begin");
            token = resolveToken(context);
            Logger.infoLog(TAG, "end");
            return token;
        }

    }

    public synchronized void clearToken() {
        token = null;
    }

    /**
     * request token
     */
    public @Nullable Promise<String> requestToken(Context context) {
        if (token != null && !StringUtils.isEmpty(token)) {
            Logger.infoLog(TAG, "sync");
            Promise<String> promise = new Promise<>();
            // Completed with code 0 and the cached value, so callers handle a cached token and a
            // freshly loaded one through the same Promise path.
            promise.complete(0, token);
            return promise;
        } else {
            return requestTokenAsync(context);
        }
    }

    /**
     * request token async
     *
     * @param context Context
     * @return async task of token
     */
    public @Nullable Promise<String> requestTokenAsync(Context context) {
        Logger.infoLog(TAG, "Async");
        return AppExecutors.getInstance().getDiskIo().promise(() -> loadToken(context));
    }

    /**
     * get cached token if it has been request.
     * <p/>
     * Note: Return null if token has not been loaded.
     */
    public @Nullable String getCachedToken() {
        return token;
    }


    /**
     * whether the token is requested completed.
     *
     * @return true if token is valid. false otherwise.
     */
    public boolean hasToken() {
        return (token != null && !StringUtils.isEmpty(token));
    }

    private AuthenticationManager() {
    }

    private static class SingletonHolder {
        private static final AuthenticationManager INSTANCE = new AuthenticationManager();
    }
}
