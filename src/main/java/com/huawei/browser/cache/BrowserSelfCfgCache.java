/*
 * Caches the browser's own server-side configuration as a flat map from config name to raw string,
 * and pushes those values into preferences and other subsystems. The ConfigServerCache base calls
 * getData, which queries the config server using the stored client head. On a new response,
 * loadConfigMap downloads and checks the JSON file and fills cachedValues, then a fixed series of
 * update methods reads keys through getValue and applies them. getValue fills cachedValues lazily
 * from the stored response, or starts initConfigMap when nothing is stored. Typed getters parse
 * JSON values with Gson and fall back to defaults or clamp numbers that are out of range.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.SnackbarConfigManager;
import com.huawei.browser.appcheck.AppCheckUtils;
import com.huawei.browser.clouddisk.CloudDiskManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.BasicConfigServer.ConfigResult;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.SupportConfig;
import com.huawei.browser.configserver.model.ActivityOperationCfg;
import com.huawei.browser.configserver.model.ApplicationCenterConfig;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.BrowserConfigBody;
import com.huawei.browser.configserver.model.BrowserConfigResponse;
import com.huawei.browser.configserver.model.BrowserSelfCfg;
import com.huawei.browser.configserver.model.BrowserSelfCfgResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.CloudDiskCfg;
import com.huawei.browser.configserver.model.FontConfig;
import com.huawei.browser.configserver.model.HbidConfig;
import com.huawei.browser.configserver.model.HotWordsCfg;
import com.huawei.browser.configserver.model.NetworkKitCfg;
import com.huawei.browser.configserver.model.ParamForMiscellaneous;
import com.huawei.browser.configserver.model.ParamForPowerConsumption;
import com.huawei.browser.configserver.model.SearchCenterMonitorConfig;
import com.huawei.browser.configserver.model.SearchUrlReportConfig;
import com.huawei.browser.configserver.model.ShortCutUseGuide;
import com.huawei.browser.configserver.model.ShortcutConfig;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.external.allowlist.PushAllowListManager;
import com.huawei.browser.fontdownload.FontDownloadHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.javascript.manager.SearchReportSwitchManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.network.NetworkKitUtils;
import com.huawei.browser.preference.BackgroundTabFreezingPreference;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.UserConfigSwitches;
import com.huawei.browser.provider.HbidProvider;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.webapps.NoNeedInstallPwaParamsObserver;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.bean.AgeRangeChangeInfo;
import com.huawei.feedskit.utils.AgeRangeUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.litefeedskit.NewsFeedLiteSdk;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

/**
 * browser self cfg cache
 */
public class BrowserSelfCfgCache extends ConfigServerCache<BrowserSelfCfgResponse> {
    /**
     * 快捷方式引导最大次数
     */
    public static final String USE_GUIDE_MAX_TIMES_KEY = "useGuideMaxTimes";

    /**
     * 重启引导条件：指定天数内未使用
     */
    public static final String RESTART_GUIDE_IF_NOT_USED_IN_TIME_KEY = "restartGuideIfNotUsedInTime";

    public static final String SHORT_CUT_USE_GUIDE_KEY = "ShortCutUseGuide";

    /**
     * Its value is JSON parsed as SupportConfig, read both by updateTeenagersConfig and by
     * isTeenagersRestricted.
     */
    public static final String TEENAGERS_CONFIG_KEY = "TeenagersConfig";

    /**
     * updateLocationBarStyle copies this value to preferences exactly as received, including null
     * when the key is absent.
     */
    public static final String LOCATION_BAR_STYLE_KEY = "LocationBarStyle";

    public static final String MAX_CARD_NUMBER_KEY = "MaxCardNumber";

    public static final String MAX_TOTAL_NUMBER_KEY = "MaxTotalNumber";

    public static final String UPGRADE_HINT_STYLE_KEY = "UpgradeHintStyle";

    /**
     * Integer flag used only for non-youth age ranges in updateTeenagersConfig; a missing or
     * non-numeric value counts as 0, so the message center stays hidden.
     */
    public static final String SUPPORT_MESSAGE_CENTER_KEY = "SupportMessageCenter";

    /**
     * 评论未读消息更新间隔
     */
    private static final String CONFIG_UPD_UNREAD_MESSAGE_INTERVAL = "UpdUnreadMsgIntervalForComment";

    /**
     * 分享半卡LOGO的URL
     */
    private static final String URL4_SHARE_HBS_LOGO_KEY = "url4sharehbslogo";

    public static final String PRIVILEGE_SITES_NO_NEED_INSTALL_KEY = "privilegeSitesNoNeedInstall";

    public static final String PARAMS_FOR_PWA_KEY = "ParamsForPwa";

    /**
     * 首页自定义显示配置，默认不显示
     */
    public static final String DISPLAY_BROWSER_HOME_PAGE_CUSTOM_KEY = "DisplayBrowserHomePageCustom";

    /**
     * 是否开启历史同步，1:开启，其他:不开启
     */
    public static final String HISTORY_SYNC_KEY = "HistorySync";

    /**
     * Integer flag read by updateSearchIconSwitchStatus; only the value 1 turns the search icon
     * on.
     */
    public static final String DISPLAY_BAIDU_SEARCH_ICON_KEY = "DisplayBaiduSearchIcon";

    /**
     * Its JSON value is parsed as ActivityOperationCfg again on every call of the expired display
     * time, red dot interval and avatar wait time getters; none of them cache the parsed object.
     */
    public static final String ACTIVITY_OPERATION_CFG_KEY = "ActivityOperationCfg";

    /**
     * App-private directory, obtained through Context.getDir, that holds the current config JSON
     * file and the path of the older one.
     */
    public static final String HBS_DIR_NAME = "hbs";

    public static final String PPS_SDK_CFG_KEY = "PPSSDKCfg";

    /**
     * Converts the monitor timeout from seconds to milliseconds; it is a long, so maxTime *
     * MILLIS_PER_SECOND is computed in long arithmetic and 2,592,000 s gives 2,592,000,000 ms
     * without int overflow.
     */
    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * Used when ActivityOperationCfg is missing or its red dot interval lies outside 5 to 10080.
     */
    private static final int DEFAULT_REDDOT_REQ_INTERVAL = 60;
    /**
     * 从服务器获取交换数据间隔时间（单位：秒）
     */
    private static final String CACHE_DETECTION_INTERVAL_KEY = "ConfigureCacheDetectionInterval";

