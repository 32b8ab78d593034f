/*
 * Reads news-feed, push-dialog, landing-page and A/B trace settings out of client diversion config
 * responses, and falls back to fixed defaults when a value is missing or out of range. The
 * parameterless getters fetch the current response from the ClientDiversionConfigCache singleton
 * on every call and store nothing. The other methods take a response from the caller. Both kinds
 * walk body, then NewsFeedConfig, then a sub-config through Optional chains, so a null link at any
 * step ends in the default. Range checks are private validators passed to Optional.filter, and a
 * rejected value is replaced by the default rather than clamped. Tab visibility falls back to the
 * notification push permission, and applyInfoFlowDocQueryConfig pushes query settings into the
 * NewsFeedUiSDK singleton.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.cache.ClientDiversionConfigCache;
import com.huawei.browser.configserver.model.BaseClientDiversionConfigBody;
import com.huawei.browser.configserver.model.BrowserCfgsForDiversionV2Response;
import com.huawei.browser.configserver.model.ClientDiversionConfigBody;
import com.huawei.browser.configserver.model.ClientDiversionConfigResponse;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.InfoFlowDocQueryConfig;
import com.huawei.browser.configserver.model.TalraViaBaseConfig;
import com.huawei.browser.configserver.model.NewsFeedConfig;
import com.huawei.browser.configserver.model.PushSwitchGuideConfig;
import com.huawei.browser.configserver.model.SearchPagePolicy;
import com.huawei.browser.configserver.model.WebsiteConfig;
import com.huawei.browser.configserver.model.WebsiteConfigBody;
import com.huawei.browser.configserver.model.WebsiteConfigResponse;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.Optional;

/**
 * Provides access to "clientDiversionConfig".
 */
public final class ClientDiversionConfigHelper {

    private static final String TAG = "ClientDiversionConfigHelper";

    // 情报流tab隐藏
    static final int NEWS_FEED_TAB_HIDDEN = 0;

    // 情报流tab展示
    static final int NEWS_FEED_TAB_SHOWN = 1;

    // 落地页开关默认值
    static final int DEFAULT_PAGE_ENABLE = 0;

    /**
     * Returned by getAdConsentMode when the response or any link down to the consent value is
     * null.
     */
    private static final int DEFAULT_AD_CONSENT_MODE = -1;

    /**
     * First half of the JSON round trip in getAbTraceInfoV2, using the shared Gson instance.
     */
    private static String toJsonString(Object obj) {
        return GsonUtils.instance().toJson(obj);
    }

    /**
     * Second half of that round trip: it parses into the base body type, so only fields declared
     * there survive.
     */
    private static BaseClientDiversionConfigBody fromJsonBody(String json) {
        return GsonUtils.instance().fromJson(json, BaseClientDiversionConfigBody.class);
    }

    /**
     * 获取浏览器落地页开关
     *
     * @return 浏览器落地页开关，取值[0,1]，默认0
     */
    public static int getBrowserPageEnable() {
        // A missing config and a value outside [0,1] both yield 0. For example, a configured 2
        // fails the filter and DEFAULT_PAGE_ENABLE is returned.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getBrowserPageEnable)
                .filter(ClientDiversionConfigHelper::isValidBrowserPageEnable).orElse(DEFAULT_PAGE_ENABLE);
    }

    /**
     * 获取信息流落地页开关
     *
     * @return 信息流落地页开关，取值[0,1]，默认0
     */
    public static int getFeedsHomePageEnable() {
        // Same lookup and [0,1] rule as getBrowserPageEnable, applied to the feeds-home flag.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getFeedsHomePageEnable)
                .filter(ClientDiversionConfigHelper::isValidFeedsHomePageEnable).orElse(DEFAULT_PAGE_ENABLE);
    }

    /**
     * 浏览器普通webview落地页过期时间
     *
     * @return 浏览器落地页过期时间
     */
    public static int getBrowserPageExpiredTime() {
        // A configured 400 fails the [0,300] check and yields 60, while 300 is returned unchanged.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getBrowserPageExpiredTime)
                .filter(ClientDiversionConfigHelper::isValidBrowserPageExpiredTime).orElse(60);
    }

