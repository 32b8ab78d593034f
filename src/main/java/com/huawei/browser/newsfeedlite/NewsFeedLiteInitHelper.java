/*
 * Sets up the lite news feed SDK in two phases. initNewsFeedLite builds and configures the SDK
 * singleton on the calling thread, including its callbacks and host allow lists. It then queues a
 * network-IO task that reads the service location map and posts back to the UI thread to apply
 * server addresses. The static sdkInitialized flag lets that second phase run at most once.
 * updateServerAddresses lets later callers re-apply addresses as long as the SDK was built.
 */
package com.huawei.browser.newsfeedlite;

import androidx.annotation.Nullable;

import com.huawei.browser.NewsNotificationSettingsManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.clouddisk.CloudDiskManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.external.allowlist.helper.NewsFeedControlConfigHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.OpsReportConfigManager;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.BootAndUpdateMarkUtil;
import com.huawei.browser.utils.DragDropCache;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.litefeedskit.NewsFeedLiteSdk;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Initializes the lite news feed SDK and its server addresses.
 */
public class NewsFeedLiteInitHelper {
    private static final String logTag = "NewsFeedLiteInitHelper";
    /**
     * Mapped to the service host in the hwbr preset map; an entry from the preset config with the
     * same host replaces it.
     */
    public static final String wildcardHostRule = "*.*";

    /**
     * Flipped to true by the first initOnce call. It guards only the address step and is separate
     * from NewsFeedLiteSdk.isInitialized, which reflects the builder.
     */
    private static final AtomicBoolean sdkInitialized = new AtomicBoolean(false);

    public static void initNewsFeedLite() {
        initLiteFeedsKit();
        // The SDK is built before this task is queued, so the singleton already exists when the
        // posted address step runs.
        AppExecutors.getInstance().getNetworkIo().submit(NewsFeedLiteInitHelper::initInBackground);
    }

    private static void initLiteFeedsKit() {
        // The early return also skips the whitelist, delegate and callback setup below, so a
        // repeated call changes nothing.
        if (NewsFeedLiteSdk.isInitialized()) {
            Logger.warnLog(logTag, "NewsFeedLiteUiSDK has initialized before");
            return;
        }

        NewsFeedLiteSdk.Builder builder = new NewsFeedLiteSdk.Builder()
            .setContext(AppContextHolder.getAppContext())
            .setFeedsKitMode(2)
            .setServiceMode(BrowserPreferenceManager.getInstance().getAppServiceMode())
            .setOaid(ConfigServerClient.getInstance().getOaid())
            .setGaid(BasicConfigServer.getGaid())
            .setHmsTrackLimitedFlag(BrowserPreferenceManager.getInstance().isHmsTrackLimitedFlag())
            .setServerLocation(ServiceLocationManager.getInstance().getServerLocation())
            .setGrsApplicationName(ServiceLocationManager.getInstance().getServiceCodeE())
            .setGuestUserId(AccountUtil.getOrCreateUuid())
            .setHwUserId(AccountUtil.getHwUserId())
            .setBootMark(BootAndUpdateMarkUtil.getBootMark())
            .setUpdateMark(BootAndUpdateMarkUtil.getUpdateMark())
            .setSupportUseGpsInfo(ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo())
            .setAppKey(PackageUtils.HUAWEI_PACKAGE_NAME)
            .setAttrGroup("YOUR_APP_ID")
            .setExtraTag("YOUR_WECHAT_APP_ID")
            .setCanPrintReportDetail(EventReporter.getInstance().isReportEnabled())
            .setSecurityCheck(true)
            .setInstallCallback(new OpsReportConfigManager.InstallCallbackImpl())
            .setAutoLoadEnabled(CloudDiskManager.getInstance().isImageSaveEntryAllowed())
            .setSecondaryDir("Browser");
        // The GMS flag is passed only when supported; otherwise the builder is left without it.
        if (BrowserPreferenceManager.getInstance().isGmsTrackLimitedSupported()) {
            builder.setGmsTrackLimitedFlag(
                BrowserPreferenceManager.getInstance().isGmsTrackLimited());
        }
        // build() has to come before the getInstance() calls below, because they configure the
        // instance it creates.
        builder.build();
        NewsFeedLiteSdk.getInstance().setNotificationSettingsDelegate(
            NewsNotificationSettingsManager.getInstance());
        // set drag and drop
        NewsFeedLiteSdk.getInstance().setDragDropParams(AuthorityUtil.getFileProviderAuthority(),
            DragDropCache.getCacheDir(AppContextHolder.getAppContext()));
        NewsFeedLiteSdk.getInstance().setGuestUserId(AccountUtil.getOrCreateUuid());
        // The SDK reports video setting changes through handleSdkStatus, which stores only the
        // value 1.
        NewsFeedLiteSdk.getInstance().setVideoSettingChangeCallback(NewsFeedLiteInitHelper::handleSdkStatus);
        NewsFeedLiteSdk.getInstance().setLogLevel(ClientDiversionUiConfigCache.getInstance().getPackageAddedListenerMaxTime());
        NewsFeedLiteSdk.getInstance().setDownloadEnabled(ClientDiversionUiConfigCache.getInstance().isPackageRemovedListenerEnable());
        // The SDK asks evaluateReportRule whether a package and channel pair passes.
        NewsFeedLiteSdk.getInstance().setPairChecker(NewsFeedLiteInitHelper::evaluateReportRule);

        setPresetWhiteList();
    }

