/*
 * Keeps a server-sent list of name/value config items as a string map and turns selected entries
 * into typed settings, which it either keeps in fields or passes on to other managers. The single
 * instance loads whatever getCacheDirectly returns when it is built, then runs refreshConfig.
 * getData fetches a new response, and for a non-204, non-304 reply with a body it calls
 * loadConfigMap with LOAD_FROM_UPDATE. loadConfigMap replaces the map as a whole and then calls
 * each update helper, and every helper reads from that new map. Public getters read the map
 * directly or return the parsed fields, and most fall back to a default when a key is missing or
 * will not parse. loadConfigMap does not call the four updates inside refreshConfig, so card
 * display mode, carousel expand style, feedback mode and carousel block config change only when
 * refreshConfig or those methods are called.
 */
package com.huawei.feedskit.data.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.base.utils.MemoryUtil;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.config.PpsReqConfig;
import com.huawei.feedskit.config.PpsSystemInfoConfigManager;
import com.huawei.feedskit.config.UnifiedComplaintManager;
import com.huawei.feedskit.data.LocalChannelLocationConfig;
import com.huawei.feedskit.data.adpassiveexposureconfig.AdPassiveExposureConfigManager;
import com.huawei.feedskit.data.commonjssdkcfg.CommonJsSdkCfg;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.feedscomplementconfig.FeedsComplementConfigManager;
import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ClientHead;
import com.huawei.feedskit.data.model.FeedsWebviewConfig;
import com.huawei.feedskit.data.model.InfoFlowSelfCfgItem;
import com.huawei.feedskit.data.model.InfoFlowSelfCfgResponse;
import com.huawei.feedskit.data.model.MaxLoadWaitTimeout;
import com.huawei.feedskit.data.model.VideoIconNavigation;
import com.huawei.feedskit.data.model.autoopenfunctionswitch.AutoOpenFunctionSwitch;
import com.huawei.feedskit.data.model.availabilityconfig.AvailabilityConfig;
import com.huawei.feedskit.data.model.carousel.CarouselExpandStyleConfig;
import com.huawei.feedskit.data.model.config.CarouselBlockSingle;
import com.huawei.feedskit.data.model.config.FeedsCardTimeDisplayRule;
import com.huawei.feedskit.data.model.imageblurconfig.ImageBlurConfig;
import com.huawei.feedskit.data.model.readbroadcastconfig.AudioABCfg;
import com.huawei.feedskit.data.model.readbroadcastconfig.AudioClientCfg;
import com.huawei.feedskit.data.model.reader.ReaderBackgroundConfig;
import com.huawei.feedskit.data.model.redpacket.FloatAdOpenControlConfig;
import com.huawei.feedskit.data.model.refreshconfig.RefreshExperienceControlConfig;
import com.huawei.feedskit.data.model.refreshconfig.RefreshPreloadConfig;
import com.huawei.feedskit.data.model.video.ResourceCacheConfig;
import com.huawei.feedskit.data.report.ReportInitHelper;
import com.huawei.feedskit.data.usertag.UserTagManager;
import com.huawei.feedskit.externalnav.AppRedirectWhitelistManager;
import com.huawei.feedskit.feedlist.BookmarksUrlDomainManage;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.newsfeedjscfg.NewsFeedJsSdkCfg;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedPrivateWhitelistManager;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.feedskit.repository.QueryDocInfoManager;
import com.huawei.feedskit.utils.AdFeedbackDataUtils;
import com.huawei.feedskit.utils.AgeRangeUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.AvailableDomainManager;
import com.huawei.feedskit.video.config.VideoAdConfig;
import com.huawei.feedskit.video.config.VideoAdConfigManager;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 信息流SDK自拉取的客户端可读取配置
 */
public class InfoFlowSelfCfgCache extends ConfigServerCache<InfoFlowSelfCfgResponse> {
    /**
     * Used as the log tag and also passed to the superclass constructor.
     */
    private static final String TAG = "InfoFlowSelfCfgCache";

    /**
     * The file name that deleteInfoFlowSelfFiles removes from the app's private "hbs" directory.
     */
    private static final String INFOFLOW_CONFIG = "InfoFlowSelfCfgs.json";

    /**
     * Compared with the parsed RemoveSkeletonEvent value, and also passed as the parse fallback in
     * isRemoveSkeletonOnFcp.
     */
    private static final int REMOVE_SKELETON_ON_FCP = 1;

    private static final String APP_HBS_DIR = "hbs";

    private static final String FEEDS_CARD_TIME_DISPLAY_RULE = "FeedsCardTimeDisplayRule";

    private static final String FEEDS_WEBVIEW_CONFIG = "FeedsWebviewConfig";

    private static final String AUDIO_CLIENT_CFG = "AudioClientCfg";

    private static final String DL_ONLY_MARKET_APP_LIST = "DLOnlyHWMarketAppList";

    private static final String URL_DOMAIN_MAPPING = "UrlDomainMappingList";

    private static final String ENABLE_PUSH_RETURN_TO_AD = "EnablePushBackOpt";

    private static final String FEEDS_REFRESH_TIPS_CONTROL = "FeedsRefreshTipsCtrl";

    private static final String SUPPORT_COMMENT = "SupportComment";

    /**
     * Only the exact string "1" turns comments on. Any other non-empty value turns them off.
     */
    private static final String GLOBAL_SUPPORT_COMMENT_FROM_SERVER = "1";

    private static final String FEEDS_AD_FEEDBACK_MODE = "FeedsAdFeedbackMode";

    // 是否显示增强版评论工具栏
    private static final String COMMENT_TOOLBAR_STYLE = "CommentToolBarStyle";

    /**
     * isSupportTcf returns true only when the resolved switch value equals this string.
     */
    private static final String SUPPORT_TCF_FUNC = "1";

    private static final String AUTO_OPEN_FUNCTION_SWITCH = "AutoOpenFunctionSwitch";

    private static final String AVAILABILITY_CONFIG = "AvailabilityConfig";

    /**
     * Public so other classes can use the same key. updateWhiteListConfig forwards this entry only
     * when the key is present.
     */
    public static final String WHITELIST_KEY = "FeedsJSSDKDomainWhitelist";

    public static final String APP_REDIRECT_WHITELIST_KEY = "AutomaticRedirectionWhitelistConfiguration";

    public static final String PRIVATE_WHITELIST_KEY = "FeedsPrivateDomainWhiteList";

    /**
     * Only an exact match with this value enables refresh tips. An empty or missing value gives
     * false.
     */
    private static final String GLOBAL_ENABLE_FEEDS_REFRESH_TIPS = "1";

    private static final String CANARY_GERY_INFO = "CanaryGreyInfo";

    private static final String COMMENT_ANONYMOUS = "SupportAnonymousComment";

    /**
     * When the key is present, anonymous comments are allowed only for this exact value. When it
     * is missing or empty, they are allowed.
     */
    private static final String COMMENT_SUPPORT_ANONYMOUS = "1";

    public static final String CLIENT_SOURCE_CONFIG = "ClientSourceConfig";

    public static final String CLIENT_SOURCE_CONFIG_FOR_MINOR = "ClientSourceConfigForMinors";

    private static final String IMAGE_BLUR_CONFIG_KEY = "ImageBlurConfig";

    private static final String FLOAT_AD_OPEN_CONTROL = "FloatAdOpenControl";

    private static final String REMOVE_SKELETON_EVENT = "RemoveSkeletonEvent";

    private static final String VIDEO_ICON_NAVIGATION = "VideoIconNavigation";