    /**
     * 信息流落地页过期时间
     *
     * @return 信息流落地页过期时间
     */
    public static int getFeedsHomePageExpiredTime() {
        // Uses the same [0,300] range and the same default of 60 as the browser-page expiry.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getFeedsHomePageExpiredTime)
                .filter(ClientDiversionConfigHelper::isValidFeedsHomePageExpiredTime).orElse(60);
    }

    /**
     * 获取浏览器普通webview落地页等待时间
     *
     * @return 浏览器普通webview落地页等待时间
     */
    public static int getBrowserPageWaitTime() {
        // Only negative values are rejected here, since the upper bound is Integer.MAX_VALUE. A
        // configured -1 becomes 5000.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getBrowserPageWaitTime)
                .filter(ClientDiversionConfigHelper::isValidBrowserPageWaitTime).orElse(5000);
    }

    /**
     * 信息流落地页等待时间
     *
     * @return 信息流落地页等待时间
     */
    public static int getFeedsHomePageWaitTime() {
        // Same negative-only check and 5000 default as the browser-page wait time.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getFeedsHomePageWaitTime)
                .filter(ClientDiversionConfigHelper::isValidFeedsHomePageWaitTime).orElse(5000);
    }

    /**
     * 展示时长
     *
     * @return 展示时长
     */
    public static int getDisplayTime() {
        // Same negative-only check and 5000 default as the two wait-time getters.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getDisplayTime)
                .filter(ClientDiversionConfigHelper::isValidDisplayTime).orElse(5000);
    }

    /**
     * 外推间隔时间
     *
     * @return 外推间隔时间
     */
    public static int getIntervalTime() {
        // The accepted range is [0,10080]. A value of 10081 falls back to 360.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getIntervalTime)
                .filter(ClientDiversionConfigHelper::isValidIntervalTime).orElse(360);
    }

    /**
     * 每日最大外推次数
     *
     * @return 每日最大外推次数
     */
    public static int getDailyMaxTime() {
        // The accepted range is [0,100]. A configured 0 passes and is returned as 0, while 101
        // falls back to 1.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getDailyMaxTime)
                .filter(ClientDiversionConfigHelper::isValidDailyMaxTime).orElse(1);
    }

    /**
     * 三方应用落地页开关
     *
     * @return 三方应用落地页开关，取值[0,1]，默认0
     */
    public static int getThirdAppPageEnable() {
        // Same [0,1] rule and default 0 as the other page-enable switches.
        return Optional.ofNullable(getTalraViaBaseConfig())
                .map(TalraViaBaseConfig::getThirdAppPageEnable)
                .filter(ClientDiversionConfigHelper::isValidThirdAppPageEnable).orElse(DEFAULT_PAGE_ENABLE);
    }

    /**
     * 判断浏览器落地页开关是否处于合法区间[0,1]
     *
     * @param browserPageEnable 浏览器落地页开关
     * @return 是否处于合法区间
     */
    private static boolean isValidBrowserPageEnable(Integer browserPageEnable) {
        // Only non-null values reach this check. Optional.map turns a null getter result into an
        // empty Optional, so the unboxing here never sees null, and the same holds for every
        // validator below.
        return browserPageEnable >= 0 && browserPageEnable <= 1;
    }

    /**
     * 判断信息流落地页开关是否处于合法区间[0,1]
     *
     * @param feedsHomePageEnable 信息流落地页开关
     * @return 是否处于合法区间
     */
    private static boolean isValidFeedsHomePageEnable(Integer feedsHomePageEnable) {
        return feedsHomePageEnable >= 0 && feedsHomePageEnable <= 1;
    }

    /**
     * 判断过期时间是否处于合法区间[0,300]
     *
     * @param feedsHomePageExpiredTime 过期时间
     * @return 是否处于合法区间
     */
    private static boolean isValidFeedsHomePageExpiredTime(Integer feedsHomePageExpiredTime) {
        return feedsHomePageExpiredTime >= 0 && feedsHomePageExpiredTime <= 300;
    }

