/*
 * Declares a registry service for keyed string, int and long settings: each put has an overload
 * with an int flag, each getter takes a default, and listeners receive the changed key.
 */
package com.huawei.browser.services.config;

import androidx.annotation.NonNull;

import com.huawei.hicloud.serviceregistry.core.Service;

public interface ConfigService extends Service {


    boolean contains(@NonNull String key);


    void putString(@NonNull String key, String value);


    void putString(@NonNull String key, String value, int flag);


    String getString(@NonNull String key, String defaultValue);


    void putInt(@NonNull String key, int value);


    void putInt(@NonNull String key, int value, int flag);


    int getInt(@NonNull String key, int defaultValue);


    void putLong(@NonNull String key, long value);


    void putLong(@NonNull String key, long value, int flag);


    long getLong(@NonNull String key, long defaultValue);


    /**
     * Keys arrive as varargs, so a call may pass none; how an empty key list is treated is left to
     * the implementation.
     */
    void addConfigChangeListener(@NonNull ConfigChangeListener listener, String... keys);



    void removeConfigChangeListener(@NonNull ConfigChangeListener listener);


    void dump(@NonNull Runnable callback);



    interface ConfigChangeListener {

        void onConfigChanged(String key);
    }
}
