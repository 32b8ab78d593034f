/*
 * Builds a WebappDataProvider from a launch intent's extras, reading each field with a default and
 * leaving the package part null. Names fall back to the intent title and then to an empty string.
 * The display mode may arrive as a string or as an int under the same key.
 */
package com.huawei.browser.webapps;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class WebappIntentDataProviderFactory {
    private static final String TAG = "WebappIntentDataProviderFactory";

    @NonNull
    public static WebappDataProvider createDataProvider(SafeIntent intent) {
        String id = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.webapp_id");
        String url = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.start_url");
        if (id == null || url == null) {
            Logger.errorLog(TAG, "Incomplete data provided");
        }

        int source = WebAppShortcutHelper.computeSource(intent);
        int shortcutVersion = IntentUtils.safeGetIntExtra(intent,
            "com.huawei.browser.shortcut_version", 1);
        // Defaults to false, whereas the package-based factory defaults it to true.
        boolean shouldForceNavigation =
            IntentUtils.safeGetBooleanExtra(intent, "com.huawei.browser.force_navigation",
                false);
        long launchTime = IntentUtils.safeGetLongExtra(intent,
            "com.huawei.browser.launch_time", 5000L);
        String name = getName(intent);
        String shortName = getShortName(intent);
        String description =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.description");
        String scopeUrl = WebAppShortcutHelper.getStartUrlFromIntent(intent);
        String screenshot =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.screenshot");
        String icon = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.icon");
        String iconUrl = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.icon_url");
        int displayMode;
        String modeStr =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.display_mode");
        if (StringUtils.isEmpty(modeStr, true)) {
            displayMode = IntentUtils.safeGetIntExtra(intent,
                "com.huawei.browser.display_mode", 3);
        } else {
            Logger.infoLog(TAG, "modeStr = " + modeStr);
            // A non-empty string goes to StringUtils.parseInt together with the value
            // WebAppShortcutHelper.getDisplayModeValue maps it to. An empty string makes the same
            // key be read as an int, defaulting to 3.
            displayMode =
                StringUtils.parseInt(modeStr, WebAppShortcutHelper.getDisplayModeValue(modeStr));
        }
        String orientation =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.orientation");
        // Colors are read only as long extras here, unlike WebApkIntentDataProviderFactory, which
        // also accepts color strings.
        long themeColor = IntentUtils.safeGetLongExtra(intent,
            "com.huawei.browser.theme_color",
            2147483648L);
        long backgroundColor = IntentUtils.safeGetLongExtra(intent,
            "com.huawei.browser.background_color",
            2147483648L);
        String manifestUrl =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.manifest_url");
        String friendScope = null;
        if (FriendScopeManager.getInstance().isManifestInFriendScope(manifestUrl)) {
            friendScope =
                IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.friend_scope");
        }
        int allowOpenNewWindow = IntentUtils.safeGetIntExtra(intent,
            "com.huawei.browser.allow_open_new_window", 1);
        // Falls back to a text zoom of 0 and a user agent of -1, matching the no-argument
        // WebappExtras defaults rather than the browser's current settings.
        int fontSize = IntentUtils.safeGetIntExtra(intent, "com.huawei.browser.text_zoom", 0);
        int userAgent = IntentUtils.safeGetIntExtra(intent, "com.huawei.browser.user_agent", -1);

        WebappIcon webappIcon = new WebappIcon(icon);
        WebappExtras webappExtras =
            new WebappExtras(id, url, scopeUrl, webappIcon, iconUrl, name, shortName, displayMode,
                source, shouldForceNavigation, shortcutVersion, launchTime, description, screenshot,
                orientation, themeColor, backgroundColor, "Default",
                friendScope, allowOpenNewWindow, manifestUrl, fontSize, userAgent);

        // No package extras are attached, so getWebApkExtras on this provider returns null.
        return new WebappDataProvider(webappExtras, null);
    }

    /**
     * Only a null name extra triggers the title fallback, so an empty-string name extra is kept as
     * is.
     */
    private static String getName(SafeIntent intent) {
        String name = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.name");
        if (name == null) {
            name = getTitle(intent);
        }
        return name;
    }

    private static String getShortName(SafeIntent intent) {
        String shortName =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.short_name");
        if (shortName == null) {
            shortName = getTitle(intent);
        }
        return shortName;
    }

    /**
     * A missing EXTRA_TITLE gives "", so getName and getShortName never return null.
     */
    private static String getTitle(SafeIntent intent) {
        String title = IntentUtils.safeGetStringExtra(intent, "EXTRA_TITLE");
        if (title == null) {
            title = "";
        }
        return title;
    }
}
