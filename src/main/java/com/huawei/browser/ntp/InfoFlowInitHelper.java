/*
 * Sets up the news feed UI SDK and keeps it in step with browser settings, identifiers, ad consent
 * and server addresses. initNewsFeedService posts initNewsFeedServiceOnUi to the UI thread, which
 * builds the SDK there when the info flow should show and then resolves server addresses on the
 * disk IO executor, posting them back to the UI thread. The same method registers a configure
 * listener, so a later configuration that enables the info flow runs the build and address steps
 * from a worker thread instead. Shared static state is the once-only address flag and the download
 * prompt callback that the SDK's install callback forwards to. The public update methods call the
 * SDK instance directly and expect it to have been built already.
 */
package com.huawei.browser.ntp;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.FontSettingActivity;
import com.huawei.browser.NewsNotificationSettingsManager;
import com.huawei.browser.UserAgreementActivity;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.agreement.AdConsentStore;
import com.huawei.browser.agreement.ResignAgreementActivity;
import com.huawei.browser.agreement.oobe.BrowserPrivacyActivity;
import com.huawei.browser.agreement.oobe.UserProtocolActivity;
import com.huawei.browser.agreement.oobe.UserProtocolAndBrowserPrivacyActivity;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.SearchCfgCache;
import com.huawei.browser.clouddisk.CloudDiskManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AccountStConfig;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.defaultpage.DefaultPageManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.external.allowlist.helper.NewsFeedControlConfigHelper;
import com.huawei.browser.external.push.PushClient;
import com.huawei.browser.external.push.PushTokenHolder;
import com.huawei.browser.external.push.PushTokenPolicy;
import com.huawei.browser.fontdownload.FontDownloadHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hms.AdsIdManage;
import com.huawei.browser.log.Logger;
import com.huawei.browser.pageconfig.PageConfigPolicyManager;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.OpsReportConfigManager;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tab.DelayWebViewHelper;
import com.huawei.browser.tts.AuthenticationManager;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.BootAndUpdateMarkUtil;
import com.huawei.browser.utils.DragDropCache;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.webapps.WebappActivity;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.download.prompt.DownloadPromptInfo;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptDelegate;
import com.huawei.feedskit.plugins.FeedsKitPluginManager;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper that used to init infoFlow.
 */
public class InfoFlowInitHelper {
    private static final String LOG_TAG = "InfoFlowInitHelper";

    /**
     * Used as the map value for the preset host in initPresetWhiteList; an entry from the control
     * config map for the same host replaces it.
     */
    public static final String ANY_HOST_PATTERN = "*.*";

    /**
     * Flips from false to true only in initServerAddressOnce and is never reset, so the startup
     * address path applies GRS addresses at most once per process. initServerAddressIfReady does
     * not check it.
     */
    private static AtomicBoolean newsFeedSdkInitialized = new AtomicBoolean(false);

    /**
     * Read each time the SDK reports an install or download event rather than captured at build
     * time, so it may be set before or after the SDK is built. While it is null, those events are
     * logged and dropped.
     */
    @Nullable
    private static NewsfeedDownloadPromptDelegate.CallBack downloadPromptCallBack;
    /**
     * Held in a static field so the same listener instance is passed each time
     * initNewsFeedServiceOnUi registers it.
     */
    private static final InfoFlowDisplayManager.InfoFlowConfigureChangeListener infoFlowConfigChangeListener =
            enabled -> {
        onInfoFlowConfigChanged(enabled);
    };

    /**
     * Apply newsfeed settings.
     */
    public static void applyNewsFeedSettings() {
        // Goes straight to the SDK instance without the isInitialized check that
        // initServerAddressIfReady makes.
        applyInitialSettings();
    }

    public static void setDownloadPromptCallBack(NewsfeedDownloadPromptDelegate.CallBack callBack) {
        // Only stored here; the SDK reaches it through the wrapper callback installed in
        // initNewsFeedUiSdk.
        downloadPromptCallBack = callBack;
    }

    public static void setHbIdHash(String idHash) {
        NewsFeedUiSDK.setHbIdHash(idHash);
    }

    public static void setHbIdState(String state) {
        NewsFeedUiSDK.setHbIdState(state);
    }