    /**
     * 判断 等待时间是否处于合法区间[0,Integer.MAX_VALUE]
     *
     * @param feedsHomePageWaitTime 等待时间
     * @return 是否处于合法区间
     */
    private static boolean isValidFeedsHomePageWaitTime(Integer feedsHomePageWaitTime) {
        // An int cannot exceed Integer.MAX_VALUE, so this only rejects negatives.
        return feedsHomePageWaitTime >= 0 && feedsHomePageWaitTime <= Integer.MAX_VALUE;
    }

    /**
     * 判断过期时间是否处于合法区间[0,300]
     *
     * @param browserPageExpiredTime 过期时间
     * @return 是否处于合法区间
     */
    private static boolean isValidBrowserPageExpiredTime(Integer browserPageExpiredTime) {
        return browserPageExpiredTime >= 0 && browserPageExpiredTime <= 300;
    }

    /**
     * 判断 等待时间是否处于合法区间[0,Integer.MAX_VALUE]
     *
     * @param browserPageWaitTime 等待时间
     * @return 是否处于合法区间
     */
    private static boolean isValidBrowserPageWaitTime(Integer browserPageWaitTime) {
        return browserPageWaitTime >= 0 && browserPageWaitTime <= Integer.MAX_VALUE;
    }

    /**
     * 判断展示时长是否处于合法区间[0,Integer.MAX_VALUE]
     *
     * @param displayTime 展示时长
     * @return 是否处于合法区间
     */
    private static boolean isValidDisplayTime(Integer displayTime) {
        return displayTime >= 0 && displayTime <= Integer.MAX_VALUE;
    }

    /**
     * 判断外推间隔时间是否在合法区间[0,10080]
     *
     * @param intervalTime 外推间隔时间
     * @return 是否处于合法区间[0,10080]
     */
    private static boolean isValidIntervalTime(Integer intervalTime) {
        // The upper bound 10080 is inclusive. The lower bound 0 lets a config turn the interval
        // off entirely.
        return intervalTime >= 0 && intervalTime <= 10080;
    }

    /**
     * 判断每日外推次数是否处于合法区间[0,100]
     *
     * @param dailyMaxTime 每日外推次数
     * @return 是否处于合法区间
     */
    private static boolean isValidDailyMaxTime(Integer dailyMaxTime) {
        return dailyMaxTime >= 0 && dailyMaxTime <= 100;
    }

    /**
     * 判断三方应用落地页开关是否处于合法区间[0,1]
     *
     * @param thirdAppPageEnable 三方应用落地页开关
     * @return 是否处于合法区间
     */
    private static boolean isValidThirdAppPageEnable(Integer thirdAppPageEnable) {
        return thirdAppPageEnable >= 0 && thirdAppPageEnable <= 1;
    }

    /**
     * 获取信息流通知关闭弹窗间隔，默认14
     *
     * @return int类型，弹框间隔
     */
    public static int getPushDialogInterval() {
        // Repeats the cache walk of getPushSwitchGuideConfig instead of calling it. A configured 0
        // fails the [1,100] check and yields 14.
        return Optional.ofNullable(ClientDiversionConfigCache.getInstance().getCache())
            .map(ClientDiversionConfigResponse::getBody)
            .map(ClientDiversionConfigBody::getNewsFeedConfig)
            .map(NewsFeedConfig::getPushSwitchGuideConfig)
            .map(PushSwitchGuideConfig::getPushDialogInterval)
            .filter(ClientDiversionConfigHelper::isValidPushDialogInterval)
            .orElse(14);
    }

    /**
     * 判断关闭信息流通知 弹窗间隔是否处于合法区间[1,100]
     *
     * @param pushDialogInterval 弹窗间隔
     * @return 是否处于合法区间
     */
    private static boolean isValidPushDialogInterval(Integer pushDialogInterval) {
        return pushDialogInterval >= 1 && pushDialogInterval <= 100;
    }

