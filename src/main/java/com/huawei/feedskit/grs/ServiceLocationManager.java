/*
 * Lazily fetches the shared ServiceLocationManagerApi object from
 * ServiceLocationManagerApi.getInstance() and caches it in a volatile static field, using
 * double-checked locking so that later calls return the cached reference without taking the lock.
 */
package com.huawei.feedskit.grs;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;

/**
 * ServiceLocationManager
 *
 */
public class ServiceLocationManager {
    @Nullable
    private static volatile ServiceLocationManagerApi instance;

    private ServiceLocationManager() {
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static ServiceLocationManagerApi getInstance() {
        if (instance == null) {
            // The lock is taken on the ServiceLocationManagerApi class object, not on this class.
            synchronized (ServiceLocationManagerApi.class) {
                if (instance == null) {
                    instance = ServiceLocationManagerApi.getInstance();
                }
            }
        }

        return instance;
    }
}
