/*
 * Validates raw video-ad config strings and replaces anything invalid with a default. Callers
 * therefore always get a known preload mode and a preview load time within 0 to 60000 ms. It is
 * stateless, and the private constructor prevents instances.
 */
package com.huawei.feedskit.video.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 视频广告配置帮助类，用于校验相关配置是否合法
 */
public class VideoAdConfigHelper {

    private static final String TAG = "VideoAdConfigHelper";

    /**
     * 预加载配置项的英文名
     */
    public static final String PRELOAD_CONFIG_NAME = "VideoAdPreLoadConfig";

    public static final String PRELOAD_ALLOW_ALL = "0"; // 任何网络环境下都允许预加载

    public static final String PRELOAD_ALLOW_ONLY_WIFI = "1"; // 只有WIFI网络下允许预加载

    public static final String PRELOAD_DISALLOW = "2"; // 任何网络环境下都不允许预加载

    public static final String DEFAULT_PRELOAD_CONFIG = PRELOAD_DISALLOW;

    /**
     * 预览视频最大等待参数ms的英文名
     */
    public static final String PREVIEW_MAX_LOAD_TIME_NAME = "VideoPreviewMaxLoadTime";

    public static final long DEFAULT_PREVIEW_MAX_LOAD_TIME = 3 * 1000; // 3s

    public static final long MAX_PREVIEW_MAX_LOAD_TIME = 60 * 1000; // 60s

    public static final long MIN_PREVIEW_MAX_LOAD_TIME = 0; // 0s

    private VideoAdConfigHelper() {
    }

    @NonNull
    public static String getValidPreloadConfig(@Nullable String preloadConfig) {
        if (TextUtils.isEmpty(preloadConfig)) {
            Logger.i(TAG, "preloadConfig is empty");
            return DEFAULT_PRELOAD_CONFIG;
        }
        switch (preloadConfig) {
            case PRELOAD_ALLOW_ALL:
            case PRELOAD_ALLOW_ONLY_WIFI:
            case PRELOAD_DISALLOW:
                return preloadConfig;
            default:
                return DEFAULT_PRELOAD_CONFIG;
        }
    }

    /**
     * The default is passed as parseLong's fallback, and a parsed value outside 0 to 60000 is also
     * reset. For example, "90000" gives 3000, while "0" and "60000" are kept because both bounds
     * are inclusive.
     */
    public static long getValidPreviewMaxLoadTime(@Nullable String loadTimeStr) {
        if (StringUtils.isEmpty(loadTimeStr)) {
            Logger.i(TAG, "loadTimeStr is empty");
            return DEFAULT_PREVIEW_MAX_LOAD_TIME;
        }
        long loadTime = StringUtils.parseLong(loadTimeStr, DEFAULT_PREVIEW_MAX_LOAD_TIME);
        if (loadTime < MIN_PREVIEW_MAX_LOAD_TIME || loadTime > MAX_PREVIEW_MAX_LOAD_TIME) {
            loadTime = DEFAULT_PREVIEW_MAX_LOAD_TIME;
        }
        return loadTime;
    }
}
