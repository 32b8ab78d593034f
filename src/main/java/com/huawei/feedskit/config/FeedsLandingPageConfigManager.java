/*
 * Parses the landing-page JSON from InfoFlowSelfCfgCommonCache once, when the lazily created
 * singleton is built, and answers three questions: the mixed-content mode for ad landing pages,
 * the mode for article landing pages, and the push pop-up switch. A missing config, a missing
 * field or a mode outside 0..2 falls back to a region default taken from
 * ServiceLocationManagerApi: MIXED_CONTENT_ALWAYS_MODE when in China,
 * MIXED_CONTENT_COMPATIBILITY_MODE otherwise. The parsed config never changes after construction.
 */
package com.huawei.feedskit.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;

/**
 * FeedsKit落地页配置相关
 */
public class FeedsLandingPageConfigManager {
    public static final String TAG = "FeedsLandingPageConfigManager";

    private static final String FEEDS_LANDING_PAGE_CONFIG = "FeedsLandingPageConfig";

    /**
     * volatile makes the double-checked locking in instance() publish a fully constructed object
     * to other threads.
     */
    @Nullable
    private static volatile FeedsLandingPageConfigManager instance;

    public static final int MIXED_CONTENT_ALWAYS_MODE = 0;
    public static final int MIXED_CONTENT_NEVER_MODE = 1;
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = 2;

    /**
     * null when parsing fails; every getter checks it before use.
     */
    private FeedsLandingPageConfig config;

    private FeedsLandingPageConfigManager() {
        config = GsonUtils.instance().fromJson(
                InfoFlowSelfCfgCommonCache.instance().getValue(FEEDS_LANDING_PAGE_CONFIG),
                FeedsLandingPageConfig.class);
        if (config == null) {
            Logger.i(TAG, "Get FeedsLandingPageConfig fail");
        }
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static FeedsLandingPageConfigManager instance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from both constructing it.
        if (null == instance) {
            synchronized (FeedsLandingPageConfigManager.class) {
                {
                    if (null == instance) {
                        instance = new FeedsLandingPageConfigManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 默认MixedContent策略
     *
     * @return 混合模式
     */
    private int getDefaultMixedContentType() {
        // The region is queried on every call rather than cached, so the default follows whatever
        // isInChina reports at that moment.
        return ServiceLocationManagerApi.getInstance().isInChina()
                ? MIXED_CONTENT_ALWAYS_MODE
                : MIXED_CONTENT_COMPATIBILITY_MODE;
    }

    /**
     * The three known codes map to themselves; any other value, for example 5 or -1, is replaced
     * by the region default instead of being passed on.
     */
    private int switchMixedContentType(int mixedContentType) {
        switch (mixedContentType) {
            case MIXED_CONTENT_ALWAYS_MODE:
                return MIXED_CONTENT_ALWAYS_MODE;
            case MIXED_CONTENT_NEVER_MODE:
                return MIXED_CONTENT_NEVER_MODE;
            case MIXED_CONTENT_COMPATIBILITY_MODE:
                return MIXED_CONTENT_COMPATIBILITY_MODE;
            default:
                return getDefaultMixedContentType();
        }
    }

    /**
     * 获取广告落地页MixedContent模式
     *
     * @return 广告落地页MixedContent模式
     */
    public int getAdMixedContentType() {
        // The value is null when the whole config is missing or only this field is absent from the
        // JSON; both cases use the region default.
        Integer adMixedContentType = config != null
                ? config.getAdMixedContentType()
                : null;
        if (adMixedContentType == null) {
            Logger.i(TAG, "FeedsLandingPageConfig is null!");
            return getDefaultMixedContentType();
        }
        return switchMixedContentType(adMixedContentType);
    }

    /**
     * 获取文章落地页MixedContent模式
     *
     * @return 文章落地页MixedContent模式
     */
    public int getDocMixedContentType() {
        Integer docMixedContentType = config != null
                ? config.getDocMixedContentType()
                : null;
        if (docMixedContentType == null) {
            Logger.i(TAG, "FeedsLandingPageConfig is null!");
            return getDefaultMixedContentType();
        }
        return switchMixedContentType(docMixedContentType);
    }

    /**
     * 获取推送弹窗开关
     *
     * @return 推送弹窗开关 true:开启
     */
    public boolean isEnablePushPopUps() {
        // Gives false when the config is missing; an absent JSON field leaves the primitive at
        // false as well.
        return config != null && config.isEnablePushPopUps();
    }

    /**
     * Gson model for the landing-page entry. The mode fields are Integer so that an absent key
     * stays null and can be told apart from a configured 0.
     */
    static class FeedsLandingPageConfig {
        @SerializedName("adMixedContentType")
        @Nullable
        private Integer adMixedContentType;
        @SerializedName("docMixedContentType")
        @Nullable
        private Integer docMixedContentType;
        @SerializedName("enablePushPopUps")
        private boolean enablePushPopUps;

        @Nullable
        public Integer getAdMixedContentType() {
            return adMixedContentType;
        }

        @Nullable
        public Integer getDocMixedContentType() {
            return docMixedContentType;
        }

        public boolean isEnablePushPopUps() {
            return enablePushPopUps;
        }

        public void setAdMixedContentType(Integer adMixedContentType) {
            this.adMixedContentType = adMixedContentType;
        }

        public void setDocMixedContentType(Integer docMixedContentType) {
            this.docMixedContentType = docMixedContentType;
        }

        public void setEnablePushPopUps(boolean enablePushPopUps) {
            this.enablePushPopUps = enablePushPopUps;
        }


    }
}
