/*
 * Gives feed code one shared entry point to the device location held by GeoLocationManager, as
 * either GpsInfo or GpsLocation. The plain getters return null whenever
 * CommonConfigServer.isSupportUseGpsInfo() is false, while the WithoutLimit variants skip that
 * check and ask the manager directly.
 */
package com.huawei.feedskit.manager;

import androidx.annotation.Nullable;

import com.huawei.feedskit.detailpage.data.CommonConfigServer;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.location.GpsInfo;
import com.huawei.hicloud.framework.location.GpsLocation;

public class GeoLocationHelper {
    @Nullable
    private static volatile GeoLocationHelper instance = null;

    /**
     * Double-checked locking creates the instance once; the volatile field ensures other threads
     * see it fully built.
     */
    public static GeoLocationHelper getInstance() {
        if (instance == null) {
            synchronized (GeoLocationHelper.class) {
                if (instance == null) {
                    instance = new GeoLocationHelper();
                }
            }
        }
        return instance;
    }

    @Nullable
    public GpsInfo getGpsInfo() {
        if (!CommonConfigServer.isSupportUseGpsInfo()) {
            return null;
        }
        return GeoLocationManager.instance().getGpsInfo();
    }

    @Nullable
    public GpsInfo getGpsInfoWithoutLimit() {
        return GeoLocationManager.instance().getGpsInfo();
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        if (!CommonConfigServer.isSupportUseGpsInfo()) {
            return null;
        }
        return GeoLocationManager.instance().getGpsLocation();
    }

    @Nullable
    public GpsLocation getGpsLocationWithoutLimit() {
        return GeoLocationManager.instance().getGpsLocation();
    }
}