    /**
     * 获取信息流通知关闭弹窗次数，默认0
     *
     * @return int类型，弹框次数
     */
    public static int getPushDialogTimes() {
        // The default 0 lies inside the accepted [0,100] range, so callers cannot tell a missing
        // config from a configured 0.
        return Optional.ofNullable(ClientDiversionConfigCache.getInstance().getCache())
            .map(ClientDiversionConfigResponse::getBody)
            .map(ClientDiversionConfigBody::getNewsFeedConfig)
            .map(NewsFeedConfig::getPushSwitchGuideConfig)
            .map(PushSwitchGuideConfig::getPushDialogTimes)
            .filter(ClientDiversionConfigHelper::isValidPushDialogTimes)
            .orElse(0);
    }

    /**
     * 判断关闭信息流通知 弹窗次数是否处于合法区间[0,100]
     *
     * @param pushDialogTimes 弹窗次数
     * @return 是否处于合法区间
     */
    private static boolean isValidPushDialogTimes(Integer pushDialogTimes) {
        return pushDialogTimes >= 0 && pushDialogTimes <= 100;
    }

    /**
     * 获取信息流通知关闭弹窗保持时长，默认5
     *
     * @return int类型，弹窗保持时长
     */
    public static int getPushDialogKeepDuration() {
        // A configured 0 or 1001 falls back to 5. Zero is excluded here, unlike the dialog-times
        // check.
        return Optional.ofNullable(ClientDiversionConfigCache.getInstance().getCache())
            .map(ClientDiversionConfigResponse::getBody)
            .map(ClientDiversionConfigBody::getNewsFeedConfig)
            .map(NewsFeedConfig::getPushSwitchGuideConfig)
            .map(PushSwitchGuideConfig::getPushDialogKeepDuration)
            .filter(ClientDiversionConfigHelper::isValidPushDialogKeepDuration)
            .orElse(5);
    }

    /**
     * 判断关闭信息流通知 弹窗保持时长是否处于合法区间[1,1000]
     *
     * @param pushDialogKeepDuration 弹窗保持时长
     * @return 是否处于合法区间
     */
    private static boolean isValidPushDialogKeepDuration(Integer pushDialogKeepDuration) {
        return pushDialogKeepDuration >= 1 && pushDialogKeepDuration <= 1000;
    }

    /**
     * 获取广告授权模式，未配置时返回-1
     *
     * @param responseC ClientDiversionConfigResponse 配置返回
     * @return int类型
     */
    public static int getAdConsentMode(@Nullable ClientDiversionConfigResponse responseC) {
        // No range filter is applied, so any configured value, including negatives, is returned as
        // is. A configured -1 cannot be told apart from an absent one.
        return Optional.ofNullable(responseC)
                .map(ClientDiversionConfigResponse::getBody)
                .map(ClientDiversionConfigBody::getNewsFeedConfig)
                .map(NewsFeedConfig::getAdConsentMode)
                .orElse(DEFAULT_AD_CONSENT_MODE);
    }

    /**
     * 获取查询页策略配置
     *
     * @param responseC ClientDiversionConfigResponse 配置返回
     * @return SearchPagePolicy类型
     */
    @Nullable
    public static SearchPagePolicy getSearchPagePolicy(
            @Nullable ClientDiversionConfigResponse responseC) {
        // Delegates the body walk to getNewsFeedConfig. Returns null when either that config or
        // its policy is absent.
        return Optional.ofNullable(getNewsFeedConfig(responseC))
                .map(NewsFeedConfig::getSearchPagePolicy)
                .orElse(null);
    }

    /**
     * 判断是否展示情报流tab，未配置时按推送权限决定
     *
     * @param newsFeedConfig 信息流配置
     * @return 是否展示情报流tab
     */
    public static boolean isNewsFeedChannelShow(@Nullable NewsFeedConfig newsFeedConfig) {
        // The argument to orElse is evaluated before the Optional is inspected, so the push
        // permission is queried even when a flag is configured. A null config or a null flag uses
        // that permission directly, while a present flag goes through isChannelShown.
        return Optional.ofNullable(newsFeedConfig)
            .map(NewsFeedConfig::getIsNewsFeedChannelShow)
            .map(ClientDiversionConfigHelper::isChannelShown)
            .orElse(ServiceLocationManager.getInstance()
                    .isNotificationPushAllowed());
    }