    /**
     * Current config file inside the hbs directory; loadConfigMap parses it and
     * deleteBrowserSelfFiles removes it.
     */
    private static final String BROWSER_SELF_CFG_FILE_NAME = "browserSelfCfgs.json";
    /**
     * Handed to downloadServerFile, together with the current file name, when a new file is
     * downloaded from the server.
     */
    private static final String BROWSER_SELF_CFG_OLD_FILE_NAME = "browserSelfCfgs.json.old";
    private static final String TAG = "BrowserSelfCfgCache";
    /**
     * Its JSON value is parsed as ApplicationCenterConfig by isApplicationCenterEnabled and
     * getApplicationCenterH5Url.
     */
    private static final String APPLICATION_CENTER_CONFIG_KEY = "ApplicationCenterConfig";
    /**
     * A missing or unparsable value makes getSearchUrlReportConfig return
     * SearchUrlReportConfig.DEFAULT.
     */
    private static final String SEARCH_URL_REPORT_CONFIG_KEY = "SearchUrlReportConfig";
    /**
     * Raw string returned by getSearchResultPageJudgeRule and sent as event 6014 after each server
     * fetch.
     */
    private static final String SEARCH_RESULT_PAGE_JUDGE_RULE_KEY = "SearchResultPageJudgeRule";
    /**
     * Its JSON value is parsed as HbidConfig and passed to HbidProvider.updateWhitelist after each
     * fetch.
     */
    private static final String HBID_CONFIG_KEY = "HbidConfig";
    /**
     * Its JSON value is parsed as FontConfig and passed to FontDownloadHelper.downloadFonts after
     * each fetch.
     */
    private static final String FONT_CONFIG_V2_KEY = "FontConfigV2";

    /**
     * Its JSON value is parsed as ParamForPowerConsumption; only its background tab freezing time
     * is applied.
     */
    public static final String POWER_CONSUMPTION_PARAMS_KEY = "PowerConsumptionParams";

    /**
     * 配置推荐开关，默认不推荐
     */
    public static final String RECOMM_DISPLAY_FLAG_KEY = "RecommDisplayFlag";

    /**
     * 升级开关及默认浏览器设置相关参数
     */
    public static final String PARAM_FOR_MISCELLANEOUS_KEY = "ParamForMiscellaneous";

    /**
     * 网络组件相关配置
     */
    public static final String NETWORK_KIT_CFG_KEY = "NetworkKitCfg";

    /**
     * 快捷方式创建和搜索框配置参数
     */
    public static final String SHORT_CUT_CONFIG_KEY = "ShortCutConfig";

    /**
     * Raw value handed to PushAllowListManager.updateAllowList, but only when it is non-empty.
     */
    public static final String NEWS_FEED_CONTROL_CONFIG_KEY = "NewsFeedControlConfig";

    /**
     * web ui js sdk 配置
     */
    public static final String WEB_UI_JS_SDK_CFG_KEY = "WebUIJsSdkCfg";

    /**
     * 快捷方式引导配置
     */
    public static final String SHORTCUT_USE_GUIDE_KEY = "ShortcutUseGuide";

    /**
     * Its JSON value is parsed as HotWordsCfg separately by each of the two hot word interval
     * getters.
     */
    private static final String HOT_WORDS_CFG_KEY = "HotWordsCfg";

    public static final String HILINK_PRINT_PARAMS_KEY = "HilinkPrintParams";

    /**
     * Directory for the temporary download file; it is separate from the hbs directory that
     * receives the final file.
     */
    private static final String BROWSER_SELF_CFG_DIR_NAME = "browser_self_cfg";

    /**
     * Its JSON value is parsed as CloudDiskCfg by updateCloudDiskConfig.
     */
    private static final String CLOUD_DISK_CFG_KEY = "CloudDiskCfg";

    /**
     * getSearchDirectExposeTime parses this value as a long, with 1000 as the default.
     */
    private static final String SEARCH_DIRECT_EXPOSE_TIME_KEY = "SearchDirectExposeTime";

    /**
     * Its JSON value is parsed as SearchCenterMonitorConfig by applySearchCenterMonitorConfig.
     */
    private static final String SEARCH_CENTER_MONITOR_CONFIG_KEY = "SearchCenterMonitorConfig";

    public static final String SNACKBAR_CONF_KEY = "SnackbarConf";

    /**
     * 搜索中心监控配置，有效时长和最大事件数目
     */
    public static final int DEFAULT_MAX_MONITOR_EVENTS = 5000;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an int.
     */
    public static final int DEFAULT_MONITOR_OVERTIME_MS = 24 * 60 * 60 * 1000;
    /**
     * 30 days = 2,592,000 s is the largest accepted timeout; times 1000 that exceeds
     * Integer.MAX_VALUE, which is why the product is taken in long.
     */
    public static final int MAX_MONITOR_OVERTIME_SECONDS = 30 * 24 * 60 * 60;
    /**
     * A configured event cap above this, or below 0, falls back to DEFAULT_MAX_MONITOR_EVENTS.
     */
    public static final int MAX_MONITOR_EVENTS = 10000;

    /**
     * 快捷方式引导最大次数默认值
     */
    public static final int DEFAULT_USE_GUIDE_MAX_TIMES = 3;

    /**
     * 头像展示等待时长默认值，有效范围1到600
     */
    private static final int DEFAULT_AVATAR_WAIT_TIME = 3;

    /**
     * 过期展示时长默认值，有效范围1到3600
     */
    private static final int DEFAULT_EXPIRED_DISPLAY_TIME = 3;

    /**
     * 快捷方式重启引导默认天数
     */
    public static final int DEFAULT_RESTART_GUIDE_DAYS = 7;
    /**
     * One hour in seconds; it is used when the interval key is missing, non-numeric, zero or
     * negative.
     */
    private static final int DEFAULT_CACHE_DETECTION_INTERVAL = 3600;
    /**
     * Flag values as the server sends them; most switches here treat only TYPE_ENABLED as on and
     * everything else as off.
     */
    private static final int TYPE_DISABLED = 0;

    private static final int TYPE_ENABLED = 1;

    /**
     * A second "on" value, accepted only by isRecommendDisplayEnabled.
     */
    private static final int TYPE_ENABLED_LEGACY = 2;

    /**
     * Double-checked locking: volatile ensures a thread that sees a non-null instance sees it
     * fully constructed.
     */
    @Nullable private static volatile BrowserSelfCfgCache instance;

    /**
     * Shared name-to-value map behind every getter. loadConfigMap adds entries, while getValue and
     * getCachedConfigValue may swap in the stored response's files map, so the field is volatile
     * to publish the new reference.
     */
    private volatile Map<String, String> cachedValues = new ConcurrentHashMap<>();

