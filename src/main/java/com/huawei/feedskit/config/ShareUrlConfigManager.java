/*
 * Parses the "ShareUrlConfig" value of InfoFlowSelfCfgCache into a ShareUrlConfig once, in the
 * private constructor of a lazily created singleton. It then builds a map from share channel name
 * ("default", "wechat", "weixinmoments", "qq", "qqzone") to a map of suffix keys and values. Each
 * channel getter builds a fresh HashMap from the matching ShareUrlIInfo array on every call, and
 * updateMap stores those results under the channel names. If parsing yields null, the getters
 * return null and getMap returns an empty map.
 */
package com.huawei.feedskit.config;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.shareurlconfig.ShareUrlConfig;
import com.huawei.feedskit.data.shareurlconfig.ShareUrlIInfo;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享链接配置管理
 *
 */
public class ShareUrlConfigManager {
    public static final String TAG = "ShareUrlConfigManager";

    private static final String SHARE_URL_CONFIG = "ShareUrlConfig";

    private static final String DEFAULT_SHARE = "default";

    private static final String WECHAT_SHARE = "wechat";

    private static final String WEIXIN_MOMENTS = "weixinmoments";

    private static final String QQ_SHARE = "qq";

    private static final String QQZONE_SHARE = "qqzone";

    /**
     * Volatile so that the double-checked locking in instance() publishes a fully constructed
     * object.
     */
    @Nullable
    private static volatile ShareUrlConfigManager instance;

    /**
     * Set only in the constructor, so later changes to the cached value are not picked up. It is
     * null when the value is missing or does not parse.
     */
    private ShareUrlConfig config;

    /**
     * Null until updateMap runs with a config, or until getMap creates an empty map.
     */
    @Nullable
    private Map<String, Map<String, String>> map;

    private ShareUrlConfigManager() {
        config = GsonUtils.instance().fromJson(InfoFlowSelfCfgCache.instance().getValue(SHARE_URL_CONFIG),
                ShareUrlConfig.class);
        if (config == null) {
            Logger.i(TAG, "Get share url config fail");
        }
        updateMap();
    }

    /**
     * Null elements are skipped, and a repeated key keeps the value of its last occurrence. A null
     * array yields an empty map, not null.
     */
    private Map<String, String> convertInfoArrayToMap(@Nullable ShareUrlIInfo[] infoList) {
        Map<String, String> infoMap = new HashMap<>();
        if (infoList == null) {
            Logger.w(TAG, "shareUrlInfo list is null");
            return infoMap;
        }
        for (ShareUrlIInfo info : infoList) {
            if (info == null) {
                Logger.w(TAG, "info is null");
                continue;
            }
            infoMap.put(info.getKey(), info.getValue());
        }
        return infoMap;
    }

    /**
     * 单例
     *
     * @return ShareUrlConfigManager实例
     */
    public static ShareUrlConfigManager instance() {
        // Double-checked locking: the second check stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (ShareUrlConfigManager.class) {
                if (instance == null) {
                    instance = new ShareUrlConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * When config is null it returns early and leaves map null. Otherwise each channel gets a map,
     * empty when that channel's array is null.
     */
    private void updateMap() {
        if (config == null) {
            Logger.i(TAG, "updateMap fail");
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(DEFAULT_SHARE, getDefaultShareSuffix());
        map.put(WECHAT_SHARE, getWeChatShareSuffix());
        map.put(WEIXIN_MOMENTS, getWeixinMomentsShareSuffix());
        map.put(QQ_SHARE, getQqShareSuffix());
        map.put(QQZONE_SHARE, getQqZoneShareSuffix());
    }

    /**
     * Get default配置的分享后缀
     *
     * @return Default配置的分享后缀
     */
    @Nullable
    public Map<String, String> getDefaultShareSuffix() {
        if (config != null) {
            return convertInfoArrayToMap(config.getDefault());
        }
        return null;
    }

    /**
     * Get map
     *
     * @return map
     */
    public Map<String, Map<String, String>> getMap() {
        // Creates an empty map when none exists, so the result is never null.
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * 获取qq配置的分享后缀
     *
     * @return qq配置的分享后缀
     */
    @Nullable
    public Map<String, String> getQqShareSuffix() {
        if (config != null) {
            return convertInfoArrayToMap(config.getQq());
        }
        return null;
    }

    /**
     * 获取qqZone配置的分享后缀
     *
     * @return qqZone配置的分享后缀
     */
    @Nullable
    public Map<String, String> getQqZoneShareSuffix() {
        if (config != null) {
            return convertInfoArrayToMap(config.getQqZone());
        }
        return null;
    }

    /**
     * Get weChat配置的分享后缀
     *
     * @return weChat配置的分享后缀
     */
    @Nullable
    public Map<String, String> getWeChatShareSuffix() {
        if (config != null) {
            return convertInfoArrayToMap(config.getWeChat());
        }
        return null;
    }

    /**
     * Get 微信朋友圈配置的分享后缀
     *
     * @return 微信朋友圈配置的分享后缀
     */
    @Nullable
    public Map<String, String> getWeixinMomentsShareSuffix() {
        if (config != null) {
            return convertInfoArrayToMap(config.getWeiXinMoments());
        }
        return null;
    }
}
