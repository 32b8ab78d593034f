/*
 * Keeps one process-wide GpaToken, stored encrypted through CredentialCache, and refreshes it from
 * the config server on request or when dispatcher event 406 fires. A refresh runs on the network
 * IO executor. It fetches a TSS credential, signs a request and calls the server, retrying once
 * with a forced credential on INVALID_AK_CODE. completeQuery then saves, caches and broadcasts the
 * token. The updating flag, guarded by lock, allows one refresh at a time. Successful
 * user-triggered refreshes are counted, and three within an hour block all further refreshes until
 * the oldest of them is an hour old.
 */
package com.huawei.browser.gpatoken;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tss.Credential;
import com.huawei.browser.tss.CredentialCache;
import com.huawei.browser.tss.TssAuthHelper;
import com.huawei.browser.tss.TssSdkServiceImpl;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class GpaTokenManagerImpl implements GpaTokenManager {
    private static final String LOG_TAG = "GpaTokenManagerImpl";
    private static final String SUCCESS_CODE = "0";
    private static final String INVALID_AK_CODE = "15000011";
    /**
     * isTokenValid treats a token with less than 15 minutes left as invalid, so it gets refetched
     * before it actually expires.
     */
    private static final long MIN_VALID_MILLIS = TimeUnit.MINUTES.toMillis(15);
    /**
     * Reaching this many successful user-triggered queries within QUERY_LIMIT_INTERVAL_MILLIS sets
     * queryDisabled.
     */
    private static final int MAX_QUERY_COUNT = 3;
    private static final long QUERY_LIMIT_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Lets the dispatcher registration in enableForegroundUpdate happen only once.
     */
    private final AtomicBoolean foregroundRegistered = new AtomicBoolean();
    /**
     * Loaded from storage in the constructor and replaced in completeQuery on the network thread.
     * updateToken and the foreground check read it.
     */
    @Nullable private GpaToken cachedToken;
    /**
     * Set under lock in startUpdate and cleared as the last step of completeQuery.
     */
    private volatile boolean updating;
    /**
     * startUpdate replaces it for each refresh, and completeQuery completes it with code 0 and the
     * response, or -1.
     */
    @NonNull private Promise<GpaToken> pendingResult = new Promise<>();
    @NonNull private final Object lock = new Object();
    @VisibleForTesting @NonNull final List<GpaTokenChangeListener> listeners =
            Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by recordExternalQuery and cleared lazily by isQueryDisabled, both of which hold the
     * instance monitor.
     */
    @VisibleForTesting volatile boolean queryDisabled;
    /**
     * elapsedRealtime stamps of recent successful user-triggered queries, oldest first, trimmed to
     * MAX_QUERY_COUNT entries.
     */
    private final LinkedList<Long> queryTimes = new LinkedList<>();

    /**
     * Restores the stored token so the cache is filled before the first updateToken call.
     */
    private GpaTokenManagerImpl() {
        loadToken();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so construction and the
     * storage read happen lazily.
     */
    private static final class InstanceHolder {
        private static final GpaTokenManager INSTANCE = new GpaTokenManagerImpl();

        private InstanceHolder() {}
    }

    /**
     * Returns null when the credential is missing, either key is empty, or the HMAC comes back
     * empty. The signed text is the package name, '-' and the current millis (e.g. "pkg-1234"),
     * HMAC'd with the secret key. The request carries the access key, the plain text and the HMAC,
     * but not the secret key.
     */
    @Nullable
    private GpaTokenRequest buildTokenRequest(@Nullable Credential tssCredential) {
        if (tssCredential == null) {
            Logger.warnLog(LOG_TAG, "buildTokenRequest: credential is null");
            return null;
        }

        String ak = tssCredential.getAccessKey();
        String sk = tssCredential.getSecretKey();
        if (ak == null || StringUtils.isEmpty(ak) || sk == null || StringUtils.isEmpty(sk)) {
            Logger.warnLog(LOG_TAG, "buildTokenRequest: key is empty");
            return null;
        }

        String packageName = ContextUtils.getApplicationContext().getPackageName();
        long timeStamp = System.currentTimeMillis();
        String signature = packageName + '-' + timeStamp;
        String encryptSignature = TssAuthHelper.hmacEncrypt(signature, sk);
        if (StringUtils.isEmpty(encryptSignature)) {
            Logger.warnLog(LOG_TAG, "encryptSignature is empty");
            return null;
        }

        Logger.infoLog(LOG_TAG, "buildTokenRequest success: " + timeStamp);
        return new GpaTokenRequest(packageName, ak, signature, encryptSignature);
    }

    /**
     * Encrypts the JSON with the same KeyStore alias that loadToken decrypts with, so the two
     * aliases must stay equal.
     */
    private void saveToken(@NonNull GpaToken gpaToken) {
        String latestToken =
                KeyStoreEncryptUtils.encrypt(
                        "huawei_browser_aes_alias",
                        GsonUtils.instance().toJson(gpaToken));
        CredentialCache.getInstance().saveToken(latestToken);
    }

    /**
     * Empty storage leaves cachedToken null, so the first updateToken call starts a fetch.
     */
    private void loadToken() {
        String tokenStr = CredentialCache.getInstance().getToken();
        if (StringUtils.isEmpty(tokenStr)) {
            Logger.infoLog(LOG_TAG, "init: token is empty");
            return;
        }

        String decryptToken =
                KeyStoreEncryptUtils.decrypt("huawei_browser_aes_alias", tokenStr);
        cachedToken = GsonUtils.instance().fromJson(decryptToken, GpaToken.class);
        Logger.infoLog(
                LOG_TAG,
                "init success, expireTime=" + (cachedToken == null ? 0 : cachedToken.getExpireTime()));
    }

    @NonNull
    public static GpaTokenManager getInstance() {
        return GpaTokenManagerImpl.InstanceHolder.INSTANCE;
    }

    /**
     * Example: a token with 20 minutes left is valid. One with 10 minutes left is not, and neither
     * is a null token or an empty token string.
     */
    @VisibleForTesting
    static boolean isTokenValid(@Nullable GpaToken gpaToken) {
        return gpaToken != null
                && !StringUtils.isEmpty(gpaToken.getGpaToken())
                && TimeUnit.SECONDS.toMillis(gpaToken.getExpireTime())
                                - System.currentTimeMillis()
                        >= MIN_VALID_MILLIS;
    }

    /**
     * Ignores eventId and param. A refresh that starts here is not user-triggered, so it is never
     * counted toward the limit, but isQueryDisabled can still block it.
     */
    private void onForegroundUpdate(int eventId, Object param) {
        Logger.infoLog(LOG_TAG, "foreground update check");
        if (!isTokenValid(cachedToken)) {
            startUpdate(false);
        }
    }

    private static void notifyListener(GpaToken gpaToken, GpaTokenChangeListener listener) {
        listener.onChanged(gpaToken);
    }

    /**
     * Maps any nonzero code to null, so completeQuery treats every failure as one, even when it
     * carries a server response.
     */
    private void onQueryResult(boolean queryByUser, Promise.Result<GpaTokenResponse> queryResult) {
        completeQuery(queryResult.getCode() == 0 ? queryResult.getResult() : null, queryByUser);
    }

    private static boolean isSuccess(Promise.Result<Credential> result) {
        return result.getCode() == 0;
    }

    private void queryToken(boolean queryByUser) {
        fetchToken(queryByUser);
    }

    // True when the given token is still valid and differs from the caller's current token.
    @VisibleForTesting
    static boolean needUpdate(@Nullable String currentToken, @Nullable GpaToken gpaToken) {
        // Example: with a valid cached "abc", a current "abc" gives false while "xyz" or null
        // gives true. A cached token that is expiring gives false whatever the current token is.
        return gpaToken != null
                && isTokenValid(gpaToken)
                && (StringUtils.isEmpty(currentToken)
                        || (!StringUtils.isEmpty(currentToken)
                                && !StringUtils.equals(gpaToken.getGpaToken(), currentToken)));
    }

    /**
     * Runs on updateToken's caller thread or the network thread. synchronizedList.forEach holds
     * the list lock through every callback, so add or remove calls from other threads wait until
     * it ends.
     */
    private void notifyListeners(@NonNull GpaToken gpaToken) {
        listeners.forEach(listener -> notifyListener(gpaToken, listener));
    }

    /**
     * cachedToken is assigned before listeners are notified, so a listener calling updateToken
     * sees the new token. updating is cleared last, after pendingResult completes, so startUpdate
     * cannot replace a promise that is still pending.
     */
    private void completeQuery(@Nullable GpaTokenResponse result, boolean queryByUser) {
        boolean success = result != null;
        Logger.infoLog(LOG_TAG, "query end, success=" + success);

        if (result != null) {
            saveToken(result);
            cachedToken = result;
            if (queryByUser) {
                // Only successful user-triggered queries count toward the limit; failures never
                // do.
                recordExternalQuery();
            }
            notifyListeners(result);
        }

        Promise.Result<GpaToken> promiseResult =
                new Promise.Result<>(success ? 0 : -1, result);
        pendingResult.complete(promiseResult);
        updating = false;
    }

    /**
     * Stages run in order: non-forced credential, signed request, at most one retry, then
     * completion.
     */
    private void fetchToken(boolean queryByUser) {
        TssSdkServiceImpl.getInstance()
                .getCredential(false)
                .thenApply(this::requestToken)
                .thenApply(this::retryOnInvalidAk)
                .thenAccept(gpaResult -> onQueryResult(queryByUser, gpaResult));
    }

    /**
     * A failed or null credential result becomes null, which makes buildTokenRequest return null.
     * Failures keep the server body when there is one, because retryOnInvalidAk reads its code.
     */
    @NonNull
    private Promise.Result<GpaTokenResponse> requestToken(
            @Nullable Promise.Result<Credential> tssResult) {
        Logger.infoLog(LOG_TAG, "query begin");
        GpaTokenRequest request =
                buildTokenRequest(
                        Optional.ofNullable(tssResult)
                                .filter(GpaTokenManagerImpl::isSuccess)
                                .map(Promise.Result::getResult)
                                .orElse(null));
        if (request == null) {
            Logger.warnLog(LOG_TAG, "build request failed");
            return new Promise.Result<>(-1, null);
        }

        BasicConfigServer.ConfigResult<GpaTokenResponse> repsonse =
                ConfigServerClient.getInstance()
                        .getGpaToken(ContextUtils.getApplicationContext(), request);
        if (repsonse == null || repsonse.getBody() == null) {
            Logger.infoLog(LOG_TAG, "gpa response is null");
            return new Promise.Result<>(-1, null);
        }

        GpaTokenResponse resp = repsonse.getBody();
        // Success needs both HTTP 200 and a body code equal to SUCCESS_CODE.
        if (repsonse.getCode() != HttpURLConnection.HTTP_OK
                || !StringUtils.equals(resp.getCode(), SUCCESS_CODE)) {
            Logger.infoLog(
                    LOG_TAG, "query error, code=" + resp.getCode() + ", message=" + resp.getMessage());
            return new Promise.Result<>(-1, resp);
        }

        if (StringUtils.isEmpty(resp.getGpaToken())) {
            Logger.warnLog(LOG_TAG, "gpa token is empty");
            return new Promise.Result<>(-1, resp);
        }

        return new Promise.Result<>(0, resp);
    }

    /**
     * Acts only on a failed result whose body code is INVALID_AK_CODE. It fetches a credential
     * with getCredential(true) and repeats requestToken once. The repeated result goes straight to
     * onQueryResult, so a second invalid code is not retried.
     */
    @NonNull
    private Promise.Result<GpaTokenResponse> retryOnInvalidAk(
            @NonNull Promise.Result<GpaTokenResponse> queryResult) {
        GpaTokenResponse resp = queryResult.getResult();
        if (queryResult.getCode() != 0 && resp != null && StringUtils.equals(resp.getCode(), INVALID_AK_CODE)) {
            Logger.infoLog(LOG_TAG, "invalid ak, retry query");
            return TssSdkServiceImpl.getInstance()
                    .getCredential(true)
                    .thenApply(this::requestToken)
                    .result();
        }

        return queryResult;
    }

    /**
     * The limit check comes before the updating check, so a blocked call neither replaces nor
     * completes pendingResult. Testing and setting updating under lock makes concurrent callers
     * start at most one query. Later callers return and get the token through the running query's
     * listener notification.
     */
    private void startUpdate(boolean queryByUser) {
        Logger.infoLog(LOG_TAG, "updateTokenInternal");
        if (isQueryDisabled()) {
            Logger.infoLog(LOG_TAG, "updateTokenInternal: disallow query");
            return;
        }

        synchronized (lock) {
            if (updating) {
                Logger.infoLog(LOG_TAG, "token is updating");
                return;
            }
            updating = true;
            pendingResult = new Promise<>();
        }
        AppExecutors.getInstance().getNetworkIo().submit(() -> queryToken(queryByUser));
    }

    @Override
    public void addTokenChangeListener(@NonNull GpaTokenChangeListener listener) {
        Logger.infoLog(LOG_TAG, "addTokenChangeListener");
        // The contains check uses equals, so adding the same listener again has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * compareAndSet ensures that repeated calls register the handler only once.
     */
    @Override
    public void enableForegroundUpdate() {
        if (foregroundRegistered.compareAndSet(false, true)) {
            Logger.infoLog(LOG_TAG, "enable foreground update");
            BrowserDispatcher.getInstance().register(406, this::onForegroundUpdate);
        }
    }

    @Override
    public void removeTokenChangeListener(@Nullable GpaTokenChangeListener listener) {
        Logger.infoLog(LOG_TAG, "removeTokenChangeListener");
        listeners.remove(listener);
    }

    /**
     * A still-valid cached token that differs from the caller's, or a caller with no token, is
     * pushed to listeners without a fetch. If the caller already holds the cached token, or the
     * cache is invalid, a user-triggered fetch starts.
     */
    @Override
    public void updateToken(@Nullable String currentGpaToken) {
        Logger.infoLog(LOG_TAG, "updateToken");
        if (cachedToken != null && needUpdate(currentGpaToken, cachedToken)) {
            Logger.infoLog(LOG_TAG, "no need to update");
            notifyListeners(cachedToken);
            return;
        }

        startUpdate(true);
    }

    /**
     * Re-enables queries only once the oldest recorded stamp is at least an hour old. Example:
     * successes at 0, 10 and 20 minutes disable queries, and a call at minute 60 or later clears
     * the flag.
     */
    private synchronized boolean isQueryDisabled() {
        if (queryDisabled
                && !queryTimes.isEmpty()
                && SystemClock.elapsedRealtime() - SafeUnbox.unbox(queryTimes.peek())
                        >= QUERY_LIMIT_INTERVAL_MILLIS) {
            queryDisabled = false;
        }
        return queryDisabled;
    }

    /**
     * Example: stamps at 0, 10 and 20 minutes span 20 minutes, so queries are disabled. Stamps at
     * 0, 50 and 70 minutes span 70, so queries stay enabled.
     */
    @VisibleForTesting
    synchronized void recordExternalQuery() {
        long curTimeStamp = SystemClock.elapsedRealtime();
        queryTimes.offer(curTimeStamp);
        while (queryTimes.size() > MAX_QUERY_COUNT) {
            queryTimes.poll();
        }

        long timeInterval = SystemClock.elapsedRealtime() - SafeUnbox.unbox(queryTimes.peek());
        Logger.infoLog(
                LOG_TAG,
                "query success by external, times="
                        + queryTimes.size()
                        + ", interval="
                        + timeInterval);

        queryDisabled =
                queryTimes.size() >= MAX_QUERY_COUNT && timeInterval < QUERY_LIMIT_INTERVAL_MILLIS;
        if (queryDisabled) {
            Logger.infoLog(LOG_TAG, "not allow to query again");
        }
    }
}