    private BrowserSelfCfgCache() {
        // Server fetches run on the shared network IO executor.
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
                "BrowserselfCfgCache", -1L, -1L);
        // Registering in the constructor puts the age range listener in place as soon as the
        // singleton exists, and registers it only once.
        registerAccountChangeEvent();
    }

    /**
     * The first call constructs the cache, and with it the account event listener.
     */
    public static BrowserSelfCfgCache getInstance() {
        if (instance == null) {
            synchronized (BrowserSelfCfgCache.class) {
                if (instance == null) {
                    instance = new BrowserSelfCfgCache();
                }
            }
        }
        return instance;
    }
    /**
     * 获取web ui js sdk 配置
     *
     * @return String
     */
    @Nullable
    public static String getWebUiJsSdkCfg() {
        // Returns the raw JSON string, or null when the key is absent or nothing is cached yet;
        // the second case also starts initConfigMap through getValue.
        return getInstance().getValue(WEB_UI_JS_SDK_CFG_KEY);
    }


    private static Integer clampExpiredDisplayTime(Integer expiredDisplayTime) {
        // Keeps values in 1 to 3600: 0 or 4000 become 3, while 120 stays 120.
        return (expiredDisplayTime < 1 || expiredDisplayTime > 3600) ? DEFAULT_EXPIRED_DISPLAY_TIME :
                expiredDisplayTime;
    }

    private static Integer clampReddotReqInterval(Integer reddotReqInterval) {
        // Keeps values in 5 to 10080: 4 becomes 60, while 10080 stays.
        return (reddotReqInterval < 5 || reddotReqInterval > 10080) ? DEFAULT_REDDOT_REQ_INTERVAL : reddotReqInterval;
    }

    private static Integer clampAvatarShowWaitingTime(Integer avatarShowWaitingTime) {
        // Keeps values in 1 to 600: 601 becomes 3, while 30 stays.
        return (avatarShowWaitingTime < 1 || avatarShowWaitingTime > 600) ? DEFAULT_AVATAR_WAIT_TIME :
                avatarShowWaitingTime;
    }

    private static Boolean toApplicationCenterEnabled(Integer enable) {
        // The Integer is unboxed to compare with the int constant, so this compares values and not
        // references; only 1 yields true.
        return enable == TYPE_ENABLED;
    }

    private static Boolean toTeenagersModeEnabled(Integer enable) {
        // Same value comparison: only 1 enables the teens message center, and 0, 2 or anything
        // else disables it.
        return enable == TYPE_ENABLED;
    }

    private void handleAccountChange(int eventCode, @Nullable Object object) {
        // The dispatcher callback may receive other codes, so it filters for 439 again.
        if (eventCode != 439) {
            return;
        }
        Logger.infoLog(TAG, "handleAccountChangeHandler " + object);
        // Only an AgeRangeChangeInfo payload carries the new age range; any other object, or null,
        // is logged and ignored.
        if (!(object instanceof AgeRangeChangeInfo)) {
            Logger.infoLog(TAG, "obj is invalid");
            return;
        }
        // Recomputes message center visibility for the new age range from the values already
        // cached, without fetching.
        updateTeenagersConfig(((AgeRangeChangeInfo) object).getNewAgeRange());
    }

    private void registerAccountChangeEvent() {
        Logger.infoLog(TAG, "registerAccountChangeEvent");
        // The lambda forwards every delivery to handleAccountChange, which performs the code and
        // payload checks.
        BrowserDispatcher.getInstance().register(439,
                (eventCode, object) -> handleAccountChange(eventCode, object));
    }

    private void updateCacheDetectionInterval() {
        Logger.infoLog(TAG, "updateCacheDetectionIntervalCfg");
        // The interval is in seconds; preferences and the news feed SDK get seconds, while both
        // changed-list caches get milliseconds, so 3600 becomes 3,600,000.
        long timeInterval = getCacheDetectionInterval();
        BrowserPreferenceManager.getInstance().setCacheDetectionInterval(timeInterval);
        NewsFeedUiSDK.getNewsFeedUiSDK().setCacheDetectionInterval(timeInterval);
        long timeIntervalMillis = TimeUnit.SECONDS.toMillis(timeInterval);
        ChangedAdCfgListCache.getInstance().setRefreshInterval(timeIntervalMillis);
        ChangedCfgListCache.getInstance().setRefreshInterval(timeIntervalMillis);
    }

    /**
     * 更新网盘配置
     */
    private void updateCloudDiskConfig() {
        // An empty value or a failed parse returns early and leaves CloudDiskManager's previous
        // configuration in place.
        Logger.infoLog(TAG, "updateCloudDiskCfg");
        String configJson = BrowserSelfCfgCache.getInstance().getValue(CLOUD_DISK_CFG_KEY);
        if (StringUtils.isEmpty(configJson)) {
            Logger.infoLog(TAG, "configJson is null or empty");
            return;
        }
        CloudDiskCfg cloudDiskConfig = GsonUtils.instance().fromJson(configJson, CloudDiskCfg.class);
        if (cloudDiskConfig == null) {
            Logger.infoLog(TAG, "cloudDiskCfg is null");
            return;
        }
        CloudDiskManager.getInstance().updateCloudDiskCfg(cloudDiskConfig);
        // This has to follow updateCloudDiskCfg, because the image save permission it reads comes
        // from the configuration just applied.
        updateImageSaveCloudDiskEntry(CloudDiskManager.getInstance().isImageSaveEntryAllowed());
    }

    private void updateDisplayHomePageCustom() {
        // A missing or non-numeric value parses as 0, which both hides the custom display and
        // resets the mode below.
        int isDisplayHpCustom = StringUtils.parseInt(BrowserSelfCfgCache.getInstance().
                getValue(DISPLAY_BROWSER_HOME_PAGE_CUSTOM_KEY), 0);
        Logger.infoLog(TAG, "updateDisplayHomePageCustom is " + isDisplayHpCustom);
        // Only 1 enables display; 0 also resets the home page mode to -1, while other values such
        // as 3 disable display without a reset.
        BrowserPreferenceManager.getInstance().setDisplayHomePageCustom(isDisplayHpCustom == TYPE_ENABLED);
        if (isDisplayHpCustom == TYPE_DISABLED) {
            Logger.infoLog(TAG, "reset custom home page mode!");
            HomePageUtils.setHomePageMode(-1);
        }
    }

    private void updateFontConfig() {
        // Whatever Gson returns, possibly null for a missing key or bad JSON, goes straight to
        // downloadFonts.
        FontDownloadHelper.downloadFonts(GsonUtils.instance().fromJson
                (getValue(FONT_CONFIG_V2_KEY), FontConfig.class));
    }

    private void updateHbidConfig() {
        // getHbidConfig may return null, and that null is passed on unchanged.
        HbidProvider.updateWhitelist(getHbidConfig());
    }

    private void updateHistorySyncFlag() {
        String isCloudSync = BrowserSelfCfgCache.getInstance().getValue(HISTORY_SYNC_KEY);
        // A missing or non-numeric value defaults to disabled, so sync turns on only for exactly
        // 1.
        int flag = StringUtils.parseInt(isCloudSync, TYPE_DISABLED);
        Logger.infoLog(TAG, "updateHistorySyncFlag flag: " + flag);
        BrowserPreferenceManager.getInstance().setHistorySyncFlag(flag == TYPE_ENABLED);
    }

    private void updateLocationBarStyle() {
        String defaultStyle = BrowserSelfCfgCache.getInstance().getValue(LOCATION_BAR_STYLE_KEY);
        Logger.infoLog(TAG, "LocationBarStyle is " + defaultStyle);
        // The raw string is stored even when null, which overwrites any earlier style.
        BrowserPreferenceManager.getInstance().setLocationBarStyle(defaultStyle);
    }

    private void updateNetworkKitConfig() {
        String configValue = BrowserSelfCfgCache.getInstance().getValue(NETWORK_KIT_CFG_KEY);
        // Only an empty value is filtered out here; the parsed object, which may be null if the
        // JSON is invalid, reaches applyConfig unchecked.
        if (StringUtils.isEmpty(configValue)) {
            Logger.warnLog(TAG, "updateNetworkKitCfg, cacheData null.");
            return;
        }
        NetworkKitCfg networkKitCfg = GsonUtils.instance().fromJson(configValue, NetworkKitCfg.class);
        NetworkKitUtils.applyConfig(networkKitCfg);
    }

    private void updateNewsFeedControlConfig() {
        String configData = BrowserSelfCfgCache.getInstance().getValue(NEWS_FEED_CONTROL_CONFIG_KEY);
        Logger.debugLog(TAG, "updateNewsFeedControlConfig is " + configData);
        // Both null and empty skip the update, so the allow list keeps its previous content.
        if (configData == null || StringUtils.isEmpty(configData)) {
            Logger.infoLog(TAG, "updateNewsFeedControlConfig is null");
            return;
        }
        PushAllowListManager.getInstance().updateAllowList(configData);
    }

    private void updateImageSaveCloudDiskEntry(boolean isImageSaveEntryAllowed) {
        // One boolean drives both the cloud disk entry in the feed SDK and auto loading in the
        // lite SDK.
        NewsFeedUiSDK.getNewsFeedUiSDK().enableImageSaveCloudDiskEntry(isImageSaveEntryAllowed);
        NewsFeedLiteSdk.getInstance().setAutoLoadEnabled(isImageSaveEntryAllowed);
    }

    /**
     * 更新解析APK开关及默认浏览器设置相关参数
     */
    private void updateParamForMiscellaneous() {
        // A missing value or a failed parse leaves all three stored preferences unchanged.
        String data = BrowserSelfCfgCache.getInstance().getValue(PARAM_FOR_MISCELLANEOUS_KEY);
        if (StringUtils.isEmpty(data)) {
            Logger.infoLog(TAG, "ParamForMiscellaneous is null");
            return;
        }
        ParamForMiscellaneous miscellaneous = GsonUtils.instance().fromJson(data, ParamForMiscellaneous.class);
        if (miscellaneous == null) {
            Logger.infoLog(TAG, "config is null");
            return;
        }
        // 设置解析APK开关，非法值按关闭处理
        int apkSwitch = miscellaneous.getDownloadCardDisappearInterval();
        // Only 0 and 1 are stored as given; any other value, such as 5 or -1, is stored as 0.
        if (apkSwitch != TYPE_DISABLED && apkSwitch != TYPE_ENABLED) {
            Logger.infoLog(TAG, "parse apk switch value is invalid");
            BrowserPreferenceManager.getInstance().setParseApkSwitch(TYPE_DISABLED);
        } else {
            BrowserPreferenceManager.getInstance().setParseApkSwitch(apkSwitch);
        }
        // 设置默认浏览器设定间隔
        int defaultBrowserSetInterval = miscellaneous.getDefaultBrowserSetInterval();
        // The interval and the limit below are stored without any range check.
        BrowserPreferenceManager.getInstance().setDefaultBrowserSetInterval(defaultBrowserSetInterval);
        // 设置默认浏览器设定次数上限
        int defaultBrowserSetLimit = miscellaneous.getDefaultBrowserSetLimit();
        BrowserPreferenceManager.getInstance().setDefaultBrowserSetLimit(defaultBrowserSetLimit);
    }

    private void updatePowerConsumptionParams() {
        // An empty value or a failed parse keeps the previously stored freezing time.
        String data = BrowserSelfCfgCache.getInstance().getValue(POWER_CONSUMPTION_PARAMS_KEY);
        if (StringUtils.isEmpty(data)) {
            Logger.infoLog(TAG, "ParamForPowerConsumption is null");
            return;
        }
        ParamForPowerConsumption powerConsumption = GsonUtils.instance().fromJson(data,
                ParamForPowerConsumption.class);
        if (powerConsumption == null) {
            Logger.infoLog(TAG, "config is null");
            return;
        }
        Logger.infoLog(TAG, "freezingTime = " + powerConsumption.getBackgroundTabFreezingTime());
        BackgroundTabFreezingPreference.getInstance().setFreezingTime(
                powerConsumption.getBackgroundTabFreezingTime());
    }

    private void updateRecommendDisplayFlag() {
        Logger.infoLog(TAG, "updateRecommendDisplayFlag");
        // 服务端已配置推荐开关时不处理
        if (isRecommendDisplayEnabled()) {
            return;
        }
        // With the server flag off, isEnablePush is false when the stored switch is 1; otherwise
        // it equals whether notification push is allowed. For example, push allowed and a switch
        // of 0 gives true, which is what setPersonalizedDisabled receives.
        int recommendSwitch = BrowserPreferenceManager.getInstance().getRecommendSwitchStatus();
        boolean isEnablePush = ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && recommendSwitch != TYPE_ENABLED;
        PersonalizedAdManager.getInstance().setPersonalizedDisabled(isEnablePush);
    }

    private void updateSearchCenterMonitor() {
        // Even a null value is passed on, so a missing key makes applySearchCenterMonitorConfig
        // store both defaults.
        applySearchCenterMonitorConfig(BrowserSelfCfgCache.getInstance().getValue(SEARCH_CENTER_MONITOR_CONFIG_KEY));
    }

    private void updateSearchIconSwitchStatus() {
        // A missing or non-numeric value parses as 0, which hides the icon.
        int isDisplayBaiduIcon = StringUtils.parseInt(getInstance().
                getValue(DISPLAY_BAIDU_SEARCH_ICON_KEY), 0);
        Logger.infoLog(TAG, "updateSearchIconSwitchStatus is " + isDisplayBaiduIcon);
        BrowserPreferenceManager.getInstance().setDisplayBaiduSearchIcon(isDisplayBaiduIcon == TYPE_ENABLED);
    }

    private void notifySearchResultPageJudgeRule() {
        // The rule is sent even when null, so listeners learn after every fetch that a rule is
        // absent.
        BrowserDispatcher.getInstance().send(6014,
                BrowserSelfCfgCache.getInstance().getSearchResultPageJudgeRule());
    }

    private void updateServerLogo() {
        String serverLogo = BrowserSelfCfgCache.getInstance().getValue(URL4_SHARE_HBS_LOGO_KEY);
        // Only a non-empty URL overwrites the preference; when it is missing, the stored URL
        // stays.
        if (serverLogo != null && StringUtils.isNotEmpty(serverLogo)) {
            Logger.infoLog(TAG, "Server logo found: " + serverLogo);
            BrowserPreferenceManager.getInstance().setShareHbsLogoUrl(serverLogo);
        } else {
            Logger.warnLog(TAG, "Server logo param " + URL4_SHARE_HBS_LOGO_KEY + " not found");
        }
    }

    private void updateShortcutConfig() {
        String shortcutConfigParam = BrowserSelfCfgCache.getInstance().getValue(SHORT_CUT_CONFIG_KEY);
        if (StringUtils.isEmpty(shortcutConfigParam)) {
            Logger.infoLog(TAG, "shortcutConfigParam is null");
            return;
        }
        ShortcutConfig shortcutConfig = GsonUtils.instance().fromJson(shortcutConfigParam, ShortcutConfig.class);
        if (shortcutConfig == null) {
            Logger.infoLog(TAG, "update config is null");
            return;
        }
        String queryInterval = shortcutConfig.getRpkQueryInterval();
        // A missing or non-numeric query interval defaults to 7 * 24 = 168.
        int interval = StringUtils.parseInt(queryInterval, 7 * 24);
        BrowserPreferenceManager.getInstance().setRpkQueryInterval(interval);
        String clearIntervale = shortcutConfig.getDownloadCardDisappearInterval();
        // The disappear interval and the search switch strings are stored as received, including
        // null.
        BrowserPreferenceManager.getInstance().setDownloadCardDisappearInterval(clearIntervale);

        String searchSwitch = shortcutConfig.getSearchSwitch();
        Logger.infoLog(TAG, "shortcut search switch is " + searchSwitch);
        BrowserPreferenceManager.getInstance().setShortcutSearchSwitch(searchSwitch);
    }

    private void updateShortcutGuideParam() {
        String shortcutGuideParam = BrowserSelfCfgCache.getInstance().getValue(SHORTCUT_USE_GUIDE_KEY);
        Logger.infoLog(TAG, "updateShortcutGuideParam is " + shortcutGuideParam);
        if (StringUtils.isEmpty(shortcutGuideParam)) {
            Logger.infoLog(TAG, "shortcutGuideParam is null");
            return;
        }
        ShortCutUseGuide shortCutUseGuide = GsonUtils.instance().fromJson(shortcutGuideParam, ShortCutUseGuide.class);
        if (shortCutUseGuide == null) {
            return;
        }
        int maxTimes = shortCutUseGuide.getUseGuideMaxTimes();
        // Zero or negative counts become the default of 3 guides.
        BrowserPreferenceManager.getInstance()
                .setUseGuideMaxTimes(maxTimes <= 0 ? DEFAULT_USE_GUIDE_MAX_TIMES : maxTimes);

        int restartGuideDays = shortCutUseGuide.getRestartGuideIfNotUsedInTime();
        // Zero or negative day counts become the default of 7 days.
        BrowserPreferenceManager.getInstance()
                .setRestartGuideIfNotUsedInTime(restartGuideDays <= 0 ? DEFAULT_RESTART_GUIDE_DAYS : restartGuideDays);
    }

    public static void deleteBrowserSelfFiles() {
        Logger.infoLog(TAG, "deleteBrowserSelfFiles begin");
        // Only the current JSON file is deleted; cachedValues is left untouched, so values already
        // loaded remain readable.
        File fileDir = AppContextHolder.getAppContext().getDir(HBS_DIR_NAME,
                Context.MODE_PRIVATE);
        FileUtils.deleteFile(new File(fileDir.getPath() + File.separator + BROWSER_SELF_CFG_FILE_NAME));
    }

    private void refreshNsConfig() {
        SnackbarConfigManager.getInstance().updateConfig();
    }

    private void initConfigMap() {
        Logger.infoLog(TAG, "initConfigMap begin");
        BrowserSelfCfgResponse response = getCache();
        // With no stored response at all there is nothing local to read, so a server fetch is
        // forced; getData then fills the map.
        if (response == null) {
            Logger.infoLog(TAG, "forceUpdate begin");
            forceUpdate();
            return;
        }

        // The local file is parsed on the network IO executor instead of the caller's thread, so
        // the getValue call that started this still returns null.
        AppExecutors.getInstance().getNetworkIo().submit(() -> loadCacheFromLocal(response));
    }

    private void loadCacheFromLocal(BrowserSelfCfgResponse response) {
        loadConfigMap(response, true);
    }

    private void loadConfigMap(@NonNull BrowserSelfCfgResponse response, boolean isReadFromLocal) {
        Logger.infoLog(TAG, "initConfigMap: readFromLocal = " + isReadFromLocal);
        // In local mode this is the fixed path, returned without checking that the file exists; in
        // server mode it is null when the download fails.
        String jsonFileName = getBrowserSelfCfgFile(response, isReadFromLocal);
        if (jsonFileName == null) {
            Logger.errorLog(TAG, "get jsonFileName failed.");
            return;
        }

        BrowserConfigResponse configResponse = ConfigServerClient.parseJsonFile(
                jsonFileName, BrowserConfigResponse.class);
        if (configResponse == null || configResponse.getBody() == null) {
            Logger.errorLog(TAG, "BrowserConfigResponse is null");
            return;
        }
        // Names are added or overwritten but this loop removes none; if a name appears twice in
        // the file, its last value wins.
        for (BrowserConfigBody body : configResponse.getBody()) {
            cachedValues.put(body.getName(), body.getValue());
        }
        if (response.getBody() != null) {
            // The response body's files map now points at cachedValues, so the stored response and
            // the getters share one map.
            response.getBody().setFiles(cachedValues);
        }
        Logger.infoLog(TAG, "init map of BrowserSelfCfgCache success");
    }

    private void updateTeenagersConfig(String ageRange) {
        SupportConfig teenagersConfig = GsonUtils.instance()
                .fromJson(BrowserSelfCfgCache.getInstance().getValue(TEENAGERS_CONFIG_KEY), SupportConfig.class);
        // In youth mode only the teens field of TeenagersConfig decides; a missing config or field
        // yields false.
        if (AgeRangeUtils.isYouthMode(ageRange)) {
            final Boolean isMessageCenterShown = Optional.ofNullable(teenagersConfig)
                    .map(SupportConfig::getSupportMessageCenter4Teens).map(
                            BrowserSelfCfgCache::toTeenagersModeEnabled)
                    .orElse(Boolean.FALSE);
            UserConfigSwitches.setMessageCenterShown(isMessageCenterShown);
            return;
        }
        // For other age ranges the plain SupportMessageCenter flag decides, with 1 meaning shown.
        int isMessageCenterEnabled = StringUtils.parseInt(
                BrowserSelfCfgCache.getInstance().getValue(SUPPORT_MESSAGE_CENTER_KEY), TYPE_DISABLED);
        UserConfigSwitches.setMessageCenterShown(isMessageCenterEnabled == TYPE_ENABLED);
    }

    private void updateUnreadMessageInterval() {
        String unreadMessageIntervalParam =
                BrowserSelfCfgCache.getInstance().getValue(CONFIG_UPD_UNREAD_MESSAGE_INTERVAL);
        Logger.infoLog(TAG, "updateUpdUnreadMessageInterval is " + unreadMessageIntervalParam);
        // Defaults to 10 when the value is missing or non-numeric.
        int interval = StringUtils.parseInt(unreadMessageIntervalParam, 10);
        BrowserPreferenceManager.getInstance().setUnreadMessageInterval(interval);
    }

    @Nullable
    private String getBrowserSelfCfgFile(@NonNull BrowserSelfCfgResponse response, boolean isReadFromLocal) {
        Logger.infoLog(TAG, "getBrowserSelfCfgFile: readFromLocal = " + isReadFromLocal);
        Context context = AppContextHolder.getAppContext();
        // The hbs directory is created by getDir if it does not exist.
        String path = context.getDir(HBS_DIR_NAME, Context.MODE_PRIVATE).getPath(); // path for cfg file
        String jsonFileName = path + "/" + BROWSER_SELF_CFG_FILE_NAME;
        // 直接读取本地文件时，不需要从服务端下载数据
        if (isReadFromLocal) {
            return jsonFileName;
        }

        // Server mode needs the body for the download URL and its SHA-256 digest.
        BaseServerConfigBody cache = response.getBody();
        if (cache == null) {
            Logger.warnLog(TAG, "BrowserSelfCfgCache cache is null");
            return null;
        }

        String tmpPath = getTempFileName();
        // The download is written first to a temporary path in the browser_self_cfg directory,
        // while the final file sits in hbs.
        String tempFilePath =
                context.getDir(BROWSER_SELF_CFG_DIR_NAME, Context.MODE_PRIVATE).getPath()
                        + "/"
                        + tmpPath;
        Logger.infoLog(TAG, "BrowserSelfCfg local file will be saved to: " + tempFilePath);
        String oldFileName = path + "/" + BROWSER_SELF_CFG_OLD_FILE_NAME;
        // On failure nothing is parsed, so loadConfigMap returns early and the previous map stays
        // in use.
        if (!downloadServerFile(context, cache.getUrl(), cache.getSha256(), tempFilePath, jsonFileName,
                oldFileName, true)) {
            Logger.errorLog(TAG, "BrowserSelfCfgCache: downloadServerFile failed");
            return null;
        }
        Logger.infoLog(TAG, "getBrowserSelfCfgFile end");
        return jsonFileName;
    }

    public boolean isRecommendDisplayEnabled() {
        String valueFlag = BrowserSelfCfgCache.getInstance().getValue(RECOMM_DISPLAY_FLAG_KEY);
        // Either 1 or 2 enables recommendations; a missing value, 0 or any other number does not.
        int recommendFlag = StringUtils.parseInt(valueFlag, TYPE_DISABLED);
        return recommendFlag == TYPE_ENABLED || recommendFlag == TYPE_ENABLED_LEGACY;
    }

    public boolean isApplicationCenterEnabled() {
        // A missing config, a missing field or any value other than 1 yields false.
        return Optional.ofNullable(GsonUtils.instance().fromJson(getValue(APPLICATION_CENTER_CONFIG_KEY),
                        ApplicationCenterConfig.class))
                .map(ApplicationCenterConfig::getSettingPageApplicationCenterEnable)
                .map(BrowserSelfCfgCache::toApplicationCenterEnabled)
                .orElse(Boolean.FALSE);
    }

    public boolean isTeenagersRestricted() {
        // Returns false whenever notification push is allowed, without reading TeenagersConfig.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return false;
        }
        int restricted =
                Optional.ofNullable(GsonUtils.instance().fromJson(getInstance().getValue(TEENAGERS_CONFIG_KEY),
                        SupportConfig.class)).map(SupportConfig::getSupportDiscriminateMinorsAccount).orElse(0);
        return restricted == TYPE_ENABLED;
    }

    void applySearchCenterMonitorConfig(@Nullable final String config) {
        Logger.infoLog(TAG, "updateSearchCenterMonitorConfig, config = " + config);
        SearchCenterMonitorConfig cfg = GsonUtils.instance().fromJson(config, SearchCenterMonitorConfig.class);
        // A null result, from a missing key or bad JSON, writes both defaults and skips the range
        // checks.
        if (cfg == null) {
            BrowserPreferenceManager.getInstance().setOverTimeOfMonitorEvent(DEFAULT_MONITOR_OVERTIME_MS);
            BrowserPreferenceManager.getInstance().setMaxNumOfCachedMonitorEvent(DEFAULT_MAX_MONITOR_EVENTS);
            Logger.infoLog(TAG, "config is null, use default value. "
                    + "overTimeOfMonitorEvent = " + DEFAULT_MONITOR_OVERTIME_MS
                    + ", maxNumOfCachedMonitorEvent = " + DEFAULT_MAX_MONITOR_EVENTS);
            return;
        }

        int maxTime = cfg.getOverTimeOfMonitorEvent();
        long overTimeOfMonitorEvent = DEFAULT_MONITOR_OVERTIME_MS;
        // Accepts 0 to 2,592,000 s inclusive: 3600 becomes 3,600,000 ms, while -1 or 40 days keep
        // 86,400,000; 0 is accepted and stores 0.
        if (maxTime >= 0 && maxTime <= MAX_MONITOR_OVERTIME_SECONDS) {
            overTimeOfMonitorEvent = maxTime * BrowserSelfCfgCache.MILLIS_PER_SECOND;
        }
        BrowserPreferenceManager.getInstance().setOverTimeOfMonitorEvent(overTimeOfMonitorEvent);

        int maxNum = cfg.getMaxNumOfCachedMonitorEvent();
        int maxNumOfCachedMonitorEvent = DEFAULT_MAX_MONITOR_EVENTS;
        // Accepts 0 to 10000 inclusive: 20000 falls back to 5000, while 0 is stored as 0.
        if (maxNum >= 0 && maxNum <= MAX_MONITOR_EVENTS) {
            maxNumOfCachedMonitorEvent = maxNum;
        }
        BrowserPreferenceManager.getInstance().setMaxNumOfCachedMonitorEvent(maxNumOfCachedMonitorEvent);

        Logger.infoLog(TAG, "update monitor config value. "
                + "overTimeOfMonitorEvent = " + overTimeOfMonitorEvent
                + ", maxNumOfCachedMonitorEvent = " + maxNumOfCachedMonitorEvent);
    }

    @Override
    @Nullable
    public ClientHead getClientHead() {
        // Reads the stored response directly, without any network request.
        BrowserSelfCfgResponse response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response is null" + " or ClientHead is null");
            return null;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        // Yields the simple class name of BrowserSelfCfgResponse, which the log lines here use.
        return getDataType().getSimpleName();
    }

    @Nullable
    public String getValue(String key) {
        // The map is filled lazily. If the map is empty and the stored response or its body is
        // missing, initConfigMap starts loading and this call returns null; later calls see values
        // once loading finishes.
        if (cachedValues == null || cachedValues.isEmpty()) {
            BrowserSelfCfgResponse response = getCacheDirectly();
            if (response == null) {
                // 缓存为空时初始化配置数据
                initConfigMap();
                return null;
            }
            BrowserSelfCfg body = response.getBody();
            if (body == null) {
                initConfigMap();
                return null;
            }
            Map<String, String> files = body.getFiles();
            if (files != null) {
                // The stored files map itself is adopted, not copied; if it is empty, the next
                // call runs this branch again.
                cachedValues = files;
                return cachedValues.get(key);
            }
            return null;
        }
        return cachedValues.get(key);
    }

    @Nullable
    public String getApplicationCenterH5Url() {
        // Returns an empty string rather than null when the config or the URL is absent.
        return Optional.ofNullable(GsonUtils.instance()
                        .fromJson(getValue(APPLICATION_CENTER_CONFIG_KEY), ApplicationCenterConfig.class))
                .map(ApplicationCenterConfig::getApplicationCenterH5Url).orElse("");
    }

    public int getExpiredDisplayTime() {
        // Returns the value clamped to 1 to 3600, or 3 when the config or the field is absent.
        return Optional
                .ofNullable(GsonUtils.instance().fromJson(getValue(ACTIVITY_OPERATION_CFG_KEY),
                        ActivityOperationCfg.class))
                .map(ActivityOperationCfg::getExpiredDisplayTime)
                .map(BrowserSelfCfgCache::clampExpiredDisplayTime)
                .orElse(DEFAULT_EXPIRED_DISPLAY_TIME);
    }

    /**
     * 获取缓存检测间隔（单位：秒）
     *
     * @return 获取网络请求间隔，默认为1小时
     */
    public long getCacheDetectionInterval() {
        // A missing key yields 3600, and the check below also replaces zero or negative values;
        // for example, -5 becomes 3600.
        final int timeInterval =
                getInstance().getConfigInt(CACHE_DETECTION_INTERVAL_KEY, DEFAULT_CACHE_DETECTION_INTERVAL);
        int interval = timeInterval > 0 ? timeInterval : DEFAULT_CACHE_DETECTION_INTERVAL;
        Logger.infoLog(TAG, "getCacheDetectionInterval, interval: " + interval);
        return interval;
    }

    @Override
    @Nullable
    protected BrowserSelfCfgResponse getData() {
        Logger.infoLog(TAG, "BrowserSelfCfgCache getData begin");
        // The previous response's head is sent again; only when none is stored is a fresh head
        // created.
        BrowserSelfCfgResponse cacheResponse = getCacheDirectly();
        ClientHead head = cacheResponse != null && cacheResponse.getHead() != null
                ? cacheResponse.getHead()
                : BasicConfigServer.createClientHead();

        ConfigResult result =
                ConfigServerClient.getInstance().queryBrowserSelfCfg(AppContextHolder.getAppContext(), head);
        Logger.infoLog(TAG, "queryBrowserSelfCfg Server code : " + result.getCode());

        // 204 yields an empty response object, and neither the map load nor any update runs.
        if (result.getCode() == 204) {
            Logger.errorLog(TAG, "queryBrowserSelfCfg Server code : 204");
            return new BrowserSelfCfgResponse();
        }
        // 304 returns the stored response and reruns none of the updates.
        if (result.getCode() == 304) {
            Logger.errorLog(TAG, "queryBrowserSelfCfg Server code : 304");
            return getCacheDirectly();
        }
        BrowserSelfCfgResponse response = (BrowserSelfCfgResponse) result.getBody();
        if (response == null) {
            Logger.errorLog(TAG, "queryBrowserSelfCfg Server error : obj is null");
            return null;
        }
        Logger.infoLog(TAG, "BrowserSelfCfgCache getData finish");
        // The map has to load before the updates, because each of them reads through getValue; if
        // the load fails, they run on the previously cached values.
        loadConfigMap(response, false);
        updateRecommendDisplayFlag();
        updateDisplayHomePageCustom();
        updateHistorySyncFlag();
        updateServerLogo();
        updateUnreadMessageInterval();
        updateLocationBarStyle();
        updateShortcutGuideParam();
        updateShortcutConfig();
        updateNewsFeedControlConfig();
        updateParamForMiscellaneous();
        refreshNsConfig();
        updateSearchCenterMonitor();
        updateCloudDiskConfig();
        updatePowerConsumptionParams();
        updateCacheDetectionInterval();
        updateSearchIconSwitchStatus();
        // Uses the current user's stored age range, so the message center switch matches the
        // account after every fetch.
        updateTeenagersConfig(
                BrowserPreferenceManager.getInstance().getCurrentUidAgeRange());
        updateNetworkKitConfig();
        notifySearchResultPageJudgeRule();
        updateHbidConfig();
        updateFontConfig();
        SearchReportSwitchManager.getInstance().updateJsReportStatusSync();
        // App checks and the PWA notification run only for HTTP 200, not for other codes that
        // still carry a body.
        if (result.getCode() == HttpsURLConnection.HTTP_OK) {
            AppCheckUtils.scheduleCheckAfterSync();
            NoNeedInstallPwaParamsObserver.getInstance().notifyRequestComplete();
        }
        return response;
    }

    public long getSearchDirectExposeTime() {
        // Defaults to 1000 when the value is missing or non-numeric.
        return StringUtils.parseLong(getInstance().getValue(SEARCH_DIRECT_EXPOSE_TIME_KEY), 1000);
    }

    @Nullable
    public HbidConfig getHbidConfig() {
        // Null when the key is absent or the JSON fails to parse.
        return GsonUtils.instance().fromJson(getValue(HBID_CONFIG_KEY), HbidConfig.class);
    }

    public long getHotWordCarouselInterval() {
        HotWordsCfg hotWordsCfg = GsonUtils.instance().fromJson(getValue(HOT_WORDS_CFG_KEY), HotWordsCfg.class);
        // Uses 5000 only when the config is absent; a present config's value is returned
        // unchecked, even 0.
        long hotWordCarouselInterval = 5000;
        if (hotWordsCfg != null) {
            hotWordCarouselInterval = hotWordsCfg.getHotWordCarouselInterval();
        }
        Logger.infoLog(TAG, "hotWord carousel interval: " + hotWordCarouselInterval);
        return hotWordCarouselInterval;
    }

    public long getHotWordReqInterval() {
        HotWordsCfg hotWordsCfg = GsonUtils.instance().fromJson(getValue(HOT_WORDS_CFG_KEY), HotWordsCfg.class);
        // Uses 0 when the config is absent, and otherwise the configured value unchecked.
        long hotWordsReqInterval = 0L;
        if (hotWordsCfg != null) {
            hotWordsReqInterval = hotWordsCfg.getHotWordReqInterval();
        }
        Logger.infoLog(TAG, "HotWord req interval: " + hotWordsReqInterval);
        return hotWordsReqInterval;
    }

    public int getConfigInt(String name, int defaultValue) {
        // A missing or non-numeric value returns defaultValue.
        return StringUtils.parseInt(getInstance().getValue(name), defaultValue);
    }

    public int getMaxNumOfCachedMonitorEvent() {
        // Reads the preference written by applySearchCenterMonitorConfig, not cachedValues; it is
        // 5000 until that first write.
        int maxNumOfCachedMonitorEvent = BrowserPreferenceManager.getInstance().getMaxNumOfCachedMonitorEvent(
                DEFAULT_MAX_MONITOR_EVENTS);
        Logger.debugLog(TAG, "getMaxNumOfCachedMonitorEvent, value = " + maxNumOfCachedMonitorEvent);
        return maxNumOfCachedMonitorEvent;
    }

    public long getOverTimeOfMonitorEvent() {
        // Also read from preferences; it is 86,400,000 ms until a config has been applied.
        long overTimeOfMonitorEvent = BrowserPreferenceManager.getInstance().getOverTimeOfMonitorEvent(
                DEFAULT_MONITOR_OVERTIME_MS);
        Logger.debugLog(TAG, "getOverTimeOfMonitorEvent, value = " + overTimeOfMonitorEvent);
        return overTimeOfMonitorEvent;
    }

    public int getReddotReqInterval() {
        // Returns the value clamped to 5 to 10080, or 60 when the config or the field is absent.
        return Optional.ofNullable(GsonUtils.instance().fromJson(getValue(ACTIVITY_OPERATION_CFG_KEY),
                        ActivityOperationCfg.class))
                .map(ActivityOperationCfg::getReddotReqInterval)
                .map(BrowserSelfCfgCache::clampReddotReqInterval)
                .orElse(DEFAULT_REDDOT_REQ_INTERVAL);
    }

    public SearchUrlReportConfig getSearchUrlReportConfig() {
        SearchUrlReportConfig config = GsonUtils.instance()
                .fromJson(getValue(SEARCH_URL_REPORT_CONFIG_KEY), SearchUrlReportConfig.class);
        // Never returns null; a missing or bad config yields the shared DEFAULT instance.
        return config == null ? SearchUrlReportConfig.DEFAULT : config;
    }

    @Nullable
    public String getSearchResultPageJudgeRule() {
        // Raw string, or null when absent or not yet loaded.
        return getValue(SEARCH_RESULT_PAGE_JUDGE_RULE_KEY);
    }

    @Nullable
    public String getCachedConfigValue(String key) {
        // The same lazy filling as getValue, but it never starts initConfigMap, so a miss has no
        // side effect beyond adopting the stored files map.
        if (cachedValues == null || cachedValues.isEmpty()) {
            BrowserSelfCfgResponse response = getCacheDirectly();
            if (response == null) {
                return null;
            }
            BrowserSelfCfg body = response.getBody();
            if (body == null) {
                return null;
            }
            Map<String, String> files = body.getFiles();
            if (files != null) {
                cachedValues = files;
                return cachedValues.get(key);
            }
            return null;
        }
        return cachedValues.get(key);
    }

    public int getAvatarShowWaitingTime() {
        // Returns the value clamped to 1 to 600, or 3 when the config or the field is absent.
        return Optional
                .ofNullable(GsonUtils.instance().fromJson(getValue(ACTIVITY_OPERATION_CFG_KEY),
                                ActivityOperationCfg.class))
                .map(ActivityOperationCfg::getAvatarShowWaitingTime)
                .map(BrowserSelfCfgCache::clampAvatarShowWaitingTime)
                .orElse(DEFAULT_AVATAR_WAIT_TIME);
    }

    @Override
    protected Class<BrowserSelfCfgResponse> getDataType() {
        // getName derives the log name from this class token.
        return BrowserSelfCfgResponse.class;
    }
}
