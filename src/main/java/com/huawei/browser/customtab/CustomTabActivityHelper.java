/*
 * Turns incoming intents into explicit, browsable VIEW intents aimed at one of the custom tab
 * activities, and records which caller and URL pairs have already been launched. toBrowserIntent
 * picks the target activity, adjusts task flags and then deduplicates. buildIntentFromJs routes
 * parameters built from JavaScript the same way, but without flag changes or deduplication.
 * buildMediaNotificationIntent reopens a tab only when its id is in the shared static set
 * customTabIds. That set is shared by deduplicateLaunch, isKnownCustomTabId and removeCustomTabId,
 * so an entry stays until removeCustomTabId drops it.
 */
package com.huawei.browser.customtab;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.huawei.browser.CustomTabPagerActivity;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.customtab.userdefine.CustomTabUtil;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hms.ui.SafeIntent;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.HashSet;

import customtabs.CustomTabParams;

public class CustomTabActivityHelper {
    public static final String EXTRA_IS_FROM_JS = "CustomTab_isFromJS";
    private static final String TAG = "CustomTabActivityHelper";
    private static HashSet<String> customTabIds = new HashSet<>();

    public CustomTabActivityHelper() {
    }

    /**
     * When no caller package is found, nothing is recorded and the intent is left untouched. On a
     * repeat of the same package and URL, MULTIPLE_TASK is cleared and clear-history is set, so
     * the launch need not open another task. A first launch only adds the key.
     */
    private static void deduplicateLaunch(@NonNull Intent intent, String url) {
        String sessionId = IntentHandler.getPkgNameFromIntent(intent);
        if (!StringUtils.isEmpty(sessionId, true)) {
            String customTabId = sessionId + url;
            if (customTabIds.contains(customTabId)) {
                // 同一来源已打开过该URL，则该Intent不开新Task
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                CustomTabIntentDataProvider.setClearHistory(intent);
                return;
            }
            customTabIds.add(customTabId);
        }
    }

