/*
 * Holds the feeds channel configuration in a lazily created singleton, parsed from the JSON string
 * cached in InfoFlowSelfCfgCache under FEEDS_CHANNEL_CONFIG. The constructor parses once; update()
 * re-reads the cache and replaces the config, and update(String) parses a given string. Getters
 * read the current config and fall back when it is absent: -1 positions, empty strings, null
 * channel info, or values that depend on whether the service location is in China. H5 channel
 * lookups scan the configured list for a matching channel id.
 */
package com.huawei.feedskit.config;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.feedschannelconfig.FeedsChannelConfig;
import com.huawei.feedskit.data.feedschannelconfig.H5ChannelInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Optional;

/**
 * Infoflow Channel Manager
 */
public class FeedsChannelConfigManager {
    /**
     * 频道配置数据
     */
    public static final String FEEDS_CHANNEL_CONFIG = "FeedsChannelConfig";

    /**
     * 无效位置
     */
    public static final int INVALID_POSITION = -1;

    private static final String TAG = "FeedsChannelConfigManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    @Nullable
    private static volatile FeedsChannelConfigManager instance;

    /**
     * Null until a config has been parsed, so every getter checks it first; update replaces it
     * wholesale.
     */
    @Nullable
    private FeedsChannelConfig mConfig;

    private FeedsChannelConfigManager() {
        update();
    }

    /**
     * Obtain the instance of the FeedsChannelConfigManager
     *
     * @return FeedsChannelConfigManager
     */
    public static FeedsChannelConfigManager getInstance() {
        // Double-checked locking. Because the constructor calls update, the first getInstance
        // reads the cache.
        if (instance == null) {
            synchronized (FeedsChannelConfigManager.class) {
                if (instance == null) {
                    instance = new FeedsChannelConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取对应频道ID的Url
     *
     * @param channelId 频道id
     * @return 对应频道的Url
     */
    @Nullable
    public String getChannelUrl(String channelId) {
        H5ChannelInfo h5ChannelInfo = getH5ChannelInfo(channelId);
        // An unknown channel gives the empty string here, whereas getH5ChannelInfo itself returns
        // null.
        if (h5ChannelInfo == null) {
            return "";
        }
        return h5ChannelInfo.getUrl();
    }

    /**
     * 取出广告跳转到feeds后插入位置
     *
     * @return 插入位置，无效时为-1
     */
    public int getFirstAdPosFromJump() {
        if (mConfig == null) {
            Logger.i(TAG, "feedsChannelConfig is null!");
            return INVALID_POSITION;
        }
        // The configured value is one-based and converted to a zero-based index; for example 3
        // becomes 2, and 0 or any negative value becomes INVALID_POSITION.
        int firstPos = SafeUnbox.unbox(mConfig.getFirstAdPosFromJump());
        return firstPos <= 0 ? INVALID_POSITION : firstPos - 1;
    }

    /**
     * 获取 h5 频道可访问 http url 方式
     *
     * @return http url mode
     */
    public int getH5ChMixedContentType() {
        // Used when the config is missing or holds an unknown value: 0 in China, 2 elsewhere.
        int defaultValue = ServiceLocationManager.getInstance().isInChina() ? 0 : 2;
        Integer mode = mConfig != null ? mConfig.getH5ChMixedContentType() : null;
        if (mode == null) {
            Logger.i(TAG, "feedsChannelConfig is null!");
            return defaultValue;
        }

        int result;
        // Only 0, 1 and 2 are passed through; for example a configured 5 outside China returns the
        // default 2.
        switch (mode) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            default:
                result = defaultValue;
        }
        return result;
    }

    /**
     * get H5ChannelInfo by channelId
     *
     * @param channelId channelId
     * @return H5ChannelInfo
     */
    @Nullable
    public H5ChannelInfo getH5ChannelInfo(@Nullable String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return null;
        }

        if (mConfig == null) {
            return null;
        }

        List<H5ChannelInfo> infoList = mConfig.getH5ChannelList();
        if (infoList == null || ListUtil.isEmpty(infoList)) {
            return null;
        }
        // Null entries are skipped and the first entry with the matching id wins, so later
        // duplicates are never returned.
        for (H5ChannelInfo info : infoList) {
            if (info == null) {
                continue;
            }
            if (StringUtils.equals(channelId, info.getChannelId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * 获取最简新手头条频道缺省数
     *
     * @return 默认为-1
     */
    public int getNewChannelSlotNum() {
        if (mConfig == null) {
            Logger.i(TAG, "feedsChannelConfig is null! DEFAULT_CHANNEL_SLOT_NUM");
            return -1;
        }
        // -1 is returned only when there is no config; otherwise the configured value comes back
        // unchecked.
        return mConfig.getNewChannelSlotNum();
    }

    /**
     * 获取频道pageType
     *
     * @param channelId 频道id
     * @return 频道pageType
     */
    @Nullable
    public String getPageType(@Nullable String channelId) {
        H5ChannelInfo h5ChannelInfo = getH5ChannelInfo(channelId);
        if (h5ChannelInfo == null) {
            return "";
        }
        return h5ChannelInfo.getPageType();
    }

    /**
     * 开关信息流频道排序字段
     *
     * @return 频道是否固定，无配置时取决于是否在中国
     */
    public boolean isEnableTabsFixed() {
        // Uses the config's flag when a config exists, otherwise isInChina. The orElse argument is
        // evaluated even when a config is present.
        return Optional.ofNullable(mConfig)
                .map(FeedsChannelConfig::isEnableTabsFixed)
                .orElse(ServiceLocationManager.getInstance().isInChina());
    }

    /**
     * 判断频道是否是 h5 频道
     *
     * @param channelId channelId
     * @return true if ch is h5 ch, otherwise return false
     */
    public boolean isH5Channel(@Nullable String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return false;
        }

        if (mConfig == null) {
            return false;
        }

        // Same scan as getH5ChannelInfo, reduced to whether any non-null entry has the given id.
        List<H5ChannelInfo> infoList = mConfig.getH5ChannelList();
        if (infoList == null || ListUtil.isEmpty(infoList)) {
            return false;
        }
        for (H5ChannelInfo info : infoList) {
            if (info == null) {
                continue;
            }
            if (StringUtils.equals(channelId, info.getChannelId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Final because the constructor calls it, so a subclass override cannot run on a half-built
     * object.
     */
    public final void update() {
        String value = InfoFlowSelfCfgCache.instance().getValue(FEEDS_CHANNEL_CONFIG);
        update(value);
    }

    @VisibleForTesting
    public final void update(@Nullable String value) {
        // The parse result replaces the previous config outright, including when it is null.
        mConfig = GsonUtils.instance().fromJson(value, FeedsChannelConfig.class);
    }
}
