/*
 * Keeps the process-wide push token, loaded lazily from an encrypted preference and updated when a
 * new token arrives. initToken starts one decryption on the network executor. getToken and
 * hasToken trigger it and wait up to 500 ms on promises that decryption completes. Two values are
 * kept: rawToken, the last token seen, and compliantToken, the last one that passed
 * PushTokenPolicy. Only compliantToken is persisted and served by getToken. A dispatcher listener
 * clears the compliant token when the IMEI push-token config turns off and the token has exactly
 * the policy length.
 */
package com.huawei.browser.external.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class PushTokenHolder {
    private static final String TAG = "PushTokenHolder";

    private static final int MSG_DIVERSION_CONFIG_CHANGED = 432;

    private static final String KEYSTORE_ALIAS = "huawei_browser_aes_alias";

    /**
     * An eager singleton, so the constructor reads the config and registers the dispatcher
     * listener once, during class initialization.
     */
    private static final PushTokenHolder INSTANCE = new PushTokenHolder();

    /**
     * Each promise is completed by decryptToken; getToken waits on the compliant one and hasToken
     * on the raw one.
     */
    private final Promise<String> compliantTokenResult = new Promise<>();

    private final Promise<String> rawTokenResult = new Promise<>();

    /**
     * Volatile, so readers outside the lock see that decryption has finished without taking the
     * lock.
     */
    private volatile boolean tokenReady;

    private String compliantToken = "";

    private String rawToken = "";

    /**
     * Set once setPushToken has run, so a later decrypt keeps the newer token fields. Guarded by
     * this.
     */
    private boolean tokenUpdated;

    @NonNull
    private final AtomicBoolean initStarted = new AtomicBoolean();

    /**
     * Holds the last seen config value, so onImeiPushTokenConfigChanged acts only on a change.
     */
    private boolean useImeiPushToken = false;

    private PushTokenHolder() {
        useImeiPushToken = ClientDiversionUiConfigCache.getInstance().canReportImeiPushTokenNow();
        BrowserDispatcher.getInstance().register(MSG_DIVERSION_CONFIG_CHANGED, this::onDiversionConfigChanged);
    }

    public static PushTokenHolder getInstance() {
        return INSTANCE;
    }

    private synchronized void decryptToken() {
        Logger.infoLog(TAG, "push token decrypt start");
        String encryptToken = BrowserPreferenceManager.getInstance().getPushToken();
        String decryptToken = KeyStoreEncryptUtils.decrypt(KEYSTORE_ALIAS, encryptToken);
        if (tokenUpdated) {
            // A newer token that failed policy leaves the stored compliant token in force.
            if (TextUtils.isEmpty(compliantToken) && !TextUtils.isEmpty(decryptToken)
                    && PushTokenPolicy.isTokenCompliant(decryptToken)) {
                compliantToken = decryptToken;
                InfoFlowInitHelper.updatePushToken(decryptToken);
            }
            // The promises resolve with the fields as setPushToken left them, so waiters get the
            // newer token.
            compliantTokenResult.complete(0, compliantToken);
            rawTokenResult.complete(0, rawToken);
            tokenReady = true;
            return;
        }
        // No newer token was set, so the stored value becomes the raw token and, if it passes the
        // policy, the compliant one. A failing stored token resolves the compliant promise with an
        // empty string.
        boolean compliant = PushTokenPolicy.isTokenCompliant(decryptToken);
        if (compliant) {
            compliantToken = decryptToken;
            InfoFlowInitHelper.updatePushToken(decryptToken);
            compliantTokenResult.complete(0, decryptToken);
        } else {
            compliantTokenResult.complete(0, "");
        }

        rawToken = decryptToken;
        rawTokenResult.complete(0, decryptToken);

        Logger.infoLog(TAG, "push token decrypt finish, compliant=" + compliant);
        tokenReady = true;
    }

    private void onDiversionConfigChanged(int what, Object data) {
        // Ignores other message ids and payloads of another type; a response with no common config
        // counts as not allowed.
        if (what != MSG_DIVERSION_CONFIG_CHANGED || !(data instanceof ClientDiversionUIConfigResponse)) {
            return;
        }

        boolean imeiPushAllowed = Optional.of((ClientDiversionUIConfigResponse) data)
                .map(ClientDiversionUiConfigCache::extractUiCommonConfig)
                .map(ClientDiversionUiConfigCache::canReportImeiPushToken)
                .orElse(false);

        onImeiPushTokenConfigChanged(imeiPushAllowed);
    }

    private static void saveEncryptedToken(String token) {
        String encryptedToken = KeyStoreEncryptUtils.encrypt(KEYSTORE_ALIAS, token);
        BrowserPreferenceManager.getInstance().setPushToken(encryptedToken);
    }

    private void onImeiPushTokenConfigChanged(boolean config) {
        if (useImeiPushToken == config) {
            return;
        }

        Logger.infoLog(TAG, "config changed: " + config);
        useImeiPushToken = config;
        // Turning the config off drops a compliant token of exactly the policy length and clears
        // it downstream; turning it on only records the new value.
        if (!config && PushTokenPolicy.isValidTokenLength(getToken())) {
            compliantToken = "";
            InfoFlowInitHelper.updatePushToken("");
        }
    }

    public String getToken() {
        // Before decryption finishes, an empty stored preference returns an empty string at once
        // without starting decryption. Otherwise the call blocks for up to 500 ms waiting for the
        // compliant token.
        if (TextUtils.isEmpty(compliantToken) && !tokenReady) {
            if (PushTokenPolicy.isTokenEmpty()) {
                return "";
            }

            initToken();
            Promise.Result<String> result = compliantTokenResult.result(500L);
            return result.getResult();
        } else {
            // Once a compliant token is held or decryption is done, the field is returned directly
            // and may be empty.
            return compliantToken;
        }
    }

    public void initToken() {
        if (!initStarted.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "token init has started");
            return;
        }

        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            decryptToken();
        });
    }

    public boolean hasToken() {
        if (tokenReady) {
            // Any raw token counts here, including one that failed the policy.
            return !TextUtils.isEmpty(rawToken);
        }

        if (PushTokenPolicy.isTokenEmpty()) {
            return false;
        }

        initToken();
        Promise.Result<String> result = rawTokenResult.result(500L);
        return !TextUtils.isEmpty(result.getResult());
    }

    public synchronized void setPushToken(String token) {
        // Sets the flag first, so a decryption still waiting for the lock keeps these values
        // instead of the stored ones.
        tokenUpdated = true;
        rawToken = token;
        // A non-compliant token updates only rawToken, leaving the previous compliant token and
        // the stored preference unchanged.
        if (!PushTokenPolicy.isTokenCompliant(token)) {
            Logger.infoLog(TAG, "push token not compliant");
            return;
        }

        compliantToken = token;
        // Only compliant tokens are encrypted and written to preferences, on the disk executor.
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            saveEncryptedToken(token);
        });

    }
}
