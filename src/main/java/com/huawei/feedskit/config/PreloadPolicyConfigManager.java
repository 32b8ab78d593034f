/*
 * Reads the preload policy list stored under the PRELOAD_POLICY_CONFIG key of
 * InfoFlowSelfCfgCache, parses it with Gson into PreloadConfig objects, and keeps only the entries
 * that pass validation. getPreloadPolicyConfigs parses on its first call and caches the filtered
 * list under configsLock, and clear drops that list so the next call reads and parses the cache
 * value again. An entry is kept only if it is enabled, has a priority of at least MIN_PRIORITY and
 * belongs to one of the three known channel blocks. A newsfeed entry also needs a channel id, and
 * an independent web entry needs a URL. AppendInfo carries a preload interval that falls back to a
 * default when it is out of range.
 */
package com.huawei.feedskit.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.common.base.utils.TimeUtils;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 预加载配置管理
 *
 */
public class PreloadPolicyConfigManager {
    /**
     * Lowest priority isLegalConfig accepts, so entries with priority 0 or below are dropped.
     */
    public static final int MIN_PRIORITY = 1;
    /**
     * Key whose cached value is expected to be a JSON array of PreloadConfig objects.
     */
    public static final String PRELOAD_POLICY_CONFIG = "PreloadPolicyConfig";

    private static final String TAG = "PreloadPolicyConfigManager";

    /**
     * Guards configs so that a lazy parse and a clear cannot interleave.
     */
    private final Object configsLock = new Object();

    /**
     * Null means not loaded yet or cleared; once loaded it is non-null, though possibly empty.
     */
    @Nullable
    private List<PreloadConfig> configs;

    /**
     * getInstance
     *
     * @return PreloadPolicyConfigManager
     */
    @NonNull
    public static PreloadPolicyConfigManager getInstance() {
        // The holder class is initialised only on first access, so the JVM's class-initialisation
        // rules make creation lazy and thread-safe without explicit locking.
        return PreloadPolicyConfigManager.SingletonHolder.INSTANCE;
    }

    /**
     * Checks run in order and the first failure logs and rejects. For example, block 3 with an
     * empty url is rejected, block 1 with channelId "" is rejected, and block 2 needs neither
     * field.
     */
    private boolean isLegalConfig(PreloadConfig config) {
        if (config == null) {
            Logger.w(TAG, "config is null.");
            return false;
        }
        // Any value other than PRELOAD_ENABLE (1) is rejected, including the PRELOAD_DISABLE
        // default kept when the JSON omits the field.
        if (config.getEnablePreload() != PreloadConfig.PRELOAD_ENABLE) {
            Logger.w(TAG, "channel id can not preload.");
            return false;
        }
        if (config.getPriority() < MIN_PRIORITY) {
            Logger.w(TAG, "config priority is less than 1.");
            return false;
        }
        String channelId = config.getChannelId();
        int channelBlock = config.getChannelBlock();
        // A channel id is required only for the newsfeed block.
        if (channelBlock == PreloadConfig.CHANNEL_BLOCK_NEWSFEED
                && (channelId == null || StringUtils.isEmpty(channelId))) {
            Logger.w(TAG, "channel id is null.");
            return false;
        }
        if (channelBlock == PreloadConfig.CHANNEL_BLOCK_INDEPENDENT_WEB
                && StringUtils.isEmpty(config.getUrl())) {
            Logger.w(TAG, "preload url is null.");
            return false;
        }

        // This check comes last, so an unknown block such as 4 skips both block-specific checks
        // above and is rejected here.
        if (!isLegalChannelBlock(channelBlock)) {
            Logger.w(TAG, "channel block");
            return false;
        }

        return true;
    }

    /**
     * 清除数据
     */
    public void clear() {
        Logger.i(TAG, "clear");
        synchronized (configsLock) {
            // The next getPreloadPolicyConfigs call reads the cache again.
            configs = null;
        }
    }