    private static final String KEY_COLLECT_APP_LIST = "CollectAppList";

    private static final String AUDIO_AB_CFG = "AudioABCfg";

    private static final String CHECK_NICKNAME_AVATAR = "UserInfoCommentControl";

    /**
     * When the key is present, nickname and avatar checks are needed only for this exact value.
     * When it is missing or empty, they are needed.
     */
    private static final String NEED_CHECK_NICKNAME_AVATAR = "1";

    private static final String WEBVIEW_PRE_LINK_DOMAINS = "WebviewPrelinkDomains";

    // 默认支持Tcf
    private static final String DEFAULT_TCF_SWITCH = "1";

    /**
     * Looked up with getValueOrDefault, so a missing key resolves to DEFAULT_TCF_SWITCH, while a
     * present value such as "0" turns TCF off.
     */
    private static final String TCF_FUC_SWITCH = "TcfFucSwitch";

    private static final String LOCAL_CHANNEL_LOCATION_CONFIG_KEY = "LocalChannelLocationConfig";

    /**
     * The interval returned by getVideoIconShowInterval when none is configured or the configured
     * one falls outside MIN..MAX (1..10080).
     */
    private static final int DEFAULT_FREQUENCY_INTERVAL = 30;

    private static final int MIN_FREQUENCY_INTERVAL = 1;

    private static final int MAX_FREQUENCY_INTERVAL = 10080;

    /**
     * The daily count returned by getVideoIconShowTimesOfDay when none is configured or the
     * configured one falls outside 1..100.
     */
    private static final int DEFAULT_FREQUENCY_TIMES_OF_DAY = 1;

    private static final int MIN_FREQUENCY_TIMES_OF_DAY = 1;

    private static final int MAX_FREQUENCY_TIMES_OF_DAY = 100;

    /**
     * The validity period returned by getVideoIconValidityPeriod when none is configured or the
     * configured one falls outside 1..10080.
     */
    private static final int DEFAULT_CONTENT_VALIDITY_PERIOD = 60;

    private static final int MIN_CONTENT_VALIDITY_PERIOD = 1;

    private static final int MAX_CONTENT_VALIDITY_PERIOD = 10080;

    private static final String RESOURCE_CACHE_CONFIG = "ResourceCacheConfig";

    private static final String READER_BACKGROUND_CONFIG = "ReaderBackgroundConfig";

    private static final String PPS_HOT_AREA_CONTROL_SWITCH_KEY = "PPSHotAreaControlSwitch";

    /**
     * isPpsHotAreaControlSwitch is true only for this value. getPpsHotAreaControlSwitch returns
     * the OFF value when the key is missing or empty.
     */
    private static final String PPS_HOT_AREA_CONTROL_SWITCH_ON = "1";

    private static final String PPS_HOT_AREA_CONTROL_SWITCH_OFF = "0";

    private static final String AD_LP_DL_WINDOW_CONFIG = "AdLpDlWindowConfig";

    private static final String PPS_LANDING_PAGE_TYPE_KEY = "PPSLandingPageType";

    private static final String AB_TRACE_INFO = "ABTraceInfo";

    private static final String REFRESH_EXPERIENCE_CONTROL_CONFIG = "RefreshExperienceControlConfig";

    private static final String REFRESH_PRELOAD_CONFIG = "ClientRefreshPreloadConfig";

    private static final String CAROUSEL_EXPAND_STYLE = "CarouselExpandStyle";

    private static final String CAROUSEL_BLOCK_CFG = "CarouselBlockConfig";

    private static final String CARD_DISPLAY_MODE = "CardDisplayMode";

    private static final String CARD_DISPLAY_MODE_CLIENT = "CardDisplayModeClient";

    /**
     * isCropMode is true only when clientCardDisplayMode equals this value.
     */
    private static final String CARD_DISPLAY_MODE_CROPPING = "1";

    /**
     * Used by updateCardDisplayMode when CardDisplayMode is missing from the map.
     */
    private static final String CARD_DISPLAY_MODE_DEFAULT = "0";

    private static final String APP_DOWNLOAD_COMPLIANCE = "AppDownloadCompliance";

    // 商城合规样式
    public static final int APP_DOWNLOAD_COMPLIANCE_STYLE_NEW = 1;

    public static final int CLICK_BUTTON_AREA = 0;

    public static final int CLICK_BUTTON_HOT_AREA = 1;

    public static final int CLICK_IMAGE_HOT_AREA = 2;

    public static final int CLICK_DOWNLOAD_DIALOG_CANCEL = 98;

    public static final int CLICK_DOWNLOAD_DIALOG_SUBMIT = 99;

    /**
     * volatile so that the double-checked locking in instance() publishes a fully built object to
     * other threads.
     */
    @Nullable
    private static volatile InfoFlowSelfCfgCache instance;

    /**
     * Parsed by updateVideoIconNavigation. The three getVideoIcon getters range-check its values
     * before returning them.
     */
    @Nullable
    private volatile VideoIconNavigation videoIconNavigation;

    /**
     * Starts empty, so getValue returns null before any load. loadConfigMap assigns a new, fully
     * filled map instead of changing this one, so readers see either the old map or the new map,
     * never one that is half filled.
     */
    private volatile Map<String, String> mMapBody = new ConcurrentHashMap<>();

    /**
     * Keys are package names from DLOnlyHWMarketAppList, and values are "index-" plus their
     * position. setAppFilterWhiteMap replaces the whole map on each load.
     */
    private volatile ConcurrentMap<String, String> cacheAppFilterWhite = new ConcurrentHashMap<>();

    /**
     * Set from FeedsWebviewConfig. getMaxLoadWaitTimeout picks the high, middle or low tier from
     * it, and returns 0 while it is null.
     */
    @Nullable
    private MaxLoadWaitTimeout maxLoadWaitTimeout;

    @Nullable
    private FeedsCardTimeDisplayRule feedsCardTimeDisplayRule;

    @Nullable
    private ImageBlurConfig imageBlurConfig;

    @Nullable
    private List<FloatAdOpenControlConfig> floatAdOpenConfig;

    @Nullable
    private List<CarouselBlockSingle> carouselBlockConfig;

    @Nullable
    private LocalChannelLocationConfig localChannelLocationConfig;

    @Nullable
    private ResourceCacheConfig resourceCacheConfig;

    /**
     * Has the same value as DEFAULT_AD_LP_DL_ENABLE until updateAdLpDlWindowConfig sets it from
     * AdLpDlWindowConfig.
     */
    private boolean adLpDlEnable = false;
    private static final boolean DEFAULT_AD_LP_DL_ENABLE = false;

    /**
     * Can take three states: "0|1" when the key is missing, null when the value is an empty
     * string, and otherwise the parsed defaultArea, or "0|1" when that is missing.
     */
    @Nullable
    private String adLpDlDefaultArea = "0|1";
    private static final String DEFAULT_AD_LP_DL_AREA = "0|1";

    @Nullable
    private List<String> webviewPrelinkDomains;

    /**
     * Refers to the static default declared further down. Static fields are set when the class is
     * initialised, before any instance exists, so this initialiser already sees the list ["1",
     * "2"].
     */
    @Nullable
    private List<String> ppsLandingPageType = DEFAULT_PPS_LANDING_PAGE_TYPE;
    /**
     * Carries the full generic type List<String>, which Gson needs to parse a JSON array into that
     * type.
     */
    private static final transient Type PPS_LANDING_PAGE_TYPE = new TypeToken<List<String>>() {
    }.getType();
    private static final List<String> DEFAULT_PPS_LANDING_PAGE_TYPE = Arrays.asList("1", "2");

