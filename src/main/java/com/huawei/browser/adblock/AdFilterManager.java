package com.huawei.browser.adblock;

import static com.huawei.browser.log.Logger.debugLog;
import static com.huawei.browser.log.Logger.errorLog;
import static com.huawei.browser.log.Logger.infoLog;
import static com.huawei.browser.log.Logger.warnLog;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.AdDomainCache;
import com.huawei.browser.cache.EasyListV2Cache;
import com.huawei.browser.configserver.model.AdDomainInfo;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.privacyreport.PrivacyReportDetailProvider;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Filter manager
 *
 */
public class AdFilterManager {
    private static final String TAG = "AdFilterManager";

    // Maximum number of recently checked origins kept in memory
    private static final int MAX_RECENT_DOMAINS = 200;

    /* defines the status of the checked URL */
    private static final int STATUS_UNSET       = 0;
    /**
     * STATUS_UNSET (0) is also compared against WebSiteCacheManager status values, where it means
     * that no cached value exists.
     */
    private static final int STATUS_UNKNOWN    = 1;
    private static final int STATUS_ALLOWED     = 2;
    private static final int STATUS_BLOCKED     = 3;

    @Nullable
    private static volatile AdFilterManager instance;

    /**
     * Changed only under the instance lock by addListener and removeListener. The notify methods
     * iterate it on the UI thread.
     */
    private ArrayList<AdBlockInfoListener> listeners = new ArrayList<>();
    /**
     * Keys are the protocol prefix followed by the host. True means ad filtering is on for the
     * site and false means it is off. Filled from database reads and site setting change events,
     * and emptied when all site settings are deleted.
     */
    private Map<String, Boolean> permissionCache = new ConcurrentHashMap<>();
    private List<String> recentBlockedDomains = new ArrayList<>();
    @Nullable
    private Dispatcher.Handler eventHandler;

    /**
     * Private constructor.
     */
    private AdFilterManager() {
        AdFilterManager self = this;
        // The handler is kept in a field so unregisterEvents can pass the same instance to
        // unregister.
        eventHandler = (what, object) -> self.handleEvent(what, object);
        // 27: site setting change, 28: global switcher change, 29: delete all site settings
        BrowserDispatcher.getInstance().register(27, eventHandler);
        BrowserDispatcher.getInstance().register(28, eventHandler);
        BrowserDispatcher.getInstance().register(29, eventHandler);
    }

    /**
     * The codes match the three registrations in the constructor. Any other code is ignored.
     */
    private void handleEvent(int what, Object object) {
        switch (what) {
            case 27:
                handleSiteSettingChange(object);
                break;
            case 28:
                handleGlobalSwitchChange(object);
                break;
            case 29:
                handleDeleteAllSiteSettings();
                break;
            default:
                break;
        }
    }

    private void notifyAdBlockedChanged(WebView webView, String mainFrameUrl, int blockedSize) {
        for (AdBlockInfoListener listener : listeners) {
            listener.onAdBlockedChanged(webView, mainFrameUrl, blockedSize);
        }
    }

    /**
     * Blocks the calling thread for up to 3 seconds. Permission 1 returns STATUS_ALLOWED and
     * permission 2 returns STATUS_BLOCKED, and both are cached. Any other stored value returns
     * STATUS_UNKNOWN and is not cached.
     */
    private int queryDbPermission(@Nullable String hostFromUrl, final int protocol) {
        SiteSetting siteSetting = null;
        SiteSettingRepository repository = SiteSettingRepository.getInstance();

        try {
            Promise.Result<SiteSetting> promiseResult =
                    repository.getPermissionAsync(protocol, hostFromUrl).get(3, TimeUnit.SECONDS);
            siteSetting = promiseResult.getResult();
        } catch (InterruptedException e) {
            errorLog(TAG, "checkDbData InterruptedException");
        } catch (TimeoutException e) {
            errorLog(TAG, "checkDbData TimeoutException");
        }
        // Failures, interrupts and timeouts leave siteSetting null, so they return STATUS_UNSET
        // the same way a missing row does.
        if (siteSetting == null) {
            return STATUS_UNSET;
        }
        // Uses the same key format as queryDbPermissionAsync and handleSiteSettingChange.
        String key = SiteSettingUtils.getProtocolPrefix(protocol) + hostFromUrl;
        switch (siteSetting.getAdFilterPermission()) {
            case 1:
                permissionCache.put(key, true);
                return STATUS_ALLOWED;
            case 2:
                permissionCache.put(key, false);
                return STATUS_BLOCKED;
            default: return STATUS_UNKNOWN;
        }
    }

