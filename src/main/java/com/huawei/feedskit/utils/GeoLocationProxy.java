/*
 * Gates the shared device location behind the SDK's GPS-use switch, and also offers unrestricted
 * variants that skip the switch and a scene-aware lookup. One lazily created instance is shared
 * through double-checked locking on a volatile field, so other threads see it only once it is
 * fully built.
 */
package com.huawei.feedskit.utils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.location.GpsInfo;
import com.huawei.hicloud.framework.location.GpsLocation;

public class GeoLocationProxy {

    @Nullable
    private static volatile GeoLocationProxy instance;

    public static GeoLocationProxy getInstance() {
        if (instance == null) {
            synchronized (GeoLocationProxy.class) {
                if (instance == null) {
                    instance = new GeoLocationProxy();
                }
            }
        }
        return instance;
    }

    /**
     * 获取gps 位置信息
     */
    @Nullable
    public GpsInfo getGpsInfo() {
        // Gives null whenever the SDK disallows GPS use, even if a fix exists.
        return NewsFeedUiSDK.getNewsFeedUiSDK().isSupportUseGpsInfo() ? GeoLocationManager.instance().getGpsInfo() : null;
    }

    /**
     * 获取gps 位置信息
     */
    @Nullable
    public GpsInfo getGpsInfoWithoutLimit() {
        return GeoLocationManager.instance().getGpsInfo();
    }

    /**
     * 获取gps 位置信息
     */
    @Nullable
    public GpsLocation getGpsLocation() {
        return NewsFeedUiSDK.getNewsFeedUiSDK().isSupportUseGpsInfo() ? GeoLocationManager.instance().getGpsLocation() : null;
    }

    /**
     * 获取不受限制的gps 位置信息
     */
    @Nullable
    public GpsLocation getGpsLocationWithoutLimit() {
        return GeoLocationManager.instance().getGpsLocation();
    }

    /**
     * 根据场景获取gps 位置信息
     */
    @Nullable
    public GpsLocation getGpsLocation(@Nullable RecommendSceneInfo sceneInfo) {
        // 场景74使用单独的定位权限判断
        if (sceneInfo != null && sceneInfo.getSceneId() == 74) {
            if (NewsFeedUiSDK.getNewsFeedUiSDK().isDailyNewsLocationPermissionGranted()) {
                return GeoLocationManager.instance().getGpsLocation();
            }
        }
        // Reached for a null scene, for any other scene, and for scene 74 without its own
        // permission; all of these still obey the general GPS switch.
        return getGpsLocation();
    }
}