    /**
     * 获取预加载策略配置
     *
     * @return List<PreloadConfig>
     */
    @Nullable
    public List<PreloadConfig> getPreloadPolicyConfigs() {
        // The same list instance is returned on every call until clear, so callers share it.
        synchronized (configsLock) {
            if (configs != null) {
                return configs;
            }
            String json = InfoFlowSelfCfgCache.instance().getValue(PRELOAD_POLICY_CONFIG);
            List<PreloadConfig> tempConfigs =
                    GsonUtils.instance().fromJson(json, new TypeToken<List<PreloadConfig>>() {
                    }.getType());
            configs = tempConfigs;
            if (tempConfigs != null) {
                // Filtering also drops null elements, because isLegalConfig rejects them, and it
                // keeps the original order.
                configs = tempConfigs.stream().filter(this::isLegalConfig).collect(Collectors.toList());
            } else {
                // An empty list is stored instead of null when the JSON is absent or parses to
                // null, so later calls return at once and do not read the cache again.
                configs = new ArrayList<>();
            }
            return configs;
        }
    }

    /**
     * Accepts only blocks 1, 2 and 3.
     */
    private boolean isLegalChannelBlock(int channelBlock) {
        return channelBlock == PreloadConfig.CHANNEL_BLOCK_NEWSFEED
                || channelBlock == PreloadConfig.CHANNEL_BLOCK_HOME_TAB
                || channelBlock == PreloadConfig.CHANNEL_BLOCK_INDEPENDENT_WEB;
    }

    /**
     * PreloadPolicyConfigManager单例，实现SingletonHolder模式
     *
     */
    private static class SingletonHolder {
        private static final PreloadPolicyConfigManager INSTANCE = new PreloadPolicyConfigManager();

        private SingletonHolder() {
        }
    }

    /**
     * 预加载页面的对应的配置数据
     */
    public static class PreloadConfig {

        /**
         * enablePreload 关闭预加载
         */
        public static final int PRELOAD_DISABLE = 0;

        /**
         * enablePreload 启用预加载
         */
        public static final int PRELOAD_ENABLE = 1;

        // 默认不启用预加载
        public static final int PRELOAD_DEFAULT = PRELOAD_DISABLE;

        /**
         * 资讯流单卡渠道
         */
        public static final int CHANNEL_BLOCK_NEWSFEED = 1;

        /**
         * 资讯流首页Tab
         */
        public static final int CHANNEL_BLOCK_HOME_TAB = 2;

        /**
         * 独立网页（非资讯流）
         */
        public static final int CHANNEL_BLOCK_INDEPENDENT_WEB = 3;

        /**
         * Value of preloadPolicy that selects plain preloading; POLICY_PRERENDER below is the
         * field's default.
         */
        public static final String POLICY_PRELOAD = "preload";

        public static final String POLICY_PRERENDER = "prerender";

        /**
         * Default and serial are both 0, so an omitted parallel field means serial loading.
         */
        public static final int LOADING_MODE_DEFAULT = 0;

        public static final int LOADING_MODE_SERIAL = 0;

        public static final int LOADING_MODE_PARALLEL = 1;

        /**
         * pageName
         */
        @SerializedName("pageName")
        @Nullable
        private String pageName;

        /**
         * description
         */
        @SerializedName("description")
        @Nullable
        private String description;

        /**
         * channel id
         */
        @SerializedName("channelId")
        @Nullable
        private String channelId;

        /**
         * url 对应的独立网页加载地址
         */
        @SerializedName("url")
        @Nullable
        private String url;

        /**
         * channelBlock 预加载模块
         * 1 资讯流单卡渠道
         * 2 资讯流首页Tab
         * 3 独立网页（非资讯流）
         */
        @SerializedName("channelBlock")
        private int channelBlock;

        /**
         * enablePreload 启用预加载
         */
        @SerializedName("enablePreload")
        private int enablePreload = PRELOAD_DEFAULT;

        /**
         * 优先级，不小于1
         */
        @SerializedName("priority")
        private int priority;

        /**
         * preloadPolicy "preload" | "prerender"
         */
        @SerializedName("preloadPolicy")
        @Nullable
        private String preloadPolicy = POLICY_PRERENDER;

        /**
         * 附加信息
         */
        @SerializedName("appendInfo")
        @NonNull
        private AppendInfo appendInfo = new AppendInfo();

        /**
         * parallel 加载模式
         */
        @SerializedName("parallel")
        private int parallel = LOADING_MODE_DEFAULT;

        /**
         * With a public no-arg constructor Gson runs the field initialisers, so JSON that omits
         * fields keeps these defaults: disabled, prerender, a fresh AppendInfo, and serial
         * loading.
         */
        public PreloadConfig() {
        }

