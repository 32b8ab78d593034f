/*
 * Clears browser data such as web storage, cookies, history, form data, passwords, permissions and
 * news feed data, while sparing the sites the user keeps as shortcuts. addUserShortcutUrls
 * collects those sites once, from the cached home-page config and the shortcut tab. It passes each
 * site through addExcludingDomain, which fills two parallel lists: registrable domains, which
 * clearCookies keeps, and scheme-plus-authority root URLs, which the web storage deletion keeps.
 * clearWebStorageAsync and clearCookies both collect the exclusions before deleting anything, so
 * either one can run alone. Web storage is deleted later on the UI thread.
 */
package com.huawei.browser;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.configserver.model.Shortcut;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.CookieManager;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.HiSurfUrlFormatter;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.PermissionsManager;
import com.huawei.hisurf.webview.WebStorage;
import com.huawei.hisurf.webview.WebViewDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is used to manage clean cache.
 *
 */
public class ClearCacheManager {

    private static final String TAG = "ClearCache";
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    /**
     * An eager singleton; the exclusion lists and the flag below live on this one instance.
     */
    private static final ClearCacheManager INSTANCE = new ClearCacheManager();

    /**
     * Set once collection has finished, so later clear calls skip it. When the user list is null,
     * the method returns before setting it, so the next call tries again.
     */
    private boolean userShortcutsAdded;

    /**
     * Holds registrable domains whose cookies clearCookies keeps; addExcludingDomain skips
     * duplicates.
     */
    private List<String> excludingDomains = new ArrayList<>();

    private List<String> excludingUrls = new ArrayList<>();

    /**
     * Follows the cached response to its body, then the shortcut block, then the top-pick
     * shortcut, and excludes its additional URL; a missing link at any step logs and returns.
     */
    private void addMoreSitesUrl() {
        HomePageResponse homePageResponse = HomePageCache.getInstance().getCache();
        if (homePageResponse == null) {
            Logger.errorLog(TAG, "addMoreSitesUrl: homePageResponse is null!");
            return;
        }

        HomePage homePage = homePageResponse.getBody();
        if (homePage == null) {
            Logger.errorLog(TAG, "addMoreSitesUrl: homePage is null!");
            return;
        }

        Shortcut shortcut = homePage.getShortcut();
        if (shortcut == null) {
            Logger.errorLog(TAG, "addMoreSitesUrl: shortcut is null!");
            return;
        }

        NavigationShortcut navigationShortcut = NtpShortcutUtils.getTopPickData(shortcut.getShortcutData());
        // When there is no top-pick shortcut, null is passed, and addExcludingDomain rejects it.
        addExcludingDomain(navigationShortcut
                != null ? navigationShortcut.getAdditionalUrl() : null);
    }

    /**
     * Synchronized so that two concurrent clear calls cannot both collect the same shortcuts.
     */
    private synchronized void addUserShortcutUrls() {
        if (userShortcutsAdded) {
            return;
        }
        addMoreSitesUrl();
        // The shortcut page's own URL is excluded as well.
        addExcludingDomain(HomePageTabInfoManager.getInstance().getPageUrl("shortcutPage"));
        HomePageTabInfo homePageTabInfo = HomePageTabInfoManager.getInstance().getShortcutTabInfo();
        if (homePageTabInfo == null) {
            Logger.warnLog(TAG, "shortcutPage is null");
            // Having no shortcut tab counts as finished, so later calls do not look again.
            userShortcutsAdded = true;
            return;
        }
        final List<ShortcutUserAdd> userAddList = HomePageTabInfoManager.getInstance().getShortcutUserAdds();
        String homeUrlPrefix = ServiceLocationManager.getInstance().getShortcutUrlPrefix();
        if (userAddList == null) {
            Logger.errorLog(TAG, "userAddList is null");
            return;
        }
        for (ShortcutUserAdd shortcutItem : userAddList) {
            String url = shortcutItem.getUrl();
            // Absolute web URLs are added as they are. Other URLs count only on a preset tab,
            // where prefix P and relative URL U are joined as P + U, and only when P is itself a
            // web URL and U is not empty.
            if (UrlUtils.isWebPageUrl(url)) {
                addExcludingDomain(url);
            } else if (homePageTabInfo.isPreset()) {
                // preset shortcuts may store a relative url
                if (UrlUtils.isWebPageUrl(homeUrlPrefix) && !StringUtils.isEmpty(url)) {
                    addExcludingDomain(homeUrlPrefix + url);
                }
            }
        }
        userShortcutsAdded = true;
    }

    /**
     * Removes both the login data file and its "-journal" companion from the app's "hbs"
     * directory.
     */
    private void clearLoginData() {
        AppFileUtils.removeFileFromAppDir("hbs", "Default/Login Data");
        AppFileUtils.removeFileFromAppDir("hbs", "Default/Login Data-journal");
    }

    /**
     * Get the singleton instance of {@code ClearCacheManager}.
     *
     * @return The singleton instance of {@code ClearCacheManager}
     */
    public static ClearCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Storage for excludingUrls is kept, while incognito storage is wiped with no exclusions.
     */
    private void deleteAllWebStorage() {
        // delete user storage data
        WebStorage.getInstance().deleteAllDataExt(excludingUrls);
        // delete user incognito storage data
        WebStorage.getInstance().deleteAllIncognitoData();
    }