    @Nullable
    private AutoOpenFunctionSwitch autoOpenFunctionSwitch;

    @Nullable
    private RefreshExperienceControlConfig refreshExperienceControlConfig;
    @Nullable
    private RefreshPreloadConfig refreshPreloadConfig;

    // 直接展示样式的图集样式
    @NonNull
    private CarouselExpandStyleConfig cardExpandStyleConfig = CarouselExpandStyleConfig.DEFAULT;

    // 卡片样式（crop/uncrop）
    @Nullable
    private String clientCardDisplayMode;

    private InfoFlowSelfCfgCache() {
        // Reached only through instance(), under the class lock, so the initial load below runs
        // once per process.
        super(ContextUtils.getApplicationContext(), FeedsKitExecutors.instance().networkIo(), TAG, -1, -1);

        this.initConfigMap();
    }

    /**
     * Static, so it can run before instance() is used. It removes only the file and leaves the
     * in-memory map and fields as they are.
     */
    public static void deleteInfoFlowSelfFiles() {
        Logger.i(TAG, "deleteInfoFlowSelfFiles begin");
        // getDir creates the private "hbs" directory if it does not exist yet.
        File dir = ContextUtils.getApplicationContext().getDir(APP_HBS_DIR, Context.MODE_PRIVATE);
        File jsFile = new File(dir.getPath() + File.separator + INFOFLOW_CONFIG);
        FileUtils.deleteFile(jsFile);
    }