    /**
     * whiteList gets only the host of service code C. presetWhiteList gets that host plus the
     * configured preset list. The map gets host to "*.*", then the configured preset map on top.
     */
    private static void setPresetWhiteList() {
        Logger.infoLog(logTag, "setPresetWhiteList");
        List<String> presetWhiteList = new ArrayList<>();
        List<String> whiteList = new ArrayList<>();
        Map<String, String> hwbrPresetWhiteList = new HashMap<>();

        String serviceCodeC = ServiceLocationManager.getInstance().getServiceCodeC();

        // With an empty service code, whiteList stays empty but is still passed to the SDK below.
        if (!StringUtils.isEmpty(serviceCodeC)) {
            String urlHost = UriUtil.getHostByURI(serviceCodeC);
            whiteList.add(urlHost);
            presetWhiteList.add(urlHost);
            hwbrPresetWhiteList.put(urlHost, wildcardHostRule);
        }
        List<String> presetList = NewsFeedControlConfigHelper.getPresetWhiteList(
            AppContextHolder.getAppContext());
        if (!ListUtil.isEmpty(presetList)) {
            presetWhiteList.addAll(presetList);
        }

        NewsFeedLiteSdk.getInstance().setPrivateWhiteList(whiteList);
        NewsFeedLiteSdk.getInstance().setPresetWhiteList(presetWhiteList);
        // putAll runs after the wildcard put, so for a configured key equal to the service host,
        // the configured value wins over "*.*".
        hwbrPresetWhiteList.putAll(NewsFeedControlConfigHelper.getPresetMap(
            AppContextHolder.getAppContext()));
        NewsFeedLiteSdk.getInstance().setHwbrPresetWhiteList(hwbrPresetWhiteList);
    }

    /**
     * The location map is read on the network-IO thread, and only the SDK calls are posted to the
     * UI thread.
     */
    private static void fetchGrsMapAndInit() {
        Map<String, String> grsMap = ServiceLocationManager.getInstance().getLocationMap();
        ThreadUtils.postOnUiThread(() -> initOnce(grsMap));
    }

    private static void initInBackground() {
        fetchGrsMapAndInit();
    }

    /**
     * Any value other than 1 is ignored, so a stored status of 1 is never reset here.
     */
    private static void handleSdkStatus(int isVideoSettingChanged) {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        if (preferenceManager == null) {
            return;
        }
        if (isVideoSettingChanged == 1) {
            preferenceManager.setNewsFeedSdkStatus(1);
        }
    }

    private static Boolean evaluateReportRule(String pkgName, String channelName) {
        return OpsReportConfigManager.getInstance().isErrorCodeEnabled(pkgName, channelName);
    }

    /**
     * The flag is set before the map is checked, so an empty first map still uses up the single
     * run. Later addresses can only arrive through updateServerAddresses.
     */
    private static void initOnce(Map<String, String> grsMap) {
        if (!sdkInitialized.compareAndSet(false, true)) {
            Logger.infoLog(logTag, "already newsFeedSdkInitialized");
            return;
        }
        applyServerAddresses(grsMap);
    }

    /**
     * This and the two setters below forward straight to the SDK singleton and rely on
     * initNewsFeedLite having built it.
     */
    public static void setHbId(String hbId) {
        NewsFeedLiteSdk.getInstance().setHbId(hbId);
    }

    public static void setHbIdHash(String hbidHash) {
        NewsFeedLiteSdk.getInstance().setHbIdHash(hbidHash);
    }

    public static void setHbIdState(String hbIdState) {
        NewsFeedLiteSdk.getInstance().setHbIdState(hbIdState);
    }

    /**
     * Each of the three addresses is handled on its own, so a missing one is logged while the
     * others are still applied.
     */
    private static void applyServerAddresses(@Nullable Map<String, String> grsMap) {
        if (grsMap == null || grsMap.isEmpty()) {
            Logger.errorLog(logTag, "GetUrlMapSync failed, grsMap is null or empty.");
            return;
        }

        String newsFeedServerAddress = grsMap.get("feedsServer");
        String biServerAddress = grsMap.get("biServerV2");

        // The fixed numeric string is passed as the second argument with every feed server
        // address.
        if (newsFeedServerAddress != null) {
            NewsFeedLiteSdk.getInstance().setNewsFeedServerAddr(newsFeedServerAddress,
                String.valueOf(150009300));
        } else {
            Logger.errorLog(logTag, "News feed server address is null");
        }

        if (biServerAddress != null) {
            NewsFeedLiteSdk.getInstance().setBiServerAddr(biServerAddress);
        } else {
            Logger.errorLog(logTag, "Bi server address is null");
        }
        // The open-user URL comes from the location manager directly, not from grsMap, so it is
        // applied even when the map lacks both keys.
        String openUserUrl = ServiceLocationManager.getInstance().getServiceCodeD();
        if (!StringUtils.isEmpty(openUserUrl)) {
            NewsFeedLiteSdk.getInstance().setOpenUserUrl(openUserUrl);
        } else {
            Logger.errorLog(logTag, "GOpenUserUrl is empty");
        }

        Logger.infoLog(logTag, "initNewsFeedSdkServerAddress end");
    }

    /**
     * This checks the SDK's own initialized state rather than sdkInitialized. It works whether or
     * not initOnce ran, and it leaves the flag unchanged.
     */
    public static void updateServerAddresses(@Nullable Map<String, String> grsMap) {
        if (!NewsFeedLiteSdk.isInitialized()) {
            Logger.warnLog(logTag, "NewsFeedLiteUiSDK has not initialized");
            return;
        }
        applyServerAddresses(grsMap);
    }
}