    /**
     * Runs after the site-settings deletion finishes. A null result only logs; otherwise it
     * dispatches event 29 and reports a permission change for every site through the "*" pattern.
     */
    private static void onClearCompleted(Promise.Result result) {
        if (result == null) {
            Logger.warnLog(TAG, "return result is null");
            return;
        }
        BrowserDispatcher.getInstance().send(29, null);
        SiteSettingUtils.notifyPermissionChanged("*",
                SiteSettingUtils.getPermissionResources());
    }

    /**
     * Add exclude url of domain.
     *
     * @param url URL to be added.
     */
    public void addExcludingDomain(@Nullable String url) {
        Logger.infoLog(TAG, "addExcludingDomain");
        // Null input and URLs that fail the HTTP check are rejected before any domain parsing.
        if ((url == null) || !CommonUrlUtils.isHttpUrl(url)) {
            Logger.errorLog(TAG, "addExcludingDomain url is not valid.");
            return;
        }
        String domain = HiSurfUrlFormatter.getDomainAndRegistry(url);
        // A URL that yields an empty registrable domain adds nothing to either list.
        if (TextUtils.isEmpty(domain)) {
            Logger.infoLog(TAG, "addExcludingDomain domain is not valid.");
            return;
        }
        String baseUrl = new Uri.Builder().scheme(UriUtils.getScheme(Uri.parse(url)))
                .encodedAuthority(UriUtils.getAuthority(Uri.parse(url)))
                .path("/")
                .build()
                .toString();
        // The contains checks keep both lists free of duplicates. Each check is a linear scan.
        if (!excludingDomains.contains(domain)) {
            excludingDomains.add(domain);
        }
        if (!excludingUrls.contains(baseUrl)) {
            excludingUrls.add(baseUrl);
        }
    }

    /**
     * Clear browser data include web storage, history, form data, cookies, passwords, permissions, news feed data.
     */
    public void clearAllData() {
        // Web storage goes first, and its deletion is only posted, so it may run after the
        // synchronous steps below.
        clearWebStorageAsync();
        clearHistory();
        clearFormData();
        clearCookies();
        clearPasswords();
        clearPermissions();
        clearNewsFeedData();
    }

    /**
     * clear all webStorage.
     */
    public void clearWebStorageAsync() {
        // Dispatches event 11 with argument 1 before collecting exclusions and posting the
        // deletion.
        BrowserDispatcher.getInstance().send(11, 1);
        addUserShortcutUrls();
        // Posted to the UI thread, so this method returns before any storage is deleted.
        ThreadUtils.postOnUiThread(this::deleteAllWebStorage);
    }

    /**
     * Clear browser cookies.
     */
    public void clearCookies() {
        addUserShortcutUrls();
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies for the excluded domains are kept, and incognito cookies are then removed with
        // no exclusions.
        cookieManager.removeAllCookiesExt(null, excludingDomains);

        cookieManager.removeAllIncognitoCookies();
    }

    /**
     * Clear browser form data.
     */
    public void clearFormData() {
        // clear search history;
        SearchHistoryProvider.getInstance().deleteAllAsync();
        // clear search forms
        WebViewDatabase.getInstance(AppContextHolder.getAppContext()).clearFormData();
    }

    /**
     * Clear browser geolocation.
     */
    public void clearGeolocation() {
        // clear geolocation
        GeolocationPermissions.getInstance().clearAll();
        // clearAllData does not call clearGeolocation, so geolocation grants survive it unless a
        // caller clears them separately.
        GeolocationPermissions.getInstance().incognitoClearAll();
    }

    /**
     * Clear browser history.
     */
    public void clearHistory() {
        // clear history
        BrowserDatabase.instance().historyDao().deleteAll();
    }

    /**
     * Clear news feed data.
     */
    public void clearNewsFeedData() {
        // Clears news feed data through the feed SDK, using the application context.
        NewsFeedUiSDK.getNewsFeedUiSDK().clearData(AppContextHolder.getAppContext());
    }

    /**
     * Clear browser passwords.
     */
    public void clearPasswords() {
        // clear passwords
        WebStorage.getInstance().deletePassword();
        WebViewDatabase.getInstance(AppContextHolder.getAppContext()).clearHttpAuthUsernamePassword();
        // Also clears HTTP auth credentials and deletes the login data files on disk.
        clearLoginData();
    }

    /**
     * Clear browser permissions.
     */
    public void clearPermissions() {
        // The site-settings deletion is asynchronous, and clearPermissionsAndUserAgent runs at
        // once without waiting for it.
        SiteSettingRepository.getInstance()
                .deleteAllSiteSettingsAsync()
                .thenAccept(ClearCacheManager::onClearCompleted);
        clearPermissionsAndUserAgent();
    }

    /**
     * Clear browser permissions and UA.
     */
    public void clearPermissionsAndUserAgent() {
        // clear PermissionsManager
        PermissionsManager.getInstance().clearAll();
        PermissionsManager.getInstance().incognitoClearAll();
        HiSurfWebViewStatic.setUAForUrls(UserAgentUtil.getDesktopUserAgent(AppContextHolder.getAppContext()), null);
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter what later clears
     * keep.
     */
    public List<String> getExcludingDomains() {
        return excludingDomains;
    }

    public List<String> getExcludingUrls() {
        return excludingUrls;
    }
}
