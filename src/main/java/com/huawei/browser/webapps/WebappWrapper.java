/*
 * Builds WebApp database entities from either intent-based WebappInfo or a manifest's AppInfo, and
 * checks a stored entity against a newly received manifest. The WebappInfo path converts some
 * values through PwaUtil: display mode to text, friend scope split, and allow-new-window parsed.
 * The AppInfo path copies fields directly. Both paths stamp install and last-use time with the
 * current clock.
 */
package com.huawei.browser.webapps;

import android.text.TextUtils;

import com.huawei.browser.database.entities.WebApp;
import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * Wrapper of the WebApp entity with some helper methods.
 */
class WebappWrapper extends WebApp {
    private static final String TAG = "WebappWrapper";

    /**
     * Wraps an already loaded entity, keeping all of its stored values.
     */
    WebappWrapper(WebApp webapp) {
        super(webapp);
    }

    /**
     * The display mode is stored as its string form. Install and last-used times come from two
     * separate clock reads, so they can differ slightly.
     */
    WebappWrapper(int source, WebappInfo webappInfo) {
        super(new WebApp.Builder(source, webappInfo.getManifestUrl())
            .setName(webappInfo.getName())
            .setShortName(webappInfo.getShortName())
            .setDescription(webappInfo.getDescription())
            .setStartUrl(webappInfo.getUrl())
            .setScope(webappInfo.getScopeUrl())
            .setIconUrl(webappInfo.getIconUrl())
            .setDisplayMode(String.valueOf(webappInfo.getDisplayMode()))
            .setOrientation(webappInfo.getOrientation())
            .setThemeColor(webappInfo.getThemeColor())
            .setScreenshot(webappInfo.getScreenshot())
            .setBackgroundColor(webappInfo.getBackgroundColor())
            .setHostApp(webappInfo.getHostApp())
            .setFriendScopes(PwaUtil.splitFriendScope(webappInfo.getFriendScope()))
            .setAllowOpenNewWindow(
                PwaUtil.isAllowOpenNewWindow(webappInfo.getAllowOpenNewWindow()))
            .setLastUsedTime(System.currentTimeMillis())
            .setInstallTime(System.currentTimeMillis()));
    }

    /**
     * Unlike the WebappInfo constructor, this one also records the icon-adaptive flag.
     */
    WebappWrapper(int source, WebAppManager.AppInfo appInfo) {
        super(new WebApp.Builder(source, appInfo.manifestUrl)
            .setName(appInfo.name)
            .setShortName(appInfo.shortName)
            .setDescription(appInfo.description)
            .setStartUrl(appInfo.startUrl)
            .setScope(appInfo.scope)
            .setScreenshot(appInfo.screenshotUrl)
            .setIconUrl(appInfo.iconUrl)
            .setIconAdaptive(appInfo.isIconAdaptive)
            .setDisplayMode(appInfo.displayMode)
            .setOrientation(appInfo.orientation)
            .setThemeColor(appInfo.themeColor)
            .setBackgroundColor(appInfo.backgroundColor)
            .setHostApp(appInfo.hostApp)
            .setFriendScopes(appInfo.friendScopes)
            .setAllowOpenNewWindow(appInfo.allowOpenNewWindow)
            .setLastUsedTime(System.currentTimeMillis())
            .setInstallTime(System.currentTimeMillis()));
    }

    /**
     * Returns true when the manifest differs from the stored app, and false when it is null or
     * every compared field matches. Fields are checked in a fixed order, and the method returns at
     * the first difference after logging it. Example: equal names but a new icon URL logs iconUrl
     * and returns true without checking later fields. Orientation, theme colour and the
     * icon-adaptive flag are not compared.
     */
    boolean matchesAppInfo(WebAppManager.AppInfo appInfo) {
        if (appInfo == null) {
            return false;
        } else if (!TextUtils.equals(appInfo.name, super.getName())) {
            Logger.infoLog(TAG, "name not equals");
            return true;
        } else if (!TextUtils.equals(appInfo.shortName, super.getShortName())) {
            Logger.infoLog(TAG, "shortName not equals");
            return true;
        } else if (!TextUtils.equals(appInfo.description, super.getDescription())) {
            Logger.infoLog(TAG, "description not equals");
            return true;
        } else if (!TextUtils.equals(appInfo.iconUrl, super.getIconUrl())) {
            Logger.infoLog(TAG, "iconUrl not equals");
            return true;
        } else if (!TextUtils.equals(appInfo.scope, super.getScope())) {
            Logger.infoLog(TAG, "scope not equals");
            return true;
        } else if (!TextUtils.equals(appInfo.startUrl, super.getStartUrl())) {
            Logger.infoLog(TAG, "startUrl not equals");
            return true;
        } else if (!TextUtils.equals(appInfo.displayMode, super.getDisplayMode())) {
            Logger.infoLog(TAG, "displayMode not equals");
            return true;
        } else if (appInfo.backgroundColor != super.getBackgroundColor()) {
            Logger.infoLog(TAG, "background color not equals");
            return true;
        } else if (!TextUtils.equals(appInfo.screenshotUrl, super.getScreenshot())) {
            Logger.infoLog(TAG, "screenshotUrl not equals");
            return true;
        } else if (!TextUtils.equals(appInfo.hostApp, super.getHostApp())) {
            Logger.infoLog(TAG, "hostApp not equals");
            return true;
        } else if (!TextUtils.equals(PwaUtil.joinFriendScope(appInfo.friendScopes),
            super.getFriendScope())) {
            // The manifest's friend scopes are joined into a single string before being compared
            // with the stored friend scope.
            Logger.infoLog(TAG, "friendScope not equals");
            return true;
        } else if (PwaUtil.toAllowFlag(appInfo.allowOpenNewWindow)
            != super.getAllowOpenNewWindow()) {
            // The manifest's allow-new-window value is converted by toAllowFlag before the
            // comparison.
            Logger.infoLog(TAG, "allowOpenNewWindow not equals");
            return true;
        } else {
            return false;
        }
    }
}
