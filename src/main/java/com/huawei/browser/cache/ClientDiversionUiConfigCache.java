/*
 * Holds one process-wide cache of the per-diversion UI common config response and pushes its
 * settings into many other app components. The constructor reads the stored response once, reports
 * its A/B trace info, and applies homepage styles, recommend-app, compliance, GPS and DFX settings
 * from it. The overridden getData queries the server with the cached client head. On a new body it
 * applies settings through applyServerResponse, broadcasts the result, and forwards parts to
 * hot-list, preload, web-security, report and ad-preference components. Getters read the current
 * cache through getUiCommonConfig and fall back to fixed defaults when any link of the chain is
 * null, while the homepage-style and GPS fields keep values from the last apply step.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.baidubox.BaiduBoxConfigChangeManager;
import com.huawei.browser.badge.BadgeStrategyManager;
import com.huawei.browser.bottomhotlist.PageBottomHotListCfgManager;
import com.huawei.browser.bottomhotlist.PageBottomHotListSettingsFactory;
import com.huawei.browser.common.services.config.ConfigService;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.DbTableConfig;
import com.huawei.browser.configserver.model.AccountStConfig;
import com.huawei.browser.configserver.model.AdCommonConfig;
import com.huawei.browser.configserver.model.AdaptiveLayoutSwitchCfg;
import com.huawei.browser.configserver.model.AgdDownloadConfig;
import com.huawei.browser.configserver.model.ApkCompileConfig;
import com.huawei.browser.configserver.model.AutoLaunchConfig;
import com.huawei.browser.configserver.model.BaiduBoxConfig;
import com.huawei.browser.configserver.model.BookmarkConfig;
import com.huawei.browser.configserver.model.ClientDbRepairCfg;
import com.huawei.browser.configserver.model.ClientDiversionUICommonConfigBody;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.ClipboardShieldConfig;
import com.huawei.browser.configserver.model.CommonJsSdkCfg;
import com.huawei.browser.configserver.model.ComplianceControlConfig;
import com.huawei.browser.configserver.model.CoreWebUIHotListConfig;
import com.huawei.browser.configserver.model.DfxConfig;
import com.huawei.browser.configserver.model.DownloadAppConfig;
import com.huawei.browser.configserver.model.FeedsUrlOpenPolicy;
import com.huawei.browser.configserver.model.FileOpenModeConfig;
import com.huawei.browser.configserver.model.HomePagePolicy;
import com.huawei.browser.configserver.model.HotWordSearchEngineConfig;
import com.huawei.browser.configserver.model.HotwordDiversionConfig;
import com.huawei.browser.configserver.model.NetworkParaConfig;
import com.huawei.browser.configserver.model.OaidCfg;
import com.huawei.browser.configserver.model.PageBottomHotList;
import com.huawei.browser.configserver.model.PerformanceOptimizeConfig;
import com.huawei.browser.configserver.model.PpsSdkCfg;
import com.huawei.browser.configserver.model.PushTokenConfig;
import com.huawei.browser.configserver.model.RecommendAppConfig;
import com.huawei.browser.configserver.model.ScanCodeConfig;
import com.huawei.browser.configserver.model.SearchCommonConfig;
import com.huawei.browser.configserver.model.SearchDirectCfg;
import com.huawei.browser.configserver.model.SearchEngineChangeConfig;
import com.huawei.browser.configserver.model.SearchEntryConfig;
import com.huawei.browser.configserver.model.SearchHistoryConfig;
import com.huawei.browser.configserver.model.SearchResultPageConfig;
import com.huawei.browser.configserver.model.SearchWidgetConfig;
import com.huawei.browser.configserver.model.ShortCutConfigForDiversion;
import com.huawei.browser.configserver.model.TabFrameConfig;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.configserver.model.UpgradeConfig;
import com.huawei.browser.configserver.model.UserGrowthBadgeConfig;
import com.huawei.browser.configserver.model.VoiceSearchConfig;
import com.huawei.browser.configserver.model.WebPageConfig;
import com.huawei.browser.configserver.model.WebVideoConfig;
import com.huawei.browser.customtab.warmup.config.PreloadConfigManager;
import com.huawei.browser.download.FileOpenModeManager;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.recommend.webpage.WebRecommendAppHelper;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.preference.AdaptiveLayoutPreferenceDelegate;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.VideoMutePreferenceManager;
import com.huawei.browser.report.OpsReportConfigManager;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.search.HotWordSearchEngineConfigManager;
import com.huawei.browser.search.widget.SearchWidgetConfigManager;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.setting.SwitchChangeType;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.litefeedskit.NewsFeedLiteSdk;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadMgr;
import apkinstall.ApkInstallHelper;
import hotlist.HotListConfigUtils;
import mcp.McpConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * fetch single ui common config per diversion
 *
 */
