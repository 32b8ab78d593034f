/*
 * Resolves the service country, service area and per-service URLs. It prefers live values from a
 * GrsClient and falls back to defaults built from local configuration. init must run once with a
 * context and config: it loads the default config manager, sets up the adjuster, resolves the
 * current location and hands it to the GrsClient. It then completes serviceAreaInitPromise so that
 * waiting callers can go on. initGrsSdk admits GRS use only after the data-clean, agreement and
 * service-area checks pass. Default lookups share one cached GrsServiceAndUrls, whose empty
 * server-configured fields are filled from the local default.
 */
package com.huawei.browser.grs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.client.GrsClient;
import com.huawei.browser.grs.config.ServiceLocationConfig;
import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.browser.grs.utils.GrsAttrUtils;
import com.huawei.browser.grs.utils.GrsPreferenceManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ServiceLocationImpl implements ServiceLocation {
    private static final String TAG = "ServiceLocationImpl";
    /**
     * Area that getCurrentServiceArea returns when the config manager gives no area for the
     * current country.
     */
    private static final String DEFAULT_SERVICE_AREA = "SG";

    @NonNull
    private final ServiceLocationAdjuster accountManager;

    @NonNull
    private final GrsClient grsClient;

    @NonNull
    private final Promise<Boolean> grsInitPromise;

    /**
     * Set by the first initGrsSdk caller that reaches compareAndSet; every later caller reads
     * grsInitPromise instead of repeating the setup.
     */
    @NonNull
    private final AtomicBoolean grsInitStarted;

    /**
     * Lets only the first init call proceed. A later call is ignored even when the first one
     * stopped early on a null context or config.
     */
    @NonNull
    private final AtomicBoolean initialized;
    @Nullable
    private Context context;
    @Nullable
    private ServiceLocationConfig config;
    /**
     * Cached answer of isServerAreaA2. It is null until the first call and is never recomputed
     * afterwards, so later area changes do not reach it.
     */
    @Nullable
    private Boolean serverAreaA2;
    /**
     * Plain flags that are only stored by the setters and read back by the matching getters;
     * nothing else in this class reads them.
     */
    private boolean accountRegLocChanged = false;
    private boolean accountServLocChanged = false;

    /**
     * Default service info built by getDefaultService for the country seen on the first
     * isLocalConfigValid call. Later country changes do not rebuild it.
     */
    @Nullable
    private GrsServiceAndUrls localServiceInfo = null;

    /**
     * Result of initDefaultServiceInfo. Once it is non-null, every later call returns it
     * unchanged.
     */
    @Nullable
    private GrsServiceAndUrls currentServiceInfo = null;

    /**
     * Completed with code 0 only at the end of a successful init; waitServiceAreaInitFinished
     * reads it.
     */
    @NonNull
    private final Promise<Boolean> serviceAreaInitPromise = new Promise<>();

    /**
     * Builds the adjuster around the listener and a fresh GrsClient. The context and config stay
     * null until init supplies them.
     */
    ServiceLocationImpl(@NonNull ServiceLocationListener listener) {
        accountManager = new ServiceLocationAdjuster(listener);
        grsClient = new GrsClient();
        grsInitPromise = new Promise<>();
        grsInitStarted = new AtomicBoolean(false);
        initialized = new AtomicBoolean(false);
    }

    /**
     * Works in three steps: return the cache if it is set; require a valid local default for the
     * current service country; then parse the configured local default locations for that country.
     * If parsing gives null, the local default alone is used; otherwise the parsed info is used
     * with its empty fields filled from the local default. A null return is not cached, so the
     * next call tries again.
     */
    @Nullable
    private GrsServiceAndUrls initDefaultServiceInfo() {
        if (currentServiceInfo != null) {
            Logger.d(TAG, "Location info has cached already, return mCurrentSvcInfo");
            return currentServiceInfo;
        }
        String serviceCountry = GrsPreferenceManager.getCurrentServiceCountry();
        if (!isLocalConfigValid(serviceCountry)) {
            Logger.e(TAG, "Init default service information from Local Configure failed.");
            return null;
        }
        // Before init, config is null, and the parser receives null locations.
        GrsServiceAndUrls serverInfo =
                GrsServiceAndUrls.parseServiceLocUrls(
                        serviceCountry, config != null ? config.getLocalDefaultLocations() : null);
        if (null == serverInfo) {
            Logger.w(
                    TAG,
                    "Get default service information from Server Configure failed, try Local Configure.");
            // The parsed info is missing, so the local default object itself becomes the cached
            // info, and later merges never change it.
            currentServiceInfo = localServiceInfo;
            Logger.i(TAG, "Init default service information from Local Configure success!");
            logServiceInfo(currentServiceInfo);
            return currentServiceInfo;
        }

        //  local configuration should be used when server attribute is null
        currentServiceInfo = mergeWithLocalDefaults(serverInfo);
        Logger.i(TAG, "Init default service information from Server Configure success!");
        logServiceInfo(currentServiceInfo);
        return currentServiceInfo;
    }

    /**
     * Returns the service location of the default info. It gives an empty string both when no
     * default info can be built and when the location is null.
     */
    private String getDefaultRegion() {
        GrsServiceAndUrls info = initDefaultServiceInfo();
        if (info == null) {
            Logger.e(TAG, "Get default service region failed.");
            return "";
        }
        String region = info.getServiceLoc();
        Logger.i(TAG, "Default service region :" + region);
        return GrsAttrUtils.nullToEmpty(region);
    }

    /**
     * Builds a fallback URL map from the default info under the keys that getUrlMapSync would
     * otherwise take from GrsClient. It returns null when no default info exists.
     */
    @Nullable
    private Map<String, String> getLocalUrlMap() {
        GrsServiceAndUrls grsInfo = initDefaultServiceInfo();
        if (grsInfo == null) {
            Logger.i(TAG, "getUrlMapFromLocal failed. grsServiceAndUrls is null");
            return null;
        }
        Map<String, String> urlMap = new HashMap<>();

        urlMap.put("browserServer", grsInfo.getServiceLocUrl());
        urlMap.put("biServerV2", grsInfo.getBiUrl());
        urlMap.put("tmsServer", grsInfo.getTmsUrl());
        urlMap.put("portalServer", grsInfo.getCaptivePortalUrl());
        urlMap.put("connectivityCheckBackup", grsInfo.getConnectivityCheckBackupUrl());
        urlMap.put("connectivityCheck", grsInfo.getConnectivityCheckUrl());

        urlMap.put("consumerServer", grsInfo.getConsumerDomain());
        urlMap.put("privacyServer", grsInfo.getPrivacyServer());
        urlMap.put("personalizedServer", grsInfo.getPersonalizedServer());
        urlMap.put("hiVisionServer", grsInfo.getHiVisionServer());
        urlMap.put("feedsWebServer", grsInfo.getFeedsWebServer());
        urlMap.put("browserWebServer", grsInfo.getBrowserWebServer());
        urlMap.put("mcpServer", grsInfo.getMcpServer());

        // The map is replaced by whatever withLocalAddresses returns. feedsServer is added after
        // that call, so it is present in the returned map whatever that call does.
        urlMap = GrsClient.withLocalAddresses(urlMap);
        // The feed server is a setting (system property "feeds.server") pointing at this machine.
        urlMap.put("feedsServer", System.getProperty("feeds.server", "http://127.0.0.1:8790"));
        return urlMap;
    }

    /**
     * Builds localServiceInfo for the given country on the first call only, then reports whether
     * it exists with a non-empty service location. A later call with another country reuses the
     * first result.
     */
    private boolean isLocalConfigValid(String serviceCountry) {
        if (localServiceInfo == null) {
            // Init default service information
            localServiceInfo = GrsServiceAndUrls.getDefaultService(serviceCountry);
        }
        // Default service information inited failed.
        return localServiceInfo != null
                && !StringUtils.isEmpty(localServiceInfo.getServiceLoc(), true);
    }

    private String resolveCurrentLocation() {
        return getCurrentServiceLocation();
    }

    private void logServiceInfo(@Nullable GrsServiceAndUrls info) {
        Logger.i(TAG, info == null ? "" : info.toString());
    }

    /**
     * Fills every empty field of info from localServiceInfo, changing and returning the same
     * object; without a local default, info comes back untouched. Example: server info with an
     * empty serviceLoc and its own tmsUrl ends up with the local serviceLoc and keeps its tmsUrl.
     */
    private GrsServiceAndUrls mergeWithLocalDefaults(GrsServiceAndUrls info) {
        if (localServiceInfo == null) {
            Logger.e(TAG, "defSvcLocal is null");
            return info;
        }
        // fill null attr
        if (StringUtils.isEmpty(info.getServiceLoc())) {
            info.setServiceLoc(localServiceInfo.getServiceLoc());
        }
        if (StringUtils.isEmpty(info.getServiceLocUrl())) {
            info.setServiceLocUrl(localServiceInfo.getServiceLocUrl());
        }
        if (StringUtils.isEmpty(info.getNewsFeedServerLocUrl())) {
            info.setNewsFeedServerLocUrl(localServiceInfo.getNewsFeedServerLocUrl());
        }
        if (StringUtils.isEmpty(info.getTmsUrl())) {
            info.setTmsUrl(localServiceInfo.getTmsUrl());
        }
        if (StringUtils.isEmpty(info.getBiUrl())) {
            info.setBiUrl(localServiceInfo.getBiUrl());
        }
        if (StringUtils.isEmpty(info.getConsumerDomain())) {
            info.setConsumerDomain(localServiceInfo.getConsumerDomain());
        }
        if (StringUtils.isEmpty(info.getCaptivePortalUrl())) {
            info.setCaptivePortalUrl(localServiceInfo.getCaptivePortalUrl());
        }
        if (StringUtils.isEmpty(info.getConnectivityCheckUrl())) {
            info.setConnectivityCheckUrl(localServiceInfo.getConnectivityCheckUrl());
        }
        if (StringUtils.isEmpty(info.getConnectivityCheckBackupUrl())) {
            info.setConnectivityCheckBackupUrl(localServiceInfo.getConnectivityCheckBackupUrl());
        }
        if (StringUtils.isEmpty(info.getGOpenUserUrl())) {
            info.setGOpenUserUrl(localServiceInfo.getGOpenUserUrl());
        }
        if (StringUtils.isEmpty(info.getFeedsWebServer())) {
            info.setFeedsWebServer(localServiceInfo.getFeedsWebServer());
        }
        if (StringUtils.isEmpty(info.getBrowserWebServer())) {
            info.setBrowserWebServer(localServiceInfo.getBrowserWebServer());
        }
        if (StringUtils.isEmpty(info.getPrivacyServer())) {
            info.setPrivacyServer(localServiceInfo.getPrivacyServer());
        }
        if (StringUtils.isEmpty(info.getPersonalizedServer())) {
            info.setPersonalizedServer(localServiceInfo.getPersonalizedServer());
        }
        if (StringUtils.isEmpty(info.getHiVisionServer())) {
            info.setHiVisionServer(localServiceInfo.getHiVisionServer());
        }
        if (StringUtils.isEmpty(info.getMcpServer())) {
            info.setMcpServer(localServiceInfo.getMcpServer());
        }
        return info;
    }

    public boolean isGrsClientReady() {
        return grsClient.forceExpire();
    }

    /**
     * Hands the stored adjustment country and the current service country to the adjuster, which
     * decides what to apply.
     */
    @Override
    public void checkServiceLocationState() {
        String accountCountry = GrsPreferenceManager.getAdjustmentServiceCountry();
        String currentCountry = GrsPreferenceManager.getCurrentServiceCountry();
        if (accountManager != null) {
            accountManager.applyServerLocation(accountCountry, currentCountry);
        }
    }

    /**
     * Returns false in data-clean mode. It also returns false when refreshToken is true and the
     * agreement is unsigned; with refreshToken false the agreement is not checked. The first
     * caller past these checks waits for service-area init, then runs checkInitStatus and
     * completes grsInitPromise with 0, or completes it with -1 if init did not finish. Every other
     * caller returns true only when that promise reports code 0.
     */
    public boolean initGrsSdk(boolean refreshToken) {
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.i(TAG, "initGrsSdkIfNeeded it is now in the OfflineMode");
            return false;
        }

        if (refreshToken && !grsClient.isAgreed()) {
            Logger.i(TAG, "Agreement is not signed, skip init grs");
            return false;
        }

        if (!grsInitStarted.compareAndSet(false, true)) {
            // A null result gives false, and so does any nonzero code, including the -1 set when
            // the first caller's wait failed.
            Promise.Result<Boolean> result = grsInitPromise.result(2000L);
            if (result != null && result.getCode() == 0) {
                Logger.d(TAG, "wait GRS SDK init successfully");
                return true;
            }

            return false;
        }

        if (!waitServiceAreaInitFinished()) {
            // Completing with -1 releases waiting callers with a failure. grsInitStarted stays
            // true, so no later call repeats the setup and each later call returns false.
            grsInitPromise.complete(-1, Boolean.TRUE);
            return false;
        }
        grsClient.checkInitStatus();
        grsInitPromise.complete(0, Boolean.TRUE);
        return true;
    }

    @Override
    public String getApplicationName() {
        return GrsDefaultConfigManager.getInstance().getPrimaryAddress();
    }

    @Override
    public String getBiUrlSync() {
        return grsClient.getBiUrlSync();
    }

    @Override
    @Nullable
    public String getBrowserBaseUrlSync() {
        return grsClient.getBrowserBaseUrlSync();
    }

    @Override
    public String getBrowserWebServer() {
        return grsClient.getBrowserWebServerUrl();
    }

    @Override
    public String getCaptivePortalUrl() {
        return grsClient.getCaptivePortalUrlSync();
    }

    @Override
    public String getConnectivityCheckBackupUrl() {
        return grsClient.getConnectivityCheckBackupUrl();
    }

    @Override
    public String getConnectivityCheckUrl() {
        return grsClient.getConnectivityCheckUrl();
    }

    @Override
    @Nullable
    public String getConsumerDomainSync() {
        return grsClient.getConsumerDomainSync();
    }

    /**
     * Maps the current service location to an area through the config manager; an empty answer
     * falls back to DEFAULT_SERVICE_AREA.
     */
    @Override
    public String getCurrentServiceArea() {
        String cuntryCode = getCurrentServiceLocation();
        String area = GrsDefaultConfigManager.getInstance().getAddressByCountry(cuntryCode);
        if (!TextUtils.isEmpty(area)) {
            return area;
        }
        // Default service country code group ID
        Logger.w(TAG, "getCurrentServiceArea: groupId not found that is unexpected");
        return DEFAULT_SERVICE_AREA;
    }

    /**
     * Uses the stored current service country when the adjuster accepts it. Otherwise it uses the
     * region from the default info, which is empty when none can be built.
     */
    @Override
    public String getCurrentServiceLocation() {
        String accountCountry = GrsPreferenceManager.getCurrentServiceCountry();
        if (!accountManager.isValidLocation(accountCountry)) {
            return getDefaultRegion();
        }
        return accountCountry == null ? getDefaultRegion() : accountCountry;
    }

    /**
     * Each getDefault method reads one field of the shared default info. It returns an empty
     * string both when that info is missing and when the field is null.
     */
    @Override
    public String getDefaultBiServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default Bi server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getBiUrl());
    }

    @Override
    public String getDefaultBrowserServer() {
        GrsServiceAndUrls grsSvcAndUrls = initDefaultServiceInfo();
        if (grsSvcAndUrls == null) {
            Logger.e(TAG, "Get default server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(grsSvcAndUrls.getServiceLocUrl());
    }

    @Override
    public String getDefaultBrowserWebServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getBrowserWebServer());
    }

    @Override
    public String getDefaultCaptivePortalUrlServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default captive portal url failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getCaptivePortalUrl());
    }

    @Override
    public String getDefaultConnCheckBackupUrlServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "getConnectivityCheckBackupUrl failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getConnectivityCheckBackupUrl());
    }

    @Override
    public String getDefaultConnCheckUrlServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "getConnectivityCheckUrl failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getConnectivityCheckUrl());
    }

    @Override
    public String getDefaultConsumerDomainServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default consumer domain failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getConsumerDomain());
    }

    @Override
    public String getDefaultFeedsWebServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getFeedsWebServer());
    }

    @Override
    public String getDefaultGOpenUser() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getGOpenUserUrl());
    }

    @Override
    public String getDefaultHiVisionServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default hiVision server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getHiVisionServer());
    }

    @Override
    public String getDefaultMcpServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getMcpServer());
    }

    @Override
    public String getDefaultPersonalizedServer() {
        GrsServiceAndUrls serviceAndUrls = initDefaultServiceInfo();
        if (serviceAndUrls == null) {
            Logger.e(TAG, "Get default personalized server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(serviceAndUrls.getPersonalizedServer());
    }

    @Override
    public String getDefaultPrivacyServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default privacy server failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getPrivacyServer());
    }

    @Override
    public String getDefaultTmsServer() {
        GrsServiceAndUrls svcAndUrls = initDefaultServiceInfo();
        if (svcAndUrls == null) {
            Logger.e(TAG, "Get default tms url failed.");
            return "";
        }
        return GrsAttrUtils.nullToEmpty(svcAndUrls.getTmsUrl());
    }

    @Override
    public String getFeedsWebServer() {
        return grsClient.getFeedsWebServerUrl();
    }

    @Override
    public String getGOpenUserUrl() {
        return grsClient.getGOpenUserUrl();
    }

    @Override
    public AtomicBoolean getHasAccountInit() {
        return accountManager.getAccountAdjustFlag();
    }

    @Override
    public String getHiVisionServerSync() {
        return grsClient.getHiVisionServerSync();
    }

    @Override
    @Nullable
    public String getLatestServerTime() {
        return accountManager.getLatestServerTime();
    }

    @Override
    public String getMcpServer() {
        return grsClient.getMcpServerUrl();
    }

    @Override
    public String getPersonalizedServerSync() {
        return grsClient.getPersonalizedServerSync();
    }

    @Override
    public String getPrivacyServerSync() {
        return grsClient.getPrivacyServerSync();
    }

    @Override
    public String getTmsUrlSync() {
        return grsClient.getTmsUrlSync();
    }

    /**
     * Prefers the map from GrsClient. A null or empty map is replaced by the locally built one,
     * which may itself be null.
     */
    @Override
    @Nullable
    public Map<String, String> getUrlMapSync(boolean refreshToken) {
        Map<String, String> urlMapFromGRS = grsClient.getUrlMapSync(refreshToken);

        if (urlMapFromGRS == null || urlMapFromGRS.isEmpty()) {
            Logger.i(TAG, "getUrlMapSync from GRS failed, begin get from local.");
            return getLocalUrlMap();
        }
        return urlMapFromGRS;
    }

    /**
     * The steps run in a fixed order. Preferences are initialized before resolveCurrentLocation
     * reads the current service country. config is stored before the location is resolved, because
     * resolving the location can build default info from config. The adjuster is initialized
     * before it is asked to validate that location.
     */
    @Override
    public void init(Context context, ServiceLocationConfig config) {
        if (!initialized.compareAndSet(false, true)) {
            Logger.e(TAG, "Has init already!");
            return;
        }
        if (context == null || config == null) {
            Logger.e(TAG, "Input params is invalid!");
            return;
        }

        Logger.i(TAG, "init");
        this.context = context;
        GrsPreferenceManager.init(context);

        Logger.i(TAG, "init GrsDefaultConfigManager begin");
        GrsDefaultConfigManager.getInstance().loadConfig(context, config.getServerConfigureLocations());
        Logger.i(TAG, "init GrsDefaultConfigManager end");

        this.config = config;
        accountManager.init(context, config);

        String location = resolveCurrentLocation();
        // change location to grsClient
        grsClient.init(context, location, config);
        // Reached only on the success path. When init returns early, this promise is never
        // completed, so waitServiceAreaInitFinished never sees code 0.
        serviceAreaInitPromise.complete(0, Boolean.TRUE);
    }

    @Override
    public boolean initGrsSdkIfNeeded() {
        return initGrsSdk(true);
    }

    @Override
    public boolean isAccountRegLocChanged() {
        return accountRegLocChanged;
    }

    @Override
    public boolean isAccountServLocChanged() {
        return accountServLocChanged;
    }

    @Override
    public boolean isCleanTaskFinish() {
        return GrsPreferenceManager.isCleanTaskFinished();
    }

    @Override
    public boolean isHiAnalyticsCleanTaskFinish() {
        return GrsPreferenceManager.isHianalyticsCleanTaskFinished();
    }

    /**
     * True only when the current service location, which can come from the default info, equals
     * "CN".
     */
    @Override
    public boolean isInChina() {
        return TextUtils.equals(getCurrentServiceLocation(), "CN");
    }

    @Override
    public boolean isPushCleanTaskFinish() {
        return GrsPreferenceManager.isPushCleanTaskFinished();
    }

    @Override
    public boolean isReportCleanTaskFinish() {
        return GrsPreferenceManager.isReportCleanTaskFinished();
    }

    /**
     * Synchronized, so the first computed answer is stored once; after that, the cached value is
     * returned for the life of the object.
     */
    @Override
    public synchronized boolean isServerAreaA2() {
        if (this.serverAreaA2 != null) {
            return serverAreaA2;
        }

        this.serverAreaA2 = StringUtils.equals(getCurrentServiceArea(), "A2");
        return this.serverAreaA2;
    }

    @Override
    public boolean isServiceLocationSwitched() {
        return GrsPreferenceManager.isServiceCountrySwitched();
    }

    @Override
    public void putRequestHeaderAttrs(Map<String, String> map) {
        accountManager.addRequestHeaders(map);
    }

    @Override
    public void resetGrsByServiceLocation(@NonNull String serviceLocation) {
        grsClient.resetByServiceLocation(serviceLocation);
    }

    @Override
    public void setIsAccountRegLocChanged(boolean isAccountRegLocChanged) {
        this.accountRegLocChanged = isAccountRegLocChanged;
    }

    @Override
    public void setIsAccountServLocChanged(boolean isAccountServLocChanged) {
        this.accountServLocChanged = isAccountServLocChanged;
    }

    /**
     * Sends the flag to both the adjuster and the GrsClient; initGrsSdk later checks it through
     * grsClient.isAgreed.
     */
    @Override
    public void setIsAgreementSignAgreed(boolean agreed) {
        Logger.i(TAG, "setIsAgreementSignAgreed: " + agreed);
        accountManager.setAgreed(agreed);
        grsClient.setAgreed(agreed);
    }

    @Override
    public void setIsCleanTaskFinish(boolean isCleanTaskFinish) {
        GrsPreferenceManager.setCleanTaskFinished(isCleanTaskFinish);
    }

    @Override
    public void setIsHiAnalyticsCleanTaskFinish(boolean isCleanTaskFinished) {
        GrsPreferenceManager.setHianalyticsCleanTaskFinished(isCleanTaskFinished);
    }

    @Override
    public void setIsPushCleanTaskFinish(boolean isCleanTaskFinished) {
        GrsPreferenceManager.setPushCleanTaskFinished(isCleanTaskFinished);
    }

    @Override
    public void setIsReportCleanTaskFinish(boolean isCleanTaskFinished) {
        GrsPreferenceManager.setReportCleanTaskFinished(isCleanTaskFinished);
    }

    /**
     * True until the clean task is marked finished in preferences.
     */
    @Override
    public boolean shouldCleanUserData() {
        return !GrsPreferenceManager.isCleanTaskFinished();
    }

    /**
     * Asks serviceAreaInitPromise for its result with a 2000L limit. It returns true only for code
     * 0, and false for a null result or any other code.
     */
    @Override
    public boolean waitServiceAreaInitFinished() {
        Promise.Result<Boolean> result = serviceAreaInitPromise.result(2000L);
        if (result == null) {
            return false;
        }

        if (result.getCode() == 0) {
            return true;
        }
        Logger.e(TAG, "Need wait ServiceArea init, ret: " + result.getCode());
        return false;
    }
}
