/*
 * Stores the serialized credential and a token as strings in the browser's shared preferences
 * under two separate keys, reading synchronously and writing through putStringAsync.
 */
package com.huawei.browser.tss;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.preference.BrowserPreferenceManager;

public class CredentialCache {
    private static final String CREDENTIAL_CACHE_KEY = "tss_credential_cache";
    private static final String TOKEN_CACHE_KEY = "tss_token_cache";
    @NonNull
    private final BrowserPreferenceManager prefs = BrowserPreferenceManager.getInstance();

    private CredentialCache() {
    }

    /**
     * Lazily created singleton through the holder class, so every caller shares the same
     * preference handle.
     */
    @NonNull
    public static CredentialCache getInstance() {
        return CacheHolder.INSTANCE;
    }

    /**
     * Returns null when nothing has been saved; an empty string saved after a parse failure comes
     * back as empty.
     */
    @Nullable
    public String getCredential() {
        return this.prefs.getSharedPreferences().getString(CREDENTIAL_CACHE_KEY, null);
    }

    @Nullable
    public String getToken() {
        return this.prefs.getSharedPreferences().getString(TOKEN_CACHE_KEY, null);
    }

    public void saveCredential(String credential) {
        this.prefs.putStringAsync(CREDENTIAL_CACHE_KEY, credential);
    }

    public void saveToken(String token) {
        this.prefs.putStringAsync(TOKEN_CACHE_KEY, token);
    }

    private static final class CacheHolder {
        private static final CredentialCache INSTANCE = new CredentialCache();
    }
}
