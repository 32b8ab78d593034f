/*
 * Keeps one TSS credential for the app and refreshes it through the HMS TSS client. At
 * construction it decrypts any cached credential; later, getCredential returns the in-memory
 * credential if it still has an hour of life, or else starts a query on the network executor. A
 * query fetches a certified credential, decrypts its secret and data keys with
 * getCertificationKey, persists the still-wrapped original and publishes the decrypted copy.
 * Callers share credentialPromise, which is replaced per query, and the initialized and
 * initRequested flags let calls made before the cached credential is decrypted wait for that step.
 */
package com.huawei.browser.tss;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.tss.GetCertificationKeyRequ;
import com.huawei.hms.support.api.entity.tss.GetCertificationKeyResp;
import com.huawei.hms.support.api.entity.tss.GetCertifiedCredentialRequ;
import com.huawei.hms.support.api.entity.tss.GetCertifiedCredentialResp;
import com.huawei.hms.support.api.tss.HmsTss;
import com.huawei.hms.support.api.tss.TssClient;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TssSdkServiceImpl implements TssSdkService {
    private static final int CREDENTIALS_VERSION = 1;
    private static final String TAG = "TssSdkServiceImpl";
    /**
     * Elapsed-realtime of the last started query, zero meaning no throttle; set in getCredential
     * under updateLock or by a failed init, and reset to zero when a query fails so the next call
     * queries at once.
     */
    private volatile long lastQueryTime;
    @Nullable
    private Credential credential;
    /**
     * The promise handed to waiting callers; it is completed by init or by a query, and replaced
     * by a fresh one only when getCredential starts a new query.
     */
    @NonNull
    private Promise<Credential> credentialPromise = new Promise<>();

    /**
     * Example: a credential expiring 30 minutes from now already counts as invalid, while one
     * expiring in two hours is served from memory.
     */
    private static final long MIN_VALID_DURATION_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * Minimum gap between two started queries; a call 200,000 ms after the last start is
     * suppressed, since that is under 300,000 ms.
     */
    private static final long UPDATE_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5);
    private final Object updateLock = new Object();
    private final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Set when getCredential is called before init finishes, so that a failed init starts a query
     * instead of leaving that caller's promise pending.
     */
    private final AtomicBoolean initRequested = new AtomicBoolean();

    /**
     * Runs once with the singleton; decryption of the cached credential is asynchronous, so
     * initialized may still be false when the first getCredential arrives.
     */
    private TssSdkServiceImpl() {
        loadCachedCredential();
    }

    /**
     * Sends the wrapped kek, data key and secret key to the TSS client for decryption; the
     * returned promise is completed in onCertificationKeyResult, and a null input gives a failed
     * promise at once.
     */
    @NonNull
    private Promise<Credential> fetchCertificationKey(@Nullable Credential originCredential) {
        if (originCredential == null) {
            return Promise.fail();
        }
        Promise<Credential> promise = new Promise<>();
        TssClient tssClient = HmsTss.getTssClient(ContextUtils.getApplicationContext());
        GetCertificationKeyRequ keyRequ = new GetCertificationKeyRequ();
        keyRequ.setKek(originCredential.getKek());
        keyRequ.setDataKey(originCredential.getDataKey());
        keyRequ.setSecretKey(originCredential.getSecretKey());
        tssClient.getCertificationKey(keyRequ)
                .addOnCompleteListener(task -> onCertificationKeyResult(promise, originCredential, task));
        return promise;
    }

    /**
     * Called with the original, still-wrapped credential from the server, so the secret and data
     * keys are stored only in wrapped form and are decrypted again on the next start.
     */
    private void persistCredential(@Nullable Credential credential) {
        if (credential == null) {
            return;
        }
        // the access key is stored encrypted and restored in memory afterwards
        String tempKey = credential.getAccessKey();
        credential.setAccessKey(KeyStoreEncryptUtils.encrypt("huawei_browser_aes_alias", tempKey));
        CredentialCache.getInstance().saveCredential(GsonUtils.instance().toJson(credential));
        credential.setAccessKey(tempKey);
    }

    /**
     * Each early exit sets initialized itself, because onInitCompleted is reached only when a
     * cached credential was parsed.
     */
    private void loadCachedCredential() {
        String cachedString = CredentialCache.getInstance().getCredential();
        if (StringUtils.isEmpty(cachedString)) {
            Logger.infoLog("TssSdkServiceImpl", "init: credential is empty");
            initialized.set(true);
            return;
        }

        Credential credential = GsonUtils.instance().fromJson(cachedString, Credential.class);
        if (credential == null) {
            Logger.warnLog(TAG, "init: parse failed");
            // Clears the unparsable entry so the next start takes the empty path.
            CredentialCache.getInstance().saveCredential("");
            initialized.set(true);
            return;
        }

        credential.setAccessKey(KeyStoreEncryptUtils.decrypt("huawei_browser_aes_alias",
                credential.getAccessKey()));

        // The decryption result, valid or not, goes to onInitCompleted, which either publishes it
        // or starts a query.
        fetchCertificationKey(credential).thenAcceptAsync(this::onInitCompleted);
    }

    @NonNull
    public static TssSdkService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @VisibleForTesting
    static boolean isCredentialValid(@Nullable Credential credential) {
        return credential != null
                && !StringUtils.isEmpty(credential.getAccessKey())
                && !StringUtils.isEmpty(credential.getSecretKey())
                && (credential.getExpireTime() - System.currentTimeMillis()) >= MIN_VALID_DURATION_MILLIS;
    }

    /**
     * Each failure completes the promise with code -1 and a null credential; success completes it
     * with 0 and a decrypted copy.
     */
    private static void onCertificationKeyResult(
            Promise<Credential> promise,
            Credential originCredential,
            Task<GetCertificationKeyResp> decryptTask) {
        if (decryptTask == null || !decryptTask.isSuccessful()) {
            Logger.warnLog(TAG, "decryptTask is null or failed");
            promise.complete(-1, null);
            return;
        }
        GetCertificationKeyResp decryptResp = decryptTask.getResult();
        if (decryptResp == null) {
            Logger.warnLog(TAG, "decryptResp is null");
            promise.complete(-1, null);
            return;
        }
        RawCredential rawCredential = GsonUtils.instance()
                .fromJson(decryptResp.getRawCredential(), RawCredential.class);
        if (rawCredential == null || !rawCredential.isComplete()) {
            Logger.warnLog(TAG, "credential decrypt failed");
            promise.complete(-1, null);
            return;
        }
        // The copy keeps accessKey, kek and expireTime from the original and replaces only the two
        // keys with their raw values.
        Credential credential2 = new Credential(originCredential);
        credential2.setSecretKey(rawCredential.getRawSecretKey());
        credential2.setDataKey(rawCredential.getRawDataKey());
        promise.complete(0, credential2);
    }

    private void onInitCompleted(Promise.Result<Credential> result) {
        Credential credential2 = result == null ? null : result.getResult();
        if (!isCredentialValid(credential2)) {
            Logger.warnLog(TAG, "init: decrypt failed");
            // Setting the flag under the same monitor that getCredential checks means a caller
            // either sets initRequested before this reads it or already sees initialized as true.
            synchronized (initialized) {
                initialized.set(true);
                // With nobody waiting, credentialPromise stays pending; the next getCredential
                // finds no valid credential and starts its own query with a new promise.
                if (!initRequested.get()) {
                    return;
                }
                // Marks the query start so calls in the next five minutes do not start a second
                // one; the query completes the promise callers already hold.
                lastQueryTime = SystemClock.elapsedRealtime();
                AppExecutors.getInstance().getNetworkIo().submit(this::queryCertifiedCredential);
                return;
            }
        }
        // Credential and promise are set under the monitor so a caller that sees initialized true
        // also sees the new credential.
        synchronized (initialized) {
            initialized.set(true);
            credential = credential2;
            credentialPromise.complete(0, credential2);
        }
        Logger.infoLog(TAG, "init success");
    }

    private void onQueryResult(Credential originCredential, Promise.Result<Credential> result) {
        // Read before lastQueryTime is reset, since getCredential may then replace credentialPromise.
        Promise<Credential> promise = credentialPromise;
        Credential credential2 = result == null ? null : result.getResult();
        boolean success = credential2 != null;
        Logger.infoLog(TAG, "query end, success=" + success);
        if (success) {
            // The wrapped original is persisted, while the decrypted copy becomes the in-memory
            // credential.
            persistCredential(originCredential);
            credential = credential2;
        } else {
            // Clearing the time lifts the five-minute throttle so the next getCredential retries
            // immediately.
            lastQueryTime = 0L;
        }
        promise.complete(new Promise.Result<>(success ? 0 : -1, credential2));
    }

    /**
     * The response is JSON twice over: the outer object is parsed into CredentialResponse and its
     * credential string is parsed again into Credential; each failed step passes null on so the
     * shared promise still completes.
     */
    private void onCertifiedCredentialResult(Task<GetCertifiedCredentialResp> task) {
        if (task == null || !task.isSuccessful()) {
            Logger.warnLog(TAG, "task is null or failed");
            completeCredentialFetch(null);
            return;
        }
        GetCertifiedCredentialResp resp = task.getResult();
        if (resp == null) {
            Logger.warnLog(TAG, "task response is null");
            completeCredentialFetch(null);
            return;
        }
        CredentialResponse responseWrapper = GsonUtils.instance().fromJson(resp.getCredential(), CredentialResponse.class);
        if (responseWrapper == null) {
            Logger.warnLog(TAG, "credential response is null");
            completeCredentialFetch(null);
            return;
        }
        Credential originCredential = GsonUtils.instance()
                .fromJson(responseWrapper.getCredential(), Credential.class);
        if (originCredential == null) {
            Logger.infoLog(TAG, "credential parse error");
            completeCredentialFetch(null);
            return;
        }
        completeCredentialFetch(originCredential);
    }

    /**
     * Every outcome goes through fetchCertificationKey, which fails at once for null, so
     * onQueryResult runs for both success and failure.
     */
    private void completeCredentialFetch(@Nullable Credential originCredential) {
        fetchCertificationKey(originCredential)
                .thenAcceptAsync(result -> onQueryResult(originCredential, result));
    }

    /**
     * Runs on the network executor; the result arrives through the task's completion listener.
     */
    private void queryCertifiedCredential() {
        Logger.infoLog(TAG, "query begin");
        TssClient tssClient = HmsTss.getTssClient(ContextUtils.getApplicationContext());
        GetCertifiedCredentialRequ credentialRequ = new GetCertifiedCredentialRequ();
        credentialRequ.setCredentialsVersion(CREDENTIALS_VERSION);
        tssClient.getCertifiedCredential(credentialRequ)
                .addOnCompleteListener(TssSdkServiceImpl.this::onCertifiedCredentialResult);
    }

    @Override
    public Promise<Credential> getCredential(boolean forceUpdate) {
        Logger.infoLog(TAG, "getAccessKey, forceUpdate=" + forceUpdate);
        // Before init, every caller gets the same pending promise, and initRequested makes a
        // failed init start a query to complete it.
        synchronized (initialized) {
            if (!initialized.get()) {
                Logger.infoLog(TAG, "waiting init");
                initRequested.set(true);
                return credentialPromise;
            }
        }
        Credential cachedCredential = credential;
        if (forceUpdate || !isCredentialValid(cachedCredential)) {
            boolean shouldQuery;
            synchronized (updateLock) {
                long currentTime = SystemClock.elapsedRealtime();
                // lastQueryTime and credentialPromise change together under updateLock, so
                // concurrent callers start at most one query per interval and share its promise.
                shouldQuery = lastQueryTime == 0L || currentTime - lastQueryTime >= UPDATE_INTERVAL_MILLIS;
                if (shouldQuery) {
                    lastQueryTime = currentTime;
                    credentialPromise = new Promise<>();
                }
            }
            if (shouldQuery) {
                AppExecutors.getInstance().getNetworkIo().submit(this::queryCertifiedCredential);
            } else {
                Logger.infoLog(TAG, "suppress update");
            }
            // A suppressed call gets the current promise: the pending one of a running query, or
            // the one already completed by the last successful query.
            return credentialPromise;
        }
        // A valid cached credential is returned in an already completed promise without touching
        // credentialPromise.
        return Promise.success(cachedCredential);
    }

    private static class InstanceHolder {
        private static final TssSdkServiceImpl INSTANCE = new TssSdkServiceImpl();
    }
}
