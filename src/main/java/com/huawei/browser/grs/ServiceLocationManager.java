package com.huawei.browser.grs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.ServiceLocation.ServiceLocationListener;
import com.huawei.browser.grs.config.ServiceLocationConfig;
import com.huawei.browser.grs.utils.GrsPreferenceManager;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.ServiceAreaType;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Service Area manager.
 */
public final class ServiceLocationManager {
    private static final String TAG = "ServiceLocationManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    @Nullable
    private static volatile ServiceLocationManager instance;

    @Nullable
    private Executor executor;

    @Nullable
    private Context appContext;

    /**
     * Flips to true on the first call to init and never goes back, so init runs its body at most
     * once per process.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Copy-on-write list, so the dispatch loops below iterate over a snapshot. Listeners may add
     * or remove themselves during a callback without a ConcurrentModificationException, and the
     * change applies from the next event.
     */
    private CopyOnWriteArrayList<ServiceLocationListener> listeners =
            new CopyOnWriteArrayList<>();

    /**
     * Every callback is logged and then passed on to each registered listener in the order they
     * were added. A listener that throws stops delivery to the listeners after it.
     */
    private final ServiceLocation serviceLocation =
            new ServiceLocationImpl(new ServiceLocation.ServiceLocationListener() {
                @Override
                public void onClientLocationFailed() {
                    Logger.i(TAG, "onClientLocationFailed");
                    for (ServiceLocationListener listener : listeners) {
                        listener.onClientLocationFailed();
                    }
                }

                @Override
                public void onClientLocationReset() {
                    Logger.i(TAG, "onClientLocationReset");
                    for (ServiceLocationListener listener : listeners) {
                        listener.onClientLocationReset();
                    }
                }

                @Override
                public void onGrsAdjustmentServerTimeUpdate(String time) {
                    Logger.i(TAG, "onGrsAdjustmentServerTimeUpdate");
                    for (ServiceLocationListener listener : listeners) {
                        listener.onGrsAdjustmentServerTimeUpdate(time);
                    }
                }

                @Override
                public void onServerLocationFailed() {
                    Logger.i(TAG, "onServerLocationFailed");
                    for (ServiceLocationListener listener : listeners) {
                        listener.onServerLocationFailed();
                    }
                }

                @Override
                public void onServerLocationReset() {
                    Logger.i(TAG, "onServerLocationReset");
                    for (ServiceLocationListener listener : listeners) {
                        listener.onServerLocationReset();
                    }
                }

                @Override
                public void onServiceLocationChanged(String previous, String current) {
                    Logger.i(TAG, "onServiceLocationChanged, from: " + previous + ", to: " + current);
                    for (ServiceLocationListener listener : listeners) {
                        listener.onServiceLocationChanged(previous, current);
                    }
                }

                @Override
                public void onSlaUpdated(List<String> result) {
                    Logger.i(TAG, "onSlaUpdated");
                    for (ServiceLocationListener listener : listeners) {
                        listener.onSlaUpdated(result);
                    }
                }
            });

    /**
     * The cast holds because serviceLocation is built as a ServiceLocationImpl just above. Fields
     * initialise in declaration order, so serviceLocation must stay declared before this wrapper
     * or it would be null here.
     */
    private final ServiceLocationImplWrapper locationInfo =
            new ServiceLocationImplWrapper((ServiceLocationImpl) serviceLocation);

    private ServiceLocationManager() {
    }

