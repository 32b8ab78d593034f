/*
 * Builds the intents behind homescreen shortcuts and installed web apps, puts them on the
 * launcher, and reads them back when a shortcut starts the browser. Adding goes through
 * HomescreenShortcutSender. Where pinning is supported, it pins a ShortcutInfo with a callback
 * broadcast to ShortcutReceiver; otherwise it sends the legacy install broadcast and shows a
 * toast. Pin support is looked up once and kept in two static fields for the life of the process.
 * launchPwa decides asynchronously, after the FastAppPwaClientDelegate client promise completes,
 * whether a PWA may be launched, and reports the answer through the given Action1.
 */
package com.huawei.browser.utils;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.webapps.FastAppPwaClientDelegate;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WebAppShortcutHelper {
    private static final String TAG = "ShortcutHelper";
    public static final int SOURCE_UNKNOWN = 0;

    /**
     * Legacy launcher broadcast, sent only when pinned shortcuts are not supported.
     */
    private static final String ACTION_INSTALL_SHORTCUT =
            "com.android.launcher.action.INSTALL_SHORTCUT";
    public static final String ACTION_SHORTCUT = "com.huawei.browser.action.SHORTCUT";
    /**
     * This action and ACTION_UC_INVOKE count as shortcut actions only in white-label packages; see
     * isShortcutAction.
     */
    public static final String ACTION_QQ_BROWSER_SHORTCUT = "com.tencent.QQBrowser.action.SHORTCUT";
    public static final String ACTION_UC_INVOKE = "com.UCMobile.intent.action.INVOKE";
    private static final String EXTRA_REUSE_TAB = "REUSE_URL_MATCHING_TAB_ELSE_NEW_TAB";

    /**
     * These names are matched exactly and case-sensitively in getDisplayModeValue, so for example
     * "fullscreen" or "Standalone" falls through to the default value 3.
     */
    private static final String DISPLAY_BROWSER = "Browser";
    private static final String DISPLAY_MINIMAL_UI = "Minimal-ui";
    private static final String DISPLAY_STANDALONE = "standalone";
    private static final String DISPLAY_FULLSCREEN = "Fullscreen";
    private static final String DISPLAY_HICAR = "hicar";

    public static final String ACTION_START_WEBAPP = "com.huawei.browser.intent.ACTION_START_WEBAPP";
    /**
     * createWebAppStartIntent stores the manifest URL here, and createShortcutIntent stores the
     * caller's shortcutId. buildShortcutInfo uses this value as the shortcut id, so pinned web-app
     * shortcuts are keyed by manifest URL.
     */
    public static final String EXTRA_WEBAPP_ID = "com.huawei.browser.webapp_id";
    public static final String EXTRA_NAME = "com.huawei.browser.name";
    public static final String EXTRA_SHORT_NAME = "com.huawei.browser.short_name";
    public static final String EXTRA_DESCRIPTION = "com.huawei.browser.description";
    public static final String EXTRA_ICON = "com.huawei.browser.icon";
    public static final String EXTRA_ICON_URL = "com.huawei.browser.icon_url";
    public static final String EXTRA_SCOPE = "com.huawei.browser.scope";
    public static final String EXTRA_START_URL = "com.huawei.browser.start_url";
    public static final String EXTRA_DISPLAY_MODE = "com.huawei.browser.display_mode";
    public static final String EXTRA_ORIENTATION = "com.huawei.browser.orientation";
    public static final String EXTRA_THEME_COLOR = "com.huawei.browser.theme_color";
    public static final String EXTRA_BACKGROUND_COLOR = "com.huawei.browser.background_color";
    public static final String EXTRA_SCREENSHOT = "com.huawei.browser.screenshot";
    public static final String EXTRA_WEBAPP_SOURCE = "com.huawei.browser.webapp_source";
    public static final String EXTRA_SOURCE = "com.huawei.browser.source";
    public static final String EXTRA_RPK_PACKAGE_NAME = "com.huawei.browser.rpk_package_name";
    public static final String EXTRA_RPK_PACKAGE_VERSION = "com.huawei.browser.rpk_package_version";
    public static final String EXTRA_SHORTCUT_VERSION = "com.huawei.browser.shortcut_version";
    public static final String EXTRA_FORCE_NAVIGATION = "com.huawei.browser.force_navigation";
    public static final String EXTRA_FRIEND_SCOPE = "com.huawei.browser.friend_scope";
    public static final String EXTRA_ALLOW_OPEN_NEW_WINDOW = "com.huawei.browser.allow_open_new_window";
    public static final String EXTRA_MANIFEST_URL = "com.huawei.browser.manifest_url";
    public static final String EXTRA_USER_AGENT = "com.huawei.browser.user_agent";
    public static final String EXTRA_BRING_TO_FRONT = "com.huawei.browser.wepapp_bring_to_front";
    public static final String EXTRA_LAUNCH_TIME = "com.huawei.browser.launch_time";
    public static final String TITLE_EXTRA_KEY = "EXTRA_TITLE";
    public static final String EXTRA_TEXT_ZOOM = "com.huawei.browser.text_zoom";

    /**
     * Shared sender; it holds no fields of its own, and the only state it relies on is the two
     * static pin-support fields.
     */
    public static final HomescreenShortcutSender SHORTCUT_SENDER = new HomescreenShortcutSender();
    /**
     * Result of isRequestPinShortcutSupported(). It stays false below API 26, when there is no
     * ShortcutManager, or when the check throws.
     */
    private static boolean pinShortcutSupported;
    /**
     * Set after the first check whatever its outcome, so the check is never repeated in this
     * process.
     */
    private static boolean pinCheckDone;

    /**
     * 2^31, one more than Integer.MAX_VALUE.
     */
    public static final long INT_OVERFLOW_LIMIT = 2147483648L;
    public static final long DEFAULT_TIMEOUT_MS = 5000L;
    public static final int SHORTCUT_VERSION = 1;
    public static final int ALLOW_OPEN_NEW_WINDOW = 1;

    static boolean isPinShortcutSupported() {
        return checkPinSupport();
    }

    @TargetApi(26)
    private static void addShortcutWithShortcutManager(String title, Bitmap bitmap, Intent shortcutIntent) {
        ShortcutManager shortcutManager = AppContextHolder.getAppContext().getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            Logger.errorLog(TAG, "addShortcutWithShortcutManager: shortcutManager is null");
            return;
        }

        // Built outside the try, so anything thrown while building the ShortcutInfo reaches the
        // caller instead of being logged here.
        ShortcutInfo shortcutInfo = buildShortcutInfo(title, bitmap, shortcutIntent);
        try {
            Context context = AppContextHolder.getAppContext();
            // The callback broadcast targets ShortcutReceiver and carries the shortcut intent's
            // action. Request code 0 with FLAG_CANCEL_CURRENT makes each new request replace the
            // previous pending callback.
            Intent intent = new Intent(context, ShortcutReceiver.class);
            intent.setAction(shortcutIntent.getAction());
            PendingIntent shortcutCallback = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (shortcutCallback != null) {
                shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallback.getIntentSender());
            } else {
                shortcutManager.requestPinShortcut(shortcutInfo, null);
            }
        } catch (IllegalStateException e) {
            Logger.errorLog(TAG, "Could not create shortcut: device is locked, or activity is backgrounded.");
        } catch (Exception e) {
            Logger.errorLog(TAG, "addShortcutWithShortcutManager error: " + e.toString());
        }
    }

    public static void launchPwa(String manifestUrl, @Nullable String clickUrl, @Nullable String scope, Action1<Boolean> action) {
        // A null callback ends the call with nothing reported. Every other path calls action
        // exactly once, either here or when the client promise completes.
        if (action == null) {
            return;
        }
        if (StringUtils.isEmpty(manifestUrl, true)) {
            Logger.errorLog(TAG, "Can not launch pwa page, manifestUrl is empty or null.");
            action.call(false);
            return;
        }
        // canLaunchPwaFromRpk receives the promise's result and reports false when it holds no
        // client.
        FastAppPwaClientDelegate.getInstance().getClientPromise().thenAccept(result -> canLaunchPwaFromRpk(action, manifestUrl, clickUrl, scope, result));
    }

    @TargetApi(26)
    private static void checkPinShortcutSupported() {
        ShortcutManager shortcutManager = AppContextHolder.getAppContext().getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            Logger.errorLog(TAG, "checkIfRequestPinShortcutSupported: shortcutManager is null");
            return;
        }
        try {
            pinShortcutSupported = shortcutManager.isRequestPinShortcutSupported();
        } catch (Exception e) {
            Logger.errorLog("checkIfRequestPinShortcutSupported", "Error checking if RequestPinShortcut is supported: " + e.toString());
        }
    }

    @Nullable public static String getStartUrlFromIntent(Intent intent) {
        String scope = IntentUtils.safeGetStringExtra(intent, WebAppShortcutHelper.EXTRA_SCOPE);

        String startUrlFromIntent = getAbsoluteUrl(
            IntentUtils.safeGetStringExtra(intent, WebAppShortcutHelper.EXTRA_MANIFEST_URL), scope);

        if (StringUtils.isEmpty(startUrlFromIntent)) {
            startUrlFromIntent = getScopeFromUrl(
                IntentUtils.safeGetStringExtra(intent, WebAppShortcutHelper.EXTRA_START_URL));
        }
        return startUrlFromIntent;
    }

    @Nullable
    public static String getWebAppScope(String manifestUrl, String startUrl) {
        String manifestStartUrl = getAbsoluteUrl(manifestUrl, startUrl);

        if (StringUtils.isEmpty(manifestStartUrl)) {
            manifestStartUrl = getScopeFromUrl(startUrl);
        }
        return manifestStartUrl;
    }

    public static int computeSource(Intent intent) {
        int source = IntentUtils.safeGetIntExtra(intent, WebAppShortcutHelper.EXTRA_SOURCE, SOURCE_UNKNOWN);
        Logger.infoLog(TAG, "computeSource source = " + source);
        // Values of 12 and above become SOURCE_UNKNOWN, while negatives pass through: 12 gives 0,
        // 5 stays 5 and -3 stays -3.
        return source >= 12 ? SOURCE_UNKNOWN : source;
    }

    private static Intent createInstallShortcutIntent(String title, Bitmap bitmap, Intent shortcutIntent) {
        // Sets the component on the caller's intent object itself, so the passed shortcutIntent is
        // changed as a side effect. The install broadcast then carries that intent together with
        // the title and the icon.
        shortcutIntent.setComponent(
            new ComponentName(AppContextHolder.getAppContext(), "com.huawei.browser.Main"));
        Intent intent = new Intent(ACTION_INSTALL_SHORTCUT);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
        return intent;
    }

    @TargetApi(25)
    private static ShortcutInfo buildShortcutInfo(String title, @Nullable Bitmap bitmap, Intent shortcutIntent) {
        Context appContext = AppContextHolder.getAppContext();
        // The shortcut id comes from EXTRA_WEBAPP_ID. Both callers in this class reject a null
        // bitmap before they get here.
        String id = shortcutIntent.getStringExtra(EXTRA_WEBAPP_ID);
        Icon icon = Icon.createWithBitmap(bitmap);
        return new ShortcutInfo.Builder(appContext, id).setShortLabel(title).setLongLabel(title)
            .setIcon(icon).setIntent(shortcutIntent).build();
    }

    public static Intent createShortcutIntent(@NonNull String shortcutId, String intentUrl, Context context) {
        Uri shortcutUri = Uri.parse(intentUrl);
        // A URL with no scheme gets http added before it is stored in the extra.
        if (TextUtils.isEmpty(UriUtils.getScheme(shortcutUri))) {
            Logger.warnLog(TAG, "createShortcutIntent Scheme is null, add default: http");
            Uri.Builder shortcutBuilder = shortcutUri.buildUpon();
            shortcutBuilder.scheme("http");
            shortcutUri = shortcutBuilder.build();
        }

        // The intent's data is a bare http URI that carries only the scheme; the real target
        // travels in the uri extra set just below.
        Uri.Builder builder = new Uri.Builder().scheme("http");
        Intent shortcutIntent = new Intent(ACTION_SHORTCUT, builder.build());
        shortcutIntent.putExtra("com.huawei.browser.uri", shortcutUri.toString());
        shortcutIntent.putExtra(EXTRA_REUSE_TAB, true);
        shortcutIntent.putExtra(EXTRA_WEBAPP_ID, shortcutId);
        shortcutIntent.putExtra("com.android.browser.application_id", context.getPackageName());
        shortcutIntent.putExtra(EXTRA_WEBAPP_SOURCE, 8);
        // Restricts the intent to this app's own package.
        SafeIntentUtils.safeSetPackage(shortcutIntent, context.getPackageName());

        return shortcutIntent;
    }

    public static Intent createWebAppStartIntent(int source, String manifestUrl, String startUrl, String scope, String name,
                                                 String shortName, String description, String icons,
                                                 String iconUrl, String screenUrl, int shortcutVersion, String displayMode, String orientation,
                                                 long themeColor, long backgroundColor,
                                                 @Nullable String friendScope, int allowToOpenNewWindow) {
        Intent intent = new Intent();
        Context context = AppContextHolder.getAppContext();
        SafeIntentUtils.safeSetPackage(intent, context.getPackageName());
        intent.setAction(ACTION_START_WEBAPP)
                .putExtra(EXTRA_WEBAPP_ID, manifestUrl)
                .putExtra(EXTRA_MANIFEST_URL, manifestUrl)
                .putExtra(EXTRA_START_URL, startUrl)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_SHORTCUT_VERSION, shortcutVersion)
                .putExtra(EXTRA_SCOPE, scope)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_SHORT_NAME, shortName)
                .putExtra(EXTRA_DESCRIPTION, description)
                .putExtra(EXTRA_ICON, icons)
                .putExtra(EXTRA_ICON_URL, iconUrl)
                .putExtra(EXTRA_SCREENSHOT, screenUrl)
                .putExtra(EXTRA_DISPLAY_MODE, displayMode)
                .putExtra(EXTRA_ORIENTATION, orientation)
                .putExtra(EXTRA_THEME_COLOR, themeColor)
                .putExtra(EXTRA_BACKGROUND_COLOR, backgroundColor)
                .putExtra(EXTRA_FRIEND_SCOPE, friendScope)
                .putExtra(EXTRA_ALLOW_OPEN_NEW_WINDOW, allowToOpenNewWindow);
        return intent;
    }

    public static String getAbsoluteUrl(String url1, String url2) {
        Logger.infoLog(TAG, "enter getAbsUrl");

        if (StringUtils.isEmpty(url1) || StringUtils.isEmpty(url2)) {
            return "";
        }
        try {
            URL directUrl = new URL(url1);
            URL url = new URL(directUrl, url2);
            return url.toString();
        } catch (MalformedURLException e) {
            Logger.infoLog(TAG, "getAbsUrl, catch MalformedURLException");
            return "";
        }
    }

    public static int getDisplayModeValue(String displayMode) {
        if (StringUtils.isEmpty(displayMode, true)) {
            Logger.infoLog(TAG, "display mode is null, will use STANDALONE.");
            return 3;
        }

        // Map the manifest display mode name to an index, then the index to the stored display mode value.
        int mode = -1;
        switch (displayMode) {
            case DISPLAY_BROWSER:
                mode = 0;
                break;
            case DISPLAY_MINIMAL_UI:
                mode = 1;
                break;
            case DISPLAY_STANDALONE:
                mode = 4;
                break;
            case DISPLAY_FULLSCREEN:
                mode = 2;
                break;
            case DISPLAY_HICAR:
                mode = 3;
                break;
            default:
                break;
        }
        // Both steps worked through: Browser goes to 0 and then 1, Minimal-ui to 1 and then 2,
        // Fullscreen to 2 and then 4, and hicar to 3 and then 10. standalone goes to 4, and any
        // unmatched name stays at -1; both reach the default 3, the same value an empty name gets.
        switch (mode) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 10;
            default:
                return 3;
        }
    }

    @Nullable
    private static String getScopeFromUrl(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.errorLog(TAG, "getScopeFromUrl, url == null");
            return null;
        }
        Uri uri = Uri.parse(url);
        String path = UriUtils.getEncodedPath(uri);
        // The path is cut just after its last slash: /app/index.html gives /app/, and a path that
        // already ends in a slash is kept as it is. A null path, or one with no slash, becomes /.
        int position = (path == null) ? -1 : path.lastIndexOf("/");
        if (position < 0) {
            path = "/";
        } else if (position < path.length() - 1) {
            path = path.substring(0, position + 1);
        }
        Uri.Builder builder = uri.buildUpon();
        builder.encodedPath(path);
        // The query and fragment are overwritten with empty values, while the scheme and authority
        // are kept from the input.
        builder.fragment("");
        builder.query("");
        return builder.build().toString();
    }

    @Nullable
    public static ShortcutInfo getPinnedShortcut(String id) {
        if (TextUtils.isEmpty(id)) {
            Logger.errorLog(TAG, "shortcut id is empty");
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            Logger.warnLog(TAG, "sdk version is lower than 25");
            return null;
        }
        try {
            ShortcutManager shortcutManager = AppContextHolder.getAppContext().getSystemService(ShortcutManager.class);
            if (shortcutManager == null) {
                Logger.errorLog(TAG, "checkIfRequestPinShortcutSupported: shortcutManager is null");
                return null;
            }
            // Scans the pinned shortcuts in order for an exact id match; any exception from
            // ShortcutManager is logged and treated as not found.
            List<ShortcutInfo> infos = shortcutManager.getPinnedShortcuts();
            for (ShortcutInfo info : infos) {
                if (TextUtils.equals(id, info.getId())) {
                    return info;
                }
            }
        } catch (Exception e) {
            Logger.errorLog(TAG, "isShortcutExist " + e.toString());
        }
        return null;
    }

    private static boolean checkPinSupport() {
        // Checks only once per process. Below API 26 no check runs at all, which leaves
        // pinShortcutSupported false.
        if (!pinCheckDone) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkPinShortcutSupported();
            }
            pinCheckDone = true;
        }
        return pinShortcutSupported;
    }

    public static boolean isShortcutAction(String action) {
        // ACTION_SHORTCUT always counts. The two other actions count only when ProductDataUtils
        // reports a white-label package, and any other action, null included, gives false.
        if (TextUtils.equals(action, ACTION_SHORTCUT)) {
            return true;
        }

        if (!ProductDataUtils.isWhiteLabelPackage(AppContextHolder.getAppContext())) {
            return false;
        }

        if (TextUtils.equals(action, ACTION_QQ_BROWSER_SHORTCUT)
            || TextUtils.equals(action, ACTION_UC_INVOKE)) {
            return true;
        }

        return false;
    }

    public static boolean isShortcutExist(String shortcutId) {
        return getPinnedShortcut(shortcutId) != null;
    }

    /**
     * Reports true only if all of these hold: the client initialised, the manifest's host APK is
     * this app, the click URL and a given scope are https, and the manifest, click and any given
     * scope URLs share one host.
     */
    private static void canLaunchPwaFromRpk(Action1 action, String manifestUrl, String clickUrl, String scope, Promise.Result result) {
        FastAppPwaClientDelegate clientDelegate;
        // The payload of the promise result is cast to the client delegate; a null result or a
        // null payload reports false.
        if (result == null || (clientDelegate = (FastAppPwaClientDelegate) result.getResult()) == null) {
            Logger.errorLog(TAG, "canLaunchPwaFromRpk, init failed");
            action.call(false);
            return;
        }
        String pkgName = clientDelegate.getHostApk(manifestUrl);
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "canLaunchPwaFromRpk, context is null.");
            action.call(false);
            return;
        }

        String application = context.getPackageName();
        Logger.infoLog(TAG, "pkgName = " + pkgName + "; application = " + application);
        // The host APK that the client names for the manifest must be this app's package name; a
        // null answer also fails the comparison.
        if (!TextUtils.equals(pkgName, application)) {
            Logger.errorLog(TAG, "package name is not equals");
            action.call(false);
            return;
        }

        // clickUrl must be https, but scope is checked only when it is non-empty, and
        // manifestUrl's scheme is not checked here.
        if (!URLUtil.isHttpsUrl(clickUrl) || (!TextUtils.isEmpty(scope) && !URLUtil.isHttpsUrl(scope))) {
            Logger.errorLog(TAG, "url is not https");
            action.call(false);
            return;
        }
        String hostFromManifestUrl = UriUtil.getHostByURI(manifestUrl);
        String hostFromClickUrl = UriUtil.getHostByURI(clickUrl);
        // An empty manifest host is rejected before any host comparison.
        if (TextUtils.isEmpty(hostFromManifestUrl)) {
            Logger.errorLog(TAG, "hostFromManifestUrl is empty");
            action.call(false);
            return;
        }
        // Without a scope, only the manifest and click hosts must match; with a scope, all three
        // hosts must equal the manifest host. Example: manifest on a.com, click on a.com and scope
        // on b.com reports false.
        if (TextUtils.isEmpty(scope)) {
            if (!TextUtils.equals(hostFromManifestUrl, hostFromClickUrl)) {
                Logger.errorLog(TAG, "statUrl host is different");
                action.call(false);
                return;
            }
        } else {
            String hostFromScopeUrl = UriUtil.getHostByURI(scope);
            if (!TextUtils.equals(hostFromManifestUrl, hostFromClickUrl)
                || !TextUtils.equals(hostFromManifestUrl, hostFromScopeUrl)) {
                Logger.errorLog(TAG, "url host is different");
                action.call(false);
                return;
            }
        }
        action.call(true);
    }

    public static boolean isFallbackRequired() {
        // True when pinning is unsupported, which is exactly when addShortcutToHomescreen takes
        // the legacy broadcast path.
        return !isPinShortcutSupported();
    }

    public static void showAddedToast(final String siteTitle) {
        Context context = AppContextHolder.getAppContext();
        // Formats the added_to_homescreen string with the site title.
        showToast(context.getString(R.string.added_to_homescreen, siteTitle));
    }

    private static void showToast(String content) {
        Context context = AppContextHolder.getAppContext();
        ToastUtils.toastShortMsg(context, content);
    }

    public static class HomescreenShortcutSender {
        public void addShortcutToHomescreen(String title, @Nullable Bitmap bitmap, Intent shortcutIntent) {
            // A null bitmap stops here: nothing is added and the caller is not told.
            if (bitmap == null) {
                Logger.errorLog(TAG, "addShortcutToHomescreen, bitmap is null");
                return;
            }
            if (isPinShortcutSupported()) {
                addShortcutWithShortcutManager(title, bitmap, shortcutIntent);
                return;
            }
            // The legacy broadcast is sent without any result coming back.
            Intent intent = createInstallShortcutIntent(title, bitmap, shortcutIntent);
            AppContextHolder.getAppContext().sendBroadcast(intent);
        }

        public void addShortcutAndNotify(String title, Bitmap bitmap, Intent shortcutIntent) {
            addShortcutToHomescreen(title, bitmap, shortcutIntent);
            // The toast is shown only on the legacy path; on the pin path the ShortcutReceiver
            // callback is registered instead.
            if (isFallbackRequired()) {
                showAddedToast(title);
            }
        }

        /**
         * Updates only an existing shortcut whose id matches the intent's EXTRA_WEBAPP_ID; it
         * cannot create one. Returns false below API 25, for a null bitmap, without a ShortcutManager,
         * or when ShortcutManager refuses the update.
         */
        public boolean updateShortcut(String title, @Nullable Bitmap bitmap, Intent shortcutIntent) {
            if (bitmap == null) {
                Logger.errorLog(TAG, "updateShortcut, bitmap is null");
                return false;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                Logger.warnLog(TAG, "sdk version is lower than 25");
                return false;
            }

            ShortcutManager shortcutManager = AppContextHolder.getAppContext().getSystemService(ShortcutManager.class);
            if (shortcutManager == null) {
                Logger.errorLog(TAG, "addShortcutWithShortcutManager: shortcutManager is null");
                return false;
            }
            ShortcutInfo shortcutInfo = buildShortcutInfo(title, bitmap, shortcutIntent);
            // updateShortcuts receives a one-element list, and its boolean result is returned as
            // is.
            List<ShortcutInfo> allShortcuts = new ArrayList<>();
            allShortcuts.add(shortcutInfo);
            return shortcutManager.updateShortcuts(allShortcuts);
        }
    }
}