    /**
     * Has no effect on the caller's decision. It only reports the site status and fills
     * permissionCache for later calls. A cache hit reports "1" for on or "2" for off at once. A
     * miss queries the database without waiting.
     */
    private void queryDbPermissionAsync(@NonNull final String scheme, @NonNull final String hostFromUrl) {
        String key = scheme + hostFromUrl;
        Boolean permission = permissionCache.get(key);
        if (permission != null) {
            // report
            IntelligentReport.reportAdStatus(key, SafeUnbox.unbox(permission) ? "1" : "2");
        } else {
            int schemeCode = SiteSettingUtils.getSchemeCode(scheme);
            SiteSettingRepository.getInstance()
                    .getPermissionAsync(schemeCode, hostFromUrl).thenAccept(result -> {
                // Runs when the query completes, which can be after the caller has already
                // returned.
                cachePermissionResult(key, result);
            });
        }
    }

    /**
     * Indicates if fixed AdBlock is on for the given URL
     *
     * @param scheme Http or https protocol.
     *
     * @param hostFromUrl Domain name of the web site.
     *
     * @return whether fixed ad block is on for specified url
     */
    private boolean isFixedAdBlockEnableFromServer(@NonNull String hostFromUrl, @NonNull String scheme,
                                                   int protocol) {
        // A missing policy counts as disabled.
        PolicyVisitor visitor = new CachePolicyVisitor(hostFromUrl, protocol, scheme);
        WebSitePolicy webSitePolicy = queryCloudPolicy(hostFromUrl, protocol, visitor);
        if (null == webSitePolicy) {
            return false;
        }
        // Only the value 1 enables. Any other value disables.
        boolean enable = webSitePolicy.getFixedAdFilterEnable() == 1;
        infoLog(TAG, "isFixedAdBlockEnable, enable is " + enable + ", from server");
        return enable;
    }

    /**
     * Indicates if normal ad filter is enabled by the server policy
     * for the given URL
     *
     * @param scheme Http or https protocol.
     *
     * @param hostFromUrl Domain name of the web site.
     *
     * @return whether normal ad block is enable for specified url
     */
    private boolean isNormalAdBlockEnableFromServer(@NonNull String hostFromUrl, @NonNull String scheme,
                                                    int protocol) {
        PolicyVisitor visitor = new CachePolicyVisitor(hostFromUrl, protocol, scheme);
        WebSitePolicy webSitePolicy = queryCloudPolicy(hostFromUrl, protocol, visitor);
        if (webSitePolicy == null) {
            return false;
        }
        // Only the value 1 enables. Any other value disables.
        boolean enable =  webSitePolicy.getAdFilterEnable() == 1;
        infoLog(TAG, "isNormalAdBlockEnable, enable is " + enable + ", from server");
        return enable;
    }

    /**
     * Process delete all site setting event
     */
    private void handleDeleteAllSiteSettings() {
        // reset cache, db
        infoLog(TAG, "handleDeleteAllSiteSettingDatabase");
        // delete all data from cache
        permissionCache.clear();
        // reset db data status
        WebSiteCacheManager.getInstance().resetDbStatus();
    }

