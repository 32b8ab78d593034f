/*
 * Lazily loads the ad style configuration, a JSON string stored in InfoFlowSelfCfgCache under
 * "AdStyleConfig". It parses the string with Gson and keeps the object in a static field until
 * clearAdStyleConfig drops it. The other getters walk down from that object to the native ad
 * global config and then to its app button or mark config, returning null at the first missing
 * level.
 */
package com.huawei.feedskit.utils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.adstyleconfig.AdStyleConfig;
import com.huawei.feedskit.data.adstyleconfig.nativead.NativeAdConfig;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.AppBtnConfig;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.GlobalConfig;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.MarkConfig;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 广告样式配置相关工具类
 *
 */
public class AdStyleConfigUtil {
    private static final String TAG = "AdStyleConfigUtil";
    private static final String AD_STYLE_CONFIG = "AdStyleConfig";
    public static final int INVALID_FLAG = -1;
    public static final int CARD_WITHOUT_APP_BTN = 0;
    public static final int CARD_WITH_APP_BTN = 1;
    public static final int LABEL_WITHOUT_BORDER = 0;
    public static final int LABEL_WITH_BORDER = 1;
    public static final int LABEL_LOC_BEFORE_SOURCE = 0;
    public static final int LABEL_LOC_AFTER_SOURCE = 1;
    public static final int ENABLE_DEFAULT_VALUE = 1;
    public static final int INVALID_SIZE = -1;
    /**
     * volatile so a config parsed on one thread is seen by others; null means not loaded yet or
     * cleared.
     */
    @Nullable
    private static volatile AdStyleConfig mLocalConfig;

    @Nullable
    public static AdStyleConfig getAdStyleConfig() {
        if (null != mLocalConfig) {
            return mLocalConfig;
        }

        // An empty stored string leaves the cache null, so each call reads the store again until a
        // value appears.
        String adStyleConfigString = InfoFlowSelfCfgCache.instance().getValue(AD_STYLE_CONFIG);
        if (StringUtils.isEmpty(adStyleConfigString)) {
            return null;
        }
        mLocalConfig = GsonUtils.instance().fromJson(adStyleConfigString, AdStyleConfig.class);
        return mLocalConfig;
    }

    /**
     * The next getAdStyleConfig call reads and parses the stored string again, picking up any
     * newer value.
     */
    public static void clearAdStyleConfig() {
        mLocalConfig = null;
    }

    @Nullable
    public static GlobalConfig getNativeGlobalConfig() {
        AdStyleConfig config = getAdStyleConfig();
        if (null == config) {
            Logger.d(TAG, "getNativeGlobalConfig: adStyleConfig is null");
            return null;
        }
        NativeAdConfig nativeAdConfig = config.getNativeAdConfig();
        if (null == nativeAdConfig) {
            Logger.d(TAG, "getNativeGlobalConfig: nativeAdConfig is null");
            return null;
        }

        return nativeAdConfig.getGlobalConfig();
    }

    /**
     * 获取下载按钮样式
     *
     * @return AppBtnConfig
     */
    @Nullable
    public static AppBtnConfig getNativeGlobalAppBtnConfig() {
        GlobalConfig globalConfig = getNativeGlobalConfig();
        if (null == globalConfig) {
            Logger.d(TAG, "getNativeGlobalAppBtnConfig: globalConfig is null");
            return null;
        }
        return globalConfig.getAppBtnConfig();
    }

    /**
     * 获取标签样式
     *
     * @return MarkConfig
     */
    @Nullable
    public static MarkConfig getNativeGlobalMarkConfig() {
        GlobalConfig globalConfig = getNativeGlobalConfig();
        if (null == globalConfig) {
            Logger.d(TAG, "getNativeGlobalMarkConfig: globalConfig is null");
            return null;
        }
        return globalConfig.getMarkConfig();
    }

    /**
     * 广告文字是否为空
     *
     * @param markConfig 配置
     * @return boolean
     */
    public static boolean isAdTextEmpty(@Nullable MarkConfig markConfig) {
        // A missing config counts as empty text, as does a mark config with empty text.
        if (markConfig == null) {
            return true;
        }
        return StringUtils.isEmpty(markConfig.getTxt());
    }
}