    public static void setHbid(String id) {
        NewsFeedUiSDK.setHbid(id);
    }

    /**
     * Update the news feed server addresses if the SDK is already initialized.
     *
     * @param grsMap GRS location map
     */
    public static void initServerAddressIfReady(@Nullable Map<String, String> grsMap) {
        // Addresses that arrive before the SDK is built are dropped here; the startup path later
        // applies its own GRS map through initServerAddressOnce.
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.warn(LOG_TAG, "NewsFeedUiSDK has not initialized");
            return;
        }
        // Bypasses the once-only flag, so it can replace addresses that were set at startup.
        initServerAddresses(grsMap);
    }

    /**
     * Clean data under no ntp mode.
     *
     * @param context App context
     */
    public static void cleanDataUnderNoNtpMode(Context context) {
        // Returns while the server configuration has not arrived, so data is never cleared before
        // the server has decided whether the info flow is hidden.
        if (!InfoFlowDisplayManager.getInstance().isInfoFlowConfigureUpdated()) {
            Logger.info(LOG_TAG, "cleanDataUnderNoNtpMode: has no InfoFlow Configure");
            return;
        }
        // Data is cleared only when the configuration exists and says the info flow should not be
        // shown.
        if (InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure()) {
            Logger.info(LOG_TAG, "cleanDataUnderNoNtpMode: mNoNtpSettingFlag false");
            return;
        }
        Logger.info(LOG_TAG, "cleanDataUnderNoNtpMode begin");
        // The SDK clearData call runs on the disk IO executor with the given context; this method
        // returns before clearing finishes.
        AppExecutors.getInstance().getDiskIo().submit(() -> clearNewsFeedData(context));
    }

    /**
     * Set newsfeed data preset whiteList.
     */
    private static void initPresetWhiteList() {
        Logger.info(LOG_TAG, "setPresetWhiteList");
        // The private list gets only the preset host. The general list gets the preset host plus
        // the browser whitelist, and the map pairs the preset host with "*.*" before merging the
        // control config map.
        List<String> presetList = new ArrayList<>();
        List<String> privatePresetList = new ArrayList<>();
        Map<String, String> presetMap = new HashMap<>();

        final String presetHostUrl = ServiceLocationManager.getInstance().getPresetHostUrl();
        // With no preset host URL, all three collections start empty and hold only the whitelist
        // and map from the control config.
        if (!StringUtils.isEmpty(presetHostUrl)) {
            String uriHost = UriUtil.getHostByURI(presetHostUrl);
            privatePresetList.add(uriHost);
            presetList.add(uriHost);
            presetMap.put(uriHost, ANY_HOST_PATTERN);
        }
        // hwbrowser presetWhiteList
        List<String> presetWhiteList = NewsFeedControlConfigHelper.getPresetWhiteList(
                AppContextHolder.getAppContext());
        if (!ListUtil.isEmpty(presetWhiteList)) {
            presetList.addAll(presetWhiteList);
        }
        // putAll runs after the preset entry, so a config entry keyed by the same host overrides
        // its "*.*" pattern.
        presetMap.putAll(NewsFeedControlConfigHelper.getPresetMap(AppContextHolder.getAppContext()));
        NewsFeedUiSDK newsFeedUiSdk = NewsFeedUiSDK.getNewsFeedUiSDK();
        newsFeedUiSdk.setPrivatePresetWhiteList(privatePresetList);
        newsFeedUiSdk.setPresetWhiteList(presetList);
        newsFeedUiSdk.setHwbrPresetWhiteList(presetMap);
    }

    /**
     * Update push token.
     *
     * @param token Push token
     */
    public static void updatePushToken(String token) {
        // Called both from outside and from initNewsFeedUiSdk with the held token. A token is
        // forwarded only when push is allowed and the token passes the policy check; otherwise the
        // SDK is not told anything.
        if (PushClient.isPushAllowed() && PushTokenPolicy.isTokenCompliant(token)) {
            NewsFeedUiSDK.setPushToken(token);
        }
    }

    private static void onInfoFlowConfigChanged(boolean enabled) {
        // A change to disabled does nothing here; nothing is torn down.
        if (enabled && InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            // Hot list defaults are applied on the calling thread before the SDK init task is
            // queued.
            HotListInitHelper.getInstance().applyDefaultSettings();
            AppExecutors.getInstance().getDiskIo().submit(InfoFlowInitHelper::initNewsFeedSdk);
        }
    }

    private static void initNewsFeedSdk() {
        // Runs on the disk IO thread. It blocks until the UI thread finishes building the SDK, so
        // the synchronous GRS lookup that follows only starts once the SDK instance exists.
        ThreadUtils.runOnUiThreadBlocking(InfoFlowInitHelper::initNewsFeedUiSdk);
        initNewsFeedServerAddress();
    }

    @UiThread
    public static void initNewsFeedServiceOnUi() {
        // When the info flow is hidden the SDK is not built here, but the listener below is still
        // registered. A later configuration change can then start the build through
        // onInfoFlowConfigChanged.
        if (InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            initNewsFeedUiSdk();
            // Submitted only after initNewsFeedUiSdk has returned on this thread, so the address
            // step finds the SDK already built.
            AppExecutors.getInstance().getDiskIo().submit(InfoFlowInitHelper::initNewsFeedServerAddress);
        }
        InfoFlowDisplayManager.getInstance().addConfigureChangeListener(infoFlowConfigChangeListener);
    }

    @WorkerThread
    public static void initNewsFeedServerAddress() {
        Logger.info(LOG_TAG, "initNewsFeedSdkServerAddress begin");
        // Rechecked because the configuration can change between the time the task is queued and
        // the time it runs.
        if (!InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            Logger.info(LOG_TAG, "initNewsFeedSdkServerAddress : The cfg from server is not SHOW NTP!");
            return;
        }
        // Blocking GRS lookup, which is why this method is meant for a worker thread.
        Map<String, String> GrsMap = ServiceLocationManager.getInstance().getLocationMapSync();
        // The address setters run back on the UI thread. The once flag means that if both the
        // startup path and the listener path reach this point, only the first applies addresses.
        ThreadUtils.postOnUiThread(() -> initServerAddressOnce(GrsMap));
    }

    /**
     * initNewsFeedService.
     */
    public static void initNewsFeedService() {
        Logger.info(LOG_TAG, "initNewsFeedService");
        // May be called from any thread; the actual setup is posted to the UI thread.
        ThreadUtils.runOnUiThread(InfoFlowInitHelper::initNewsFeedServiceOnUi);
    }

    private static void initNewsFeedUiSdk() {
        Logger.info(LOG_TAG, "initNewsFeedUiSdk begin");
        // Makes repeated calls from the startup path and the listener path harmless: the builder
        // and every registration below run only for the first call that builds the SDK.
        if (NewsFeedUiSDK.isInitialized()) {
            Logger.warn(LOG_TAG, "NewsFeedUiSDK has initialized before");
            return;
        }
        // Read before building because the refresh interval and session token flag come from it.
        final AccountStConfig accountStConfig = ClientDiversionUiConfigCache.getInstance()
                .getAccountStConfig();
        // Collects identifiers, location, search query settings and callbacks.
        // setRefreshImmediately and setRunningBackground receive method references, so the SDK
        // gets fresh splash ad and background state each time it calls them rather than values
        // fixed now.
        NewsFeedUiSDK.Builder builder =
                new NewsFeedUiSDK.Builder()
                        .setContext(AppContextHolder.getAppContext())
                        .setLogLevel(2)
                        .setServiceMode(BrowserPreferenceManager.getInstance().getAppServiceMode())
                        .setOaid(ConfigServerClient.getInstance().getOaid())
                        .setGaid(BasicConfigServer.getGaid())
                        .setHMSTrackLimitedFlag(
                                BrowserPreferenceManager.getInstance().isOaidTrackLimited())
                        .setServerLocation(ServiceLocationManager.getInstance().getServerLocation())
                        .setGrsApplicationName(ServiceLocationManager.getInstance().getGrsAppName())
                        .setGuestUserId(AccountUtil.getOrCreateUuid())
                        .setFavoriteEnable(true)
                        .setSecondaryDir("Browser")
                        .setQQAppId("YOUR_QQ_APP_ID")
                        .setWxAppId("YOUR_WX_APP_ID")
                        .setPrintEventDetailLog(EventReporter.getInstance().isReportEnabled())
                        .setSecurityCheck(true)
                        .setHwUserId(AccountUtil.getHwUserId())
                        .setAppId(PackageUtils.HUAWEI_PACKAGE_NAME)
                        .setAccountBrandId(BrowserPreferenceManager.getInstance().getAccountBrandId())
                        .enableSn(false)
                        .setFeedBackObserver(InfoFlowInitHelper::logFeedbackEvent)
                        .enableAutoRefreshFling(true)
                        .setStartId(StartTypeUtils.getStartType())
                        .setWebPageFilterPolicy(PageConfigPolicyManager.getInstance().getFilterPolicies())
                        .enableGpsLocation(true)
                        .setBootMark(BootAndUpdateMarkUtil.getBootMark())
                        .setUpdateMark(BootAndUpdateMarkUtil.getUpdateMark())
                        .enableImageSaveCloudDiskEntry(CloudDiskManager.getInstance()
                                .isImageSaveEntryAllowed())
                        .setQueryAnalysisEnable(
                                ClientDiversionConfigHelper.getInfoFlowDocQueryConfig().isQueryAnalysisEnable())
                        .setQueryDisplayEnable(
                                ClientDiversionConfigHelper.getInfoFlowDocQueryConfig().isQueryDisplayEnable())
                        .setQueryUrl(SearchCfgCache.getInstance().getInfoFlowDocCfgProvider().getSearchEngineAddr())
                        .setQueryJs(SearchCfgCache.getInstance().getInfoFlowDocCfgProvider().getInfoFlowAnalysisJs())
                        .setQueryJsSha256(SearchCfgCache.getInstance().getInfoFlowDocCfgProvider().getInfoFlowAnalysisJsSha256())
                        .setQueryAnalysisProvider(
                                ClientDiversionConfigHelper.getInfoFlowDocQueryConfig().getQueryAnalysisProvider())
                        .setNeedInitAccount(false)
                        .setChannelId(2000100)
                        .setAccountAppId("YOUR_ACCOUNT_APP_ID")
                        .setAccountRefreshInterval(accountStConfig.getAccountRefreshInterval())
                        .setSessionTokenEnable(accountStConfig.getSessionTokenEnable())
                        .setRefreshImmediately(InfoFlowInitHelper::isNormalAdShowing)
                        .setRunningBackground(BrowserApplication::isRunningBackground)
                        .setSupportUseGpsInfo4Ads(
                                ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo4Ads())
                        .setSupportUseGpsInfo(
                                ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo())
                        .setLoadChannelId(DelayWebViewHelper.getDelayedChannelId())
                        .setDownloadFontSavePath(FontDownloadHelper.getFontConfigDir());
        // The GMS track-limited flag is passed only when GMS is available; otherwise the builder
        // keeps its default.
        if (BrowserPreferenceManager.getInstance().isGmsAvailable()) {
            builder.setGMSTrackLimitedFlag(BrowserPreferenceManager.getInstance().isGmsTrackLimited());
        }
        // Every getNewsFeedUiSDK call after this line goes to the instance created here.
        builder.build();
        Context context = AppContextHolder.getAppContext();
        // The voice reader is given an authentication token requested now, along with the same
        // server location passed to the builder.
        VoiceReaderSdk.getInstance().initParams(context, "YOUR_VOICE_READER_APP_KEY",
                AuthenticationManager.getInstance().requestToken(context),
                ServiceLocationManager.getInstance().getServerLocation());
        FeedsKitServerConfigManager.getInstance()
                .setInfoFlowLang(BrowserPreferenceManager.getInstance().getLanguageAndRegion());
        // Later GAID or OAID changes are pushed to the SDK through these static updaters, so the
        // values given to the builder do not go stale.
        AdsIdManage.setCallBack(new AdsIdManage.OnUpdateCallBack() {
            @Override
            public void onUpdateGaid(String gaid, boolean isTrackFlag) {
                NewsFeedUiSDK.updateGaidAndTrackFlag(gaid, isTrackFlag);
            }

            @Override
            public void onUpdateOaid(String oaid, boolean isTrackFlag) {
                NewsFeedUiSDK.updateOaidAndTrackFlag(oaid, isTrackFlag);
            }
        });
        // Night mode support is enabled before applyInitialSettings switches the SDK into the
        // current night mode.
        NewsFeedUiSDK.getNewsFeedUiSDK().enableNightMode(NightModeUtils.isNonEinkDevice());
        NewsFeedUiSDK.getNewsFeedUiSDK().setGuestUserId(AccountUtil.getOrCreateUuid());
        applyInitialSettings();
        // Note the polarity: personalization is disabled when content is restricted, and ad
        // personalization is disabled when consent is not granted.
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .disablePersonalizedFlag(BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent());
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .disableAdPersonalizationFlag(!AdConsentStore.getInstance().isAdConsentGranted());
        NewsFeedUiSDK.getNewsFeedUiSDK().enableDomesticAdPersonalizationFlag(
                PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed());
        NewsFeedUiSDK.getNewsFeedUiSDK().enableHuaweiAdFlag(
                PersonalizedAdManager.getInstance().isHuaweiAdPersonalizationAllowed());
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .enableThirdPartyAdFlag(PersonalizedAdManager.getInstance().isThirdPartyAdAllowed());
        NewsFeedUiSDK.getNewsFeedUiSDK().enablePersonalizedSearchSuggestionAdFlag(
                PersonalizedAdManager.getInstance().isSearchSuggestionAdAllowed());
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .setAdConsentMode(BrowserPreferenceManager.getInstance().getAdConsentMode());
        NewsFeedUiSDK.getNewsFeedUiSDK().setAppInstallCallback(new OpsReportConfigManager.InstallCallbackImpl());
        NewsFeedUiSDK.getNewsFeedUiSDK().setVideoSettingChangeCallback(InfoFlowInitHelper::onVideoSettingChanged);
        NewsFeedUiSDK.getNewsFeedUiSDK().setUpdateParamsObserver(InfoFlowInitHelper::updateNewsFeedParams);
        NewsFeedUiSDK.getNewsFeedUiSDK().setDragDropParams(
                AuthorityUtil.getFileProviderAuthority(),
                DragDropCache.getCacheDir(AppContextHolder.getAppContext()));
        // Goes through updatePushToken so the same allow and compliance checks apply to the
        // startup token.
        updatePushToken(PushTokenHolder.getInstance().getToken());
        NewsFeedUiSDK.setPushChannel(BrowserPreferenceManager.getInstance().getPushChannel());
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .setNewsNotificationSettingsDelegate(NewsNotificationSettingsManager.getInstance());
        // A wrapper that reads the static downloadPromptCallBack on every event, so that field can
        // be replaced at any time.
        NewsFeedUiSDK.getNewsFeedUiSDK().setAppInstalledCallback(new NewsfeedDownloadPromptDelegate.CallBack() {
            @Override
            public void onAppInstalled(DownloadPromptInfo downloadPromptInfo) {
                if (downloadPromptCallBack == null) {
                    Logger.warn(LOG_TAG, "appInstalledCallBack is null");
                    return;
                }
                downloadPromptCallBack.onAppInstalled(downloadPromptInfo);
            }

            @Override
            public void onStartDownload(DownloadPromptInfo downloadPromptInfo) {
                if (downloadPromptCallBack == null) {
                    Logger.warn(LOG_TAG, "appInstalledCallBack is null");
                    return;
                }
                downloadPromptCallBack.onStartDownload(downloadPromptInfo);
            }
        });
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .setAutoOpenStateCallback(new AutoOpenHelper.AutoOpenBrowserStateCallback());
        NewsFeedUiSDK.setFontSizeCallback(InfoFlowInitHelper::startFontSettingActivity);
        NewsFeedUiSDK.getNewsFeedUiSDK().setCacheDetectionInterval(
                BrowserPreferenceManager.getInstance().getConfigureCacheDetectionInterval());
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .setVideoPlayMode(BrowserPreferenceManager.getInstance().getVideoPlayMode(0));
        NewsFeedUiSDK.getNewsFeedUiSDK().setPackageRemovedListenerEnable(
                ClientDiversionUiConfigCache.getInstance().isPackageRemovedListenerEnable());
        NewsFeedUiSDK.getNewsFeedUiSDK().setPackageAddedListenerMaxTime(
                ClientDiversionUiConfigCache.getInstance().getPackageAddedListenerMaxTime());
        NewsFeedUiSDK.getNewsFeedUiSDK().setChannelCfgUpdateListener(InfoFlowInitHelper::onChannelCfgUpdate);
        // Runs after build because it writes the whitelists into the SDK instance.
        initPresetWhiteList();
        initVoiceReadFloatBallActivities();
        // The plugin list is supplied on demand through getPluginList instead of being copied now.
        FeedsKitPluginManager.getInstance().setPluginProvider(InfoFlowInitHelper::getPluginList);
        NewsFeedUiSDK.getNewsFeedUiSDK().setOpsEventEnableUDIDSupplier(InfoFlowInitHelper::getOpsEventUdid);
        // Registers onAppSwitchedToFront with the dispatcher for event id 406. Because this sits
        // behind the isInitialized guard, the registration happens at most once.
        BrowserDispatcher.getInstance().register(InfoFlowInitHelper::onAppSwitchedToFront,
                new int[]{406});
        Logger.info(LOG_TAG, "initNewsFeedUiSdk end");
    }

    /**
     * Answers the SDK's supplier with the error-code setting for this event id and name pair.
     */
    private static Boolean getOpsEventUdid(String eventId, String eventName) {
        return OpsReportConfigManager.getInstance().isErrorCodeEnabled(eventId, eventName);
    }

    private static void onAppSwitchedToFront(int eventId, Object bundle) {
        NewsFeedUiSDK.getNewsFeedUiSDK().onAppSwitchToFront();
    }

    private static List getPluginList() {
        return BrowserPluginsManager.getInstance().getFullPluginEntries();
    }

    /**
     * The argument is ignored: any channel configuration update refreshes the default page.
     */
    private static void onChannelCfgUpdate(Void updateFlag) {
        DefaultPageManager.getInstance().updateDefaultPage();
    }

    private static void updateNewsFeedParams() {
        Logger.info(LOG_TAG, "initNewsFeedUiSdkInternal: updateNewsFeedParams");
        updateNewsFeedDisplayParams();
    }

    private static void initVoiceReadFloatBallActivities() {
        // BrowserMainActivity is given as the control activity, together with the agreement,
        // privacy, custom tab and web app activities listed.
        VoiceReaderSdk.getInstance().setVoiceReadFloatBallControlActivity(BrowserMainActivity.class,
                Arrays.asList(UserAgreementActivity.class,
                        BrowserPrivacyActivity.class,
                        UserProtocolActivity.class,
                        UserProtocolAndBrowserPrivacyActivity.class,
                        ResignAgreementActivity.class,
                        BrowserCustomTabActivity.class,
                        WebappActivity.class));
    }

    private static void startFontSettingActivity() {
        Logger.info(LOG_TAG, "startFontSettingActivity");
        Intent intent = new Intent(AppContextHolder.getAppContext(), FontSettingActivity.class);
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started through IntentUtils.safeStartActivity with the application context.
        IntentUtils.safeStartActivity(AppContextHolder.getAppContext(), intent);
    }

    /**
     * Update newsfeed font size.
     */
    public static void updateNewsFeedFontSize() {
        // Sends the browser's stored font scale factor to the SDK.
        float fontSize = BrowserPreferenceManager.getInstance().getUniqueFontScaleFactor(1.0F);
        Logger.info(LOG_TAG, "updateNewsFeedFontSize after system font size change");
        NewsFeedUiSDK.getNewsFeedUiSDK().setFontSize(fontSize);
    }

    /**
     * Update newsFeedLinkContainer display params.
     */
    public static void updateNewsFeedDisplayParams() {
        // Also invoked by the SDK through the update-params observer. It pushes font size, font
        // style and smart no-image mode together, so these three stay consistent.
        updateNewsFeedFontSize();
        NewsFeedUiSDK.getNewsFeedUiSDK().setFontStyleFollowSystem(
                BrowserPreferenceManager.getInstance().isFontStyleFollowSystem());
        NewsFeedUiSDK.getNewsFeedUiSDK().setSmartImageLoadingMode(
                SmartNoImageUtils.getNoImageStatus());
    }

    private static void applyInitialSettings() {
        updateNewsFeedDisplayParams();
        // Uses the current night mode setting; null is passed as the second argument.
        NewsFeedUiSDK.getNewsFeedUiSDK().switchNightMode(NightModeUtils.isNightModeEnabled(), null);
        NewsFeedUiSDK.getNewsFeedUiSDK().setIncognitoMode(IncognitoImeUtil.isIncognitoMode());
        // Always true; it does not depend on whether TalkBack is active.
        NewsFeedUiSDK.getNewsFeedUiSDK().setRequestFocusInTalkBackMode(true);
    }

    private static void clearNewsFeedData(Context context) {
        NewsFeedUiSDK.getNewsFeedUiSDK().clearData(context);
    }

    private static void initServerAddressOnce(Map grsMap) {
        // The first caller sets the flag and applies addresses; any later caller only logs. The
        // flag is set before the map is checked, so a first call with an empty map still uses up
        // this path, and only initServerAddressIfReady can set addresses afterwards.
        if (newsFeedSdkInitialized.compareAndSet(false, true)) {
            initServerAddresses(grsMap);
        } else {
            Logger.info(LOG_TAG, "already newsFeedSdkInitialized");
        }
    }

    private static void initServerAddresses(@Nullable final Map<String, String> grsMap) {
        // On a null or empty map, dispatcher event 363 is sent and no address is set. The user URL
        // below is skipped as well, even though it does not come from the map.
        if (grsMap == null || grsMap.isEmpty()) {
            Logger.error(LOG_TAG, "GetUrlMapSync failed, grsMap is null or empty.");
            BrowserDispatcher.getInstance().send(363, null);
            return;
        }
        // Each key is applied on its own, so a missing "feedsServer" entry does not stop
        // "biServerV2" from being set, and the reverse.
        String newsServerUrl = grsMap.get("feedsServer");
        String biServerUrl = grsMap.get("biServerV2");
        if (newsServerUrl != null) {
            NewsFeedUiSDK.getNewsFeedUiSDK()
                    .setNewsFeedServerAddress(newsServerUrl, String.valueOf(150009300));
        } else {
            Logger.error(LOG_TAG, "News feed server address is null");
        }
        if (biServerUrl != null) {
            NewsFeedUiSDK.getNewsFeedUiSDK().setBiServerAddress(biServerUrl);
        } else {
            Logger.error(LOG_TAG, "Bi server address is null");
        }
        // Taken from ServiceLocationManager rather than the map, and set only when it is
        // non-empty.
        String gOpenUserUrl = ServiceLocationManager.getInstance().getGOpenUserUrl();
        if (!StringUtils.isEmpty(gOpenUserUrl)) {
            NewsFeedUiSDK.getNewsFeedUiSDK().setGOpenUserUrl(gOpenUserUrl);
        } else {
            Logger.error(LOG_TAG, "GOpenUserUrl is empty");
        }
        Logger.info(LOG_TAG, "initNewsFeedSdkServerAddress end");
    }

    private static void logFeedbackEvent(String eventId, String feedbackContext) {
        // The feedback tag is the fixed prefix, a '|' character and the event id; for example,
        // event id "12" gives "HWBR-O-1127|12".
        Logger.feedbackInfo("HWBR-O-1127" + '|' + eventId, feedbackContext);
    }

    private static Boolean isNormalAdShowing() {
        // When no splash ad state provider is found, this reports false.
        return SplashAdStateProvider.find().map(SplashAdStateProvider::isNormalAdShowing).orElse(false);
    }

    private static void onVideoSettingChanged(int playMode) {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        // Returns without changing anything when no preference manager is available.
        if (preferenceManager == null) {
            return;
        }
        // Only play mode 1 writes the auto-play preference, as the value 1; any other mode leaves
        // the stored preference unchanged.
        if (playMode == 1) {
            preferenceManager.setIsAutoPlayVideo(1);
        }
    }
}