    /**
     * Loads the response stored in the cache, if any. It then runs refreshConfig, because
     * loadConfigMap never calls those four updates.
     */
    private void initConfigMap() {
        Logger.i(TAG, "initConfigMap");
        InfoFlowSelfCfgResponse cacheResponse = getCacheDirectly();
        // LOAD_FROM_INIT skips the managers that are refreshed only on update.
        loadConfigMap(cacheResponse, LOAD_FROM_INIT);
        /*
         * 刷新特殊type
         */
        this.refreshConfig();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static InfoFlowSelfCfgCache instance() {
        if (instance == null) {
            synchronized (InfoFlowSelfCfgCache.class) {
                if (instance == null) {
                    instance = new InfoFlowSelfCfgCache();
                }
            }
        }
        return instance;
    }

    /**
     * Sent by initConfigMap. loadConfigMap then skips the four managers that are refreshed only
     * after a server fetch.
     */
    private static final int LOAD_FROM_INIT = 0;

    /**
     * Sent by getData after a successful fetch. It adds the channel, user tag, PPS system info and
     * PPS request updates.
     */
    private static final int LOAD_FROM_UPDATE = 1;

    /**
     * synchronized so that the initial load and a load from getData cannot interleave their map
     * swap and update calls. When the response or its body is null, the method returns early and
     * leaves the previous map and parsed fields as they are.
     */
    private synchronized void loadConfigMap(InfoFlowSelfCfgResponse response, int upFlag) {
        Logger.i(TAG, "loadConfigMap begin: tag = " + upFlag);
        List<InfoFlowSelfCfgItem> infoFlowSelfCfgItemList = response != null ?
            response.getBody() : null;
        if (infoFlowSelfCfgItemList == null) {
            Logger.w(TAG, "response is null");
            return;
        }

        Logger.i(TAG, "InfoFlowSelfCfgItem size is: " + infoFlowSelfCfgItemList.size());
        // The full response, including items that the loop below skips, is handed to
        // InfoFlowSelfCfgCommonCache before the map is built.
        InfoFlowSelfCfgCommonCache.instance().init(response);
        // A new map is filled and then swapped in, so a key missing from the new response
        // disappears instead of keeping its old value. Null items and items with a null name or
        // value are skipped. For duplicate names, the last item in the list wins.
        Map<String, String> newMapBody = new ConcurrentHashMap<>();
        for (InfoFlowSelfCfgItem item : infoFlowSelfCfgItemList) {
            if (item != null && (item.getName() != null) && (item.getValue() != null)) {
                newMapBody.put(item.getName(), item.getValue());
            }
        }
        // Every helper called below reads through getValue, so this swap has to happen before any
        // of them runs.
        mMapBody = newMapBody;
        Logger.i(TAG, "loadConfigMap end");
        // Runs after the swap, so an emptied DLOnlyHWMarketAppList clears the whitelist on this
        // load.
        setAppFilterWhiteMap();
        setAbTraceInfo();
        // getCloudConfigData returns "" instead of null, so both managers receive a non-null
        // string.
        String cloudConfigData = getCloudConfigData();
        NewsFeedPreferenceManager.getInstance().saveDomainConfigData(cloudConfigData);
        BookmarksUrlDomainManage.getInstance().updateConfigData(cloudConfigData);

        // These four managers are refreshed only after a server fetch and are skipped on the
        // initial load.
        if (upFlag == LOAD_FROM_UPDATE) {
            FeedsChannelConfigManager.getInstance().update();
            updateUserTagConfig();
            PpsSystemInfoConfigManager.getInstance().update();
            PpsReqConfig.getInstance().update();
        }

        // Each helper reads its own key from the new map. updateImageBlurConfig is the only one
        // that receives its raw value as an argument.
        updateAvailabilityConfig();
        updatePpsDownloadConfig();
        updateAutoOpenFunctionSwitch();
        updateWhiteListConfig();
        updateImageBlurConfig(getValue(IMAGE_BLUR_CONFIG_KEY));
        updateRedPacketConfig();
        updateVideoIconNavigation();
        updateCarouselCardConfig();
        updateRefreshExperienceControlConfig();
        updateLocalChannelLocationConfig();
        updateCommonJsSdkCfg();
        updateNewsFeedJsSdkCfg();
        updateRefreshPreloadConfig();
        updateVideoAdConfig();
        updateReaderBackground();
        updateUnifiedComplaintConfig();
        updateFeedsComplementConfig();
        updateAdPassiveExposureConfig();
        updateResourceCacheConfig();
        updateWebviewPreLinkConfig();
        updateFeedsCardTimeDisplayRule();
        updateFeedsWebviewConfig();
    }

    /**
     * When the value is empty, the tag is not set and ReportInitHelper is not called, so no
     * earlier tag is reset here.
     */
    private void setAbTraceInfo() {
        String abTraceInfo = getValue(AB_TRACE_INFO);
        if (TextUtils.isEmpty(abTraceInfo)) {
            Logger.i(TAG, "abTraceInfo is null");
            return;
        }
        ReportInitHelper.setAbTestTraceTag(abTraceInfo);
    }

    /**
     * Splits the value on ";" and skips empty pieces while keeping each piece's original index.
     * For example, "a;;b" gives {a=index-0, b=index-2}. String.split drops trailing empty strings,
     * so "a;b;" yields only two pieces.
     */
    private void setAppFilterWhiteMap() {
        String appFilterWhiteList = getValue(DL_ONLY_MARKET_APP_LIST);

        // A new map replaces the old one, so removing or emptying the key also empties the
        // whitelist.
        ConcurrentMap<String, String> newAppFilterWhite = new ConcurrentHashMap<>();
        if (TextUtils.isEmpty(appFilterWhiteList)) {
            cacheAppFilterWhite = newAppFilterWhite;
            Logger.i(TAG, "setAppFilterWhiteMap: " + DL_ONLY_MARKET_APP_LIST + " is empty.");
            return;
        }

        String[] appFilterWhiteArray = appFilterWhiteList.split(";");
        for (int i = 0; i < appFilterWhiteArray.length; i++) {
            String packageName = appFilterWhiteArray[i];
            if (TextUtils.isEmpty(packageName)) {
                Logger.w(TAG, "setAppFilterWhiteMap: " + i + ", packName is empty.");
                continue;
            }
            newAppFilterWhite.put(packageName, "index-" + i);
        }
        cacheAppFilterWhite = newAppFilterWhite;
    }

    /**
     * A missing key gives enable false and area "0|1". An empty string gives enable false and area
     * null. A JSON object gives its fields. For example, {"enable":true} gives enable true and,
     * because defaultArea is missing, area "0|1".
     */
    private void updateAdLpDlWindowConfig() {
        String adLpDlWindowConfig = getValue(AD_LP_DL_WINDOW_CONFIG);
        Logger.i(TAG, "updateAdLpDlWindowConfig, adLpDlWindowConfig: " + adLpDlWindowConfig);
        if (adLpDlWindowConfig == null) {
            this.adLpDlEnable = DEFAULT_AD_LP_DL_ENABLE;
            this.adLpDlDefaultArea = DEFAULT_AD_LP_DL_AREA;
            return;
        }

        if (adLpDlWindowConfig.length() == 0) {
            this.adLpDlEnable = DEFAULT_AD_LP_DL_ENABLE;
            this.adLpDlDefaultArea = null;
            return;
        }

        AdLpDlWindowConfig config = GsonUtils.instance().fromJson(adLpDlWindowConfig, AdLpDlWindowConfig.class);
        // A null parse result counts as disabled.
        this.adLpDlEnable = config != null && config.getEnable();
        this.adLpDlDefaultArea = config != null && config.getDefaultArea() != null ?
                config.getDefaultArea() : DEFAULT_AD_LP_DL_AREA;
    }

    private void updateAdPassiveExposureConfig() {
        String adPassiveExposureConfig = getValue("AdPassiveExposureConfig");
        AdPassiveExposureConfigManager.instance().updateAdPassiveExposureConfig(adPassiveExposureConfig);
    }

    /**
     * When the key is missing, the field is set to AutoOpenFunctionSwitch.DEFAULT.
     */
    private void updateAutoOpenFunctionSwitch() {
        autoOpenFunctionSwitch = Optional.ofNullable(getValue(AUTO_OPEN_FUNCTION_SWITCH))
                .map(s -> GsonUtils.instance().fromJson(s, AutoOpenFunctionSwitch.class))
                .orElse(AutoOpenFunctionSwitch.DEFAULT);

        Logger.i(TAG, "updateAutoOpenFunctionSwitch, enable: " + autoOpenFunctionSwitch.isAutoOpenFunctionSwitchOn()
                + ", timePeriod: " + autoOpenFunctionSwitch.getTimePeriod());
    }

    /**
     * When the value is empty, AvailableDomainManager is not called, so it keeps whatever config
     * it was given before.
     */
    private void updateAvailabilityConfig() {
        String availabilityConfigValue = getValue(AVAILABILITY_CONFIG);
        if (TextUtils.isEmpty(availabilityConfigValue)) {
            Logger.i(TAG, "availabilityConfig is null");
            return;
        }
        AvailabilityConfig availabilityConfig = GsonUtils.instance().fromJson(availabilityConfigValue, AvailabilityConfig.class);
        AvailableDomainManager.getInstance().updateVideoConfig(availabilityConfig);
    }

    private void updateCarouselCardConfig() {
        Logger.i(TAG, "updateCarouselCardConfig");
        CarouselCardConfigManager.instance().updateCarouselCardConfig(getValue("CarouselCardConfig"));
        CarouselCardConfigManager.instance().updateCarouselCardAdStyleConfig(getValue("CarouselCardAdStyle"));
    }

    private void updateCommonJsSdkCfg() {
        Logger.i(TAG, "updateCommonJsSdkCfg");
        final CommonJsSdkCfg cfg = CommonJsSdkCfg.instance();
        cfg.update(getValue("CommonJsSdkWhitelist"));
    }

    private void updateNewsFeedJsSdkCfg() {
        Logger.i(TAG, "updateNewsFeedJsSdkCfg");
        final NewsFeedJsSdkCfg cfg = NewsFeedJsSdkCfg.instance();
        cfg.update(getValue("NewsFeedJsSdkCfg"));
    }

    /**
     * Assigned directly from the parse result, so a missing or unparseable value makes
     * getFeedsCardTimeDisplayRule return null, and an error is logged.
     */
    private void updateFeedsCardTimeDisplayRule() {
        feedsCardTimeDisplayRule = GsonUtils.instance()
                .fromJson(getValue(FEEDS_CARD_TIME_DISPLAY_RULE), FeedsCardTimeDisplayRule.class);
        if (feedsCardTimeDisplayRule == null) {
            Logger.e(TAG, "feedsCardTimeDisplayRule is null");
        }
    }

    private void updateFeedsComplementConfig() {
        FeedsComplementConfigManager.instance().updateFeedsComplementConfig(getValue("FeedsComplementConfig"));
    }

    /**
     * The timeout field must be assigned before getMaxLoadWaitTimeout is called, because that
     * method reads it to pick the tier it pushes to FeedsKitConfigManager.
     */
    private void updateFeedsWebviewConfig() {
        FeedsWebviewConfig config = GsonUtils.instance().fromJson(getValue(FEEDS_WEBVIEW_CONFIG), FeedsWebviewConfig.class);
        maxLoadWaitTimeout = config != null ?
                config.getMaxLoadWaitTimeout() : null;

        FeedsKitConfigManager.getInstance().setMaxLoadWaitTimeout(getMaxLoadWaitTimeout());
    }

    /**
     * Unlike most helpers, an empty value returns early, so the previously parsed config stays.
     * getLocalChannelLocationConfig falls back to DEFAULT_CONFIG while the field is null.
     */
    private void updateLocalChannelLocationConfig() {
        String config = getValue(LOCAL_CHANNEL_LOCATION_CONFIG_KEY);
        if (StringUtils.isEmpty(config)) {
            return;
        }
        localChannelLocationConfig = GsonUtils.instance().fromJson(config, LocalChannelLocationConfig.class);
    }

    private void updatePpsDownloadConfig() {
        updateAdLpDlWindowConfig();
        updatePpsLandingPageType();
    }

    /**
     * A missing key gives ["1", "2"]. An empty string gives null. A JSON array is parsed, for
     * example "[\"3\"]" gives ["3"], and a null parse result falls back to ["1", "2"].
     */
    private void updatePpsLandingPageType() {
        String ppsLandingPageType = getValue(PPS_LANDING_PAGE_TYPE_KEY);
        Logger.i(TAG, "updatePpsLandingPageType, ppsLandingPageType: " + ppsLandingPageType);
        if (ppsLandingPageType == null) {
            this.ppsLandingPageType = DEFAULT_PPS_LANDING_PAGE_TYPE;
            return;
        }

        if (ppsLandingPageType.length() == 0) {
            this.ppsLandingPageType = null;
            return;
        }

        List<String> pageType = GsonUtils.instance().fromJson(ppsLandingPageType, PPS_LANDING_PAGE_TYPE);
        this.ppsLandingPageType = pageType == null ? DEFAULT_PPS_LANDING_PAGE_TYPE: pageType;
    }

    private void updateReaderBackground() {
        // Update reader background config;
        ReaderBackgroundManager.getInstance().update(getReaderBackgroundConfig());
    }

    /**
     * Assigned straight from the parse result. The three getters that read it return false while
     * it is null.
     */
    private void updateRefreshExperienceControlConfig() {
        String refreshExpCon = getValue(REFRESH_EXPERIENCE_CONTROL_CONFIG);
        refreshExperienceControlConfig = GsonUtils.instance().fromJson(refreshExpCon, RefreshExperienceControlConfig.class);
    }

    /**
     * getSlideupRefreshNumber returns 0 while this is null.
     */
    private void updateRefreshPreloadConfig() {
        String slideupRefreshNumber = getValue(REFRESH_PRELOAD_CONFIG);
        refreshPreloadConfig = GsonUtils.instance().fromJson(slideupRefreshNumber, RefreshPreloadConfig.class);
    }

    /**
     * The same object, possibly null, is stored here and passed to QueryDocInfoManager, so both
     * see one config.
     */
    private void updateResourceCacheConfig() {
        String resourceConfig = getValue(RESOURCE_CACHE_CONFIG);
        resourceCacheConfig = GsonUtils.instance().fromJson(resourceConfig, ResourceCacheConfig.class);

        QueryDocInfoManager.getInstance().updateCacheManager(resourceCacheConfig);
    }

    private void updateUnifiedComplaintConfig(){
        UnifiedComplaintManager.getInstance().update();
    }

    /**
     * Runs only on LOAD_FROM_UPDATE and only when the key is present, so removing the key leaves
     * UserTagManager as it was.
     */
    private void updateUserTagConfig() {
        if (isContainKey("UserTagManager")) {
            Logger.i(TAG, "updateUserTagConfig");
            UserTagManager.getInstance().refreshCloudConfigUserTags(getValue("UserTagManager"));
        }
    }

    /**
     * Builds a new VideoAdConfig on each load. Either value may be null when its key is missing.
     */
    private void updateVideoAdConfig() {
        VideoAdConfig videoAdConfig = new VideoAdConfig();
        videoAdConfig.setVideoAdPreLoadConfig(getValue("VideoAdPreLoadConfig"));
        videoAdConfig.setVideoPreviewMaxLoadTime(getValue("VideoPreviewMaxLoadTime"));
        VideoAdConfigManager.getInstance().updateVideoAdConfig(videoAdConfig);
    }

    private void updateVideoIconNavigation() {
        final String strNavigation = getValue(VIDEO_ICON_NAVIGATION);
        videoIconNavigation = GsonUtils.instance().fromJson(strNavigation, VideoIconNavigation.class);
    }

    /**
     * The TypeToken subclass captures List<String> for Gson. getWebviewPreLinkConfig returns
     * whatever is parsed here, which can be null.
     */
    private void updateWebviewPreLinkConfig() {
        final String preLinkConfig = getValue(WEBVIEW_PRE_LINK_DOMAINS);
        webviewPrelinkDomains = GsonUtils.instance().fromJson(preLinkConfig, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Each of the three whitelists is forwarded only when its key is present, so removing a key
     * from the response leaves that manager's list as it was.
     */
    private void updateWhiteListConfig() {
        if (isContainKey(WHITELIST_KEY)) {
            Logger.i(TAG, "updateWhiteListConfig");
            NewsFeedV2WhitelistManager.getInstance().setWhiteList(getValue(WHITELIST_KEY));
        }

        if (isContainKey(APP_REDIRECT_WHITELIST_KEY)) {
            Logger.i(TAG, "update app redirect whitelist config");
            AppRedirectWhitelistManager.instance().updateWhitelist(getValue(APP_REDIRECT_WHITELIST_KEY));
        }

        if (isContainKey(PRIVATE_WHITELIST_KEY)) {
            Logger.i(TAG, "update private white list");
            NewsFeedPrivateWhitelistManager.getInstance().setWhiteList(getValue(PRIVATE_WHITELIST_KEY));
        }
    }

    /**
     * An empty or null name gives false. Otherwise the check looks up the map built by the last
     * setAppFilterWhiteMap, so it matches whole package names only.
     */
    public boolean checkAppFilterWhiteList(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "checkAppFilterWhiteList: packageName is empty.");
            return false;
        }

        if (cacheAppFilterWhite.containsKey(packageName)) {
            Logger.i(TAG, "checkAppFilterWhiteList: Found in app filter white cache.");
            return true;
        }
        return false;
    }

    /**
     * Returns the raw CollectAppList string without parsing it, or null when the key is missing.
     */
    @Nullable
    public String collectAppList() {
        return getValue(KEY_COLLECT_APP_LIST);
    }

    @Nullable
    public String getAdLpDlDefaultArea() {
        return this.adLpDlDefaultArea;
    }

    /**
     * get responseBody
     */
    @Nullable
    public String getAllFeedCfg() {
        InfoFlowSelfCfgResponse response =  getCacheDirectly();
        if (response != null && response.getBody() != null) {
            boolean bExist = false;
            for (InfoFlowSelfCfgItem item : response.getBody()) {
                if (item != null && StringUtils.equals(item.getName(), CARD_DISPLAY_MODE_CLIENT)) {
                    bExist = true;
                    item.setValue(clientCardDisplayMode);
                }
            }
            if (!bExist) {
                InfoFlowSelfCfgItem cardDisplayModeClient = new InfoFlowSelfCfgItem(CARD_DISPLAY_MODE_CLIENT, clientCardDisplayMode);
                response.getBody().add(cardDisplayModeClient);
            }
            return GsonUtils.instance().toJson(response.getBody());
        }
        return null;
    }

    /**
     * An empty value gives style 1. A parsed object gives its style field, and Gson leaves that
     * int at 0 when "style" is missing from the JSON. For example,
     * {"closeH5DownloadFunction":true} returns 0.
     */
    public int getAppDownloadComplianceStyle() {
        String appDownloadComplianceInfoStr = getValue(APP_DOWNLOAD_COMPLIANCE);
        if (StringUtils.isEmpty(appDownloadComplianceInfoStr)) {
            return APP_DOWNLOAD_COMPLIANCE_STYLE_NEW;
        }
        return Optional.ofNullable(GsonUtils.instance()
                        .fromJson(appDownloadComplianceInfoStr, AppDownloadComplianceInfo.class))
                .map(AppDownloadComplianceInfo::getStyle)
                .orElse(APP_DOWNLOAD_COMPLIANCE_STYLE_NEW);
    }

    /**
     * Parses on every call instead of caching, so the result always reflects the current map and
     * can be null.
     */
    public AudioABCfg getAudioABCfg() {
        String value = getValue(AUDIO_AB_CFG);
        return GsonUtils.instance().fromJson(value, AudioABCfg.class);
    }

    public AudioClientCfg getAudioClientCfg() {
        String value = getValue(AUDIO_CLIENT_CFG);
        return GsonUtils.instance().fromJson(value, AudioClientCfg.class);
    }

    /**
     * Falls back to the time period of AutoOpenFunctionSwitch.DEFAULT when no switch has been
     * parsed.
     */
    public int getAutoOpenFuctionTimePeriod() {
        return Optional.ofNullable(autoOpenFunctionSwitch)
                .map(AutoOpenFunctionSwitch::getTimePeriod)
                .orElse(AutoOpenFunctionSwitch.DEFAULT.getTimePeriod());
    }

    @Nullable
    public String getCanaryGeryInfo() {
        return getValue(CANARY_GERY_INFO);
    }

    @NonNull public CarouselExpandStyleConfig getCardExpandStyleConfig() {
        return cardExpandStyleConfig;
    }

    @Nullable
    public List<CarouselBlockSingle> getCarouselBlockConfig() {
        return carouselBlockConfig;
    }

    /**
     * Reads the head from the stored response. getData sends this head to the server when it is
     * present.
     */
    @Override
    @Nullable
    public ClientHead getClientHead() {
        InfoFlowSelfCfgResponse response =  getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.i(TAG, getName() + " : Response is null or ClientHead is null");
            return null;
        }
        return response.getHead();
    }

