package com.huawei.browser.webapps;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * Check pwa privilege.
 */
public class FriendScopeManager {
    private static final String TAG = "FriendScopeManager";
    private static final String PRIVILEGE_SITES_KEY = "PwaPrivilegeSites";

    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    @Nullable private static volatile FriendScopeManager instance;

    @Nullable private String lastSites;
    /**
     * Parsed from lastSites. This is only replaced when the new config value is non-empty.
     */
    @Nullable private String[] friendScopes;

    /**
     * Get instance.
     *
     * @return the instance.
     */
    public static FriendScopeManager getInstance() {
        if (instance == null) {
            synchronized (FriendScopeManager.class) {
                if (instance == null) {
                    instance = new FriendScopeManager();
                }
            }
        }
        return instance;
    }

    private boolean matchesDomain(@NonNull final String host, @NonNull final String[] friendScopes) {
        boolean matches = false;
        for (String scope : friendScopes) {
            if (TextUtils.isEmpty(scope)) {
                continue;
            }
            String scopeHost = CommonUrlUtils.isHttpUrl(scope)
                    ? SiteSettingUtils.getHostFromUrl(scope) : scope.trim();
            if (!TextUtils.isEmpty(scopeHost) && scopeHost.equalsIgnoreCase(host)) {
                matches = true;
                break;
            }
        }
        return matches;
    }

    /**
     * Judge whether tow url is friend.
     *
     * @param pageUrl the url of web page.
     * @param manifestUrl the url of manifest file.
     * @return true if at the friend scope, otherwise false.
     */
    public boolean areBothInFriendScope(@Nullable final String pageUrl, final String manifestUrl) {
        boolean result = false;
        if (!CommonUrlUtils.isHttpUrl(pageUrl) || !CommonUrlUtils.isHttpUrl(manifestUrl)) {
            return result;
        }
        // Refreshes the scopes from the config cache before reading friendScopes.
        loadPwaPrivilegeSites();
        if (friendScopes == null) {
            return result;
        }

        String pageHost = SiteSettingUtils.getHostFromUrl(pageUrl);
        String manifestHost = SiteSettingUtils.getHostFromUrl(manifestUrl);
        if (TextUtils.isEmpty(pageHost) || TextUtils.isEmpty(manifestHost)) {
            return result;
        }

        // Both hosts must be listed, but they may match different entries.
        if (!matchesDomain(pageHost, friendScopes) || !matchesDomain(manifestHost, friendScopes)) {
            return result;
        }

        return true;
    }

    /**
     * Judge whether the url is at the scope.
     *
     * @param url the url to be compared.
     * @param scopes the scope to be judged.
     * @return true if at the scope, otherwise false.
     */
    public boolean isUrlInScope(final String url, final String[] scopes) {
        boolean result = false;
        // A null or empty scope list always gives false.
        if (!CommonUrlUtils.isHttpUrl(url) || scopes == null || scopes.length == 0) {
            return result;
        }

        for (String url2 : scopes) {
            // The url must share the scope's origin and also lie under its path.
            if (UrlUtils.isSameOriginAsScope(url, url2) && UrlUtils.isUnderScope(url, url2)) {
                return true;
            }
        }
        return result;
    }

    /**
     * Get friend scope from cache.
     *
     * @return friend scope.
     */
    @Nullable
    public String loadPwaPrivilegeSites() {
        String pwaPrivilegeSites = BrowserSelfCfgCache.getInstance().getValue(PRIVILEGE_SITES_KEY);
        // Re-parses only when the config string changes. An empty or missing value updates
        // lastSites but leaves friendScopes as it was.
        if (!TextUtils.equals(pwaPrivilegeSites, lastSites)) {
            lastSites = pwaPrivilegeSites;
            if (!TextUtils.isEmpty(lastSites)) {
                friendScopes = PwaUtil.splitFriendScope(lastSites);
                Logger.debugLog(TAG, "friend scope update, pwaPrivilegeSites = " + lastSites);
            }
        }
        // Returns the raw config string, not the parsed scopes.
        return pwaPrivilegeSites;
    }

    /**
     * Judge whether the manifest at friend scope.
     *
     * @param manifestUrl the url to be judged.
     * @return true if at the friend scope, otherwise false.
     */
    public boolean isManifestInFriendScope(@Nullable final String manifestUrl) {
        boolean result = false;
        if (!CommonUrlUtils.isHttpUrl(manifestUrl)) {
            return result;
        }
        loadPwaPrivilegeSites();
        if (friendScopes == null) {
            return result;
        }

        String manifestHost = SiteSettingUtils.getHostFromUrl(manifestUrl);
        if (TextUtils.isEmpty(manifestHost)) {
            return result;
        }

        if (!matchesDomain(manifestHost, friendScopes)) {
            return result;
        }

        return true;
    }

    /**
     * Judge whether the pwa is hosted by browser.
     *
     * @param appInfo the information of pwa.
     * @return true if hosted by browser, otherwise false.
     */
    public boolean isBrowserHosted(@NonNull WebAppManager.AppInfo appInfo) {
        return !TextUtils.isEmpty(appInfo.hostApp)
                && TextUtils.equals(appInfo.hostApp, PwaUtil.HOST_APP_BROWSER);
    }
}
