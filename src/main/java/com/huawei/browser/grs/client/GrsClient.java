package com.huawei.browser.grs.client;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.grs.cache.GrsResultCache;
import com.huawei.browser.grs.config.ServiceLocationConfig;
import com.huawei.browser.grs.utils.GrsAttrUtils;
import com.huawei.browser.grs.utils.GrsPreferenceManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Grs client for applications.
 * <p>
 * Usage:
 * <p>
 * 1. Build a client instance once.
 * 2. Initialize it with {@link #init(Context, String, ServiceLocationConfig)}.
 * 3. Set agreement status with {@link #setAgreed(boolean)}.
 * After the initialization is complete, you can use the client for getting urls sync/async.
 */
public class GrsClient {
  private static final String TAG = "GrsClient";

  public static final String FEEDS_SERVER = "feedsServer";
  public static final String HI_VISION_SERVER = "hiVisionServer";
  public static final String BI_SERVER_V2 = "biServerV2";
  public static final String BROWSER_SERVER = "browserServer";
  public static final String TMS_SERVER = "tmsServer";
  public static final String CONSUMER_SERVER = "consumerServer";
  public static final String PORTAL_SERVER = "portalServer";
  public static final String CONNECTIVITY_CHECK = "connectivityCheck";
  public static final String CONNECTIVITY_CHECK_BACKUP = "connectivityCheckBackup";
  public static final String PERSONALIZED_SERVER = "personalizedServer";
  public static final String G_OPEN_USER = "GOpenUser";
  public static final String FEEDS_WEB_SERVER = "feedsWebServer";
  public static final String BROWSER_WEB_SERVER = "browserWebServer";
  public static final String PRIVACY_SERVER = "privacyServer";
  public static final String MCP_SERVER = "mcpServer";

  /** System property that points GRS addresses at this machine (see getLocalAddress). */
  private static final String LOCAL_ADDRESS_PROPERTY = "browser.grs.address";

  /** Created in {@link #init(Context, String, ServiceLocationConfig)}. */
  @Nullable private GrsSdkBase sdkBase;

  /** Created in {@link #init(Context, String, ServiceLocationConfig)}. */
  @Nullable private GrsResultCache resultCache;

  /**
   * Guards the lookups below; while false they return null, "" or the default. Each init
   * overwrites it from the config. The getConsumerDomainSync, getHiVisionServerSync,
   * getPersonalizedServerSync and getPrivacyServerSync methods do not check it.
   */
  private boolean agreed;

  /**
   * Address set for this machine in place of the one GRS would resolve: the system property
   * {@value #LOCAL_ADDRESS_PROPERTY} followed by "." and the service key (e.g.
   * "browser.grs.address.browserServer"), or else {@value #LOCAL_ADDRESS_PROPERTY} itself for
   * every service. Null when neither is set.
   */
  @Nullable
  private static String getLocalAddress(String type) {
    String address = System.getProperty(LOCAL_ADDRESS_PROPERTY + "." + type);
    if (StringUtils.isEmpty(address)) {
      address = System.getProperty(LOCAL_ADDRESS_PROPERTY);
    }
    return StringUtils.isEmpty(address) ? null : address;
  }

  /**
   * A copy of the map with each service's address set for this machine (see getLocalAddress) in
   * place of its own; null for null.
   */
  @Nullable
  public static Map<String, String> withLocalAddresses(@Nullable Map<String, String> urls) {
    if (urls == null) {
      return null;
    }
    Map<String, String> local = new HashMap<>(urls);
    local.replaceAll((type, url) -> Optional.ofNullable(getLocalAddress(type)).orElse(url));
    return local;
  }

  /**
   * Memory or stored entry only, so it never waits on the network. Returns null when not agreed,
   * before init, or when nothing is cached yet.
   */
  @Nullable
  private String getCachedUrl(String type) {
    if (!agreed) {
      Logger.e(TAG, "getGrsUrlFromCache failed for agreement not agreed");
      return null;
    }
    String local = getLocalAddress(type);
    if (local != null) {
      return local;
    }
    if (resultCache == null) {
      Logger.e(TAG, "getGrsUrlFromCache failed. mGrsResultCache is null");
      return null;
    }
    return resultCache.getGrsUrlFromCache(type);
  }

  /**
   * Completes at once with code -1 and null when not agreed or before init. Otherwise the GRS
   * callback completes it.
   */
  private Promise<String> getUrlAsync(String type) {
    Promise<String> promise = new Promise<>();
    if (!agreed) {
      Logger.e(TAG, "getUrlAsync failed for uninitialized or agreement not agreed. isA: " +
              agreed);
      promise.complete(-1, null);
      return promise;
    }

    String local = getLocalAddress(type);
    if (local != null) {
      promise.complete(0, local);
      return promise;
    }

    if (sdkBase == null) {
      Logger.e(TAG, "getUrlAsync failed. mGrsSdkBase is null");
      promise.complete(-1, null);
      return promise;
    }

    sdkBase.fetchUrlAsync(
            type,
            url -> completeWith(promise, url));
    return promise;
  }

  /**
   * Can block for the fetch timeout inside GrsResultCache, so keep it off the main thread.
   */
  @Nullable
  @WorkerThread
  private String getUrlSync(String type) {
    if (!agreed) {
      Logger.e(TAG, "getUrlSync failed for agreement not agreed");
      return null;
    }
    String local = getLocalAddress(type);
    if (local != null) {
      return local;
    }
    if (resultCache == null) {
      Logger.e(TAG, "getUrlSync failed. mGrsResultCache is null");
      return null;
    }
    return resultCache.getGrsUrlByKeySync(type);
  }

  private static void completeWith(Promise<String> promise, @Nullable String url) {
    if (!StringUtils.isEmpty(url)) {
      promise.complete(0, url);
    }
    promise.complete(-1, null);
  }

  /**
   * Check method if this is agreed or not.
   *
   * @return true if it is already agreed, otherwise false.
   */
  public boolean isAgreed() {
    return agreed;
  }

  /**
   * Set agreement status.
   *
   * @param agreed agreement status
   */
  public void setAgreed(boolean agreed) {
    this.agreed = agreed;
  }

  /**
   * Force url config from GRS is expired. Sync method.
   *
   * @return true if the result expired, otherwise false.
   */
  public boolean forceExpire() {
    if (!agreed) {
      Logger.e(TAG, "forceExpire: getUrlMapSync failed for agreement not agreed");
      return false;
    }
    if (resultCache == null) {
      Logger.e(TAG, "forceExpire: getUrlMapSync failed. mGrsResultCache is null");
      return false;
    }
    return resultCache.forceExpire();
  }

  /**
   * Get bi url from GRS. Sync method.
   *
   * @return The bi url.
   */
  public String getBiUrlSync() {
    String url = getUrlSync(BI_SERVER_V2);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultBiServer();
    }
    Logger.d(TAG, "getBiUrlSync url is " + url);
    return GrsAttrUtils.nullToEmpty(url);
  }

  /**
   * Get browser url from GRS. Async method.
   *
   * @return The browser url.
   */
  public Promise<String> getBrowserUrlAsync() {
    return getUrlAsync(BROWSER_SERVER);
  }

  /**
   * Get browser base url from GRS. Sync method.
   *
   * @return The browser base url.
   */
  @Nullable
  public String getBrowserBaseUrlSync() {
    // The default may itself be null, hence @Nullable.
    String url = getUrlSync(BROWSER_SERVER);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultBrowserServer();
    }
    Logger.d(TAG, "getBrowserBaseUrlSync url is " + url);
    return url;
  }

  /**
   * Cache-only lookup: it never blocks, and it falls back to the ServiceLocationManager default
   * and then to "".
   */
  public String getBrowserWebServerUrl() {
    String url = getCachedUrl(BROWSER_WEB_SERVER);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultBrowserWebServer();
    }
    if (Logger.isDebuggable()) {
      Logger.d(TAG, "getBrowserWebServer url is " + url);
    }
    return url != null ? url : "";
  }

  /**
   * Cache-only like the other non-blocking getters, so the first call after start may get the
   * default.
   */
  public String getCaptivePortalUrlSync() {
    String url = getCachedUrl(PORTAL_SERVER);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultCaptivePortalUrlServer();
    }
    Logger.d(TAG, "getCaptivePortalUrlSync url is " + url);
    return url != null ? url : "";
  }

  public String getConnectivityCheckBackupUrl() {
    String url = getCachedUrl(CONNECTIVITY_CHECK_BACKUP);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultConnCheckBackupUrlServer();
    }
    Logger.d(TAG, "getConnectivityCheckBackupUrl url is " + url);
    return url != null ? url : "";
  }

  public String getConnectivityCheckUrl() {
    String url = getCachedUrl(CONNECTIVITY_CHECK);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultConnCheckUrlServer();
    }
    Logger.d(TAG, "getConnectivityCheckUrl url is " + url);
    return url != null ? url : "";
  }

  /**
   * Get consumer domain url from GRS. Sync method.
   *
   * @return The consumer url.
   */
  @Nullable
  public String getConsumerDomainSync() {
    // Before init this returns "". After init the default url may still be null.
    if (resultCache == null) {
      Logger.e(TAG, "grsResultCache is null");
      return "";
    }
    String url = getLocalAddress(CONSUMER_SERVER);
    if (url == null) {
      url = resultCache.getGrsUrlByKeySync(CONSUMER_SERVER);
    }
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultConsumerDomainServer();
    }
    Logger.d(TAG, "getConsumerDomainSync url is " + url);
    return url;
  }

  public String getFeedsWebServerUrl() {
    String url = getCachedUrl(FEEDS_WEB_SERVER);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultFeedsWebServer();
    }
    Logger.d(TAG, "getFeedsWebServer url is " + url);
    return url != null ? url : "";
  }

  /**
   * Unlike the other cache-only getters without "Sync" in the name, this one takes the blocking
   * path.
   */
  public String getGOpenUserUrl() {
    String url = getUrlSync(G_OPEN_USER);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultGOpenUser();
    }
    Logger.d(TAG, "getGOpenUserUrl url is " + url);
    return url != null ? url : "";
  }

  /**
   * Get hi vision server url from GRS. Sync method.
   *
   * @return The hi vision url.
   */
  public String getHiVisionServerSync() {
    if (resultCache == null) {
      Logger.e(TAG, "grsResultCache is null");
      return "";
    }
    String url = getLocalAddress(HI_VISION_SERVER);
    if (url == null) {
      url = resultCache.getGrsUrlByKeySync(HI_VISION_SERVER);
    }
    if (StringUtils.isEmpty(url)) {
      Logger.w(TAG, "hiVision server url is empty");
      url = ServiceLocationManager.getInstance().getDefaultHiVisionServer();
    }
    Logger.d(TAG, "getHiVisionServerSync url is " + url);
    return url != null ? url : "";
  }

  public String getMcpServerUrl() {
    String url = getCachedUrl(MCP_SERVER);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultMcpServer();
    }
    if (Logger.isDebuggable()) {
      Logger.d(TAG, "getMcpServer url is " + url);
    }
    return url != null ? url : "";
  }

  /**
   * Get personalized server url from GRS. Sync method.
   *
   * @return The personalized server url.
   */
  public String getPersonalizedServerSync() {
    if (resultCache == null) {
      Logger.e(TAG, "grsResultCache is null");
      return "";
    }
    String url = getLocalAddress(PERSONALIZED_SERVER);
    if (url == null) {
      url = resultCache.getGrsUrlByKeySync(PERSONALIZED_SERVER);
    }
    if (StringUtils.isEmpty(url)) {
      Logger.w(TAG, "personalized server url is empty");
      url = ServiceLocationManager.getInstance().getDefaultPersonalizedServer();
    }
    Logger.d(TAG, "getPersonalizedServerSync url is " + url);
    return url != null ? url : "";
  }

  /**
   * Get privacy server url from GRS. Sync method.
   *
   * @return The privacy server url.
   */
  public String getPrivacyServerSync() {
    if (resultCache == null) {
      Logger.e(TAG, "grsResultCache is null");
      return "";
    }
    String url = getLocalAddress(PRIVACY_SERVER);
    if (url == null) {
      url = resultCache.getGrsUrlByKeySync(PRIVACY_SERVER);
    }
    if (StringUtils.isEmpty(url)) {
      Logger.w(TAG, "privacy server url is empty");
      url = ServiceLocationManager.getInstance().getDefaultPrivacyServer();
    }
    Logger.d(TAG, "getPrivacyServerSync url is " + url);
    return url != null ? url : "";
  }

  /**
   * Get tms url from GRS. Sync method.
   *
   * @return The tms url.
   */
  public String getTmsUrlSync() {
    String url = getUrlSync(TMS_SERVER);
    if (StringUtils.isEmpty(url)) {
      url = ServiceLocationManager.getInstance().getDefaultTmsServer();
    }
    Logger.d(TAG, "getTmsUrlSync url is " + url);
    return GrsAttrUtils.nullToEmpty(url);
  }

  /**
   * Get all urls from GRS. Sync method.
   *
   * @param force true to fetch the map from the server, false to read it from the cache.
   * @return A map for all urls.
   */
  @WorkerThread
  @Nullable
  public Map<String, String> getUrlMapSync(boolean force) {
    // With force true a failed server fetch still returns the previous in-memory map, if one
    // exists.
    if (!agreed) {
      Logger.e(TAG, "getUrlMapSync failed for agreement not agreed");
      return null;
    }
    if (resultCache == null) {
      Logger.e(TAG, "getUrlMapSync failed. mGrsResultCache is null");
      return null;
    }
    return withLocalAddresses(resultCache.getGrsUrlMapSync(force));
  }

  /**
   * Does nothing if context, config or its executor is null, which leaves agreed untouched.
   * sdkBase is created only once, so a repeated init keeps its old country. resultCache is
   * replaced on every call.
   */
  public void init(Context context, @NonNull String serCountry, ServiceLocationConfig config) {
    if (context == null || config == null || config.getExecutor() == null) {
      Logger.e(TAG, "context or config or config.getExecutor is null!");
      return;
    }
    if (sdkBase == null) {
      sdkBase = new GrsSdkBase(context, serCountry);
    }

    // Creating the cache reads from disk.
    try (StrictModeContext mode = StrictModeContext.allowDiskReads()) {
      resultCache = new GrsResultCache(context, config.getExecutor(), sdkBase);
    }
    agreed = config.isAgreementSigned();

    // A country switch makes the stored urls stale, so the stored entry is invalidated.
    if (GrsPreferenceManager.isServiceCountrySwitched()) {
      resultCache.invalidateCache();
    }
  }

  /**
   * Must follow init. Only the outcome of the SDK init is logged; callers get nothing back.
   */
  public void checkInitStatus() {
    if (sdkBase == null) {
      Logger.e(TAG, "GrsSdkBase is not initialized(Unexpected)");
      return;
    }
    // Sync GRS SDK.
    boolean isGrsSdkInit = sdkBase.init();
    if (isGrsSdkInit) {
      Logger.i(TAG, "GrsSdk init success!");
    } else {
      Logger.e(TAG, "GrsSdk init failed!");
    }
  }

  /**
   * The new country is used from the next sdkBase.init. invalidateCache does not clear the cache's
   * in-memory map, so memory-first lookups can still return urls from before the switch.
   */
  public void resetByServiceLocation(@NonNull String serCountry) {
    if (sdkBase == null) {
      Logger.e(TAG, "resetGrsByServiceLocation: mGrsSdkBase is null!");
      return;
    }
    if (resultCache == null) {
      Logger.e(TAG, "resetGrsByServiceLocation: mGrsResultCache is null!");
      return;
    }

    sdkBase.setServiceCountry(serCountry);
    resultCache.invalidateCache();
  }
}
