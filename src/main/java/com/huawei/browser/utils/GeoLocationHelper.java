/*
 * Returns GPS info and GPS location from GeoLocationManager only while
 * ClientDiversionUiConfigCache allows GPS use, and null otherwise. The helper holds no state
 * beyond a lazily created singleton.
 */
package com.huawei.browser.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.location.GpsInfo;
import com.huawei.hicloud.framework.location.GpsLocation;

/**
 * GeoLocation help
 *
 */
public class GeoLocationHelper {

    @Nullable
    private static volatile GeoLocationHelper instance;

    private GeoLocationHelper() {
    }

    public static GeoLocationHelper getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one. The volatile
        // field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (GeoLocationHelper.class) {
                if (instance == null) {
                    instance = new GeoLocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * getGpsInfo
     *
     * @return GpsInfo, or null when GPS info may not be used
     */
    @Nullable
    public GpsInfo getGpsInfo() {
        // The permission flag is read on every call rather than cached, so a config change applies
        // to the next call.
        if (ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo()) {
            return GeoLocationManager.instance().getGpsInfo();
        }
        return null;
    }

    /**
     * getGpsLocation
     *
     * @return GpsLocation, or null when GPS info may not be used
     */
    @Nullable
    public GpsLocation getGpsLocation() {
        if (ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo()) {
            return GeoLocationManager.instance().getGpsLocation();
        }
        return null;
    }
}
