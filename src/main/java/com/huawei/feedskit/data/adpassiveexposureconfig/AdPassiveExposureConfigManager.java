/*
 * Keeps one process-wide passive-exposure config. The config is replaced whenever a JSON string
 * goes through updateAdPassiveExposureConfig and is read back by getDeliveryShelfLifeMinute.
 * Because the config field is volatile, a parse on one thread is visible to readers on other
 * threads. Until a valid config arrives, the shelf-life read returns -1.
 */
package com.huawei.feedskit.data.adpassiveexposureconfig;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Optional;

/**
 * 广告段被动曝光功能
 */
public class AdPassiveExposureConfigManager {
    public static final String AD_PASSIVE_EXPOSURE_CONFIG = "AdPassiveExposureConfig";
    public static final String TAG = "AdPassiveExposureConfigManager";
    @Nullable
    private static volatile AdPassiveExposureConfigManager instance;
    @Nullable
    private volatile AdPassiveExposureConfig adPassiveExposureConfig;

    private AdPassiveExposureConfigManager() {
    }

    /**
     * Double-checked locking: the volatile instance lets the second null check inside the lock see
     * an instance another thread has just published, so only one is built.
     */
    public static AdPassiveExposureConfigManager instance() {
        if (instance == null) {
            synchronized (AdPassiveExposureConfigManager.class) {
                if (instance == null) {
                    instance = new AdPassiveExposureConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to -1 when there is no config, the key is missing, or the value lies outside [-1,
     * 4320]. For example, 5000 gives -1, while 0 and 4320 pass through unchanged.
     */
    public int getDeliveryShelfLifeMinute() {
        return Optional.ofNullable(adPassiveExposureConfig)
                .map(AdPassiveExposureConfig::getDeliveryShelfLife)
                .filter(e -> e >= AdPassiveExposureConfig.DEFAULT_SHELF_LIFE_MINUTE && e <= AdPassiveExposureConfig.MAX_SHELF_LIFE_MINUTE)
                .orElse(AdPassiveExposureConfig.DEFAULT_SHELF_LIFE_MINUTE);
    }

    public void updateAdPassiveExposureConfig(@Nullable String config) {
        // A null or empty string keeps the previous config rather than clearing it.
        if (StringUtils.isEmpty(config)) {
            Logger.e(TAG, "config is empty");
            return;
        }
        // Replaces the whole config; a null parse result also overwrites it, so later reads return
        // the default.
        adPassiveExposureConfig = GsonUtils.instance().fromJson(config, AdPassiveExposureConfig.class);
        if (adPassiveExposureConfig == null) {
            Logger.e(TAG, "adPassiveExposureConfig is null");
        }
    }
}