    /**
     * A missing or empty URL domain mapping gives "", which loadConfigMap passes on to the
     * preference and bookmark managers.
     */
    public String getCloudConfigData() {
        String cloudConfigData = getValue(URL_DOMAIN_MAPPING);
        if (TextUtils.isEmpty(cloudConfigData)) {
            Logger.i(TAG, "setAppFilterWhiteMap: " + DL_ONLY_MARKET_APP_LIST + " is empty.");
            return "";
        }
        return cloudConfigData;
    }

    /**
     * true only when the value parses to 1. For example, "2" gives false, and an unparseable value
     * uses the fallback 0, which also gives false.
     */
    public boolean getEnablePushReturnToAd() {
        String value = getValue(ENABLE_PUSH_RETURN_TO_AD);
        if (StringUtils.isEmpty(value)) {
            Logger.i(TAG, "getEnablePushReturnToAd: value is null");
            return false;
        }
        int enableType = StringUtils.parseInt(value, PUSH_RETURN_TO_AD_DISABLE);
        Logger.i(TAG, "getEnablePushReturnToAd: value: " + enableType);
        return enableType == PUSH_RETURN_TO_AD_ENABLE;
    }

    private static final int PUSH_RETURN_TO_AD_DISABLE = 0;
    private static final int PUSH_RETURN_TO_AD_ENABLE = 1;

