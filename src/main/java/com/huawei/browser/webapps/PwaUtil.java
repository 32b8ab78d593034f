package com.huawei.browser.webapps;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.report.model.ShortcutInstallModel;
import com.huawei.browser.utils.WebAppShortcutHelper;

/**
 * PWA util.
 */
public class PwaUtil {
    private static final String TAG = "PwaUtil";
    public static final String HOST_APP_BROWSER = "Browser";
    public static final String HOST_APP_FASTAPP = "FastApp";
    public static final String HOST_APP_DEFAULT = "Default";
    /**
     * Shared by join and split, so a scope that contains ";" does not survive a round trip.
     */
    private static final String SCOPE_SEPARATOR = ";";

    private static final int ALLOW_NEW_WINDOW = 1;
    private static final int DENY_NEW_WINDOW = 0;

    private static final String WEBAPP_OPEN_UV_KEY = "pwa_page_webapp_open_uv";
    private static final String BROWSER_OPEN_UV_KEY = "pwa_page_browser_open_uv";

    /**
     * Join friend scope.
     *
     * @param friendScopes the friend scope.
     * @return the string of friend scope.
     */
    @Nullable
    public static String joinFriendScope(@Nullable String[] friendScopes) {
        // Null stays null, so callers can tell an absent list from an empty one. Empty entries are
        // dropped and each kept entry gets a trailing separator. For example, {"a.com", "",
        // "b.com"} gives "a.com;b.com;", and an empty array gives "".
        if (friendScopes == null) {
            return null;
        }

        StringBuilder friendScopeBuilder = new StringBuilder();
        for (String friendScope : friendScopes) {
            if (!TextUtils.isEmpty(friendScope)) {
                friendScopeBuilder.append(friendScope).append(SCOPE_SEPARATOR);
            }
        }
        return friendScopeBuilder.toString();
    }

    /**
     * Split friend scope string.
     *
     * @param friendScopes the friend scope string.
     * @return friend scope array.
     */
    public static String[] splitFriendScope(@Nullable String friendScopes) {
        // Never returns null. String.split drops trailing empty strings, so "a.com;b.com;" gives
        // ["a.com", "b.com"]. However, "" gives [""], and ";a.com" keeps a leading "".
        if (friendScopes == null) {
            return new String[0];
        }

        return friendScopes.split(SCOPE_SEPARATOR);
    }

    /**
     * Convert boolean to int for allow open new window.
     *
     * @param allowOpenNewWindow true for allow open new window, otherwise false.
     * @return {@link PwaUtil#ALLOW_NEW_WINDOW} for allow, otherwise {@link PwaUtil#DENY_NEW_WINDOW}.
     */
    public static int toAllowFlag(final boolean allowOpenNewWindow) {
        return allowOpenNewWindow ? ALLOW_NEW_WINDOW : DENY_NEW_WINDOW;
    }

    /**
     * Convert int to boolean for allow open new window.
     * @param allowOpenNewWindowInt {@link PwaUtil#ALLOW_NEW_WINDOW} for allow,
     *      otherwise {@link PwaUtil#DENY_NEW_WINDOW}.
     * @return true for allow open new window, otherwise false.
     */
    public static boolean isAllowOpenNewWindow(final int allowOpenNewWindowInt) {
        // Any value other than ALLOW_NEW_WINDOW means deny.
        return allowOpenNewWindowInt == ALLOW_NEW_WINDOW;
    }

    private static ShortcutInstallModel.PwaOpenReport buildPwaOpenReport(final boolean isWebApkOpen,
            final String startUrl, final String manifestUrl) {
        ShortcutInstallModel.PwaOpenReport pwaOpenReport =
                new ShortcutInstallModel.PwaOpenReport();
        // The URL is reported only when isNotificationPushAllowed is true; otherwise it is sent as
        // "".
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            pwaOpenReport.setUrl(WebAppShortcutHelper.getAbsoluteUrl(manifestUrl, startUrl));
        } else {
            pwaOpenReport.setUrl("");
        }
        pwaOpenReport.setPwaMode(isWebApkOpen ? "1" : "0");
        return pwaOpenReport;
    }

    private static ShortcutInstallModel.UrlReport buildUrlReport(final String startUrl, final String manifestUrl) {
        ShortcutInstallModel.UrlReport urlReport =
                new ShortcutInstallModel.UrlReport();
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            urlReport.setUrl(WebAppShortcutHelper.getAbsoluteUrl(manifestUrl, startUrl));
        } else {
            urlReport.setUrl("");
        }
        return urlReport;
    }

    private static void reportOpenUvOnce(boolean isWebApkOpen, String startUrl, String manifestUrl) {
        String uvKey = isWebApkOpen ? WEBAPP_OPEN_UV_KEY : BROWSER_OPEN_UV_KEY;
        // Skips when IntelligentReport reports this key and startUrl as already reported today.
        if (IntelligentReport.isReportedToday(uvKey, startUrl)) {
            return;
        }

        // WebApk opens and browser opens are reported under separate event ids.
        int eventId = isWebApkOpen ? 494 : 495;
        EventReporter.getInstance().reportEvent(eventId, buildUrlReport(startUrl, manifestUrl));
    }

    /**
     * Report user action.
     *
     * @param actionType the user action type.
     * @param startUrl the start url, reported only when allowed.
     */
    public static void reportUserAction(final int actionType, @Nullable final String startUrl) {
        ShortcutInstallModel.ShortcutInstallEvent event =
                new ShortcutInstallModel.ShortcutInstallEvent();
        event.setUserAction(actionType);

        String newUrl = "";
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            // When allowed, startUrl is passed as given, even if null.
            newUrl = startUrl;
        }

        event.setUrl(newUrl);

        EventReporter.getInstance().reportEvent(458, event);
    }

    /**
     * Report open pwa site.
     *
     * @param isWebApkOpen true for open in webapk, otherwisw false.
     * @param startUrl the start url of pwa.
     * @param manifestUrl the url of manifest file.
     */
    public static void reportPwaOpen(final boolean isWebApkOpen,
            final String startUrl, final String manifestUrl) {
        EventReporter.getInstance().reportEvent(496,
                buildPwaOpenReport(isWebApkOpen, startUrl, manifestUrl));
    }

    /**
     * Report today's first open pwa site.
     *
     * @param isWebApkOpen true for open in webapk, otherwisw false.
     * @param startUrl the start url of pwa.
     * @param manifestUrl the url of manifest file.
     */
    public static void reportPwaOpenAsync(final boolean isWebApkOpen,
            final String startUrl, final String manifestUrl) {
        // The daily check and report run on the report executor, off the caller's thread.
        AppExecutors
                .getInstance()
                .getReport()
                .submit(() -> reportOpenUvOnce(isWebApkOpen, startUrl, manifestUrl));
    }
}
