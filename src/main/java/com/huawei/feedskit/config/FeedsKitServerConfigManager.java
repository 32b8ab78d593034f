/*
 * Reads cloud configuration entries from InfoFlowSelfCfgCache by key and turns them into typed
 * answers for the feed: the ad AGD list, the personalized-tips switch and the pull-down refresh
 * policy. The refresh policy is parsed from JSON only once, when the singleton is first created,
 * and held in feedsRefreshPolicy; the two static getters read the cache again on every call. Each
 * per-channel getter follows one order: a hard default when the policy or its global section is
 * missing, then the global value when the channel map or channel entry is missing or invalid,
 * otherwise the channel's own value. The class also keeps the current info-flow language in memory
 * and compares it with the one saved in NewsFeedPreferenceManager to detect a language change.
 */
package com.huawei.feedskit.config;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.adagdconfig.AdAgdConfig;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.refreshpolicy.ChannelPolicy;
import com.huawei.feedskit.data.model.refreshpolicy.FeedsRefreshPolicy;
import com.huawei.feedskit.data.model.refreshpolicy.Function;
import com.huawei.feedskit.data.model.refreshpolicy.Global;
import com.huawei.feedskit.data.model.refreshpolicy.RefreshGuide;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * FeedsKit 云端配置管理.
 */
public class FeedsKitServerConfigManager {
    public static final String TAG = "FeedsKitServerConfigManager";
    /**
     * 广告AGD配置
     */
    private static final String FEEDS_AD_AGD_CONFIG = "AdAGDConfig";
    /**
     * 个性化推荐 云端开关
     */
    private static final String FEEDS_PERSONALIZED_TIPS_CTRL = "FeedsPersonalizedTipsCtrl2";

    /**
     * 下拉刷新策略
     */
    private static final String FEEDS_REFRESH_POLICY = "FeedsRefreshPolicy";

    /**
     * Used by getTopRefreshToastN when the policy, its global section or the global toast count is
     * missing.
     */
    private static final int DEFAULT_TOP_REFRESH_TOAST_N = 2;
    /**
     * TryToRefreshTimes 初始值
     */
    private static final int DEFAULT_TRY_TIMES = -1;
    /**
     * Returned by isRefreshInMenu when the policy has no function section.
     */
    private static final boolean DEFAULT_REFRESH_IN_MENU = false;
    /**
     * isRefreshInMenu-style constant that isRefreshRollback returns as is, without looking at the
     * parsed policy.
     */
    private static final boolean DEFAULT_REFRESH_ROLLBACK = false;
    /**
     * Gson needs a Type token for a generic list, because a plain Class object loses the
     * AdAgdConfig element type to erasure.
     */
    private final transient static Type AD_AGD_CONFIG_TYPE = new TypeToken<List<AdAgdConfig>>() {
    }.getType();
    /**
     * 从云端配置解析的下拉刷新策略
     */
    private final FeedsRefreshPolicy feedsRefreshPolicy;
    /**
     * 当前信息流的语言
     */
    private String curInfoFlowLang;