    public boolean getExitBrowserRefreshInfoflow() {
        // 退出浏览器时刷新信息流样式与config保持一致。
        return Optional.ofNullable(refreshExperienceControlConfig)
                .map(RefreshExperienceControlConfig::isExitBrowserRefreshInfoflow)
                .orElse(false);
    }

    /**
     * A missing or empty value falls back to the old feedback style's type string. Any other value
     * is returned unchanged, even when no style is known for it.
     */
    @NonNull
    public String getFeedbackMode() {
        String value = getValue(FEEDS_AD_FEEDBACK_MODE);
        if (value == null || value.length() == 0) {
            Logger.i(TAG, "getFeedbackMode: value is null");
            return AdFeedbackDataUtils.FeedbackStyle.FEEDBACK_OLD_STYLE.getType();
        }
        return value;
    }

    @Nullable
    public FeedsCardTimeDisplayRule getFeedsCardTimeDisplayRule() {
        return feedsCardTimeDisplayRule;
    }

    /**
     * Returns an empty list instead of null while updateRedPacketConfig has not stored a list.
     */
    @NonNull public List<FloatAdOpenControlConfig> getFloatAdOpenConfig() {
        return floatAdOpenConfig == null ? Collections.emptyList() : floatAdOpenConfig;
    }

    @NonNull
    public ImageBlurConfig getImageBlurConfig() {
        return imageBlurConfig == null ? ImageBlurConfig.DEFAULT : imageBlurConfig;
    }

    @NonNull
    public LocalChannelLocationConfig getLocalChannelLocationConfig() {
        return Optional.ofNullable(localChannelLocationConfig).orElse(LocalChannelLocationConfig.DEFAULT_CONFIG);
    }

    public boolean getLpReturnChannelHideSticky() {
        return Optional.ofNullable(refreshExperienceControlConfig)
                .map(RefreshExperienceControlConfig::isLpReturnChannelHideSticky)
                .orElse(false);
    }

    /**
     * The device memory class picks the tier. "high_device_type" gives high, "middle_device_type"
     * gives middle, and any other type gives low, including when there is no context. When no
     * timeout config was parsed, the result is 0.
     */
    public int getMaxLoadWaitTimeout() {
        String memoryType;
        Context context = ContextUtils.getApplicationContext();
        if (context != null) {
            memoryType = MemoryUtil.getDeviceType(ContextUtils.getApplicationContext());
        } else {
            memoryType = "low_device_type";
        }

        if (maxLoadWaitTimeout == null) {
            return 0;
        }

        if (StringUtils.equals(memoryType, "high_device_type")) {
            return maxLoadWaitTimeout.getHigh();
        } else if (StringUtils.equals(memoryType, "middle_device_type")) {
            return maxLoadWaitTimeout.getMiddle();
        } else {
            return maxLoadWaitTimeout.getLow();
        }
    }

    /**
     * Returns the simple name of getDataType(), which is "InfoFlowSelfCfgResponse".
     */
    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    /**
     * Returns the configured string when it is non-empty and "0" otherwise, so
     * isPpsHotAreaControlSwitch is true only for "1".
     */
    public String getPpsHotAreaControlSwitch() {
        String ppsHotAreaControlSwitch = getValue(PPS_HOT_AREA_CONTROL_SWITCH_KEY);
        Logger.i(TAG, "getPpsHotAreaControlSwitch, value = " + ppsHotAreaControlSwitch);
        if (ppsHotAreaControlSwitch != null && !StringUtils.isEmpty(ppsHotAreaControlSwitch)) {
            return ppsHotAreaControlSwitch;
        }
        return PPS_HOT_AREA_CONTROL_SWITCH_OFF;
    }

    @Nullable
    public List<String> getPpsLandingPageType() {
        return ppsLandingPageType;
    }

    public boolean getPullDownRefreshHideSticky() {
        return Optional.ofNullable(refreshExperienceControlConfig)
                .map(RefreshExperienceControlConfig::isPullDownRefreshHideSticky)
                .orElse(false);
    }

    @Nullable
    public ReaderBackgroundConfig getReaderBackgroundConfig() {
        return GsonUtils.instance().fromJson(getValue(READER_BACKGROUND_CONFIG), ReaderBackgroundConfig.class);
    }

    @Nullable
    public ResourceCacheConfig getResourceCacheConfig() {
        return resourceCacheConfig;
    }

    /**
     * Accepts values from 0 to 100 inclusive. Anything outside that range, or a null number
     * through the 0 fallback given to SafeUnbox, gives 0. For example, 150 returns 0 and 20
     * returns 20.
     */
    public int getSlideupRefreshNumber() {
        if (refreshPreloadConfig == null) {
            return 0;
        }
        int slideupRefreshNumber = SafeUnbox.unbox(this.refreshPreloadConfig.getSlideupRefreshNumber(), 0);
        return slideupRefreshNumber >= 0 && slideupRefreshNumber <= 100 ?
                slideupRefreshNumber : 0;
    }

    /**
     * Reads from the map currently swapped in. It returns null for a missing key, because loading
     * never stores null values.
     */
    @Nullable
    public String getValue(String key) {
        Logger.d(TAG, "getValue: " + key);
        if (mMapBody != null) {
            return mMapBody.get(key);
        } else {
            Logger.w(TAG, "getValue: mMapBody is null");
        }
        return null;
    }

    /**
     * ConcurrentHashMap.getOrDefault returns the default only for a missing key. A present empty
     * string is returned as "", not as the default.
     */
    @Nullable
    public String getValueOrDefault(String key, @Nullable String defaultValue) {
        Logger.d(TAG, "getValueOrDefault: " + key);
        if (mMapBody != null) {
            return mMapBody.getOrDefault(key, defaultValue);
        } else {
            Logger.w(TAG, "getValueOrDefault: mMapBody is null");
        }
        return defaultValue;
    }