        /**
         * Get appendInfo.
         *
         * @return AppendInfo
         */
        @NonNull
        public AppendInfo getAppendInfo() {
            return appendInfo;
        }

        /**
         * Get channelBlock.
         *
         * @return int
         */
        public int getChannelBlock() {
            return channelBlock;
        }

        /**
         * Get channelId.
         *
         * @return String
         */
        @Nullable
        public String getChannelId() {
            return channelId;
        }

        /**
         * Get description.
         *
         * @return String
         */
        @Nullable
        public String getDescription() {
            return description;
        }

        /**
         * Get enablePreload.
         *
         * @return int
         */
        public int getEnablePreload() {
            return enablePreload;
        }

        /**
         * Get pageName.
         *
         * @return String
         */
        @Nullable
        public String getPageName() {
            return pageName;
        }

        /**
         * Get parallel.
         *
         * @return int
         */
        public int getParallel() {
            return parallel;
        }

        /**
         * Get preloadPolicy.
         *
         * @return String
         */
        @Nullable
        public String getPreloadPolicy() {
            return preloadPolicy;
        }

        /**
         * Get priority.
         *
         * @return int
         */
        public int getPriority() {
            return priority;
        }

        /**
         * Get url.
         *
         * @return String
         */
        @Nullable
        public String getUrl() {
            return url;
        }

        /**
         * Set appendInfo.
         *
         * @param appendInfo appendInfo.
         */
        public void setAppendInfo(@NonNull AppendInfo appendInfo) {
            this.appendInfo = appendInfo;
        }

        /**
         * Set channelBlock.
         *
         * @param channelBlock channelBlock.
         */
        public void setChannelBlock(int channelBlock) {
            this.channelBlock = channelBlock;
        }

        /**
         * Set channelId.
         *
         * @param channelId channelId.
         */
        public void setChannelId(@Nullable String channelId) {
            this.channelId = channelId;
        }

        /**
         * Set description.
         *
         * @param description description.
         */
        public void setDescription(@Nullable String description) {
            this.description = description;
        }

        /**
         * Set enablePreload.
         *
         * @param enablePreload enablePreload.
         */
        public void setEnablePreload(int enablePreload) {
            this.enablePreload = enablePreload;
        }

        /**
         * Set pageName.
         *
         * @param pageName pageName.
         */
        public void setPageName(@Nullable String pageName) {
            this.pageName = pageName;
        }

        /**
         * Set parallel.
         *
         * @param parallel parallel.
         */
        public void setParallel(int parallel) {
            this.parallel = parallel;
        }

        /**
         * Set preloadPolicy.
         *
         * @param preloadPolicy preloadPolicy.
         */
        public void setPreloadPolicy(@Nullable String preloadPolicy) {
            this.preloadPolicy = preloadPolicy;
        }

        /**
         * Set priority.
         *
         * @param priority priority.
         */
        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * Set url.
         *
         * @param url url.
         */
        public void setUrl(@Nullable String url) {
            this.url = url;
        }
    }

    /**
     * 附加信息
     */
    public static class AppendInfo {
        /**
         * Seven seconds in milliseconds.
         */
        public static final int DEFAULT_INTERVAL_TIME = 7 * 1000;

        /**
         * preloadIntervalTime 预加载间隔时间
         */
        @SerializedName("preloadIntervalTime")
        private int preloadIntervalTime = DEFAULT_INTERVAL_TIME;

        public AppendInfo() {
        }

        public int getPreloadIntervalTime() {
            // Accepts 0 up to one minute in milliseconds. A stored -1 or 90000 both return 7000,
            // while 0 is returned as is.
            if (preloadIntervalTime < 0 || preloadIntervalTime > TimeUtils.convertMinToMs(1)) {
                return DEFAULT_INTERVAL_TIME;
            }
            return preloadIntervalTime;
        }

        /**
         * Set preloadIntervalTime.
         *
         * @param preloadIntervalTime preloadIntervalTime.
         */
        public void setPreloadIntervalTime(int preloadIntervalTime) {
            // The raw value is stored without checks; the range is enforced only when it is read.
            this.preloadIntervalTime = preloadIntervalTime;
        }
    }
}