public class ClientDiversionUiConfigCache
    extends ConfigServerCache<ClientDiversionUIConfigResponse> {
    /**
     * Used both as the log tag and as the name handed to the base cache constructor; it differs in
     * case from the class name and from getName.
     */
    private static final String TAG = "ClientDiversionUIConfigCache";

    /**
     * The configuration gets the duration from the cache
     */
    public static final long CACHE_VALID_TIME = -1;

    /**
     * Cache long time before refreshing
     */
    public static final long CACHE_REFRESH_TIME = -1;

    /**
     * Homepage style flag meaning off; STYLE_DEFAULT aliases it, so every style field starts off
     * and goes back to off whenever no homepage policy is present.
     */
    private static final int STYLE_OFF = 0;

    private static final int STYLE_ON = 1;

    private static final int STYLE_DEFAULT = STYLE_OFF;

    /**
     * Set only by updateHomepageStyle and returned by getHomepageDefaultStyle when youth mode is
     * not active.
     */
    private int homepageDefaultStyle = STYLE_DEFAULT;

    private int homepageForceStyle = STYLE_DEFAULT;

    /**
     * Teen-mode counterpart, returned instead of homepageDefaultStyle while AccountModeUtil
     * reports youth mode active.
     */
    private int homepageDefaultStyleTeens = STYLE_DEFAULT;

    private int homepageForceStyleTeens = STYLE_DEFAULT;

    /**
     * Filled by applyGpsSupport4Ads and falls back to false when the compliance config is missing;
     * it reflects the last config applied, not the cache at read time.
     */
    private boolean supportUseGpsInfo4Ads = false;

    /**
     * Filled by applyGpsSupport, with the same false fallback and the same last-applied lifetime
     * as supportUseGpsInfo4Ads.
     */
    private boolean supportUseGpsInfo = false;

    /**
     * Private, so the only instance is the one built by SingletonHolder on the first getInstance
     * call; the settings below are therefore applied from the cache once per process.
     */
    private ClientDiversionUiConfigCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(), TAG,
            CACHE_VALID_TIME, CACHE_REFRESH_TIME);
        // May be null when nothing has been cached yet; each step below checks for that before it
        // reads.
        ClientDiversionUIConfigResponse validCache = getCacheDirectly();
        // Runs before the null check on the UI config, so A/B trace info is reported whenever a
        // response exists, even one without a body.
        reportConfigResponse(validCache);
        UICommonConfig uICommonConfig = getUiCommonConfigOrNull(validCache);
        // Also runs before the null check, so with no cached UI config all four homepage styles
        // are reset to off rather than left unset.
        updateHomepageStyle(uICommonConfig);
        if (uICommonConfig == null) {
            Logger.infoLog(TAG, "cache uiCommonConfig is null");
            return;
        }
        // Only this subset is applied from the cache; shortcut, badge, mobile-traffic and similar
        // settings are applied only when a new server body arrives in getData.
        applyCachedRecommendAppConfig(uICommonConfig);
        applyComplianceConfig(uICommonConfig);
        applyGpsConfig(uICommonConfig);
        // DFX switches are written only here, so a DFX change from the server reaches
        // getPerformanceMonitor and getWebViewInitDelay only after the instance is built again,
        // that is, in a later process.
        applyDfxConfig(uICommonConfig);
    }

    /**
     * Simple class name as name.
     *
     * @return simple class name
     */
    @Override
    protected String getName() {
        // Derived from getDataType, so the name is always the simple name of
        // ClientDiversionUIConfigResponse, not TAG.
        return getDataType().getSimpleName();
    }

    @Override
    @NonNull
    protected Class<ClientDiversionUIConfigResponse> getDataType() {
        // Tells the base cache which class the stored data has; getName depends on it.
        return ClientDiversionUIConfigResponse.class;
    }

    /**
     * Copies the four policy values as they are, with no range check, so a server value other than
     * 0 or 1 is stored and returned unchanged; a null config or null policy resets all four to
     * STYLE_DEFAULT.
     */
    private void updateHomepageStyle(@Nullable UICommonConfig uICommonConfig) {
        HomePagePolicy homepagePolicy = Optional.ofNullable(uICommonConfig)
            .map(UICommonConfig::getHomepagePolicy)
            .orElse(null);
        if (homepagePolicy == null) {
            homepageDefaultStyle = STYLE_DEFAULT;
            homepageForceStyle = STYLE_DEFAULT;
            homepageDefaultStyleTeens = STYLE_DEFAULT;
            homepageForceStyleTeens = STYLE_DEFAULT;
        } else {
            homepageDefaultStyle = homepagePolicy.getHomepageDefaultStyle();
            homepageForceStyle = homepagePolicy.getHomepageForceStyle();
            homepageDefaultStyleTeens = homepagePolicy.getHomepageDefaultStyle4Teens();
            homepageForceStyleTeens = homepagePolicy.getHomepageForceStyle4Teens();
        }
        // Logs the resulting values after either branch, so the log shows what the getters will
        // return.
        Logger.infoLog(TAG,
            "homepageDefaultStyle=" + homepageDefaultStyle
                + ", homepageForceStyle=" + homepageForceStyle
                + ", homepageDefaultStyleTeens=" + homepageDefaultStyleTeens
                + ", homepageForceStyleTeens=" + homepageForceStyleTeens);
    }

    /**
     * Called only for new server bodies; the flag is enabled only when the value is exactly 1.
     * Example: a missing download or AGD config falls back to 1 and enables the dialog, while a
     * value of 0 or 2 disables it.
     */
    private void updateMobileTrafficConfirmDialog(@NonNull UICommonConfig uiCommonConfig) {
        int mobileTrafficConfirmDialog = Optional.ofNullable(uiCommonConfig.getDownloadAppConfig())
            .map(DownloadAppConfig::getAgdDownloadConfig)
            .map(AgdDownloadConfig::getMobileTrafficConfirmDialog)
            .orElse(1);
        Logger.infoLog(TAG, "mobileTrafficConfirmDialog changed to: " + mobileTrafficConfirmDialog);
        NewsFeedUiSDK.getNewsFeedUiSDK().setMobileTrafficConfirmDialog(
            mobileTrafficConfirmDialog == 1);
    }

    /**
     * Same work as applyRecommendAppConfig but used when the constructor loads from the cache; a
     * missing recommend-app config leaves both helpers unchanged.
     */
    private void applyCachedRecommendAppConfig(@NonNull UICommonConfig uiCommonConfig) {
        RecommendAppConfig recommendAppConfig = uiCommonConfig.getRecommendAppConfig();
        if (recommendAppConfig == null) {
            Logger.infoLog(TAG, "cache recommendAppConfig is null");
            return;
        }
        // The install-type update comes before the web helper gets the same config object.
        RecommendAppHelper.updateAgInstallType(recommendAppConfig);
        WebRecommendAppHelper.applyConfig(recommendAppConfig);
    }

    /**
     * Writes the MCP config as JSON under a fixed ConfigService key; when any link is null, the
     * JSON form of null is still written, so each call replaces the stored value.
     */
    private void saveMcpSubAppWhiteConfig(
        @Nullable ClientDiversionUIConfigResponse clientDiversionUIConfigResponse) {
        McpConfig mcpConfig = Optional.ofNullable(clientDiversionUIConfigResponse)
            .map(ClientDiversionUIConfigResponse::getBody)
            .map(ClientDiversionUICommonConfigBody::getUiCommonConfig)
            .map(UICommonConfig::getMcpConfig)
            .orElse(null);
        ServiceManager.getInstance().get(ConfigService.class)
            .putString("McpSubAppWhiteConfig", GsonUtils.instance().toJson(mcpConfig));
    }

    /**
     * retrieve uiCommonConfig from the response, null if the response, its body or the config is null
     *
     * @param uiConfigResponse uiCommonConfig
     * @return uiCommonConfig
     */
    @Nullable
    public static UICommonConfig extractUiCommonConfig(
        @Nullable ClientDiversionUIConfigResponse uiConfigResponse) {
        // Walks response, body and UI config, logging which link is null; getUiCommonConfigOrNull
        // gives the same result without logging.
        if (uiConfigResponse == null) {
            Logger.infoLog(TAG, "uiConfigResponse is null");
            return null;
        }
        ClientDiversionUICommonConfigBody body = uiConfigResponse.getBody();
        if (body == null) {
            Logger.infoLog(TAG, "body is null");
            return null;
        }
        UICommonConfig uiCommonConfig = body.getUiCommonConfig();
        if (uiCommonConfig == null) {
            Logger.infoLog(TAG, "uiCommonConfig is null");
            return null;
        }
        return uiCommonConfig;
    }

    /**
     * 是否允许上报IMEI
     *
     * @param uiCommonConfig uiCommonConfig
     * @return whether it can report push token
     */
    public static boolean canReportImeiPushToken(@Nullable UICommonConfig uiCommonConfig) {
        // Static so callers can test any config, not only the cached one; false when the config,
        // its compliance part or the flag is absent.
        return Optional.ofNullable(uiCommonConfig)
            .map(UICommonConfig::getComplianceControlConfig)
            .map(ComplianceControlConfig::canReportImeiPushToken)
            .orElse(false);
    }

    @Nullable
    private UICommonConfig getUiCommonConfigOrNull(@Nullable
        ClientDiversionUIConfigResponse uiConfigRespons) {
        // Silent variant of extractUiCommonConfig, used by the constructor and
        // refreshHomepageStyleFromCache.
        return Optional.ofNullable(uiConfigRespons)
            .map(ClientDiversionUIConfigResponse::getBody)
            .map(ClientDiversionUICommonConfigBody::getUiCommonConfig)
            .orElse(null);
    }

    /**
     * A missing compliance config returns early and leaves every SDK setting as it was before,
     * instead of resetting it.
     */
    private void applyComplianceConfig(@NonNull UICommonConfig uiCommonConfig) {
        ComplianceControlConfig compliance = uiCommonConfig.getComplianceControlConfig();
        if (compliance == null) {
            return;
        }
        // Copies the package-removed listener switch into the news-feed UI SDK.
        NewsFeedUiSDK.getNewsFeedUiSDK()
            .setPackageRemovedListenerEnable(compliance.isPackageRemovedListenerEnable());
        NewsFeedUiSDK.getNewsFeedUiSDK()
            .setPackageAddedListenerMaxTime(compliance.getPackageAddedListenerMaxTime());
        NewsFeedLiteSdk.getInstance()
            .setDownloadEnabled(compliance.isPackageRemovedListenerEnable());
        NewsFeedLiteSdk.getInstance().setLogLevel(compliance.getPackageAddedListenerMaxTime());
        // The same max time also goes to ApkInstallHelper; getPackageAddedListenerMaxTime reads it
        // back from the cache with a fallback of 300.
        ApkInstallHelper.setPackageAddedListenerMaxTime(compliance.getPackageAddedListenerMaxTime());
    }

    /**
     * A missing DFX config or missing field falls back to 0, so both stored switches are written
     * as 0 rather than kept at their previous values.
     */
    private void applyDfxConfig(@NonNull UICommonConfig uiCommonConfig) {
        DfxConfig dfxConfig = uiCommonConfig.getDfxConfig();
        int enable = Optional.ofNullable(dfxConfig)
            .map(DfxConfig::getPerformanceMonitorEnable)
            .orElse(0);
        // Stores the performance-monitor switch under the key that getPerformanceMonitor reads
        // with a default of 0.
        ServiceManager.getInstance().get(ConfigService.class)
            .putInt("performance_monitor", enable, 1);
        enable = Optional.ofNullable(dfxConfig)
            .map(DfxConfig::getWebViewInitDelayEnable)
            .orElse(0);
        // Stores the WebView init-delay switch under the key that getWebViewInitDelay reads.
        ServiceManager.getInstance().get(ConfigService.class)
            .putInt("webView_init_delay", enable, 1);
    }

    /**
     * Compares the PPS JS bridge flag of the new config with the one in the previously cached
     * config and sends event 436 with the new PpsSdkCfg only when the flag changes. Example:
     * cached "1" and new "0" give true versus false, so the event goes out; both absent give false
     * and false, so it does not.
     */
    private void notifyPpsSdkChange(@NonNull UICommonConfig uiCommonConfig,
        @Nullable UICommonConfig uiCommonConfigCache) {
        boolean newSwitch = Optional.ofNullable(uiCommonConfig.getPpsSdkCfg())
            .map(ClientDiversionUiConfigCache::parsePpsJsBridgeEnable)
            .orElse(false);
        boolean oldSwitch = Optional.ofNullable(uiCommonConfigCache)
            .map(UICommonConfig::getPpsSdkCfg)
            .map(ClientDiversionUiConfigCache::parseCachedPpsJsBridgeEnable)
            .orElse(false);
        if (newSwitch != oldSwitch) {
            // The payload can be null when the new config lacks PpsSdkCfg while the cached one had
            // the flag on.
            BrowserDispatcher.getInstance()
                .send(436, uiCommonConfig.getPpsSdkCfg());
        }
    }

    /**
     * get PPS js bridge enable
     *
     * @return PPS js bridge enable flag
     */
    public boolean isPpsJsBridgeEnabled() {
        // Reads the current cache on every call, so the value follows the latest stored response.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getPpsSdkCfg)
            .map(ClientDiversionUiConfigCache::parseStrictPpsJsBridgeEnable)
            .orElse(false);
    }

    /**
     * get PPS js bridge domains
     *
     * @return PPS js bridge domains
     */
    @NonNull
    public List<String> getPpsJsBridgeDomains() {
        // Optional.map turns a null domain list into an empty Optional, so callers get a new empty
        // ArrayList both when the config is missing and when its domain list is null.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getPpsSdkCfg)
            .map(PpsSdkCfg::getPpsJsBridgeDomain)
            .orElse(new ArrayList<>());
    }

    /**
     * get PpsSdkCfg
     *
     * @return PpsSdkCfg
     */
    @Nullable
    public PpsSdkCfg getPpsSdkCfg() {
        // Returns the cached PpsSdkCfg itself, or null when any link is missing.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getPpsSdkCfg)
            .orElse(null);
    }

    /**
     * get whether the PPS js bridge is enabled according to the previously cached PPS sdk config
     *
     * @param ppsSdkCfg PPS sdk config from cloud
     * @return whether the PPS js bridge is enabled
     */
    private static Boolean parseCachedPpsJsBridgeEnable(PpsSdkCfg ppsSdkCfg) {
        // True only when the flag string equals "1"; used for the cached side of the comparison in
        // notifyPpsSdkChange.
        return StringUtils.equals("1", ppsSdkCfg.getPpsJsBridgeEnable());
    }

    /**
     * get whether the PPS js bridge is enabled according to the newly received PPS sdk config
     *
     * @param ppsSdkCfg PPS sdk config from cloud
     * @return whether the PPS js bridge is enabled
     */
    private static Boolean parsePpsJsBridgeEnable(PpsSdkCfg ppsSdkCfg) {
        // Same test as parseCachedPpsJsBridgeEnable; used for the newly received side of the
        // comparison.
        return StringUtils.equals("1", ppsSdkCfg.getPpsJsBridgeEnable());
    }

    /**
     * get whether the PPS js bridge is enabled according to the given PPS sdk config
     *
     * @param ppsSdkCfg PPS sdk config from cloud
     * @return whether the PPS js bridge is enabled
     */
    private static Boolean parseStrictPpsJsBridgeEnable(PpsSdkCfg ppsSdkCfg) {
        return StringUtils.equal("1", ppsSdkCfg.getPpsJsBridgeEnable());
    }

    /**
     * Applied for each new server body; a missing recommend-app config is only logged and leaves
     * both helpers unchanged.
     */
    private void applyRecommendAppConfig(@NonNull UICommonConfig uiCommonConfigCache) {
        RecommendAppConfig recommendAppConfig = uiCommonConfigCache.getRecommendAppConfig();
        if (recommendAppConfig == null) {
            Logger.infoLog(TAG, "recommendAppConfig is null");
            return;
        }

        RecommendAppHelper.updateAgInstallType(recommendAppConfig);
        WebRecommendAppHelper.applyConfig(recommendAppConfig);
    }

    /**
     * get ClientDiversionUiConfigCache instance
     *
     * @return cache instance
     */
    public static ClientDiversionUiConfigCache getInstance() {
        // Initialization-on-demand holder: the JVM runs SingletonHolder's initializer once, on the
        // first call, which constructs the instance and runs its cache-loading steps.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null only for a null raw response; otherwise it returns the same raw object. A
     * missing body or UI config skips every apply step, and cacheResponse is used only to read the
     * previous PPS flag.
     */
    @Nullable
    private ClientDiversionUIConfigResponse applyServerResponse(
        @Nullable ClientDiversionUIConfigResponse rawResponse,
        @Nullable ClientDiversionUIConfigResponse cacheResponse) {
        if (rawResponse == null) {
            Logger.infoLog(TAG, "rawResponse.getObj() is null");
            return null;
        }
        ClientDiversionUICommonConfigBody body = rawResponse.getBody();
        if (body == null) {
            Logger.infoLog(TAG, "body is null");
            return rawResponse;
        }
        UICommonConfig uiCommonConfig = body.getUiCommonConfig();
        if (uiCommonConfig == null) {
            Logger.infoLog(TAG, "uiCommonConfig is null");
            return rawResponse;
        }
        // The cached config must be the one read before this response is stored, which is why
        // getData passes the response it read at its start.
        UICommonConfig uiCommonConfigCache = Optional.ofNullable(cacheResponse)
            .map(ClientDiversionUiConfigCache::extractUiCommonConfig)
            .orElse(null);
        // Runs first and includes the PPS change notification; if the shortcut config is absent,
        // that whole group of settings is skipped.
        applyShortcutAndBadgeConfig(uiCommonConfig, uiCommonConfigCache);
        applyRecommendAppConfig(uiCommonConfig);
        updateMobileTrafficConfirmDialog(uiCommonConfig);
        // GPS and compliance settings are applied here for every new body, but DFX settings are
        // not.
        applyGpsConfig(uiCommonConfig);
        applyComplianceConfig(uiCommonConfig);
        return rawResponse;
    }

    /**
     * Recomputes both GPS fields from the compliance config and then pushes them to the news-feed
     * SDK; a missing compliance config sets both to false.
     */
    private void applyGpsConfig(@NonNull UICommonConfig uiCommonConfig) {
        applyGpsSupport4Ads(uiCommonConfig);
        applyGpsSupport(uiCommonConfig);
        Logger.infoLog(TAG, "dealSupportUseGpsConfig, isSupportUseGpsInfo:"
            + supportUseGpsInfo + " isSupportUseGpsInfo4Ads:" + supportUseGpsInfo4Ads);
        NewsFeedUiSDK.getNewsFeedUiSDK().setSupportUseGpsInfo4Ads(supportUseGpsInfo4Ads);
        NewsFeedUiSDK.getNewsFeedUiSDK().setSupportUseGpsInfo(supportUseGpsInfo);
    }

    /**
     * A missing ShortCutConfigForDiversion returns before any later step, so the red dot, badge,
     * search widget, hot-word engine, adaptive layout, file open mode, PPS notification and video
     * mute settings are then all left unchanged.
     */
    private void applyShortcutAndBadgeConfig(@NonNull UICommonConfig uiCommonConfig,
        @Nullable UICommonConfig uiCommonConfigCache) {
        ShortCutConfigForDiversion configForDiversion = uiCommonConfig
            .getShortCutConfigForDiversion();
        if (configForDiversion == null) {
            Logger.infoLog(TAG, "configForDiversion is null");
            return;
        }
        LauncherBadgeUtil.updateDesktopRedDotSwitch(configForDiversion.getDesktopRedDotSwitch());
        UserGrowthBadgeConfig userGrowthBadgeConfig = uiCommonConfig.getUserGrowthBadgeConfig();
        // The exposure interval is written only when a badge config exists, but
        // BadgeStrategyManager below is called even with null.
        if (userGrowthBadgeConfig != null) {
            Logger.infoLog(TAG, "Update homepage exposure interval");
            BrowserPreferenceManager.getInstance().setHomepageExposureInterval(
                userGrowthBadgeConfig.getHomepageExposureInterval());
        }
        BadgeStrategyManager.getInstance().handleBadgeConfig(userGrowthBadgeConfig);
        SearchWidgetConfigManager.getInstance().onConfigChanged(
            uiCommonConfig.getSearchWidgetConfig());
        HotWordSearchEngineConfigManager.getInstance().updateConfig(
            uiCommonConfig.getHotWordSearchEngineConfig());
        // The adaptive layout state is set from the cloud value on every applied body and tagged
        // as a cloud-driven change.
        AdaptiveLayoutPreferenceDelegate.getInstance().setGlobalState(
            isAdaptiveLayoutSwitchOn(uiCommonConfig), SwitchChangeType.CHANGE_BY_CLOUD);
        FileOpenModeManager.getInstance().updateConfig(uiCommonConfig.getFileOpenModeConfig());
        notifyPpsSdkChange(uiCommonConfig, uiCommonConfigCache);
        VideoMutePreferenceManager.getInstance().setVideoMuteFromConfig(uiCommonConfig);
    }

    /**
     * Only a global setting of exactly 1 counts as on; a missing config falls back to 0, which is
     * off.
     */
    private boolean isAdaptiveLayoutSwitchOn(@NonNull UICommonConfig uiCommonConfig) {
        int status = Optional.ofNullable(uiCommonConfig.getAdaptiveLayoutSwitchCfg())
            .map(AdaptiveLayoutSwitchCfg::getGlobalAdaptiveLayoutSetting)
            .orElse(0);
        return status == 1;
    }

    /**
     * get clientHead by cache data
     *
     * @return simple ClientHead.
     */
    @Override
    @NonNull
    public ClientHead getClientHead() {
        // Returns the head stored with the cached response so the server can compare versions;
        // without a cached response or head it builds a default one with an empty maxVer.
        ClientDiversionUIConfigResponse response = getCacheDirectly();
        if (response == null) {
            Logger.infoLog(TAG, "get simple clientHead when response is null");
            return createDefaultClientHead();
        }
        ClientHead clientHead = response.getHead();
        if (clientHead == null) {
            Logger.infoLog(TAG, "get simple clientHead when clientHead is null");
            return createDefaultClientHead();
        }
        return clientHead;
    }

    /**
     * refresh homepage style by cache
     */
    public void refreshHomepageStyleFromCache() {
        // Re-reads the cache and recomputes the four homepage style fields; with no cached UI
        // config all four go back to off.
        ClientDiversionUIConfigResponse validCache = getCacheDirectly();
        UICommonConfig uiCommonConfig = getUiCommonConfigOrNull(validCache);
        updateHomepageStyle(uiCommonConfig);
    }

    @NonNull
    @VisibleForTesting
    ClientHead createDefaultClientHead() {
        // Starts from the shared BasicConfigServer head and clears maxVer, so a request made
        // without cached data carries no version.
        ClientHead clientHead = BasicConfigServer.createClientHead();
        clientHead.setMaxVer("");
        return clientHead;
    }

    /**
     * get hot word search engine config
     *
     * @return if no such config, return null
     */
    @Nullable
    public HotWordSearchEngineConfig getHotWordSearchEngineConfig() {
        // Null when no UI config is cached or the config has no hot-word search engine part.
        UICommonConfig uiCommonConfig = getUiCommonConfig();
        if (uiCommonConfig == null) {
            return null;
        }
        return uiCommonConfig.getHotWordSearchEngineConfig();
    }

    /**
     * get tab frame config
     *
     * @return TabFrameConfig
     */
    @Nullable
    public TabFrameConfig getTabFrameConfig() {
        // Null when any link from the cache to the tab frame config is missing.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getTabFrameConfig)
            .orElse(null);
    }

    @Nullable
    public UICommonConfig getUiCommonConfig() {
        // Extracts again from getCacheDirectly on every call, with logging, so nearly every getter
        // below follows the latest stored response.
        return extractUiCommonConfig(getCacheDirectly());
    }

    /**
     * is web video assistant enabled
     *
     * @return web video assistant enabled
     */
    public boolean isWebVideoAssistantEnabled() {
        // Delegates with the current cached config, so an empty cache counts as enabled.
        return isWebVideoAssistantEnabledFor(getUiCommonConfig());
    }

    /**
     * is web video assistant enabled
     *
     * @return web video assistant enabled
     */
    public boolean isWebVideoAssistantEnabledFor(@Nullable UICommonConfig uiCommonConfig) {
        // A null config returns true, and a missing web video config or field falls back to 1,
        // which is also true; only an explicit 0 disables. Example: 2 gives enabled.
        if (uiCommonConfig == null) {
            Logger.infoLog(TAG, "uiCommonConfig is null");
            return true;
        }
        int webVideoAssistantEnable = Optional.ofNullable(uiCommonConfig)
            .map(UICommonConfig::getWebVideoConfig)
            .map(WebVideoConfig::getWebVideoAssistantEnable)
            .orElse(1);
        Logger.infoLog(TAG, "webVideoAssistantEnable is " + webVideoAssistantEnable);
        return webVideoAssistantEnable != 0;
    }

    /**
     * get installButtonHotZone
     *
     * @return installButtonHotZone
     */
    public int getInstallButtonHotZone() {
        // Falls back to 0 when the search direct config or the value is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchDirectCfg)
            .map(SearchDirectCfg::getInstallButtonHotZone)
            .orElse(0);
    }

    /**
     * get huawei search transfer urls
     *
     * @return huawei search transfer urls, empty list if not configured
     */
    @Nullable
    public List<String> getHuaweiSearchTransferUrls() {
        // When any link is missing it returns Collections.emptyList(), which is immutable, so
        // callers must not add to the result.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchCommonConfig)
            .map(SearchCommonConfig::getHuaweiSearchTransferUrls)
            .orElse(Collections.emptyList());
    }

    /**
     * get network parameter config
     *
     * @return network parameter config
     */
    @NonNull
    public Optional<NetworkParaConfig> getNetworkParaConfig() {
        // Unlike the other getters, it returns an Optional and walks the chain without the logging
        // done by extractUiCommonConfig.
        return Optional.ofNullable(getCacheDirectly())
            .map(ClientDiversionUIConfigResponse::getBody)
            .map(ClientDiversionUICommonConfigBody::getUiCommonConfig)
            .map(UICommonConfig::getNetworkParaConfig);
    }

    /**
     * get use_auto_upgrade_detect flag
     *
     * @return use_auto_upgrade_detect
     */
    public int getUseAutoUpgradeDetect() {
        // Falls back to 0 when the upgrade config or the flag is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getUpgradeConfig)
            .map(UpgradeConfig::getUseAutoUpgradeDetect)
            .orElse(0);
    }

    @Nullable
    public AutoLaunchConfig getAutoLaunchConfig() {
        // Null when either the UI config or its download app config is missing; only the latter is
        // logged.
        UICommonConfig uiCommonConfig = getUiCommonConfig();
        if (uiCommonConfig == null) {
            return null;
        }
        DownloadAppConfig downloadAppConfig = uiCommonConfig.getDownloadAppConfig();
        if (downloadAppConfig == null) {
            Logger.infoLog(TAG, "downloadAppConfig is null");
            return null;
        }
        return downloadAppConfig.getAutoLaunchConfig();
    }

    @NonNull
    public BaiduBoxConfig getBaiduBoxConfig() {
        // Falls back to the type's shared DEFAULT instance, so the result is never null.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getBaiduBoxConfig)
            .orElse(BaiduBoxConfig.DEFAULT);
    }

    /**
     * get performance monitor switch
     *
     * @return performance monitor switch
     */
    public int getPerformanceMonitor() {
        // Reads the value stored by applyDfxConfig, not the live cached config, with 0 when
        // nothing is stored.
        return ServiceManager.getInstance()
            .get(ConfigService.class)
            .getInt("performance_monitor", 0);
    }

    public int getPackageAddedListenerMaxTime() {
        // Reads the live cache and falls back to 300 when the compliance config or the value is
        // missing.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getComplianceControlConfig)
            .map(ComplianceControlConfig::getPackageAddedListenerMaxTime)
            .orElse(300);
    }

    /**
     * is supportUseGpsInfo
     *
     * @return supportUseGpsInfo
     */
    public boolean isSupportUseGpsInfo() {
        // Returns the field set by the last GPS apply step, not a fresh read of the cache.
        return supportUseGpsInfo;
    }

    /**
     * is isSupportUseGpsInfo4Ads
     *
     * @return isSupportUseGpsInfo4Ads
     */
    public boolean isSupportUseGpsInfo4Ads() {
        // Returns the field set by the last GPS apply step, not a fresh read of the cache.
        return supportUseGpsInfo4Ads;
    }

    /**
     * get config of display home page after return
     *
     * @return homepageDefaultStyle
     */
    public int getHomepageDefaultStyle() {
        // Youth mode is checked on each call, so switching modes changes the result without a
        // refresh.
        if (AccountModeUtil.isYouthModeActive()) {
            return homepageDefaultStyleTeens;
        }
        return homepageDefaultStyle;
    }

    /**
     * get config of display home page after return
     *
     * @return homepageForceStyle
     */
    public int getHomepageForceStyle() {
        // Uses the same youth-mode switch as getHomepageDefaultStyle, choosing between the two
        // force-style fields.
        if (AccountModeUtil.isYouthModeActive()) {
            return homepageForceStyleTeens;
        }
        return homepageForceStyle;
    }

    /**
     * Only updates the field; the news-feed SDK learns the value only when applyGpsConfig pushes
     * it.
     */
    public void applyGpsSupport4Ads(@Nullable UICommonConfig uiCommonConfig) {
        supportUseGpsInfo4Ads = Optional.ofNullable(uiCommonConfig)
            .map(UICommonConfig::getComplianceControlConfig)
            .map(ComplianceControlConfig::isSupportUseGpsInfo4Ads)
            .orElse(false);
    }

    /**
     * Only updates the field; the news-feed SDK learns the value only when applyGpsConfig pushes
     * it.
     */
    public void applyGpsSupport(@Nullable UICommonConfig uiCommonConfig) {
        supportUseGpsInfo = Optional.ofNullable(uiCommonConfig)
            .map(UICommonConfig::getComplianceControlConfig)
            .map(ComplianceControlConfig::isSupportUseGpsInfo)
            .orElse(false);
    }

    /**
     * get push performance enable
     *
     * @return getPushPerformanceEnable
     */
    public int getPushPerformanceEnable() {
        // Falls back to 0 when the performance optimize config or the value is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getPerformanceOptimizeConfig)
            .map(PerformanceOptimizeConfig::getPushPerformanceEnable)
            .orElse(0);
    }

    /**
     * get canReportImeiPushToken from the cached config
     *
     * @return canReportImeiPushToken
     */
    public boolean canReportImeiPushTokenNow() {
        // Applies the static check to the current cached config, so an empty cache gives false.
        return canReportImeiPushToken(getUiCommonConfig());
    }

    /**
     * get voice search config
     *
     * @return voiceSearchConfig
     */
    @Nullable
    public VoiceSearchConfig getVoiceSearchConfig() {
        // Null when no voice search config is cached.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getVoiceSearchConfig)
            .orElse(null);
    }

    /**
     * get search engine change wait time
     *
     * @return search engine change wait time
     */
    public int getSearchEngineChangeWaitTime() {
        // Falls back to 1000 when the search engine change config or the wait time is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchEngineChangeConfig)
            .map(SearchEngineChangeConfig::getWaitTime)
            .orElse(1000);
    }

    /**
     * get search result page query param
     *
     * @return query param
     */
    public String getSearchResultQueryParam() {
        // Falls back to an empty string when the search result page config or the parameter is
        // missing, and logs the value returned.
        String queryParam = Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchResultPageConfig)
            .map(SearchResultPageConfig::getQueryParam)
            .orElse("");
        Logger.infoLog(TAG, "queryParam is " + queryParam);
        return queryParam;
    }

    /**
     * get search result page search engine name
     *
     * @return search engine name
     */
    public String getSearchEngineName() {
        // Falls back to an empty string in the same way as getSearchResultQueryParam.
        String searchEngineName = Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchResultPageConfig)
            .map(SearchResultPageConfig::getSearchEngineName)
            .orElse("");
        Logger.infoLog(TAG, "searchEngineName is " + searchEngineName);
        return searchEngineName;
    }

    /**
     * get search history config
     *
     * @return search history config, default if not configured
     */
    @NonNull
    public SearchHistoryConfig getSearchHistoryConfig() {
        // Falls back to the shared DEFAULT history config, so the result is never null.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchHistoryConfig)
            .orElse(SearchHistoryConfig.DEFAULT);
    }

    /**
     * get feeds url domain list
     *
     * @return feeds url domain list
     */
    public List<String> getFeedsUrlDomainList() {
        // A new mutable empty list is returned when the policy or its domain list is missing.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getFeedsUrlOpenPolicy)
            .map(FeedsUrlOpenPolicy::getDomainList)
            .orElse(new ArrayList<>());
    }

    /**
     * is support web page open as search suggestion
     *
     * @return support web page open as search suggestion or not
     */
    public boolean isSupportWebPageToSearchSug() {
        // False when the web page config or the flag is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getWebPageConfig)
            .map(WebPageConfig::isSupportWebPageToSearchSug)
            .orElse(false);
    }

    /**
     * get search engine change interval time
     *
     * @return search engine change interval time
     */
    public int getSearchEngineChangeIntervalTime() {
        // Falls back to 72 when the search engine change config or the interval is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchEngineChangeConfig)
            .map(SearchEngineChangeConfig::getIntervalTime)
            .orElse(72);
    }

    /**
     * get whether show voice search above Input method
     *
     * @return show voice search above Input method or not
     */
    public boolean isShowVoiceSearchAboveInputMethod() {
        // False when the search entry config or the flag is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchEntryConfig)
            .map(SearchEntryConfig::isShowVoiceSearchAboveInputMethod)
            .orElse(false);
    }

    /**
     * get whether show search entry on the bottom forward button
     *
     * @return show search entry on the bottom forward button or not
     */
    public boolean isSearchEntryShowOnBottomForwardButton() {
        // Unlike the voice search flag beside it, a missing value falls back to true, so the entry
        // shows by default.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchEntryConfig)
            .map(SearchEntryConfig::isShowOnBottomForwardButton)
            .orElse(true);
    }

    /**
     * is search scene param enabled
     *
     * @return search scene param enabled or not
     */
    public boolean isSearchSceneParamEnabled() {
        // Only a value of exactly 1 enables the scene parameter; the missing default of 0 and any
        // other value disable it.
        int searchSceneParamEnable = Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchResultPageConfig)
            .map(SearchResultPageConfig::getSearchSceneParamEnable)
            .orElse(0);
        Logger.infoLog(TAG, "searchSceneParamEnable is " + searchSceneParamEnable);
        return searchSceneParamEnable == 1;
    }

    /**
     * get whether feeds url open mode is two
     *
     * @return whether feeds url open mode is two
     */
    public boolean isFeedsUrlOpenModeTwo() {
        // A missing policy or mode falls back to open mode 1, which gives false; only an explicit
        // 2 gives true.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getFeedsUrlOpenPolicy)
            .map(FeedsUrlOpenPolicy::getOpenMode)
            .orElse(1) == 2;
    }

    /**
     * get whether close web page pull down refresh
     *
     * @return whether close web page pull down refresh
     */
    public boolean isCloseWebPagePullDownRefresh() {
        // False when the web page config or the flag is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getWebPageConfig)
            .map(WebPageConfig::isCloseWebPagePullDownRefersh)
            .orElse(false);
    }

    /**
     * get ApkCompileConfig
     *
     * @return ApkCompileConfig
     */
    @NonNull
    public ApkCompileConfig getApkCompileConfig() {
        // When the config is missing, a new ApkCompileConfig is built on each call, so separate
        // calls never share one default object.
        Logger.infoLog(TAG, "getApkCompileConfig");
        UICommonConfig uiCommonConfig = getUiCommonConfig();
        ApkCompileConfig apkCompileConfig = null;
        if (uiCommonConfig != null) {
            apkCompileConfig = uiCommonConfig.getApkCompileConfig();
        }
        return apkCompileConfig == null ? new ApkCompileConfig() : apkCompileConfig;
    }

    /**
     * get the config of clipboard shield
     *
     * @return the config of clipboard shield
     */
    @Nullable
    public ClipboardShieldConfig getClipboardShieldConfig() {
        // Null when no clipboard shield config is cached.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getClipboardShieldConfig)
            .orElse(null);
    }

    /**
     * The reported exposure duration of a search direct result: its configured minimum show time.
     *
     * @return the minimum show time as text
     */
    public String getDuration() {
        // Converts the int from getSearchDirectMinShowTime; an absent config gives "0".
        return String.valueOf(getSearchDirectMinShowTime());
    }

    /**
     * get search direct cfg min show time
     *
     * @return search direct cfg min show time
     */
    public int getSearchDirectMinShowTime() {
        // Falls back to 0 when the search direct config or the minimum show time is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchDirectCfg)
            .map(SearchDirectCfg::getMinShowTime)
            .orElse(0);
    }

    /**
     * get search engine switch status
     *
     * @return search engine switch status
     */
    public boolean isSearchEngineSwitchOn() {
        // The switch counts as on only when the status is exactly 1; a missing config gives 0,
        // which is off.
        return 1 == Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchEngineChangeConfig)
            .map(SearchEngineChangeConfig::getSwitchStatus)
            .orElse(0);
    }

    /**
     * Get the passthrough mode of the input switch.
     *
     * @return Passthrough mode of the input switch
     */
    public int getInputPassThroughEnable() {
        // Falls back to 0 when the search common config or the value is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getSearchCommonConfig)
            .map(SearchCommonConfig::getInputPassThroughEnable)
            .orElse(0);
    }

    /**
     * get JsSdkCfg
     *
     * @return CommonJsSdkCfg
     */
    @NonNull
    public CommonJsSdkCfg getCommonJsSdkCfg() {
        // Delegates to resolveCommonJsSdkCfg with the current cached response.
        ClientDiversionUIConfigResponse cacheUiConfigResponse = getCacheDirectly();
        return resolveCommonJsSdkCfg(cacheUiConfigResponse);
    }

    /**
     * check if mobile download tips dialog is showing enabled
     *
     * @return true if mobile download tips dialog is showing enabled, otherwise false
     */
    public boolean isMobileTrafficConfirmDialogEnabled() {
        // Reads the cached config with the same fallback of 1 that
        // updateMobileTrafficConfirmDialog uses for new bodies, so a missing value still means
        // enabled.
        int mobileTrafficConfirmDialog = Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getDownloadAppConfig)
            .map(DownloadAppConfig::getAgdDownloadConfig)
            .map(AgdDownloadConfig::getMobileTrafficConfirmDialog)
            .orElse(1);
        Logger.infoLog(TAG, "get mobileTrafficConfirmDialog: " + mobileTrafficConfirmDialog);
        return mobileTrafficConfirmDialog == 1;
    }

    /**
     * resolve common js sdk config, return default object if null.
     *
     * @param cachedConfigData config data
     * @return common js sdk config.
     */
    @NonNull
    public CommonJsSdkCfg resolveCommonJsSdkCfg(ClientDiversionUIConfigResponse cachedConfigData) {
        // orElse evaluates CommonJsSdkCfg.getDefault() on every call, even when a cached config is
        // present; the result is never null.
        return Optional.ofNullable(extractUiCommonConfig(cachedConfigData))
            .map(UICommonConfig::getCommonJsSdkCfg)
            .orElse(CommonJsSdkCfg.getDefault());
    }

    /**
     * get detail page fore expose home page
     *
     * @return detail page fore expose home page
     */
    public int getDetailPageForceHomepageExpose() {
        // Falls back to 0 when the DFX config or the value is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getDfxConfig)
            .map(DfxConfig::getDetailPageForceHomepageExpose)
            .orElse(0);
    }

    public int getWebViewInitDelay() {
        // Reads the switch stored by applyDfxConfig, with 0 when nothing is stored.
        return ServiceManager.getInstance().get(ConfigService.class)
            .getInt("webView_init_delay", 0);
    }

    public boolean isPersonalizedAdsEnabled(@Nullable ClientDiversionUIConfigResponse rawResponse) {
        // Works on the response passed in, not the cache; only an ad personalization sync value of
        // exactly 1 gives true, and any missing link gives 0, which is false.
        return Optional.ofNullable(extractUiCommonConfig(rawResponse))
            .map(UICommonConfig::getAdCommonConfig)
            .map(AdCommonConfig::getAdPersonalizedSwitchSync).orElse(0)
            == 1;
    }

    @NonNull
    public ScanCodeConfig getScanCodeConfig() {
        // Resolves from the current cached config, so an empty cache still yields a
        // ScanCodeConfig.
        return resolveScanCodeConfig(getUiCommonConfig());
    }

    @NonNull
    @VisibleForTesting
    public ScanCodeConfig resolveScanCodeConfig(@Nullable UICommonConfig uiCommonConfig) {
        // orElseGet builds a new ScanCodeConfig only when the cached one is absent.
        return Optional.ofNullable(uiCommonConfig)
            .map(UICommonConfig::getScanCodeConfig)
            .orElseGet(ScanCodeConfig::new);
    }

    /**
     * get search widget config
     *
     * @return SearchWidgetConfig
     */
    @Nullable
    public SearchWidgetConfig getSearchWidgetConfig() {
        // Null when there is no cached UI config or no search widget config in it.
        UICommonConfig uiCommonConfig = getUiCommonConfig();
        if (uiCommonConfig == null) {
            return null;
        }
        return uiCommonConfig.getSearchWidgetConfig();
    }

    @NonNull
    public HotwordDiversionConfig getHotwordDiversionConfig() {
        // Falls back to the shared DEFAULT hot-word diversion config, so the result is never null.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getHotwordDiversionConfig)
            .orElse(HotwordDiversionConfig.DEFAULT);
    }

    /**
     * get page bottom hot list
     *
     * @return PageBottomHotList
     */
    @Nullable
    public PageBottomHotList getPageBottomHotList() {
        // Null when there is no cached UI config or no page bottom hot list in it.
        UICommonConfig uiCommonConfig =  getUiCommonConfig();
        if (uiCommonConfig == null) {
            return null;
        }
        return uiCommonConfig.getPageBottomHotList();
    }

    /**
     * apply the ad personalization switch from the cloud response unless it is already configured and synced
     *
     * @param rawResponse the resp from cloud
     */
    public void applyPersonalizedAdsSwitch(@Nullable ClientDiversionUIConfigResponse rawResponse) {
        // Skips the write only when the preference is both configured and synced. Example:
        // configured but not synced still takes the server value.
        if (!BrowserPreferenceManager.getInstance().isPersonalizedAdsConfigured()
            || !BrowserPreferenceManager.getInstance().isPersonalizedAdsSwitchSynced()) {
            // The server value comes from isPersonalizedAdsEnabled, so a missing ad config writes
            // false.
            BrowserPreferenceManager.getInstance()
                .setPersonalizedAdsEnabled(isPersonalizedAdsEnabled(rawResponse));
        }
    }

    /**
     * get oaid dialog policy
     *
     * @return OaidCfg.DialogPolicy, null if not configured
     */
    @Nullable
    public OaidCfg.DialogPolicy getOaidDialogPolicy() {
        // Null when the ad common config, its OAID config or the dialog policy is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getAdCommonConfig)
            .map(AdCommonConfig::getOaidCfg)
            .map(OaidCfg::getDialogPolicy)
            .orElse(null);
    }

    public boolean isAdaptiveLayoutEnabled() {
        // False with no cached UI config; otherwise the same exact-1 test used when applying
        // server bodies.
        UICommonConfig uiCommonConfig = getUiCommonConfig();
        if (uiCommonConfig == null) {
            return false;
        }
        return isAdaptiveLayoutSwitchOn(uiCommonConfig);
    }

    /**
     * get_account_st_Handler`s config from cloud or local
     *
     * @return account_st_Handler`s config
     */
    @NonNull
    public AccountStConfig getAccountStConfig() {
        // Built on every call and returned when no UI config or account config is cached.
        AccountStConfig accountStConfigLocal = new AccountStConfig(168, 0);
        UICommonConfig uiCommonConfig = getUiCommonConfig();
        if (uiCommonConfig == null) {
            return accountStConfigLocal;
        }
        AccountStConfig accountStConfig = uiCommonConfig.getAccountConfig();
        return (accountStConfig == null ? accountStConfigLocal : accountStConfig);
    }

    /**
     * get file open mode config from cloud
     *
     * @return file open mode config
     */
    @Nullable
    public FileOpenModeConfig getFileOpenModeConfig() {
        // Null when no file open mode config is cached.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getFileOpenModeConfig)
            .orElse(null);
    }

    /**
     * is push token report switch open
     *
     * @return whether push token report switch is open
     */
    public boolean isPushTokenReportSwitchOpen() {
        // False when there is no cached UI config, no push token config, or the switch value is
        // absent.
        UICommonConfig uiConfig = getUiCommonConfig();
        if (uiConfig == null) {
            return false;
        }
        return Optional.ofNullable(uiConfig.getPushTokenConfig())
            .map(PushTokenConfig::isReportSwitchOpen)
            .orElse(false);
    }

    @Nullable
    public List<DbTableConfig> getRepairDbList() {
        // Null when the DFX config, its repair config or the list is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getDfxConfig)
            .map(DfxConfig::getClientDbRepairCfg)
            .map(ClientDbRepairCfg::getRepairDBList)
            .orElse(null);
    }

    public int getRepairMode() {
        // Falls back to mode 1 when the DFX config or the repair config is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getDfxConfig)
            .map(DfxConfig::getClientDbRepairCfg)
            .map(ClientDbRepairCfg::getRepairMode)
            .orElse(1);
    }

    /**
     * get core web ui hot list config from cloud
     *
     * @return core web ui hot list config
     */
    @Nullable
    public CoreWebUIHotListConfig getCoreWebUiHotListConfig() {
        UICommonConfig config = getUiCommonConfig();
        // Null when there is no cached UI config or no core web UI hot list config in it.
        return config == null ? null : config.getCoreWebUiHotListConfig();
    }

    /**
     * get is enable package removed listener
     *
     * @return package removed listener switch
     */
    public boolean isPackageRemovedListenerEnable() {
        // Reads the cached value directly, independent of what applyComplianceConfig pushed to the
        // SDK; false when absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getComplianceControlConfig)
            .map(ComplianceControlConfig::isPackageRemovedListenerEnable)
            .orElse(false);
    }

    /**
     * get whether orphan bookmark switch is open
     *
     * @return orphan bookmark switch
     */
    public boolean isOrphanBookmarkSwitchOpen() {
        // False when the bookmark config or the switch is absent.
        return Optional.ofNullable(getUiCommonConfig())
            .map(UICommonConfig::getBookmarkConfig)
            .map(BookmarkConfig::isOrphanBookmarkSwitchOpen)
            .orElse(false);
    }

    /**
     * query ui common config from server and apply it
     *
     * @return ui common config response
     */
    @Override
    @Nullable
    protected ClientDiversionUIConfigResponse getData() {
        // The steps run in a fixed order: read the old cache, query, handle 304 and 204, then
        // report, apply and dispatch the new response; the value returned is the one given back to
        // the base cache.
        Logger.debugLog(TAG, "ClientDiversionUIConfigCache getData begin");
        // Read first and kept, because it supplies both the request head and the previous config
        // that applyServerResponse compares for the PPS change.
        ClientDiversionUIConfigResponse clientResponse = getCacheDirectly();
        // Reuse the head stored with the cached response, else a fresh head from
        // BasicConfigServer. Unlike getClientHead, this fallback does not clear maxVer.
        ClientHead clientHead = clientResponse != null
            && clientResponse.getHead() != null
            ? clientResponse.getHead()
            : BasicConfigServer.createClientHead();
        Context context = AppContextHolder.getAppContext();
        // The query carries the cached head, so the server can compare versions against what the
        // client already holds.
        BasicConfigServer.ConfigResult<ClientDiversionUIConfigResponse> result =
            ConfigServerClient.getInstance().queryClientDiversionUiConfig(context, clientHead);
        int errorCode = result.getCode();
        Logger.infoLog(TAG, "queryUiCommonConfigCfgsForDiversionV2 error code : " + errorCode);
        // Not Modified: the current cache is returned as is, and no apply, broadcast or manager
        // update runs.
        if (errorCode == 304) {
            return getCacheDirectly();
        }
        // 204 yields an empty response
        if (errorCode == 204) {
            // The new object has no body, so every getter falls back to its default once it is
            // returned.
            return new ClientDiversionUIConfigResponse();
        }
        // The body may be null here; the steps below each accept null.
        ClientDiversionUIConfigResponse response = result.getBody();
        // Trace info is reported before applying, from the raw body, and is skipped when the body
        // is null.
        reportConfigResponse(response);
        ClientDiversionUIConfigResponse clientDiversionUIConfigResponse = applyServerResponse(
            response, clientResponse);
        // Event 432 is sent with the processed response even when it is null or has no UI config.
        BrowserDispatcher.getInstance()
            .send(432, clientDiversionUIConfigResponse);
        // Uses the raw response, which is the same object applyServerResponse returns whenever it
        // is not null.
        applyHotListConfigs(response);
        // Receives the whole query result, including its code, rather than only the body.
        BaiduBoxConfigChangeManager.getInstance().onConfigResponse(result);
        saveMcpSubAppWhiteConfig(response);
        // Runs for every body that reaches this point, with the preference guard in
        // applyPersonalizedAdsSwitch deciding whether it writes.
        applyPersonalizedAdsSwitch(clientDiversionUIConfigResponse);
        // May be null; the web-security and report managers below receive it as it is.
        UICommonConfig uiCommonConfig = extractUiCommonConfig(clientDiversionUIConfigResponse);
        WebSecureConfigManager.getInstance().updateConfig(uiCommonConfig);
        OpsReportConfigManager.getInstance().updateConfig(uiCommonConfig);
        // A missing UI config or prerender config passes null to the preload manager.
        PreloadConfigManager.getInstance()
            .updateConfig(Optional.ofNullable(extractUiCommonConfig(clientDiversionUIConfigResponse))
                .map(UICommonConfig::getCctPrerenderConfig).orElse(null));
        // Runs after every new body, whether or not anything in it changed.
        WebViewPreloadMgr.getInstance().notifyConfigChanged();
        return clientDiversionUIConfigResponse;
    }

    /**
     * Each hot list is applied only when its config is present; a missing one leaves that list
     * unchanged.
     */
    private void applyHotListConfigs(
        @Nullable ClientDiversionUIConfigResponse clientDiversionUIConfigResponse) {
        if (clientDiversionUIConfigResponse == null) {
            Logger.infoLog(TAG, "clientDiversionUIConfigResponse is null");
            return;
        }
        Optional<UICommonConfig> uiCommonConfigOpt =
            Optional.ofNullable(extractUiCommonConfig(clientDiversionUIConfigResponse));

        uiCommonConfigOpt.map(UICommonConfig::getCoreWebUiHotListConfig)
            .ifPresent(ClientDiversionUiConfigCache::applyCoreWebUiHotList);
        // The same page bottom hot list config is applied twice, under ids 5 and 8, and each pass
        // also stores it in PageBottomHotListCfgManager.
        uiCommonConfigOpt.map(UICommonConfig::getPageBottomHotList)
            .ifPresent(ClientDiversionUiConfigCache::applyBottomHotList5);
        uiCommonConfigOpt.map(UICommonConfig::getPageBottomHotList)
            .ifPresent(ClientDiversionUiConfigCache::applyBottomHotList8);
    }

    /**
     * Null responses are skipped, so an earlier trace value stays set.
     */
    private void reportConfigResponse(
        @Nullable ClientDiversionUIConfigResponse uiConfigResponse) {
        if (uiConfigResponse == null) {
            return;
        }
        ReportInitHelper.setAbTraceInfo(
            ClientDiversionConfigHelper.getUiAbTraceInfo(uiConfigResponse));
    }

    /**
     * Converts the core web UI hot list config into hot-list settings and hands them over under id
     * 1.
     */
    private static void applyCoreWebUiHotList(CoreWebUIHotListConfig config) {
        HotListInitHelper.getInstance()
            .onConfigureChanged(1,
                HotListConfigUtils.toHotListSettings(config));
    }

    /**
     * Hands the converted settings over under id 5, then stores the raw config in
     * PageBottomHotListCfgManager.
     */
    private static void applyBottomHotList5(PageBottomHotList config) {
        HotListInitHelper.getInstance()
            .onConfigureChanged(5,
                PageBottomHotListSettingsFactory.toHotListSettings(config));
        PageBottomHotListCfgManager.getInstance().setConfig(config);
    }

    /**
     * Hands the converted settings over under id 8, then stores the same raw config again in
     * PageBottomHotListCfgManager.
     */
    private static void applyBottomHotList8(PageBottomHotList config) {
        HotListInitHelper.getInstance()
            .onConfigureChanged(8,
                PageBottomHotListSettingsFactory.toHotListSettings(config));
        PageBottomHotListCfgManager.getInstance().setConfig(config);
    }

    /**
     * Holds the single instance; loading it on the first getInstance call runs the constructor,
     * which reads the cache and applies its settings.
     */
    private static final class SingletonHolder {
        @NonNull
        public static final ClientDiversionUiConfigCache INSTANCE = new ClientDiversionUiConfigCache();
    }
}