    public static Intent toBrowserIntent(Context ctx, Intent intent) {
        String url = IntentHandler.getUrlFromIntent(intent);
        // A null URL becomes "" so that Uri.parse gets a string; such a launch is then
        // deduplicated under the package name alone.
        if (url == null) {
            url = "";
        }

        Uri uri = Uri.parse(url);
        // The copy keeps the caller's extras and flags, which the routing and flag steps below
        // read.
        Intent toBrowserIntent = new Intent(intent);
        toBrowserIntent.setAction(Intent.ACTION_VIEW);
        toBrowserIntent.setData(uri);
        SafeIntentUtils.makeSafeBrowsable(toBrowserIntent);

        // Target order is the news feed pager first, then the EMUI title-only activity, otherwise
        // the standard custom tab activity.
        if (CustomTabUtil.canLaunchNewsFeedsCustomTab(intent)) {
            toBrowserIntent.setClassName(ctx, CustomTabPagerActivity.class.getName());
        } else {
            if (CustomTabUtil.isEmuiTitleOnlyStyle(intent)) {
                toBrowserIntent.setClassName(ctx, EmuiBrowserCustomTabActivity.class.getName());
            } else {
                toBrowserIntent.setClassName(ctx, BrowserCustomTabActivity.class.getName());
            }
        }

        // Only when the caller asked for a new task or a new document is the tab forced into its
        // own recents entry. Example: NEW_TASK|EXCLUDE_FROM_RECENTS becomes
        // NEW_TASK|MULTIPLE_TASK|NEW_DOCUMENT.
        if ((toBrowserIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0
            || (toBrowserIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != 0) {
                toBrowserIntent.setFlags(toBrowserIntent.getFlags() & ~Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                toBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                toBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }

        // Must run after the flag step, because for a repeated launch it removes the MULTIPLE_TASK
        // flag that was just added.
        deduplicateLaunch(toBrowserIntent, url);
        return toBrowserIntent;
    }

    /**
     * Build customTabIntent from JS
     *
     * @param context context
     * @param cctJsData custom tab intent data
     * @return customTabIntent from JS
     */
    @Nullable
    public static SafeIntent buildIntentFromJs(@NonNull Context context,
                                               @NonNull CustomTabParams cctJsData) {
        // Returns null for an empty URL, so callers must handle a null intent.
        if (TextUtils.isEmpty(cctJsData.getUrl())) {
            Logger.errorLog(TAG, "url is null");
            return null;
        }

        SafeIntent intent = cctJsData.toIntent();
        // Only for parameters from JavaScript, the browser's own package is stamped as calling
        // package and application id, and the marker read by isFromJs is set.
        if (cctJsData.getFromJs()) {
            intent.putExtra("com.huawei.browser.calling_package", context.getPackageName());
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            // add flag is call from JS or not
            intent.putExtra(EXTRA_IS_FROM_JS, true);
        }
        intent.setAction(Intent.ACTION_VIEW);

        SafeIntentUtils.makeSafeBrowsable(intent);
        if (CustomTabUtil.isEmuiTitleOnlyStyle(intent)) {
            intent.setClassName(context, EmuiBrowserCustomTabActivity.class.getName());
        } else {
            intent.setClassName(context, BrowserCustomTabActivity.class.getName());
        }
        return intent;
    }

    @Nullable
    public static Intent buildMediaNotificationIntent(Context ctx, Intent intent) {
        // Both extras are read through the safe getters. taskId must be a key recorded by
        // deduplicateLaunch and not yet removed, otherwise the method returns null.
        String url = IntentUtils.safeGetStringExtra(intent, "url");
        String customTabId = IntentUtils.safeGetStringExtra(intent, "taskId");
        if (StringUtils.isEmpty(url) ||  !isKnownCustomTabId(customTabId)) {
            Logger.errorLog(TAG, "launch from media notification, " + "url or customTabId is not exited ");
            return null;
        }
        Uri uri = Uri.parse(url);
        Intent toBrowserIntent = new Intent(intent);
        toBrowserIntent.setAction(Intent.ACTION_VIEW);
        toBrowserIntent.setData(uri);
        SafeIntentUtils.makeSafeBrowsable(toBrowserIntent);
        // "emuicct" routes to the EMUI activity; any other value, including an absent extra, goes
        // to the standard activity.
        String activityType = IntentUtils.safeGetStringExtra(intent, "activityType");
        if (StringUtils.equals(activityType, "emuicct")) {
            toBrowserIntent.setClassName(ctx, EmuiBrowserCustomTabActivity.class.getName());
        } else {
            toBrowserIntent.setClassName(ctx, BrowserCustomTabActivity.class.getName());
        }
        // Forces a single-document launch: MULTIPLE_TASK is cleared, NEW_TASK and NEW_DOCUMENT are
        // set, and the tab is marked to be brought to front with its history cleared.
        toBrowserIntent.setFlags(toBrowserIntent.getFlags() & ~Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        toBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        CustomTabIntentDataProvider.setBringToTab(toBrowserIntent, true);
        CustomTabIntentDataProvider.setClearHistory(toBrowserIntent);
        return toBrowserIntent;
    }

    private static boolean isKnownCustomTabId(String customTabId) {
        // An empty id short-circuits to false before the set is consulted.
        return StringUtils.isEmpty(customTabId)
            ? false : customTabIds.contains(customTabId);
    }

    /**
     * 判断是否是从自定义Tab发起
     * @param intent 待判断Intent
     * @return boolean
     */
    public static boolean isCustomTabSession(Intent intent) {
        if (intent == null) {
            return false;
        }
        // True only when the intent does not demand the full browser UI, carries a session extra
        // and yields a non-null URL.
        return !CustomTabsIntent.shouldAlwaysUseBrowserUI(intent)
            && intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)
            && IntentHandler.getUrlFromIntent(intent) != null;
    }

    /**
     * 判断Intent是否是由JS创建
     * @param intent intent
     * @return Intent是否是由JS创建
     */
    public static boolean isFromJs(Intent intent) {
        // Defaults to false when the extra is absent.
        return IntentUtils.safeGetBooleanExtra(intent, EXTRA_IS_FROM_JS, false);
    }

    /**
     * Removing an unknown id does nothing. After removal, media notifications for that id yield
     * null, and the next launch of the same pair is treated as new again.
     */
    public static void removeCustomTabId(String customTabId) {
        customTabIds.remove(customTabId);
    }
}
