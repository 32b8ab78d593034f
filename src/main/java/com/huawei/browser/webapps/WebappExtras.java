/*
 * Bundles a web app's launch settings, filled by the intent factories and read through WebappInfo.
 * Only friendScope can change after construction. The no-argument constructor supplies the
 * defaults WebappInfo falls back to when a provider carries no extras.
 */
package com.huawei.browser.webapps;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

public class WebappExtras {
    private static final String TAG = "WebappExtras";

    @Nullable
    public final String id;

    @Nullable
    public final String url;

    @Nullable
    public final String scopeUrl;

    @Nullable
    public final WebappIcon icon;

    @Nullable
    public final String iconUrl;

    @Nullable
    public final String name;

    @Nullable
    public final String shortName;

    public final int displayMode;

    public final int source;

    public final boolean shouldForceNavigation;

    public final int shortcutVersion;

    public final long launchTime;

    @Nullable
    public final String description;

    @Nullable
    public final String screenshot;

    @Nullable
    public final String orientation;

    /**
     * Held as long so that values above the int range, such as the 2147483648L default, can be
     * stored. WebappInfo.fitsInInt tells the two kinds apart.
     */
    public final long themeColor;

    public final long backgroundColor;

    @Nullable
    public final String manifestUrl;

    public final int allowOpenNewWindow;

    public final int fontSize;

    /**
     * Set to -1 by the no-argument constructor and by WebappIntentDataProviderFactory when the
     * user-agent extra is absent.
     */
    public final int webPageUA;

    @Nullable
    public final String hostApp;

    /**
     * Set through WebappInfo.setFriendScope after construction.
     */
    @Nullable
    private String friendScope;

    /**
     * Several defaults match WebappIntentDataProviderFactory's fallbacks: launch time 5000,
     * shortcut version 1, colors 2147483648L, new-window 1, font size 0 and user agent -1. Display
     * mode differs, being 0 here against 3 there.
     */
    WebappExtras() {
        // empty extras of pwa
        id = null;
        url = null;
        scopeUrl = null;
        icon = null;
        iconUrl = null;
        name = null;
        shortName = null;
        displayMode = 0;
        source = 0;
        shouldForceNavigation = false;
        shortcutVersion = 1;
        launchTime = 5000L;
        description = null;
        screenshot = null;
        orientation = null;
        themeColor = 2147483648L;
        backgroundColor = 2147483648L;
        manifestUrl = null;
        hostApp = "Default";
        friendScope = null;
        allowOpenNewWindow = 1;
        fontSize = 0;
        webPageUA = -1;
    }

    @Nullable
    public String getFriendScope() {
        return friendScope;
    }

    public void setFriendScope(@Nullable String friendScope) {
        this.friendScope = friendScope;
    }

    @Override
    public final String toString() {
        // Leaves out the URLs, icon, manifest URL, host app and friend scope, so the constructor's
        // debug log does not show them.
        return "WebappExtras{"
            + "id='" + id + '\'' + ", name='" + name + '\'' + ", shortName='" + shortName + '\''
            + ", displayMode=" + displayMode + ", source=" + source + ", shouldForceNavigation="
            + shouldForceNavigation + ", shortcutVersion='" + shortcutVersion + '\''
            + ", launchTime=" + launchTime + ", description='" + description + '\''
            + ", screenshot='" + screenshot + '\'' + ", orientation=" + orientation + ", themeColor="
            + themeColor + ", backgroundColor=" + backgroundColor + ", fontSize=" + fontSize + '}';
    }

    /**
     * Stores each argument as given, with no checks, then logs the result at debug level through
     * toString.
     */
    public WebappExtras(@Nullable String id, @Nullable String url, @Nullable String scopeUrl,
        @Nullable WebappIcon icon, @Nullable String iconUrl, @Nullable String name,
        @Nullable String shortName, int displayMode, int source, boolean shouldForceNavigation,
        int shortcutVersion, long launchTime, @Nullable String description,
        @Nullable String screenshot, @Nullable String orientation, long themeColor,
        long backgroundColor, @Nullable String hostApp, @Nullable String friendScope,
        int allowOpenNewWindow, @Nullable String manifestUrl, int fontSize, int webPageUA) {
        this.id = id;
        this.url = url;
        this.scopeUrl = scopeUrl;
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.name = name;
        this.shortName = shortName;
        this.displayMode = displayMode;
        this.source = source;
        this.shouldForceNavigation = shouldForceNavigation;
        this.shortcutVersion = shortcutVersion;
        this.launchTime = launchTime;
        this.description = description;
        this.screenshot = screenshot;
        this.orientation = orientation;
        this.themeColor = themeColor;
        this.backgroundColor = backgroundColor;
        this.hostApp = hostApp;
        this.friendScope = friendScope;
        this.allowOpenNewWindow = allowOpenNewWindow;
        this.manifestUrl = manifestUrl;
        this.fontSize = fontSize;
        this.webPageUA = webPageUA;
        Logger.debugLog(TAG, "create WebappExtras " + this);
    }
}
