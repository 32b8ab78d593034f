/*
 * Turns a launch intent's extras into a WebappDataProvider holding both the web app extras and the
 * package extras for an app installed as a package. It rejects intents that lack a package name or
 * a start URL, then reads each remaining field with a default. The id is derived from the package
 * name. Colors and display mode are accepted either as a string extra or as a numeric extra under
 * the same key.
 */
package com.huawei.browser.webapps;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class WebApkIntentDataProviderFactory {
    private static final String TAG = "WebApkIntentDataProviderFactory";

    private static final String WEBAPK_PREFIX = "webapk-";

    /**
     * Returns null when the package name extra is null or empty, or when the start URL extra is
     * null. Otherwise it returns a provider with both parts set.
     */
    @Nullable
    public static WebappDataProvider createDataProvider(@NonNull SafeIntent intent) {
        String packageName = IntentUtils.safeGetStringExtra(intent,
            "com.huawei.browser.rpk_package_name");
        if (TextUtils.isEmpty(packageName)) {
            Logger.infoLog(TAG, "webApkPackageName is empty");
            return null;
        }

        String url = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.start_url");
        if (url == null) {
            Logger.errorLog(TAG, "Incomplete data provided: url is null.");
            return null;
        }

        int source = WebAppShortcutHelper.computeSource(intent);
        String packageVersion = IntentUtils.safeGetStringExtra(intent,
            "com.huawei.browser.rpk_package_version");
        // Defaults to true here, whereas WebappIntentDataProviderFactory defaults it to false.
        boolean shouldForceNavigation =
            IntentUtils.safeGetBooleanExtra(intent, "com.huawei.browser.force_navigation",
                true);
        long launchTime = IntentUtils.safeGetLongExtra(intent,
            "com.huawei.browser.launch_time", 5000L);
        String name = IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.name");
        String shortName =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.short_name");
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
        // A non-empty string extra is mapped by WebAppShortcutHelper.getDisplayModeValue.
        // Otherwise the same key is read as an int, defaulting to 3.
        if (StringUtils.isEmpty(modeStr, true)) {
            displayMode = IntentUtils.safeGetIntExtra(intent,
                "com.huawei.browser.display_mode", 3);
        } else {
            displayMode = WebAppShortcutHelper.getDisplayModeValue(modeStr);
        }
        String orientation =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.orientation");

        long themeColor = getColorExtra(intent, "com.huawei.browser.theme_color",
            2147483648L);
        long backgroundColor = getColorExtra(intent, "com.huawei.browser.background_color",
            2147483648L);

        String manifestUrl =
            IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.manifest_url");
        String friendScope = null;
        // The friend scope is read only for manifests that FriendScopeManager places in a friend
        // scope. For all others it stays null.
        if (FriendScopeManager.getInstance().isManifestInFriendScope(manifestUrl)) {
            friendScope =
                IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.friend_scope");
        }
        int allowOpenNewWindow = IntentUtils.safeGetIntExtra(intent,
            "com.huawei.browser.allow_open_new_window", 1);

        int packageVersionCode = IntentUtils.safeGetIntExtra(intent,
            "com.huawei.browser.shortcut_version", 1);
        // The icon is kept as its encoded string, and WebappIcon decodes it only when a bitmap is
        // first requested.
        WebappIcon webappIcon = new WebappIcon(icon);

        // default text zoom is the preferred scale as a percentage
        int fontSize = IntentUtils.safeGetIntExtra(intent, "com.huawei.browser.text_zoom",
            (int) (BrowserPreferenceManager.getInstance().getTextZoomScale(1.0F) * 100.0F));
        // With no user-agent extra, the browser's current mode from UserAgentManager is used.
        int userAgent = IntentUtils.safeGetIntExtra(intent, "com.huawei.browser.user_agent",
            UserAgentManager.getUaMode());

        // The id is the package name with the prefix, e.g. "com.example.app" becomes
        // "webapk-com.example.app". hostApp is a fixed string that differs from the "Default" used
        // by WebappIntentDataProviderFactory.
        WebappExtras webappExtras = new WebappExtras(toWebApkId(packageName),
            url,
            scopeUrl,
            webappIcon,
            iconUrl,
            name,
            shortName,
            displayMode,
            source,
            shouldForceNavigation,
            packageVersionCode,
            launchTime,
            description,
            screenshot,
            orientation,
            themeColor,
            backgroundColor,
            "FastApp",
            friendScope,
            allowOpenNewWindow,
            manifestUrl,
            fontSize,
            userAgent);

        WebApkExtras webApkExtras =
            new WebApkExtras(packageName, webappIcon, packageVersion, packageVersionCode,
                manifestUrl, "", 0);
        return new WebappDataProvider(webappExtras, webApkExtras);
    }

    /**
     * Prefers a string extra parsed by Color.parseColor, whose int result is widened to long, so
     * "#FF0000" gives -65536. An unparseable string is logged and the default returned. An empty
     * string makes the key be read as a long with the same default.
     */
    private static long getColorExtra(@NonNull SafeIntent intent, String extra, long defaultValue) {
        long value = defaultValue;
        String colorStr = IntentUtils.safeGetStringExtra(intent, extra);
        if (StringUtils.isEmpty(colorStr, true)) {
            value = IntentUtils.safeGetLongExtra(intent, extra, defaultValue);
        } else {
            try {
                value = Color.parseColor(colorStr);
                Logger.debugLog(TAG, "getColor color = " + value);
            } catch (IllegalArgumentException e) {
                Logger.infoLog(TAG,
                    "getColor parseColor IllegalArgumentException. Unknown color : " + colorStr);
            }
        }
        return value;
    }

    @NonNull
    private static String toWebApkId(String webApkPackageName) {
        return WEBAPK_PREFIX + webApkPackageName;
    }
}