    /**
     * True only when resolveShowTab yields 1, so a configured 0 hides the tab whatever the push
     * permission is.
     */
    @VisibleForTesting
    static boolean isChannelShown(int type) {
        int isShowTab = resolveShowTab(type);
        return isShowTab == NEWS_FEED_TAB_SHOWN;
    }

    /**
     * Keeps 0 and 1 as given and replaces anything else with the push-permission default. For
     * example, 5 becomes 1 when push is allowed and 0 when it is denied, and -1 is handled the
     * same way.
     */
    @VisibleForTesting
    static int resolveShowTab(int isShowTab) {
        // 是否有推送权限, 有，展示；否 隐藏
        boolean allowedPush = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        // Computed on every call, even when isShowTab is valid and the default goes unused.
        int defaultValue = allowedPush ? NEWS_FEED_TAB_SHOWN : NEWS_FEED_TAB_HIDDEN;

        return isShowTab < 0 || isShowTab > NEWS_FEED_TAB_SHOWN ? defaultValue : isShowTab;
    }

    /**
     * 将信息流文档查询配置应用到信息流SDK
     */
    public static void applyInfoFlowDocQueryConfig(@Nullable ClientDiversionConfigResponse responseC) {
        // Does nothing when any link is null, so the SDK is left untouched rather than reset to
        // defaults.
        Optional.ofNullable(responseC)
                .map(ClientDiversionConfigResponse::getBody)
                .map(ClientDiversionConfigBody::getNewsFeedConfig)
                .map(NewsFeedConfig::getInfoFlowDocQueryConfig)
                .ifPresent(ClientDiversionConfigHelper::applyQueryConfig);
    }

    /**
     * 获取配置中的abtraceinfo
     *
     * @return 返回abtraceinfo
     */
    @Nullable
    public static String getAbTraceInfo(@Nullable ClientDiversionConfigResponse responseC) {
        // The base-body getter compiles here because the body type of this response extends
        // BaseClientDiversionConfigBody.
        return Optional.ofNullable(responseC)
                .map(ClientDiversionConfigResponse::getBody)
                .map(BaseClientDiversionConfigBody::getAbTraceInfo)
                .orElse(null);
    }

    /**
     * 从BrowserCfgsForDiversionV2Response中获取abtraceinfo
     *
     * @param browserCfgsForDiversionV2Response 配置返回
     * @return abtraceinfo
     */
    @Nullable
    public static String getAbTraceInfoV2(
            @Nullable BrowserCfgsForDiversionV2Response browserCfgsForDiversionV2Response) {
        // The V2 body is serialized to JSON and parsed back as BaseClientDiversionConfigBody.
        // abTraceInfo is therefore found by JSON field name rather than by Java type, and a body
        // without that field gives null.
        return Optional.ofNullable(browserCfgsForDiversionV2Response)
                .map(BrowserCfgsForDiversionV2Response::getBody)
                .map(ClientDiversionConfigHelper::toJsonString)
                .map(ClientDiversionConfigHelper::fromJsonBody)
                .map(BaseClientDiversionConfigBody::getAbTraceInfo)
                .orElse(null);
    }

    /**
     * 获取UI配置中的abtraceinfo
     *
     * @param responseUI ClientDiversionUIConfigResponse 配置返回
     * @return abtraceinfo
     */
    @Nullable
    public static String getUiAbTraceInfo(@Nullable ClientDiversionUIConfigResponse responseUI) {
        // Same lookup as getAbTraceInfo, applied to the UI response, whose body also extends the
        // base body.
        return Optional.ofNullable(responseUI)
                .map(ClientDiversionUIConfigResponse::getBody)
                .map(BaseClientDiversionConfigBody::getAbTraceInfo)
                .orElse(null);
    }

