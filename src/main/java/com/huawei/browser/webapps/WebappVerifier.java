package com.huawei.browser.webapps;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;

/**
 * WebappVerifier.
 */
public class WebappVerifier {
    private static final String TAG = "WebappVerifier";

    @Nullable private String scopeUrl;

    private boolean allowOpenNewWindow;

    private String[] friendScopes;

    /**
     * Constructor for create a new verifier.
     *
     * @param scopeUrl scope url for control open external and internal url.
     * @param allowOpenNewWindow allow open the url in new window.
     * @param friendScopes list of friend scopes, multiple use ";" for separate.
     */
    public WebappVerifier(@Nullable final String scopeUrl, final boolean allowOpenNewWindow,
                   @Nullable final String friendScopes) {
        this.scopeUrl = scopeUrl;
        this.allowOpenNewWindow = allowOpenNewWindow;
        // A null string gives an empty array. In that case isUrlInScope always returns false, and
        // only scopeUrl can allow a url.
        this.friendScopes = PwaUtil.splitFriendScope(friendScopes);
    }

    public boolean isAllowOpenNewWindow() {
        return allowOpenNewWindow;
    }

    /**
     * Check the url is allowed or not.
     *      The url is allowed when it is in the scope url,
     *      otherwise when it is in one of the friend scopes.
     * @param url The url to be checked.
     * @return true when the url allowed, false if not allowed.
     */
    public boolean isUrlAllowed(String url) {
        boolean result = false;
        // The main scope is checked first. Friend scopes are consulted only when it misses.
        if (UrlUtils.isSameOriginAsScope(url, this.scopeUrl)
                && UrlUtils.isUnderScope(url, this.scopeUrl)) {
            result = true;
            Logger.infoLog(TAG, "url is in scope");
        } else {
            // Each friend scope is treated as a URL scope (same origin and under its path), not as
            // a bare host as in matchesDomain.
            result = FriendScopeManager.getInstance().isUrlInScope(url, friendScopes);
        }

        return result;
    }
}