    /**
     * Out-of-range values fall back to the default. For example, 0 or 20000 returns 30, while 45
     * returns 45.
     */
    public int getVideoIconShowInterval() {
        return Optional.ofNullable(videoIconNavigation)
                .map(VideoIconNavigation::getFrequency)
                .map(VideoIconNavigation.Frequency::getInterval)
                .map(interval -> {
                    if (interval < MIN_FREQUENCY_INTERVAL || interval > MAX_FREQUENCY_INTERVAL) {
                        return DEFAULT_FREQUENCY_INTERVAL;
                    }
                    return interval;
                })
                .orElse(DEFAULT_FREQUENCY_INTERVAL);
    }

    /**
     * For example, 0 or 101 returns 1, while 5 returns 5.
     */
    public int getVideoIconShowTimesOfDay() {
        return Optional.ofNullable(videoIconNavigation)
                .map(VideoIconNavigation::getFrequency)
                .map(VideoIconNavigation.Frequency::getTimesOfDay)
                .map(timesOfDay -> {
                    if (timesOfDay < MIN_FREQUENCY_TIMES_OF_DAY || timesOfDay > MAX_FREQUENCY_TIMES_OF_DAY) {
                        return DEFAULT_FREQUENCY_TIMES_OF_DAY;
                    }
                    return timesOfDay;
                })
                .orElse(DEFAULT_FREQUENCY_TIMES_OF_DAY);
    }

    /**
     * For example, 0 or 10081 returns 60, while 120 returns 120.
     */
    public int getVideoIconValidityPeriod() {
        return Optional.ofNullable(videoIconNavigation)
                .map(VideoIconNavigation::getContentValidityPeriod)
                .map(validityPeriod -> {
                    if (validityPeriod < MIN_CONTENT_VALIDITY_PERIOD || validityPeriod > MAX_CONTENT_VALIDITY_PERIOD) {
                        return DEFAULT_CONTENT_VALIDITY_PERIOD;
                    }
                    return validityPeriod;
                })
                .orElse(DEFAULT_CONTENT_VALIDITY_PERIOD);
    }

    @Nullable
    public List<String> getWebviewPreLinkConfig() {
        return webviewPrelinkDomains;
    }

    public boolean isAdLpDlEnable() {
        return adLpDlEnable;
    }

    public boolean isAutoOpenFunctionSwitchOn() {
        return Optional.ofNullable(autoOpenFunctionSwitch)
                .map(AutoOpenFunctionSwitch::isAutoOpenFunctionSwitchOn)
                .orElse(AutoOpenFunctionSwitch.DEFAULT.isAutoOpenFunctionSwitchOn());
    }

    /**
     * A missing or empty value gives true. Otherwise only "1" gives true, so "0" disables the
     * check.
     */
    public boolean isCheckNicknameAvatar() {
        String value = getValue(CHECK_NICKNAME_AVATAR);
        if (StringUtils.isEmpty(value)) {
            Logger.i(TAG, "isCheckNicknameAvatar: value is null");
            return true;
        }
        Logger.i(TAG, "isCheckNicknameAvatar: " + value);
        return StringUtils.equal(NEED_CHECK_NICKNAME_AVATAR, value);
    }

    /**
     * A missing or empty value, or a null parse result, gives false. Otherwise the parsed
     * closeH5DownloadFunction flag is returned.
     */
    public boolean isCloseH5DownloadFunction() {
        String appDownloadComplianceInfoStr = getValue(APP_DOWNLOAD_COMPLIANCE);
        if (StringUtils.isEmpty(appDownloadComplianceInfoStr)) {
            return false;
        }
        return Optional.ofNullable(GsonUtils.instance()
                        .fromJson(appDownloadComplianceInfoStr, AppDownloadComplianceInfo.class))
                .map(AppDownloadComplianceInfo::isCloseH5DownloadFunction)
                .orElse(false);
    }

    /**
     * True whenever the key was loaded, even with an empty value. Items whose name or value was
     * null were skipped during loading, so they count as missing.
     */
    public boolean isContainKey(String key) {
        if (mMapBody == null) {
            Logger.i(TAG, "mMapBody is null");
            return false;
        }
        boolean isContain = mMapBody.containsKey(key);
        Logger.d(TAG, "isContainKey: " + key + " " + isContain);
        return isContain;
    }

    public boolean isCropMode() {
        return StringUtils.equals(clientCardDisplayMode, CARD_DISPLAY_MODE_CROPPING);
    }

    /**
     * Any non-empty CanaryGreyInfo value enables canary grey, whatever its content.
     */
    public boolean isEnableCanaryGrey() {
        String value = getValue(CANARY_GERY_INFO);
        if (StringUtils.isEmpty(value)) {
            Logger.i(TAG, "value is null");
            return false;
        }
        return true;
    }

    /**
     * The age range chooses which key is read: the minors' config in youth mode, the normal config
     * otherwise. A missing key or a null parse result gives false.
     */
    public boolean isEnableFollow() {
        boolean isYouthMode = AgeRangeUtils.isYouthMode(NewsFeedPreferenceManager.getInstance().getCurrentAgeRange());
        String clientSourceConfig = getValue(isYouthMode ? CLIENT_SOURCE_CONFIG_FOR_MINOR : CLIENT_SOURCE_CONFIG);
        if (clientSourceConfig == null) {
            return false;
        }
        ClientSourceConfig config = GsonUtils.instance().fromJson(clientSourceConfig, ClientSourceConfig.class);
        if (config == null) {
            Logger.w(TAG, "clientSourceConfig parse error");
            return false;
        }
        return config.isEnableFollow();
    }

    public boolean isGlobalEnableFeedsRefreshTips() {
        String value = getValue(FEEDS_REFRESH_TIPS_CONTROL);
        if (StringUtils.isEmpty(value)) {
            Logger.i(TAG, "value is null");
            return false;
        }
        return StringUtils.equal(GLOBAL_ENABLE_FEEDS_REFRESH_TIPS, value);
    }