    /**
     * 获取网站站点配置中的abtraceinfo
     *
     * @param responseW WebsiteConfigResponse 配置返回
     * @return abtraceinfo
     */
    @Nullable
    public static String getWebsiteAbTraceInfo(@Nullable WebsiteConfigResponse responseW) {
        // Same abTraceInfo lookup, applied to the website response body.
        return Optional.ofNullable(responseW)
                .map(WebsiteConfigResponse::getBody)
                .map(BaseClientDiversionConfigBody::getAbTraceInfo)
                .orElse(null);
    }

    /**
     * 读取网站站点配置中的itpSwitch，默认0
     *
     * @param itpSwitch WebsiteConfigResponse网站站点配置请求返回数据
     * @return itpSwitch
     */
    public static int getItpSwitch(@Nullable WebsiteConfigResponse itpSwitch) {
        // Walks body, website config and common config. Any null link, or a null switch, yields 0,
        // and no range check is applied.
        return Optional.ofNullable(itpSwitch).map(WebsiteConfigResponse::getBody).map(WebsiteConfigBody::getWebsiteConfig)
                .map(WebsiteConfig::getCommonConfig).map(WebsiteConfig.CommonConfig::getItpSwitch).orElse(0);
    }

    /**
     * 获取InternalPushBaseConfig
     *
     * @return TalraViaBaseConfig | null
     */
    @Nullable
    public static TalraViaBaseConfig getTalraViaBaseConfig() {
        // Backs all the landing-page and timing getters above. It returns null instead of a
        // default so that each caller can supply its own per-field default.
        return Optional.ofNullable(ClientDiversionConfigCache.getInstance().getCache())
                .map(ClientDiversionConfigResponse::getBody)
                .map(ClientDiversionConfigBody::getNewsFeedConfig)
                .map(NewsFeedConfig::getTalraViaBaseConfig)
                .orElse(null);
    }

    /**
     * 获取getPushSwitchGuideConfig配置
     *
     * @return PushSwitchGuideConfig
     */
    @Nullable
    public static PushSwitchGuideConfig getPushSwitchGuideConfig() {
        // Returns null when the cache is empty or any link down to the guide config is missing.
        return Optional.ofNullable(ClientDiversionConfigCache.getInstance().getCache())
                .map(ClientDiversionConfigResponse::getBody)
                .map(ClientDiversionConfigBody::getNewsFeedConfig)
                .map(NewsFeedConfig::getPushSwitchGuideConfig)
                .orElse(null);
    }

    /**
     * 获取信息流文档查询配置，未配置时返回默认值
     */
    @NonNull
    public static InfoFlowDocQueryConfig getInfoFlowDocQueryConfig() {
        // Never returns null: absence at any level gives InfoFlowDocQueryConfig.DEFAULT.
        return Optional.ofNullable(ClientDiversionConfigCache.getInstance().getCache())
                .map(ClientDiversionConfigResponse::getBody)
                .map(ClientDiversionConfigBody::getNewsFeedConfig)
                .map(NewsFeedConfig::getInfoFlowDocQueryConfig)
                .orElse(InfoFlowDocQueryConfig.DEFAULT);
    }

    /**
     * 获取信息流配置
     *
     * @return 信息流配置
     */
    @Nullable
    public static NewsFeedConfig getNewsFeedConfig(
            @Nullable ClientDiversionConfigResponse responseC) {
        // Reads only the passed response and never consults the cache, unlike the parameterless
        // getters.
        return Optional.ofNullable(responseC)
                .map(ClientDiversionConfigResponse::getBody)
                .map(ClientDiversionConfigBody::getNewsFeedConfig)
                .orElse(null);
    }

    /**
     * Only receives a present config, because ifPresent skips empty Optionals. The three setters
     * run in order, and each fetches the SDK singleton again.
     */
    private static void applyQueryConfig(InfoFlowDocQueryConfig config) {
        NewsFeedUiSDK.getNewsFeedUiSDK().setQueryAnalysisEnable(config.isQueryAnalysisEnable());
        NewsFeedUiSDK.getNewsFeedUiSDK().setQueryDisplayEnable(config.isQueryDisplayEnable());
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .setQueryAnalysisProvider(config.getQueryAnalysisProvider());
    }
}