    /**
     * Only SingletonHolder calls this constructor, so the policy is parsed once per process.
     */
    private FeedsKitServerConfigManager() {

        // A null parse result is tolerated: every getter that reads feedsRefreshPolicy checks it
        // for null first and falls back to a default.
        feedsRefreshPolicy = GsonUtils.instance().fromJson(
                InfoFlowSelfCfgCache.instance().getValue(FEEDS_REFRESH_POLICY), FeedsRefreshPolicy.class);
        // Starts from the saved original language, so isInfoFlowLangChanged reports no change
        // until setInfoFlowLang stores a different value.
        curInfoFlowLang = NewsFeedPreferenceManager.getInstance().getOriginalInfoFlowLang();
        if (feedsRefreshPolicy == null) {
            Logger.i(TAG, "Get FeedsRefreshPolicy Fail. Default Value.");
        } else {
            Logger.i(TAG, feedsRefreshPolicy.toString());
        }
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and runs the constructor, lazily on the
     * first getInstance call, with class initialization making it thread-safe.
     */
    private static class SingletonHolder {
        private static final FeedsKitServerConfigManager INSTANCE = new FeedsKitServerConfigManager();
    }

    /**
     * 获取单例
     *
     * @return FeedsKitServerConfigManager 单例
     */
    public static FeedsKitServerConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取广告AGD配置
     *
     * @return 广告AGD配置
     */
    @Nullable
    public static List<AdAgdConfig> getAdAgdConfig() {
        // Read from the cache on each call; a missing or empty entry gives null rather than an
        // empty list, so callers must check for null.
        String adAgdConfig = InfoFlowSelfCfgCache.instance().getValue(FEEDS_AD_AGD_CONFIG);
        if (StringUtils.isEmpty(adAgdConfig)) {
            return null;
        }
        return GsonUtils.instance().fromJson(adAgdConfig, AD_AGD_CONFIG_TYPE);
    }

    /**
     * 获取个性化推荐 云端开关
     *
     * @return int
     */
    public static int getFeedsPersonalizedTipsCtrl() {
        // 0 is passed as the default value for parseInt when the entry is missing or not a number.
        return StringUtils.parseInt(InfoFlowSelfCfgCache.instance().getValue(FEEDS_PERSONALIZED_TIPS_CTRL), 0);
    }

    /**
     * 获取是否被 V2 云端配置开关打开
     *
     * @return boolean default true
     */
    public boolean isV2Enabled() {
        // Each map step turns a null into an empty Optional, so a missing policy, global,
        // refreshGuide or v2 section makes V2 count as enabled.
        Boolean isV2OpenBySCfg = Optional.ofNullable(feedsRefreshPolicy)
                .map(FeedsRefreshPolicy::getGlobal)
                .map(Global::getRefreshGuide)
                .map(RefreshGuide::getV2)
                .map(RefreshGuide.V2::isEnable)
                .orElse(true);
        return isV2OpenBySCfg;
    }

    /**
     * 获取是否被 V1 云端配置开关打开
     *
     * @return boolean default false
     */
    public boolean isV1Enabled() {
        // Opposite default to isV2Enabled: a missing section at any level makes V1 count as
        // disabled.
        Global global = feedsRefreshPolicy != null
                ? feedsRefreshPolicy.getGlobal()
                : null;
        RefreshGuide refreshGuide = global != null
                ? global.getRefreshGuide()
                : null;
        RefreshGuide.V1 v1 = refreshGuide != null
                ? refreshGuide.getV1()
                : null;
        return v1 != null && v1.isEnable();
    }

    /**
     * 获取下拉列表刷新是否回滚
     *
     * @return default false
     */
    public boolean isRefreshRollback() {
        return DEFAULT_REFRESH_ROLLBACK;
    }

    /**
     * 获取初始化刷新重置类型
     *
     * @param channelId 频道ID
     * @return int
     */
    public int getInitRefreshResetType(String channelId) {
        // With no policy or global section the result is 0. Unlike the other per-channel getters,
        // an empty map is not checked here, but it ends the same way, because map.get finds no
        // entry and the global value is returned.
        Global global = feedsRefreshPolicy != null
                ? feedsRefreshPolicy.getGlobal()
                : null;
        if (global == null) {
            Logger.i(TAG, "initRefreshResetType, policy or global is null");
            return 0;
        }
        // The global value is read first so that it can serve as the fallback on every later
        // branch.
        int initRefreshResetType = global.getInitRefreshResetType();
        Map<String, ChannelPolicy> map = feedsRefreshPolicy.getChannelPolicyMap();
        if (map == null) {
            Logger.i(TAG, "initRefreshResetType, map is null, return is " + initRefreshResetType);
            return initRefreshResetType;
        }
        ChannelPolicy channelPolicy = map.get(channelId);
        // A channel entry is used only when its isValid check passes; a missing entry or an
        // invalid value falls back to the global setting.
        if (channelPolicy == null || !channelPolicy.isValidInitRefreshResetType()) {
            Logger.i(TAG, "initRefreshResetType, policy is null, return is " + initRefreshResetType);
            return initRefreshResetType;
        }
        int channelSetting = SafeUnbox.unbox(channelPolicy.getInitRefreshResetType());
        Logger.i(TAG, "initRefreshResetType, channel setting, return is " + channelSetting);
        return channelSetting;
    }

    /**
     * 获取初始化刷新时间
     *
     * @param channelId 频道ID
     * @return int
     */
    public int getInitRefreshTime(String channelId) {
        // Fallback order example: with global initRefreshTime 30 and a valid channel "a" set to 5,
        // channel "a" gets 5, while a channel with no entry gets 30; with no global section every
        // channel gets 10.
        Global global = feedsRefreshPolicy != null
                ? feedsRefreshPolicy.getGlobal()
                : null;
        if (global == null) {
            Logger.i(TAG, "initRefreshTime, policy or global is null");
            return 10;
        }
        int initRefreshTime = global.getInitRefreshTime();
        Map<String, ChannelPolicy> map = feedsRefreshPolicy.getChannelPolicyMap();
        if (map == null || map.isEmpty()) {
            Logger.i(TAG, "initRefreshTime, map is null, return is " + initRefreshTime);
            return initRefreshTime;
        }
        ChannelPolicy channelPolicy = map.get(channelId);
        if (channelPolicy == null || !channelPolicy.isValidInitRefreshTime()) {
            Logger.i(TAG, "initRefreshTime, policy is null, return is " + initRefreshTime);
            return initRefreshTime;
        }
        int channelSetting = SafeUnbox.unbox(channelPolicy.getInitRefreshTime());
        Logger.i(TAG, "initRefreshTime, channel setting, return is " + channelSetting);
        return channelSetting;
    }

    /**
     * 获取下拉刷新类型
     *
     * @param channelId 频道ID
     * @return int
     */
    public int getPullDownType(String channelId) {
        // The pull-down type comes from the global dropDownType, and the hard default is 0 when no
        // global section exists.
        Global global = feedsRefreshPolicy != null
                ? feedsRefreshPolicy.getGlobal()
                : null;
        if (global == null) {
            Logger.i(TAG, "pullDownType, policy or global is null");
            return 0;
        }
        int pullDownType = global.getDropDownType();
        Map<String, ChannelPolicy> map = feedsRefreshPolicy.getChannelPolicyMap();
        if (map == null || map.isEmpty()) {
            Logger.i(TAG, "pullDownType, map is null, return is " + pullDownType);
            return pullDownType;
        }
        ChannelPolicy channelPolicy = map.get(channelId);
        if (channelPolicy == null || !channelPolicy.isValidDropDownType()) {
            Logger.i(TAG, "pullDownType, policy is null, return is " + pullDownType);
            return pullDownType;
        }
        int channelSetting = SafeUnbox.unbox(channelPolicy.getDropDownType());
        Logger.i(TAG, "pullDownType, channel setting, return is " + channelSetting);
        return channelSetting;
    }

    /**
     * 获取下拉刷新提示次数配置
     *
     * @param channelId 频道ID
     * @return int
     */
    public int getTopRefreshToastN(String channelId) {
        // The global toast count is nullable here, so a global section that lacks the field also
        // falls back to DEFAULT_TOP_REFRESH_TOAST_N (2).
        Global global = feedsRefreshPolicy != null
                ? feedsRefreshPolicy.getGlobal()
                : null;
        Integer globalSetting = global != null
                ? global.getTopRefreshToastN()
                : null;
        if (globalSetting == null) {
            Logger.i(TAG, "topRefreshToastN, policy or global is null");
            return DEFAULT_TOP_REFRESH_TOAST_N;
        }
        Map<String, ChannelPolicy> map = feedsRefreshPolicy.getChannelPolicyMap();
        if (map == null || map.isEmpty()) {
            Logger.i(TAG, "topRefreshToastN, map is null, return is " + globalSetting);
            // globalSetting is non-null at this point, so auto-unboxing to int cannot fail.
            return globalSetting;
        }
        ChannelPolicy channelPolicy = map.get(channelId);
        if (channelPolicy == null || !channelPolicy.isValidTopRefreshToastN()) {
            Logger.i(TAG, "topRefreshToastN, policy is null, return is " + globalSetting);
            return globalSetting;
        }
        int channelSetting = SafeUnbox.unbox(channelPolicy.getTopRefreshToastN());
        Logger.i(TAG, "topRefreshToastN, channel setting, return is " + channelSetting);
        return channelSetting;
    }

    /**
     * 是否需要显示toast提示
     *
     * @param tryToRefreshTimes 已经尝试刷新的次数，初始值为{@link #DEFAULT_TRY_TIMES}
     * @param channelId         频道ID
     * @return boolean 是否需要显示toast提示
     */
    public boolean needShowTips(int tryToRefreshTimes, String channelId) {
        // A configured count of -1 means show the tip on every try; otherwise it is shown only on
        // the matching try. For example, with toastN 2 a tryToRefreshTimes of 2 gives true and 3
        // gives false.
        int toastN = getTopRefreshToastN(channelId);
        return (toastN == -1) || (toastN == tryToRefreshTimes);
    }

    /**
     * 是否支持菜单刷新
     *
     * @return boolean : 是否支持菜单刷新
     */
    public boolean isRefreshInMenu() {
        Global global = feedsRefreshPolicy != null
                ? feedsRefreshPolicy.getGlobal()
                : null;
        Function function = global != null
                ? global.getFunction()
                : null;
        if (function == null) {
            return DEFAULT_REFRESH_IN_MENU;
        }
        return function.isRefreshInMenu();
    }

    /**
     * 获取自动刷新信息流间隔时间.
     *
     * @param channelId 频道ID
     * @return int autoRefreshTime
     */
    public int getAutoRefreshTime(String channelId) {
        // The hard default is 900 when no global section exists; otherwise it follows the same
        // global-then-channel order as the other per-channel getters.
        Global global = feedsRefreshPolicy != null
                ? feedsRefreshPolicy.getGlobal()
                : null;
        if (global == null) {
            Logger.i(TAG, "autoRefreshTime, policy or global is null");
            return 900;
        }
        int globalSetting = global.getAutoRefreshTime();
        Map<String, ChannelPolicy> map = feedsRefreshPolicy.getChannelPolicyMap();
        if (map == null || map.isEmpty()) {
            Logger.i(TAG, "autoRefreshTime, map is null, return is " + globalSetting);
            return globalSetting;
        }
        ChannelPolicy channelPolicy = map.get(channelId);
        if (channelPolicy == null || !channelPolicy.isValidAutoRefreshTime()) {
            Logger.i(TAG, "autoRefreshTime, policy is null, return is " + globalSetting);
            return globalSetting;
        }
        int channelSetting = SafeUnbox.unbox(channelPolicy.getAutoRefreshTime());
        Logger.i(TAG, "autoRefreshTime, channel setting, return is " + channelSetting);
        return channelSetting;
    }

    /**
     * 获取当前信息流语言.
     *
     * @return 信息流语言
     */
    public String getCurInfoFlowLang() {
        return curInfoFlowLang;
    }

    /**
     * 设置信息流语言, 用于判断语言是否发生变化.
     *
     * @param infoFlowLang 信息流语言
     */
    public void setInfoFlowLang(String infoFlowLang) {
        // A null language is ignored, so the previous value is kept; the new value is held only in
        // memory until updateOriginalInfoFlowLang saves it.
        if (infoFlowLang == null) {
            Logger.w(TAG, "infoFlowLang is null");
            return;
        }
        this.curInfoFlowLang = infoFlowLang;
        Logger.i(TAG, "Current info flow lang is : " + this.curInfoFlowLang);
    }

    /**
     * 更新原来的信息流语言.
     */
    public void updateOriginalInfoFlowLang() {
        // Saves the in-memory language as the new baseline that isInfoFlowLangChanged compares
        // against.
        Logger.i(TAG, "update original info flow language : " + this.curInfoFlowLang);
        NewsFeedPreferenceManager.getInstance().setOriginalInfoFlowLang(this.curInfoFlowLang);
    }

    /**
     * 信息流语言是否发生变化
     *
     * @return boolean
     */
    public boolean isInfoFlowLangChanged() {
        // Compares the saved language with the in-memory one. For example, saved "en" and current
        // "zh" gives true.
        String originInfoFlowLang = NewsFeedPreferenceManager.getInstance().getOriginalInfoFlowLang();
        return !originInfoFlowLang.equals(curInfoFlowLang);
    }
}