    /**
     * Process global switch change event
     */
    private void handleGlobalSwitchChange(Object object) {
        // Payloads that are not a Boolean, including null, are ignored.
        if (!(object instanceof Boolean)) {
            warnLog(TAG, "global switcher object is null");
            return;
        }
        boolean enable = SafeUnbox.unbox((Boolean) object);
        infoLog(TAG, "global switcher change, enable = " + enable);
        AdFilterManager self = this;
        // Listeners are always notified on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            self.notifyGlobalSwitchChanged(enable);
        });
    }

    /**
     * Process site setting change event
     */
    private void handleSiteSettingChange(@Nullable Object object) {
        // Payloads that are not a SiteSettingChange, including null, are ignored.
        if (!(object instanceof SiteSettingChange)) {
            warnLog(TAG, "site setting change object is null");
            return;
        }
        SiteSettingChange change = (SiteSettingChange)object;
        // A change with an empty domain is dropped, so no cache key is ever the scheme alone.
        if (TextUtils.isEmpty(change.getDomain())) {
            return;
        }
        infoLog(TAG, "handleSiteSettingChange, status = " + change.getStatus());
        final String key = change.getScheme() + change.getDomain();
        // A reset to default removes the cached permission, so the next lookup goes past
        // permissionCache. It also deletes the privacy reports stored for the domain.
        if (change.getStatus() == SiteSettingChange.STATUS_DEFAULT) {
            permissionCache.remove(key);
            // delete report
            PrivacyReportProvider.getInstance().deleteReportsByDomain(change.domain);
            PrivacyReportDetailProvider.getInstance().deleteByDomain(change.domain);
        } else {
            // Only STATUS_ENABLED caches true. STATUS_DISABLED and every other non-default value
            // cache false.
            permissionCache.put(key, change.getStatus() == SiteSettingChange.STATUS_ENABLED);
        }
        // update web site cache
        if (change.getStatus() == SiteSettingChange.STATUS_DEFAULT) {
            // The last argument is true only for a reset to default.
            WebSiteCacheManager.getInstance().updateStrategyFromDb(
                    change.getScheme(), change.getDomain(), false, true);
        } else {
            WebSiteCacheManager.getInstance().updateStrategyFromDb(
                    change.getScheme(), change.getDomain(),
                    change.getStatus() == SiteSettingChange.STATUS_ENABLED, false);
        }
        AdFilterManager self = this;
        ThreadUtils.runOnUiThread(() -> {
            self.notifySingleSiteChanged(key, change);
        });
    }

    /**
     * Returns the Filter manager instance
     */
    public static AdFilterManager getInstance() {
        // Double-checked locking. The volatile field publishes the fully built instance to other
        // threads. The constructor registers event handlers, so it must run only once.
        if (null == instance) {
            synchronized (AdFilterManager.class) {
                if (null == instance) {
                    instance = new AdFilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Indicates if fixed AdBlock is on for the given URL
     *
     * @param scheme Http or https protocol.
     *
     * @param hostFromUrl Domain name of the web site.
     *
     * @return whether fixed ad block is on for specified url
     */
    private boolean isFixedAdBlockEnable(@NonNull String hostFromUrl, @NonNull String scheme, int protocol) {
        // Checks run in this order: preference switch, then site cache, then server policy. The
        // first one that decides wins.
        boolean fixedAdFilterEnabled = BrowserPreferenceManager.getInstance().isFixedAdFilterEnable();
        if (!fixedAdFilterEnabled) {
            infoLog(TAG, "isFixedAdBlockEnable, getFixedAdFilterEnable is false");
            return false;
        }

        // from cache
        int fixedAdFilterStatus = WebSiteCacheManager.getInstance().getFixedAdFilterStatus(scheme, hostFromUrl);
        if (fixedAdFilterStatus != STATUS_UNSET) {
            // A cached status of 1 means enabled. Any other non-zero value means disabled.
            boolean enable = (fixedAdFilterStatus == 1);
            infoLog(TAG, "isFixedAdBlockEnable, enable is " + enable + ", from WebSiteCache");
            return enable;
        }

        // from server policy
        return isFixedAdBlockEnableFromServer(hostFromUrl, scheme, protocol);
    }

    /**
     * A null or empty domain list, a URL without a host, and null or empty entries all give false.
     */
    private boolean isUrlInAdDomainList(@NonNull String requestUrl) {
        List<AdDomainInfo> adDomainInfos = AdDomainCache.getWhiteListObj();
        if (adDomainInfos == null || adDomainInfos.size() == 0) {
            return false;
        }
        Uri requestUri = Uri.parse(requestUrl);
        String host = UriUtils.getHost(requestUri);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (AdDomainInfo adDomainInfo : adDomainInfos) {
            if (adDomainInfo != null && !TextUtils.isEmpty(adDomainInfo.getDomain())
                    && UrlUtils.isDomainMatch(host, adDomainInfo.getDomain())) {
                return true;
            }
        }
        return false;
    }

    private boolean isNormalAdBlockEnable(@NonNull final String requestUrl, @NonNull String hostFromUrl,
                                          @NonNull String scheme, int protocol) {
        // Checks run in this order: region gate, cloud policy request, global switch, site cache,
        // allow list, permissionCache, database, server policy. The cloud policy request comes
        // before the global switch check, so it is issued even when the switch is off.
        boolean isNotificationPushAllowed = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        if (!isNotificationPushAllowed) {
            infoLog(TAG, "isNormalAdBlockEnable, enable is false, location is not china");
            return false;
        }

        boolean isInAllowList = isInAllowList(requestUrl);
        if (!isInAllowList) {
            // request cloud policy
            PolicyVisitor visitor = new CloudPolicyVisitor(hostFromUrl, protocol, scheme);
            queryCloudPolicy(hostFromUrl, protocol, visitor);
        }

        // get global switcher setting
        if (!BrowserPreferenceManager.getInstance().isUiAdBlockEnabled()) {
            infoLog(TAG, "isNormalAdBlockEnable, enable is false, global switcher is not enable");
            return false;
        }

        // query from cache
        int status = WebSiteCacheManager.getInstance().getNormalAdFilterStatus(scheme, hostFromUrl);
        if (status != STATUS_UNSET) {
            infoLog(TAG, "isNormalAdBlockEnable, status is " + status + ", from WebSiteCache");
            // A cached status of 1 means enabled. Any other non-zero value means disabled.
            return (status == 1);
        }

        if (isInAllowList) {
            infoLog(TAG, "isNormalAdBlockEnable, enable is false, in allow list");
            WebSiteCacheManager.getInstance().updateWhiteList(hostFromUrl, true);
            return false;
        }

        // query from dbCache
        String key = scheme + hostFromUrl;
        Boolean permission = permissionCache.get(key);
        if (permission != null) {
            boolean enable = SafeUnbox.unbox(permission);
            infoLog(TAG, "isNormalAdBlockEnable, enable is " + enable + ", dbCache contain");
            // Copies the cached permission into WebSiteCacheManager as well.
            WebSiteCacheManager.getInstance().updateStrategyFromDb(scheme, hostFromUrl, enable, false);
            return enable;
        }

        // query from database
        int dbResult = queryDbPermission(hostFromUrl, protocol);

        if (dbResult == STATUS_ALLOWED) {
            WebSiteCacheManager.getInstance().updateStrategyFromDb(scheme, hostFromUrl, true, false);
            infoLog(TAG, "isNormalAdBlockEnable, enable is true, in db");
            return true;
        }

        if (dbResult == STATUS_BLOCKED) {
            WebSiteCacheManager.getInstance().updateStrategyFromDb(scheme, hostFromUrl, false, false);
            infoLog(TAG, "isNormalAdBlockEnable, enable is false, in db");
            return false;
        }
        // STATUS_UNSET and STATUS_UNKNOWN both fall back to the server policy.
        return isNormalAdBlockEnableFromServer(hostFromUrl, scheme, protocol);
    }

    /**
     * Reports "0" when there is no stored setting or its permission is 0. Every other permission
     * is cached, and only 1 maps to true. For example, a permission of 3 caches false and reports
     * "2".
     */
    private void cachePermissionResult(String key, Promise.Result result) {
        if (result == null) {
            warnLog(TAG, "return result is null");
            return;
        }
        if (result.getResult() == null) {
            IntelligentReport.reportAdStatus(key, "0");
        } else {
            SiteSetting siteSetting = (SiteSetting) result.getResult();
            if (siteSetting.getAdFilterPermission() == 0) {
                IntelligentReport.reportAdStatus(key, "0");
            } else {
                infoLog(TAG, "cache adFilterPermission");
                permissionCache.put(key, siteSetting.getAdFilterPermission() == 1);
                IntelligentReport.reportAdStatus(key, siteSetting.getAdFilterPermission() == 1 ? "1" : "2");
            }
        }
    }

    private void notifyGlobalSwitchChanged(boolean enable) {
        // if the global ad block switch is turned on, update the cache.
        if (enable) {
            // The cache is refreshed before listeners hear that the switch was turned on.
            EasyListV2Cache.getInstance().update();
        }
        for (AdBlockInfoListener listener : listeners) {
            listener.onGlobalSwitchChanged(enable);
        }
    }

    private void notifySingleSiteChanged(String key, SiteSettingChange change) {
        for (AdBlockInfoListener listener : listeners) {
            listener.onSingleSiteChanged(key, change.getStatus(), change.isAdFilterCardSwitchChanged());
        }
    }

    /**
     * Returns whether ad filter should be on for the given URL.
     * Wrapper to implement pre-checks.
     * @param tab Current tab.
     * @param urlStr URL to check.
     * @return True if the request should be blocked, false otherwise.
     */
    public boolean shouldBlockAd(final Tab tab, @Nullable final String urlStr) {
        // Returns true at most once per origin until the recent list is cleared. Every other path
        // returns false, including a stored user choice for the site.
        boolean isNotificationPushAllowed = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        if (!isNotificationPushAllowed) {
            debugLog(TAG, "status is false, location is not china");
            return false;
        }

        if (!BrowserPreferenceManager.getInstance().isUiAdBlockEnabled()) {
            debugLog(TAG, "status is false, global switcher is not enable");
            return false;
        }

        if (tab == null || TextUtils.isEmpty(urlStr) || !CommonUrlUtils.isHttpUrl(urlStr)) {
            debugLog(TAG, "null pointer");
            return false;
        }
        IHiSurfWebSettingsExtension settingsExtension =
                tab.getWebViewWrapper().getHiSurfWebSettingsExtension();
        if (settingsExtension == null) {
            debugLog(TAG, "settingsExtension is null");
            return false;
        }

        if (!settingsExtension.getAdBlockEnabled()) {
            infoLog(TAG, "settingsExtension is not enable");
            return false;
        }

        IHiSurfWebViewExtension webViewExtension =
                tab.getWebViewWrapper().getHiSurfWebViewExtension();
        if (null == webViewExtension) {
            debugLog(TAG, "webViewExtension is null");
            return false;
        }
        infoLog(TAG, "hasBeenAdBlocked = " + webViewExtension.hasBeenAdBlocked());

        // request has been blocked
        if (webViewExtension.hasBeenAdBlocked()) {
            return false;
        }

        if (isInAllowList(urlStr)) {
            infoLog(TAG, "status is in allow list");
            return false;
        }

        String hostFromUrl = SiteSettingUtils.getHostFromUrl(urlStr);
        int protocol = SiteSettingUtils.getUrlProtocol(urlStr);
        // in serverPolicy
        if (!CloudWebSiteManager.getInstance().isAdFilterEnabled(hostFromUrl, protocol)) {
            infoLog(TAG, "status is server policy don't allow adblock");
            return false;
        }

        String scheme = SiteSettingUtils.getProtocolPrefix(protocol);
        // in cache
        boolean isAdFilter = WebSiteCacheManager.getInstance().isAdFilterDisabled(scheme, hostFromUrl);
        // Continues only when isAdFilterDisabled returns true.
        if (!isAdFilter) {
            debugLog(TAG, "status is db cache is not default");
            return false;
        }

        // query from db
        int querySiteSettingResult = queryDbPermission(hostFromUrl, protocol);

        // Either stored choice ends the check with false. The choice is only copied into the site
        // cache.
        if (querySiteSettingResult == STATUS_ALLOWED) {
            WebSiteCacheManager.getInstance().updateStrategyFromDb(scheme, hostFromUrl, true, false);
            debugLog(TAG, "status is in URL_IN_DB_AND_ALLOW");
            return false;
        } else if (querySiteSettingResult == STATUS_BLOCKED) {
            WebSiteCacheManager.getInstance().updateStrategyFromDb(scheme, hostFromUrl, false, false);
            debugLog(TAG, "status is in URL_IN_DB_AND_BLOCK");
            return false;
        }
        debugLog(TAG, "status is db fit");
        // scheme://hostname
        String requestUrl = SiteSettingUtils.getOriginUrl(urlStr);
        // check if the origin is in the list of recently checked origins
        if (!TextUtils.isEmpty(requestUrl) && !recentBlockedDomains.contains(requestUrl)) {
            // maximum number of recent blocked domain is 200
            if (recentBlockedDomains.size() >= MAX_RECENT_DOMAINS) {
                // When the list is full, the next new origin clears it and becomes its only entry.
                // From then on, every earlier origin can yield true again.
                recentBlockedDomains.clear();
            }
            // block ads for the requests to the hostname not available
            // in the list
            debugLog(TAG, "status is cache list don't contain");
            recentBlockedDomains.add(requestUrl);
            return true;
        }

        return false;
    }

    /**
     * unregister all listener events
     */
    public void unregisterEvents() {
        // Nulling the handler makes a second call do nothing. Registration happens only in the
        // constructor, so the events stay unregistered for the rest of the singleton's life.
        if (eventHandler != null) {
            BrowserDispatcher.getInstance().unregister(27, eventHandler);
            BrowserDispatcher.getInstance().unregister(28, eventHandler);
            BrowserDispatcher.getInstance().unregister(29, eventHandler);
            eventHandler = null;
        }
    }

    /**
     * remove adBlockInfoListener from listeners
     */
    public synchronized void removeListener(@NonNull AdBlockInfoListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Register AdBlock notifier to receive notification when AdBlock state change
     *
     * @param listener listener to add
     */
    public synchronized void addListener(@NonNull AdBlockInfoListener listener) {
        this.listeners.add(listener);
    }

    public synchronized void onSubResourceBlocked(WebView webView, String mainFrameUrl,
                                                  Map<String, Integer> subResourceBlocked) {
        // Only the number of entries in the map reaches listeners, not the counts stored in it.
        // For example, {a=3, b=1} is passed on as 2. Nothing is sent when either preference is off
        // or the map is null or empty.
        if (!BrowserPreferenceManager.getInstance().isUiAdBlockEnabled()
                || !BrowserPreferenceManager.getInstance().isAdFilterNoticeEnabled()) {
            infoLog(TAG, "global switcher or notice not enable");
            return;
        }
        if (subResourceBlocked != null && subResourceBlocked.size() > 0) {
            int size = subResourceBlocked.size();
            debugLog(TAG, "urlBlocked, size is " + size);
            AdFilterManager self = this;
            ThreadUtils.runOnUiThread(() -> {
                self.notifyAdBlockedChanged(webView, mainFrameUrl, size);
            });
        } else {
            warnLog(TAG, "resource map is null or size is zero");
        }
    }

    /**
     * indicates ad block status of the given url.
     * @return status label
     */
    public String getAdBlockStatus(@Nullable final String url) {
        // Returns a status code as a string. Invalid input, and a site with nothing known about
        // it, give "5". Site cache statuses 1 to 4 map to "3", "2", "4" and "0". An allow list hit
        // gives "3", and a stored permission gives "2" for on or "4" for off.
        if (TextUtils.isEmpty(url) || !CommonUrlUtils.isHttpUrl(url)) {
            debugLog(TAG, "status is CLOSE, param is invalid");
            return "5";
        }

        String hostname = SiteSettingUtils.getOriginUrl(url);
        if (TextUtils.isEmpty(hostname)) {
            debugLog(TAG, "status is CLOSE, param is invalid");
            return "5";
        }

        // query from WebSiteCacheManager
        WebSiteCacheManager webSiteCacheManager = WebSiteCacheManager.getInstance();
        int status = webSiteCacheManager.getStatus(hostname);
        debugLog(TAG, "status is " + status + ", WebSiteCacheManager contain");

        switch (status) {
            case 1:
                return "3";
            case 2:
                return "2";
            case 3:
                return "4";
            case 4:
                return "0";
            default:
                // status is zero
                break;
        }

        // query from allow list domain
        if (isInAllowList(url)) {
            debugLog(TAG, "status is IN_ALLOW_LIST");
            return "3";
        }

        // query from dbCache
        Boolean permission = permissionCache.get(hostname);
        if (permission != null) {
            boolean enable = SafeUnbox.unbox(permission);
            debugLog(TAG, "status is " + enable + ", dbCache contain");
            return enable ? "2" : "4";
        }

        // query from database
        String hostFromUrl = SiteSettingUtils.getHostFromUrl(url);
        int protocol = SiteSettingUtils.getUrlProtocol(url);
        // Blocking read that can take up to 3 seconds. STATUS_UNSET and STATUS_UNKNOWN fall
        // through to "5".
        int dbResult = queryDbPermission(hostFromUrl, protocol);
        if (dbResult == STATUS_ALLOWED) {
            debugLog(TAG, "status is USER_OPEN, in db");
            return "2";
        } else if (dbResult == STATUS_BLOCKED) {
            debugLog(TAG, "status is USER_CLOSE, in db");
            return "4";
        }

        debugLog(TAG, "status is CLOSE, default");
        return "5";
    }


    /**
     * Query cloud policy result.
     * @param hostFromUrl Domain name of the web site.
     * @param protocol Protocol.
     * @param visitor Policy visitor that handle policy under different cases.
     * @return Cloud policy result.
     */
    @Nullable
    public WebSitePolicy queryCloudPolicy(String hostFromUrl, int protocol, @NonNull PolicyVisitor visitor) {
        // When no policy is stored, only handleNoPolicy runs and null is returned. Otherwise the
        // visitor is told the query state: 0 means not queried, 1 queried and 2 querying. Other
        // values call no visitor method, but the policy is still returned.
        WebSitePolicy webSitePolicy = CloudWebSiteManager.getInstance()
                .getPolicyByDomainAndProtocol(hostFromUrl, protocol);
        if (null == webSitePolicy) {
            visitor.handleNoPolicy();
            infoLog(TAG, "policy is null, first query, return null");
            return null;
        }
        int cloudQuery = webSitePolicy.getCloudQueryStatus();
        infoLog(TAG, "cloudQuery: " + cloudQuery);
        switch (cloudQuery) {
            case 0:
                visitor.handleNotQueried(webSitePolicy);
                break;
            case 1:
                visitor.handleQueried(webSitePolicy);
                break;
            case 2:
                visitor.handleQuerying(webSitePolicy);
                break;
            default:
                break;
        }
        return webSitePolicy;
    }

    /**
     * Indicates if fixed AdBlock is on for the given URL
     *
     * @param requestUrl URL to check
     *
     * @return whether fixed ad block is enable for specified url
     */
    public boolean isFixedAdBlockEnabledForUrl(@NonNull final String requestUrl) {
        String hostFromUrl = SiteSettingUtils.getHostFromUrl(requestUrl);
        if (TextUtils.isEmpty(hostFromUrl)) {
            errorLog(TAG, "isFixedAdBlockEnable, enable is false, domain is empty");
            return false;
        }

        int protocol = SiteSettingUtils.getUrlProtocol(requestUrl);
        return isFixedAdBlockEnable(hostFromUrl, SiteSettingUtils.getProtocolPrefix(protocol), protocol);
    }

    /**
     * Checks if the url is in white list
     *
     * @param requestUrl URL to check.
     *
     * @return True in allow list, false if not a allow list.
     */
    public boolean isInAllowList(@NonNull String requestUrl) {
        String hostFromUrl = SiteSettingUtils.getHostFromUrl(requestUrl);
        // checks if the url is in white list or not
        if (WebSiteCacheManager.getInstance().isDomainInWhiteList(hostFromUrl)) {
            return true;
        }
        // checks if the requesturl is in adDomain list or not
        if (isUrlInAdDomainList(requestUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if normal AdBlock is on for the given URL
     *
     * @param requestUrl URL to check
     *
     * @return whether normal ad block is enabled for specified url
     */
    public boolean isNormalAdBlockEnabledForUrl(@NonNull final String requestUrl) {
        String hostFromUrl = SiteSettingUtils.getHostFromUrl(requestUrl);
        if (TextUtils.isEmpty(hostFromUrl)) {
            errorLog(TAG, "isNormalAdBlockEnable, enable is false, domain is empty");
            return false;
        }

        int protocol = SiteSettingUtils.getUrlProtocol(requestUrl);
        String scheme = SiteSettingUtils.getProtocolPrefix(protocol);
        // The async lookup runs first. It does not change this call's result.
        queryDbPermissionAsync(scheme, hostFromUrl);
        return isNormalAdBlockEnable(requestUrl, hostFromUrl, scheme, protocol);
    }

    /**
     * indicates whether is in adBlock policy allow rule.
     *
     * @param requestUrl URL to check.
     * @return true if the the url is in the allow rule, false otherwise.
     */
    public boolean isAdBlockPolicyEnabled(@Nullable final String requestUrl) {
        String hostFromUrl = SiteSettingUtils.getHostFromUrl(requestUrl);
        int protocol = SiteSettingUtils.getUrlProtocol(requestUrl);
        // The result comes only from isBubbleFilterEnabled for the host and protocol.
        return CloudWebSiteManager.getInstance().isBubbleFilterEnabled(hostFromUrl, protocol);
    }

    public void onRelease() {
    }

    /**
     * Ad intercept observer listener
     */
    public interface AdBlockInfoListener {
        /**
         * Notify that ads have been blocked on the page
         */
        void onAdBlockedChanged(WebView webView, String mainFrameUrl, int blockedSize);

        /**
         * Notify that the global switcher status changed
         */
        void onGlobalSwitchChanged(boolean enable);

        /**
         * Notify that the setting of a single site changed
         *
         * @param url scheme and domain name of the web site.
         */
        void onSingleSiteChanged(String url, int status, boolean isAdFilterCardSwitchChanged);
    }


    /**
     * SiteSetting change
     */
    public static class SiteSettingChange {
        /**
         * Ad filter is enabled for the domain
         */
        public static final int STATUS_ENABLED = 0;

        /**
         * Ad filter is disabled for the domain
         */
        public static final int STATUS_DISABLED = 1;

        /**
         * Site setting of the domain is reset to default
         */
        public static final int STATUS_DEFAULT = 2;

        @Nullable
        String scheme;

        @Nullable
        String domain;

        /**
         * One of STATUS_ENABLED, STATUS_DISABLED or STATUS_DEFAULT.
         */
        int status;

        boolean adFilterCardSwitchChanged;

        private SiteSettingChange() {
        }

        public boolean isAdFilterCardSwitchChanged() {
            return adFilterCardSwitchChanged;
        }

        @Nullable
        public String getDomain() {
            return domain;
        }

        @Nullable
        public String getScheme() {
            return scheme;
        }

        public int getStatus() {
            return status;
        }

        public void setDomain(@NonNull String domain) {
            this.domain = domain;
        }

        public void setScheme(@NonNull String scheme) {
            this.scheme = scheme;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Scheme and domain may be null. handleSiteSettingChange drops changes whose domain is
         * empty.
         */
        public SiteSettingChange(@Nullable String scheme, @Nullable String domain, final int status,
                                 boolean isAdFilterCardSwitchChanged) {
            this.scheme = scheme;
            this.domain = domain;
            this.status = status;
            this.adFilterCardSwitchChanged = isAdFilterCardSwitchChanged;
        }
    }
}
