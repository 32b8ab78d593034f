package com.huawei.browser.preference.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

/**
 * Wraps BaseSpManager. While no application context is available, reads fall back to the caller's
 * default and writes are dropped with a warning.
 */
public class SafePreferenceWrapper {
    @NonNull
    private final String preferenceFileName;
    /**
     * Volatile so that the unlocked first check in openManager sees a fully assigned manager set
     * by another thread.
     */
    @Nullable
    private volatile BaseSpManager manager;

    private static final String TAG = "SafePreferenceWrapper";

    /**
     * The Preference.
     * @param preferenceFileName The preference file name.
     */
    public SafePreferenceWrapper(@NonNull final String preferenceFileName) {
        this.preferenceFileName = preferenceFileName;
    }

    @Nullable
    private BaseSpManager openManager() {
        // Fast path without locking once the manager exists.
        if (manager != null) {
            return manager;
        }
        // Double-checked so that only one BaseSpManager is created per wrapper, even if several
        // threads arrive first together.
        synchronized (this) {
            if (manager == null) {
                Context context = AppContextHolder.getAppContext();
                // Nothing is cached on a null context, so a later call retries once the context is
                // set.
                if (context == null) {
                    Logger.warnLog(TAG, "context is null");
                    return null;
                }
                manager = new BaseSpManager(context, preferenceFileName);
            }
        }
        return manager;
    }

    /**
     * Returns whether the given key exists.
     *
     * @param keyName The key to check.
     * @return {@code true} if the given key exist.
     */
    public boolean contains(@NonNull final String keyName) {
        BaseSpManager baseSpManager = openManager();
        if (baseSpManager == null) {
            Logger.warnLog(TAG, "baseSpManager is empty when contains key");
            // Without a manager, every key is reported as absent.
            return false;
        }
        return baseSpManager.contains(keyName);
    }

    /**
     * Gets the boolean value corresponding to {@code keyName}
     *
     * @param keyName The key to be fetched.
     * @param defValue The default value to be returned if the key does not exist.
     * @return If the key exists, returns the corresponding value, otherwise returns {@code defValue}.
     */
    public boolean getBoolean(@NonNull final String keyName, final boolean defValue) {
        BaseSpManager baseSpManager = openManager();
        if (baseSpManager == null) {
            Logger.warnLog(TAG, "baseSpManager is empty when get boolean");
            return defValue;
        }
        return baseSpManager.getBoolean(keyName, defValue);
    }
    /**
     * Gets the long value corresponding to {@code keyName}
     *
     * @param keyName The key to be fetched.
     * @param defValue The default value to be returned if the key does not exist.
     * @return If the key exists, returns the corresponding value, otherwise returns {@code defValue}.
     */
    public long getLong(@NonNull final String keyName, final long defValue) {
        BaseSpManager baseSpManager = openManager();
        if (baseSpManager == null) {
            Logger.warnLog(TAG, "baseSpManager is empty when get long");
            return defValue;
        }
        return baseSpManager.getLong(keyName, defValue);
    }

    /**
     * Gets the string value corresponding to {@code keyName}
     *
     * @param keyName The key to be fetched.
     * @param defValue The default value to be returned if the key does not exist or the value is empty.
     * @return If the key exists, returns the corresponding value, otherwise returns {@code defValue}.
     */
    @NonNull
    public String getString(@NonNull final String keyName, @NonNull final String defValue) {
        BaseSpManager baseSpManager = openManager();
        if (baseSpManager == null) {
            Logger.warnLog(TAG, "baseSpManager is empty when get string");
            return defValue;
        }
        // An empty stored string also yields defValue, so a stored "" can't be told apart from a
        // missing key.
        String rawValue = baseSpManager.getString(keyName, defValue);
        if (StringUtils.isEmpty(rawValue)) {
            Logger.warnLog(TAG, "raw value is empty when get string");
            return defValue;
        }
        return rawValue;
    }

    /**
     * Puts the boolean value for {@code keyName}
     *
     * @param keyName The key to be written.
     * @param targetValue The value to be stored.
     */
    public void putBoolean(@NonNull final String keyName, final boolean targetValue) {
        BaseSpManager baseSpManager = openManager();
        if (baseSpManager == null) {
            Logger.warnLog(TAG, "baseSpManager is empty when put boolean");
            return;
        }
        baseSpManager.putBoolean(keyName, targetValue);
    }
    /**
     * Puts the long value for {@code keyName}
     *
     * @param keyName The key to be written.
     * @param targetValue The value to be stored.
     */
    public void putLong(@NonNull final String keyName, final long targetValue) {
        BaseSpManager baseSpManager = openManager();
        if (baseSpManager == null) {
            Logger.warnLog(TAG, "baseSpManager is empty when put long");
            return;
        }
        baseSpManager.putLong(keyName, targetValue);
    }

    /**
     * Puts the string value for {@code keyName}
     *
     * @param keyName The key to be written.
     * @param targetValue The value to be stored.
     */
    public void putString(@NonNull final String keyName, @NonNull final String targetValue) {
        BaseSpManager baseSpManager = openManager();
        if (baseSpManager == null) {
            Logger.warnLog(TAG, "baseSpManager is empty when put string");
            // The write is lost, not queued, when no manager could be opened.
            return;
        }
        baseSpManager.putString(keyName, targetValue);
    }

}