    /**
     * The checks run in order: region first, then cross-package, then the server value. Comments
     * need a location in China, no cross-package product, and SupportComment exactly "1".
     */
    public boolean isGlobalSupportComment() {
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "isGlobalSupportComment: only china support comment.");
            return false;
        }

        if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "comment is not supported due to cross device.");
            return false;
        }

        String value = getValue(SUPPORT_COMMENT);
        if (StringUtils.isEmpty(value)) {
            Logger.i(TAG, "isGlobalSupportComment: value is null");
            return false;
        }

        return StringUtils.equal(GLOBAL_SUPPORT_COMMENT_FROM_SERVER, value);
    }

    public boolean isPpsHotAreaControlSwitch() {
        String ppsHotAreaControlSwitch = getPpsHotAreaControlSwitch();
        return StringUtils.equals(PPS_HOT_AREA_CONTROL_SWITCH_ON, ppsHotAreaControlSwitch);
    }

    /**
     * An empty value gives false. An unparseable value uses the fallback 1 and so gives true,
     * while "2" gives false.
     */
    public boolean isRemoveSkeletonOnFcp() {
        String value = getValue(REMOVE_SKELETON_EVENT);
        if (StringUtils.isEmpty(value)) {
            Logger.i(TAG, "removeSkeletonEvent value is null");
            return false;
        }
        int skeletonEvent = StringUtils.parseInt(value, REMOVE_SKELETON_ON_FCP);
        Logger.i(TAG, "removeSkeletonEvent: value is " + skeletonEvent);
        return REMOVE_SKELETON_ON_FCP == skeletonEvent;
    }

    /**
     * A missing or empty value gives true. Otherwise only "1" gives true.
     */
    public boolean isSupportAnonymous() {
        String value = getValue(COMMENT_ANONYMOUS);
        if (StringUtils.isEmpty(value)) {
            Logger.i(TAG, "isAnonymous: value is null");
            return true;
        }
        Logger.i(TAG, "supportAnonymous: value is " + value);
        return StringUtils.equal(COMMENT_SUPPORT_ANONYMOUS, value);
    }

    /**
     * A missing key gives "1" and so true. A present value gives true only when it is "1".
     */
    public boolean isSupportTcf() {
        String value = getValueOrDefault(TCF_FUC_SWITCH, DEFAULT_TCF_SWITCH);
        return SUPPORT_TCF_FUNC.equals(value);
    }

    /**
     * Public because loadConfigMap does not run these four updates. Callers must invoke it after a
     * new response so that the derived values match the new map.
     */
    public void refreshConfig() {
        updateCardDisplayMode();
        updateCarouselExpandStyle();
        updateFeedbackDisplayMode();
        updateCarouselBlockConfig();
    }

    /**
     * true only for exactly "1". A missing value or any other value gives false.
     */
    public boolean showImprovedCommentToolBarStyle() {
        String improvedToolBarSwitch = getValue(COMMENT_TOOLBAR_STYLE);
        Logger.i(TAG, "CommentToolBarStyle flag is " + improvedToolBarSwitch);
        return TextUtils.equals(improvedToolBarSwitch, IMPROVED_TOOLBAR_STYLE);
    }

    private static final String IMPROVED_TOOLBAR_STYLE = "1";

    /**
     * A missing CardDisplayMode gives "0". A present value is stored as it is, including "".
     */
    public void updateCardDisplayMode() {
        clientCardDisplayMode = Optional.ofNullable(getValue(CARD_DISPLAY_MODE)).orElse(CARD_DISPLAY_MODE_DEFAULT);
    }

    /**
     * Assigned straight from the parse result, so a missing key makes getCarouselBlockConfig
     * return null.
     */
    public void updateCarouselBlockConfig() {
        String value = getValue(CAROUSEL_BLOCK_CFG);
        carouselBlockConfig = GsonUtils.instance()
                .fromJson(value, new TypeToken<List<CarouselBlockSingle>>(){}.getType());
    }

    public void updateCarouselExpandStyle() {
        Optional.ofNullable(getValue(CAROUSEL_EXPAND_STYLE))
                .map(s -> GsonUtils.instance().fromJson(s, CarouselExpandStyleConfig.class))
                .ifPresent(config -> this.cardExpandStyleConfig = config);
    }

    /**
     * Pushes the resolved mode into AdFeedbackDataUtils, using the old-style fallback when the
     * value is missing or empty.
     */
    public void updateFeedbackDisplayMode() {
        AdFeedbackDataUtils.setFeedsAdFeedbackMode(getFeedbackMode());
    }

    /**
     * Public and takes the raw string, so it can be called with a value that does not come from
     * the map. A null value gives ImageBlurConfig.DEFAULT.
     */
    public void updateImageBlurConfig(@Nullable String imageBlurValue) {
        imageBlurConfig = Optional.ofNullable(imageBlurValue)
                .map(s -> GsonUtils.instance().fromJson(s, ImageBlurConfig.class))
                .orElse(ImageBlurConfig.DEFAULT);

        Logger.i(TAG, "updateImageBlurConfig, adSwitch: " + imageBlurConfig.getAdSwitch()
                + ", docSwitch: " + imageBlurConfig.getDocSwitch());
    }

    /**
     * An empty value returns early and keeps the previous list. When no list was ever stored,
     * getFloatAdOpenConfig returns an empty list.
     */
    public void updateRedPacketConfig() {
        String redPacketValue = getValue(FLOAT_AD_OPEN_CONTROL);
        if (TextUtils.isEmpty(redPacketValue)) {
            Logger.i(TAG, "floatAdOpenConfig is null");
            return;
        }
        floatAdOpenConfig = GsonUtils.instance().fromJson(redPacketValue, new ListTypeToken().getType());
    }

    /**
     * Sends the stored head when there is one, and otherwise a newly built head. A 204 reply
     * returns a new, empty response. A 304 reply returns the stored response without reloading the
     * map. For any other code the reply object is used: null gives null, and otherwise the map is
     * reloaded with LOAD_FROM_UPDATE before the object is returned.
     */
    @Nullable
    @Override
    protected InfoFlowSelfCfgResponse getData() {
        Logger.i(TAG, "InfoFlowSelfCfgCache getData begin");
        InfoFlowSelfCfgResponse cacheResponse = getCacheDirectly();
        ClientHead clientHead;
        if (cacheResponse != null && cacheResponse.getHead() != null) {
            clientHead = cacheResponse.getHead();
        } else {
            clientHead = BasicConfigServer.buildClientHead();
        }
        BasicConfigServer.Response response =
                ConfigServer.queryInfoFlowSelfCfg(ContextUtils.getApplicationContext(), clientHead);
        Logger.i(TAG, "queryInfoFlowSelfCfg Server code : " + response.getCode());
        if (response.getCode() == 204) {
            Logger.e(TAG, "queryInfoFlowSelfCfg Server code : " + 204);
            return new InfoFlowSelfCfgResponse();
        } else if (response.getCode() == 304) {
            Logger.e(TAG, "queryInfoFlowSelfCfg Server code : " + 304);
            return getCacheDirectly();
        } else {
            InfoFlowSelfCfgResponse infoFlowSelfCfgResponse = (InfoFlowSelfCfgResponse) response.getObj();
            if (infoFlowSelfCfgResponse == null) {
                Logger.e(TAG, "queryInfoFlowSelfCfg Server error : obj is null");
                return null;
            }
            Logger.i(TAG, "InfoFlowSelfCfgCache getData finish");
            loadConfigMap(infoFlowSelfCfgResponse, LOAD_FROM_UPDATE);
            return infoFlowSelfCfgResponse;
        }
    }

    @Override
    protected Class<InfoFlowSelfCfgResponse> getDataType() {
        return InfoFlowSelfCfgResponse.class;
    }

    /**
     * Parsed from ClientSourceConfig or ClientSourceConfigForMinors. Gson leaves enableFollow
     * false when the field is missing.
     */
    static class ClientSourceConfig {
        @SerializedName("enableFollow")
        private boolean enableFollow;

        public boolean isEnableFollow() {
            return enableFollow;
        }

        public void setEnableFollow(boolean enableFollow) {
            this.enableFollow = enableFollow;
        }
    }

    /**
     * A named subclass so that Gson receives the full List<FloatAdOpenControlConfig> type.
     */
    private static class ListTypeToken extends TypeToken<List<FloatAdOpenControlConfig>> {
    }

    /**
     * Gson target for AdLpDlWindowConfig. A missing "enable" field stays false, and a missing
     * "defaultArea" field stays null.
     */
    private static class AdLpDlWindowConfig {
        @SerializedName("enable")
        boolean enable;

        @SerializedName("defaultArea")
        @Nullable
        String defaultArea;

        public boolean getEnable() {
            return enable;
        }

        @Nullable public String getDefaultArea() {
            return defaultArea;
        }
    }

    /**
     * Gson target for AppDownloadComplianceInfo. Missing fields keep their Java defaults, 0 for
     * style and false for the close flag.
     */
    private static class AppDownloadComplianceInfo {
        @SerializedName("style")
        int style;

        @SerializedName("closeH5DownloadFunction")
        boolean closeH5DownloadFunction;

        public int getStyle() {
            return style;
        }

        public boolean isCloseH5DownloadFunction() {
            return closeH5DownloadFunction;
        }
    }
}