    /**
     * ServiceLocationManager  singleton instance.
     *
     * @return ServiceLocationManager singleton instance.
     */
    public static ServiceLocationManager getInstance() {
        // Double-checked locking: the unsynchronized read keeps the common path lock-free, and the
        // second check inside the lock stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (ServiceLocationManager.class) {
                if (instance == null) {
                    instance = new ServiceLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the stored registration location. The changed flag is raised only when a non-empty
     * value was actually removed, so an already-empty store leaves the flag untouched.
     */
    private void resetAccountRegLoc() {
        String curRegLoc = GrsPreferenceManager.getAccountRegLocation();
        Logger.i(TAG, "resetAccountRegLoc, curRegLoc=" + curRegLoc);
        if (!TextUtils.isEmpty(curRegLoc)) {
            GrsPreferenceManager.setAccountRegLocation("");
            setIsAccountRegLocChanged(true);
        }
    }

    /**
     * Same rule as resetAccountRegLoc: the flag is raised only when a non-empty value was cleared.
     */
    private void resetAccountServLoc() {
        String curServLoc = GrsPreferenceManager.getAccountServiceLocation();
        Logger.i(TAG, "resetAccountServLoc, curServLoc=" + curServLoc);
        if (!TextUtils.isEmpty(curServLoc)) {
            GrsPreferenceManager.setAccountServiceLocation("");
            setIsAccountServLocChanged(true);
        }
    }

    /**
     * compareAndSet makes this one-way. Once the account-init flag is true, later calls leave it
     * as is.
     */
    private void markAccountInfoUpdated() {
        Logger.i(TAG, "updateAccountInfo");
        getHasAccountInit().compareAndSet(false, true);
    }

    /**
     * Get default privacy server from location info.
     *
     * @return default privacy server
     */
    public String getDefaultPrivacyServer() {
        return locationInfo.getDefaultPrivacyServer();
    }

    /**
     * Get default TMS server from location info.
     *
     * @return default TMS server
     */
    public String getDefaultTmsServer() {
        return locationInfo.getDefaultTmsServer();
    }

    /**
     * Get feeds web server from location info.
     *
     * @return feeds web server
     */
    public String getFeedsWebServer() {
        return locationInfo.getFeedsWebServer();
    }

    /**
     * Get GOpen user url from location info.
     *
     * @return GOpen user url
     */
    public String getGOpenUserUrl() {
        return locationInfo.getGOpenUserUrl();
    }

    /**
     * Get cached Location map.
     *
     * @return Location map.
     */
    @Nullable
    public Map<String, String> getCachedLocationMap() {
        // Differs from getLocationMap only in the flag passed to getUrlMap. Either may return
        // null.
        return locationInfo.getUrlMap(true);
    }

    /**
     * Get has a account init after first OOBE.
     *
     * @return the account init flag.
     */
    public AtomicBoolean getHasAccountInit() {
        return serviceLocation.getHasAccountInit();
    }

    /**
     * Get HiVision server url from location info.
     *
     * @return HiVision server url
     */
    public String getHiVisionServerUrl() {
        return locationInfo.getHiVisionServerUrl();
    }

    /**
     * Get latest server time or null if not exists(empty).
     *
     * @return latest server time.
     */
    @Nullable
    public String getLatestServerTime() {
        return serviceLocation.getLatestServerTime();
    }

    /**
     * Get MCP server url from location info.
     *
     * @return MCP server url
     */
    public String getMcpServerUrl() {
        return locationInfo.getMcpServerUrl();
    }

    /**
     * Get current server domain.
     *
     * @return feedsServer; otherwise, return "".
     */
    @Nullable
    public String getFeedsServer() {
        // A missing or empty map gives "". A map without a "feedsServer" key still gives null, so
        // callers must handle both.
        Map<String, String> map = getLocationMap();
        if (map == null || map.isEmpty()) {
            return "";
        }
        return map.get("feedsServer");
    }

    /**
     * Get personalized server url from location info.
     *
     * @return personalized server url
     */
    public String getPersonalizedServerUrl() {
        return locationInfo.getPersonalizedServerUrl();
    }

    /**
     * Get privacy server url from location info.
     *
     * @return privacy server url
     */
    public String getPrivacyServerUrl() {
        return locationInfo.getPrivacyServerUrl();
    }

    /**
     * Get TMS url from location info.
     *
     * @return TMS url
     */
    @Nullable
    public String getTmsUrl() {
        return locationInfo.getTmsUrl();
    }

    /**
     * Get Location map.
     *
     * @return Location map.
     */
    @Nullable
    public Map<String, String> getLocationMap() {
        return locationInfo.getUrlMap(false);
    }

    /**
     * Init the service.
     *
     * @param context A valid {@link Context} object
     * @param config service config
     */
    public void init(Context context, ServiceLocationConfig config) {
        // Only the first caller gets past this point. Later or concurrent calls log and return
        // without touching any state.
        if (!initialized.compareAndSet(false, true)) {
            Logger.e(TAG, "Has init already!");
            return;
        }
        if (context == null || config == null) {
            Logger.e(TAG, "Input params is invalid!");
            return;
        }

        Logger.i(TAG, "init");
        // Only the application context is kept, so this process-wide singleton does not pin an
        // Activity.
        appContext = context.getApplicationContext();

        // The preference store is set up before serviceLocation.init runs.
        GrsPreferenceManager.init(context);

        serviceLocation.init(context, config);

        // The executor stays null until init reaches this line. initGrsSdkAsync hands over
        // whatever value is here at the time of the call.
        executor = config.getExecutor();
    }

    /**
     * Async init grs sdk.
     */
    public Promise<Boolean> initGrsSdkAsync() {
        // The GRS SDK init runs through Promise.supplyAsync on the configured executor, and its
        // boolean result completes the returned promise.
        return Promise.supplyAsync(serviceLocation::initGrsSdkIfNeeded, executor);
    }

    /**
     * Judge reg location has changed.
     *
     * @return has changed
     */
    public boolean isAccountRegLocChanged() {
        return serviceLocation.isAccountRegLocChanged();
    }

    /**
     * Judge service location has changed.
     *
     * @return has changed
     */
    public boolean isAccountServLocChanged() {
        return serviceLocation.isAccountServLocChanged();
    }

    /**
     * Whether the data has been cleared.
     *
     * @return true: completed; false: not completed.
     */
    public boolean isCleanTaskFinish() {
        return serviceLocation.isCleanTaskFinish();
    }

    /**
     * Judge has a preset package.
     *
     * @param context The context
     * @return true if it is a preset package; otherwise, false.
     */
    public boolean isPresetPackage(@Nullable Context context) {
        // A null context counts as not preset. Before init, appContext is null, so callers passing
        // it always get false here.
        if (context == null) {
            return false;
        }
        return ProductDataUtils.isHonorPresetPackage(context)
                || ProductDataUtils.isOdmsPresetPackage(context)
                || RomUtils.getHmsPackageServiceAreaType() == ServiceAreaType.FORCE_CHINA;
    }

    /**
     * Whether HiAnalytics has been cleared.
     *
     * @return true if HiAnalytics has been cleared; otherwise, false
     */
    public boolean isHiAnalyticsCleanTaskFinish() {
        return serviceLocation.isHiAnalyticsCleanTaskFinish();
    }

    /**
     * Judge whether notification push is allowed.
     *
     * @return Whether notification push is allowed.
     */
    public boolean isNotificationPushAllowed() {
        // Preset packages always allow push. Otherwise the answer follows whether the location
        // info reports China.
        if (isPresetPackage(appContext)) {
            return true;
        }
        return locationInfo.isInChina();
    }

    /**
     * Whether push cleanup has been completed.
     *
     * @return is push clean finish
     */
    public boolean isPushCleanTaskFinish() {
        return serviceLocation.isPushCleanTaskFinish();
    }


    /**
     * Whether report cleanup has been completed.
     *
     * @return is report clean finish
     */
    public boolean isReportCleanTaskFinish() {
        return serviceLocation.isReportCleanTaskFinish();
    }

    /**
     * Whether user data needs to be cleared.
     *
     * @return need to clean user data return true
     */
    public boolean isDataCleanRequired() {
        // True when the server area check reports A2, or when the setup wizard has not yet
        // completed. Either condition alone is enough.
        return locationInfo.isServerAreaA2() || !OobeUtil.isSetupWizardCompleted(appContext);
    }

    /**
     * Whether the service region has been switched.
     *
     * @return service location is switched
     */
    public boolean isServiceLocationSwitched() {
        return serviceLocation.isServiceLocationSwitched();
    }

    /**
     * Add listener.
     *
     * @param listener listener
     */
    public void addListener(ServiceLocationListener listener) {
        // Null and duplicate listeners are ignored, so a listener added twice still receives each
        // event once.
        if (listener == null || listeners.contains(listener)) {
            Logger.w(TAG, "addListener, listener is null or has add listener");
            return;
        }
        listeners.add(listener);
        Logger.i(TAG, "addListener: " + listener.toString());
    }

    /**
     * Account login failed.
     */
    public void onAccountLoginFailed() {
        // Same steps as onLoginOut. Both stored locations are cleared, each changed flag is raised
        // only if something was stored, and then account info is marked updated.
        Logger.w(TAG, "onAccountLoginFailed, reset Reg Location and Service Location!");
        resetAccountRegLoc();
        resetAccountServLoc();
        markAccountInfoUpdated();
    }

    /**
     * Check service location state.
     */
    public void checkServiceLocationState() {
        serviceLocation.checkServiceLocationState();
    }

    /**
     * Account Logout.
     */
    public void onLoginOut() {
        // Identical to onAccountLoginFailed. Logging out and a failed login leave the same state
        // behind.
        Logger.i(TAG, "onLoginOut, reset Reg Location and Service Location!");
        resetAccountRegLoc();
        resetAccountServLoc();
        markAccountInfoUpdated();
    }

    /**
     * GRS Info is ready whether or not.
     *
     * @return the information is ready
     */
    public boolean isLocationInfoReady() {
        return locationInfo.isGrsReady();
    }

    /**
     * Account login success.
     *
     * @param newRegLoc new reg location
     * @param newServLoc new service location
     */
    public void onLoginSuccess(String newRegLoc, String newServLoc) {
        // Both locations must be non-empty. Otherwise nothing is stored, no flag changes, and
        // account info is not marked updated.
        if (TextUtils.isEmpty(newRegLoc) || TextUtils.isEmpty(newServLoc)) {
            Logger.e(TAG, "input params is invalid: " + newRegLoc + ", "
                    + newServLoc);
            return;
        }
        String currentRegLoc = GrsPreferenceManager.getAccountRegLocation();
        // TextUtils.equals treats two nulls as equal. The changed flag is raised only when the
        // stored value really differs, so logging in again with the same locations raises nothing.
        if (!TextUtils.equals(newRegLoc, currentRegLoc)) {
            GrsPreferenceManager.setAccountRegLocation(newRegLoc);
            ServiceLocationManager.getInstance().setIsAccountRegLocChanged(true);
        }
        String currentServLoc = GrsPreferenceManager.getAccountServiceLocation();
        if (!TextUtils.equals(newServLoc, currentServLoc)) {
            GrsPreferenceManager.setAccountServiceLocation(newServLoc);
            ServiceLocationManager.getInstance().setIsAccountServLocChanged(true);
        }
        // currentRegLoc and currentServLoc were read before being overwritten, so the log shows
        // the old and new value of each.
        Logger.i(TAG, "onLoginSuccess currentRegLoc=" + currentRegLoc
                + ", newRegLoc=" + newRegLoc + ";  currentServLoc=" + currentServLoc
                + ", newServLoc=" + newServLoc);
        // Marked only after both locations are stored, so observers of the account-init flag see
        // the new locations.
        markAccountInfoUpdated();
    }

    /**
     * Get application name from location info.
     *
     * @return application name
     */
    public String getApplicationName() {
        return locationInfo.getApplicationName();
    }

    /**
     * put request header attributes.
     *
     * @param attrs attribute map
     */
    public void putRequestHeaderAttrs(Map<String, String> attrs) {
        serviceLocation.putRequestHeaderAttrs(attrs);
    }

    /**
     * Get BI url from location info.
     *
     * @return BI url
     */
    public String getBiUrl() {
        return locationInfo.getBiUrl();
    }

    /**
     * Remove listener.
     *
     * @param listener listener
     */
    public void removeListener(ServiceLocationListener listener) {
        if (listener == null) {
            Logger.e(TAG, "removeListener listener is null!");
            return;
        }
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
        Logger.i(TAG, "removeListener: " + listener.toString());
    }

    /**
     * Get browser base url from location info.
     *
     * @return browser base url
     */
    @Nullable
    public String getBrowserBaseUrl() {
        return locationInfo.getBrowserBaseUrl();
    }

    /**
     * Get browser web server url from location info.
     *
     * @return browser web server url
     */
    public String getBrowserWebServerUrl() {
        return locationInfo.getBrowserWebServerUrl();
    }

    /**
     * Get captive portal url from location info.
     *
     * @return captive portal url
     */
    public String getCaptivePortalUrl() {
        return locationInfo.getCaptivePortalUrl();
    }

    /**
     * Grs service locations reset.
     *
     * @param replaceServiceLocation replace service code
     */
    public void resetGrsByServiceLocation(@NonNull String replaceServiceLocation) {
        serviceLocation.resetGrsByServiceLocation(replaceServiceLocation);
    }

    /**
     * Get connectivity check backup url from location info.
     *
     * @return connectivity check backup url
     */
    public String getConnectivityCheckBackupUrl() {
        return locationInfo.getConnectivityCheckBackupUrl();
    }

    /**
     * Mark AccountReg location changed.
     *
     * @param accountRegLocChanged account reg location changed
     */
    public void setIsAccountRegLocChanged(boolean accountRegLocChanged) {
        serviceLocation.setIsAccountRegLocChanged(accountRegLocChanged);
    }

    /**
     * Get connectivity check url from location info.
     *
     * @return connectivity check url
     */
    public String getConnectivityCheckUrl() {
        return locationInfo.getConnectivityCheckUrl();
    }

    /**
     * Mark service location changed.
     *
     * @param accountServLocChanged need service location is or not recovery
     */
    public void setIsAccountServLocChanged(boolean accountServLocChanged) {
        serviceLocation.setIsAccountServLocChanged(accountServLocChanged);
    }

    /**
     * Get consumer domain from location info.
     *
     * @return consumer domain
     */
    @Nullable
    public String getConsumerDomain() {
        return locationInfo.getConsumerDomain();
    }

    /**
     * Set if the user agree the agreement sign.
     *
     * @param isAgreed agree or not
     */
    public void setIsAgreementSignAgreed(boolean isAgreed) {
        Logger.i(TAG, "setIsAgreementSignAgreed: " + isAgreed);
        serviceLocation.setIsAgreementSignAgreed(isAgreed);
    }

    /**
     * Get current service area from location info.
     *
     * @return current service area
     */
    public String getCurrentServiceArea() {
        return locationInfo.getCurrentServiceArea();
    }

    /**
     * Mark the completion status of the cleanup.
     *
     * @param finish update flag
     */
    public void setIsCleanTaskFinish(boolean finish) {
        serviceLocation.setIsCleanTaskFinish(finish);
    }

    /**
     * Get current service location from location info.
     *
     * @return current service location
     */
    public String getCurrentServiceLocation() {
        return locationInfo.getCurrentServiceLocation();
    }

    /**
     * Mark HiAnalytics' clean task finished.
     *
     * @param finished update flag
     */
    public void setIsHiAnalyticsCleanTaskFinish(boolean finished) {
        serviceLocation.setIsHiAnalyticsCleanTaskFinish(finished);
    }

    /**
     * Get default BI server from location info.
     *
     * @return default BI server
     */
    public String getDefaultBiServer() {
        return locationInfo.getDefaultBiServer();
    }

    /**
     * Mark the push clean task finished.
     *
     * @param finished update flag
     */
    public void setIsPushCleanTaskFinish(boolean finished) {
        serviceLocation.setIsPushCleanTaskFinish(finished);
    }

    /**
     * Get default browser server from location info.
     *
     * @return default browser server
     */
    public String getDefaultBrowserServer() {
        return locationInfo.getDefaultBrowserServer();
    }

    /**
     * Mark the report clean task finished.
     *
     * @param finished update flag
     */
    public void setIsReportCleanTaskFinish(boolean finished) {
        serviceLocation.setIsReportCleanTaskFinish(finished);
    }

    /**
     * Get default browser web server from location info.
     *
     * @return default browser web server
     */
    public String getDefaultBrowserWebServer() {
        return locationInfo.getDefaultBrowserWebServer();
    }

    /**
     * Should clean user data or not.
     *
     * @return should clean user data return true
     */
    public boolean shouldCleanUserData() {
        return serviceLocation.shouldCleanUserData();
    }

    /**
     * Get default captive portal url server from location info.
     *
     * @return default captive portal url server
     */
    public String getDefaultCaptivePortalUrlServer() {
        return locationInfo.getDefaultCaptivePortalUrlServer();
    }

    /**
     * Get default connectivity check backup url server from location info.
     *
     * @return default connectivity check backup url server
     */
    public String getDefaultConnCheckBackupUrlServer() {
        return locationInfo.getDefaultConnCheckBackupUrlServer();
    }

    /**
     * Get default connectivity check url server from location info.
     *
     * @return default connectivity check url server
     */
    public String getDefaultConnCheckUrlServer() {
        return locationInfo.getDefaultConnCheckUrlServer();
    }

    /**
     * Get default consumer domain server from location info.
     *
     * @return default consumer domain server
     */
    public String getDefaultConsumerDomainServer() {
        return locationInfo.getDefaultConsumerDomainServer();
    }

    /**
     * Get default feeds web server from location info.
     *
     * @return default feeds web server
     */
    public String getDefaultFeedsWebServer() {
        return locationInfo.getDefaultFeedsWebServer();
    }

    /**
     * Get default GOpen user server from location info.
     *
     * @return default GOpen user server
     */
    public String getDefaultGOpenUser() {
        return locationInfo.getDefaultGOpenUser();
    }

    /**
     * Get default HiVision server from location info.
     *
     * @return default HiVision server
     */
    public String getDefaultHiVisionServer() {
        return locationInfo.getDefaultHiVisionServer();
    }

    /**
     * Get default MCP server from location info.
     *
     * @return default MCP server
     */
    public String getDefaultMcpServer() {
        return locationInfo.getDefaultMcpServer();
    }

    /**
     * Get default personalized server from location info.
     *
     * @return default personalized server
     */
    @Nullable
    public String getDefaultPersonalizedServer() {
        return locationInfo.getDefaultPersonalizedServer();
    }

    /**
     * GRS application name (service code E).
     */
    public String getServiceCodeE() {
        return getApplicationName();
    }

    /**
     * GRS application name.
     */
    public String getGrsAppName() {
        return getApplicationName();
    }

    /**
     * Open user (account) server (service code D).
     */
    public String getServiceCodeD() {
        return getGOpenUserUrl();
    }

    /**
     * Feeds web server, the news pages' address (service code C).
     */
    public String getServiceCodeC() {
        return getFeedsWebServer();
    }

    /**
     * Browser web server, the shortcut pages' address (service code H).
     */
    public String getServiceCodeH() {
        return getBrowserWebServerUrl();
    }

    /**
     * BI report server (service code F).
     */
    public String getServiceCodeF() {
        return getBiUrl();
    }

    /**
     * Browser server base address, for event reports and the config server (service code group G).
     */
    public String getServiceCodeGroupG() {
        return getBrowserBaseUrl();
    }

    /**
     * Personalized content server (service code L).
     */
    public String getServiceCodeL() {
        return getPersonalizedServerUrl();
    }

    /**
     * Privacy (agreement) server (service code N).
     */
    public String getServiceCodeN() {
        return getPrivacyServerUrl();
    }

    /**
     * Domain of the privacy statements.
     */
    public String getPrivacyDomain() {
        return getPrivacyServerUrl();
    }

    /**
     * Domain of the privacy questions page.
     */
    public String getPrivacyQuestionsDomain() {
        return getConsumerDomain();
    }

    /**
     * Consumer domain, for the error pages (service code K).
     */
    public String getServiceCodeK() {
        return getConsumerDomain();
    }

    /**
     * Current service location, for the error pages.
     */
    public String getServiceCodeKey() {
        return getCurrentServiceLocation();
    }

    /**
     * Current service location, as reported (service code N key).
     */
    public String getServiceCodeNKey() {
        return getCurrentServiceLocation();
    }

    /**
     * Current service area, e.g. "EU" (service code M key).
     */
    public String getServiceCodeMKey() {
        return getCurrentServiceArea();
    }

    /**
     * Country code of the current service location.
     */
    public String getCountryCode() {
        return getCurrentServiceLocation();
    }

    /**
     * Country of the current service location.
     */
    public String getCountry() {
        return getCurrentServiceLocation();
    }

    /**
     * The current service location.
     */
    public String getServiceLocation() {
        return getCurrentServiceLocation();
    }

    /**
     * The service location the server assigned.
     */
    public String getServerLocation() {
        return getCurrentServiceLocation();
    }

    /**
     * Country code the routing is done for.
     */
    public String getRouterCountryCode() {
        return getCurrentServiceLocation();
    }

    /**
     * Whether the service location is China.
     */
    public boolean isInChina() {
        return locationInfo.isInChina();
    }

    /**
     * Whether the service region is China.
     */
    public boolean isChinaRegion() {
        return isInChina();
    }

    /**
     * Whether the service location is outside China.
     */
    public boolean isOversea() {
        return !isInChina();
    }

    /**
     * Whether the browser services are available at the current service location.
     */
    public boolean isServiceAvailable() {
        String location = getCurrentServiceLocation();
        return !TextUtils.isEmpty(location) && !ServiceLocation.SERVICE_LOCATION_INVALID.equals(location);
    }

    /**
     * Whether the current service area is a restricted one (area A2).
     */
    public boolean isServiceRestricted() {
        return locationInfo.isServerAreaA2();
    }

    /**
     * Whether the app market is offered at the service location (China).
     */
    public boolean isAppGallerySupported() {
        return isInChina();
    }

    /**
     * Whether search reports are sent at the service location (China).
     */
    public boolean isSearchReportEnabled() {
        return isInChina();
    }

    /**
     * Whether the url bar's keyboard action is "search" at the service location (China).
     */
    public boolean isSearchActionEnabled() {
        return isInChina();
    }

    /**
     * Whether the keyboard action is "search" at the service location (China).
     */
    public boolean isSearchImeAction() {
        return isInChina();
    }

    /**
     * Whether the copy link menu item is offered at the service location (China).
     */
    public boolean isCopyLinkSupported() {
        return isInChina();
    }

    /**
     * Whether network error (CHR) notices are shown at the service location (China).
     */
    public boolean isChrNotifyEnabled() {
        return isInChina();
    }

    /**
     * Whether malicious sites are reported at the service location (China).
     */
    public boolean isMaliciousReportEnabled() {
        return isInChina();
    }

    /**
     * Address prefix of the shortcut pages.
     */
    public String getShortcutUrlPrefix() {
        return getBrowserWebServerUrl();
    }

    /**
     * Address of the preset pages.
     */
    public String getPresetUrl() {
        return getFeedsWebServer();
    }

    /**
     * Host address of the preset pages.
     */
    public String getPresetHostUrl() {
        return getFeedsWebServer();
    }

    /**
     * MCP server.
     */
    public String getMcpServer() {
        return getMcpServerUrl();
    }

    /**
     * GRS address map, resolved now.
     */
    public Map<String, String> getLocationMapSync() {
        return getLocationMap();
    }

    /**
     * GRS address map from the cache.
     */
    public Map<String, String> getGrsMap() {
        return getCachedLocationMap();
    }

    /**
     * Address used to detect a captive portal.
     */
    public String getCaptivePortalDetectionUrl() {
        return getCaptivePortalUrl();
    }

    /**
     * Marks the GRS result as expired so it is fetched again.
     */
    public boolean forceExpire() {
        return ((ServiceLocationImpl) serviceLocation).isGrsClientReady();
    }

    /**
     * Whether the startup event check is skipped: preset packages skip it.
     */
    public boolean shouldSkipStartupEventCheck(@Nullable Context context) {
        return isPresetPackage(context);
    }
}
