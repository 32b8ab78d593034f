package com.huawei.browser.common.services.config;

import androidx.annotation.NonNull;

import com.huawei.hicloud.serviceregistry.core.Service;

/**
 * Config Service
 *
 */
public interface ConfigService extends Service {
    /**
     * Remove config change listener
     *
     * @param listener The listener being removed
     */
    void removeConfigChangeListener(@NonNull ConfigChangeListener listener);

    /**
     * Add config change listener
     *
     * @param listener The listener to add
     * @param keys The keys that the listener belongs to
     */
    void addConfigChangeListener(@NonNull ConfigChangeListener listener, String... keys);

    /**
     * Checks whether the preferences contains a preference.
     *
     * @param key The name of the preference to check.
     * @return Returns true if the preference exists in the preferences,
     *         otherwise false.
     */
    boolean contains(@NonNull String key);

    /**
     * Retrieve a value from preferences.
     *
     * @param key The name of the preference to retrieve.
     * @param defValue Value to be returned if the config value does not
     *         exist.
     * @return Returns the preference value if it exists, or defValue.
     */
    String getString(@NonNull String key, String defValue);

    /**
     * Set a string value in the preferences.
     *
     * @param key The name of the preference to modify.
     * @param value The new value for the preference.
     * @param flag The flag is the action.
     */
    void putString(@NonNull String key, String value, int flag);

    /**
     * Set a string value in the preferences.
     *
     * @param key The name of the preference to modify.
     * @param value The new value for the preference.
     */
    void putString(@NonNull String key, String value);

    /**
     * Retrieve a value from preferences.
     *
     * @param key The name of the preference to retrieve.
     * @param defValue Value to be returned if the config value does not
     *         exist.
     * @return Returns the preference value if it exists, or defValue.
     */
    int getInt(@NonNull String key, int defValue);

    /**
     * Set a int value in the preferences.
     *
     * @param key The name of the preference to modify.
     * @param value The new value for the preference.
     * @param flag The flag is the action.
     */
    void putInt(@NonNull String key, int value, int flag);

    /**
     * Set a int value in the preferences.
     *
     * @param key The name of the preference to modify.
     * @param value The new value for the preference.
     */
    void putInt(@NonNull String key, int value);

    /**
     * Retrieve a value from preferences.
     *
     * @param key The name of the preference to retrieve.
     * @param defValue Value to be returned if the config value does not
     *         exist.
     * @return Returns the preference value if it exists, or defValue.
     */
    long getLong(@NonNull String key, long defValue);

    /**
     * Set a long value in the preferences.
     *
     * @param key The name of the preference to modify.
     * @param value The new value for the preference.
     * @param flag The flag is the action.
     */
    void putLong(@NonNull String key, long value, int flag);

    /**
     * Set a long value in the preferences.
     *
     * @param key The name of the preference to modify.
     * @param value The new value for the preference.
     */
    void putLong(@NonNull String key, long value);

    /**
     * Dump info
     *
     * @param dumpCallback dump callback.
     */
    void dump(@NonNull Runnable dumpCallback);

    /**
     * Config change listener
     */
    interface ConfigChangeListener {
        /**
         * on Config Changed
         *
         * @param key The key whose config changed
         */
        void onConfigChanged(String key);
    }
}
