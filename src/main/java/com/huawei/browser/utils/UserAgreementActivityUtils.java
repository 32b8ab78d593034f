/*
 * After the user accepts the agreement, decides which page the agreement activity's incoming
 * intent was meant for and starts that page. It also records the acceptance and schedules a
 * bookmark reload. resolveJumpPage checks the intent's kinds in a fixed order, and launchJumpPage
 * switches on the result. It either forwards the same intent to a new activity class or hands it
 * to a helper, then finishes the agreement activity. The class also holds a split-screen layout
 * check and a location permission check.
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.BrowserPCActivity;
import com.huawei.browser.bookmarks.BookmarkAddActivity;
import com.huawei.browser.bookmarks.mgr.CustomizedBookmarkLoadMgr;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.customtab.CustomTabActivityHelper;
import com.huawei.browser.customtab.CustomTabWifiNetworkManager;
import com.huawei.browser.download.safedownload.SafeDownloadAgreeUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.webapps.WebappLauncherActivity;
import com.huawei.browser.webapps.WebappActivityHelper;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ActivityWindowModeUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import parentcontrol.ParentControlUtils;

import java.util.concurrent.TimeUnit;

public class UserAgreementActivityUtils {
    private static final String TAG = "UserAgreementActivityUtils";

    /**
     * location permission
     */
    private static final String[] LOCATION_PERMISSIONS = {
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Verify that the permission contains location permission
     *
     * @param activity place the activity
     * @return has location permission or not
     */
    public static boolean hasLocationPermission(@NonNull BaseActivity activity) {
        // Granting either the coarse or the fine location permission is enough to return true.
        return activity.checkPermissions(LOCATION_PERMISSIONS).getGrantedPermissions().size() > 0;
    }

    /**
     * the jump target page enumeration
     */
    public enum JumpPage {
        /**
         * Progressive Web Application
         */
        PWA,

        /**
         * Chrome Custom Tabs
         */
        CCT,

        /**
         * Bookmark adding
         */
        BOOKMARK,

        /**
         * Project Screen casting
         */
        PC,

        /**
         * mode of parent control
         */
        PARENT_CONTROL,

        /**
         * Home page
         */
        MAIN_PAGE
    }

    /**
     * Parse the jump page information according to the jump parameters of the page.
     *
     * @param activity  The current acceptable user agreement page.
     * @return jump page enumeration information
     */
    public static JumpPage resolveJumpPage(@NonNull Activity activity) {
        // The first match wins. For example, an intent that is both a webapp start and a custom
        // tab session resolves to PWA. Reordering these checks changes where such intents go.
        Intent intent = activity.getIntent();
        if (WebappActivityHelper.isStartWebappIntent(intent)) {
            return JumpPage.PWA;
        } else if (CustomTabActivityHelper.isCustomTabSession(intent)) {
            return JumpPage.CCT;
        } else if (BookmarkUtils.isBookmarkAddFromOtherApp(intent)) {
            return JumpPage.BOOKMARK;
        } else if (CastScreenUtil.isCastScreen(activity)) {
            return JumpPage.PC;
        } else if (ParentControlUtils.isYouthModeIntent(intent)) {
            return JumpPage.PARENT_CONTROL;
        } else {
            return JumpPage.MAIN_PAGE;
        }
    }

    /**
     * Determine whether the condition for using the split screen mode is met.
     *
     * @param context context
     * @return true: the split screen mode can be used.
     */
    public static boolean isSplitScreenLayoutAllowed(Activity context) {
        if (context == null) {
            return false;
        }
        int deviceType = DeviceUtils.getDeviceType(context);
        // Only device type 0, or type 3 when the fold screen is not expanded, can pass. Every
        // other type returns false at once.
        if (!(deviceType == 0
                || (deviceType == 3
                && !DeviceUtils.isFoldScreenExpansionState(context)))) {
            return false;
        }

        boolean isLandScape =
            OrientationUtil.isScreenLandscape();
        boolean isSplitScreen =
                ActivityWindowModeUtils.getActivityWindowMode(context)
                == 102;
        boolean isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(context);

        // All three must hold: landscape orientation, a window mode other than 102, and not in
        // multi-window mode.
        return isLandScape && !isSplitScreen && !isInMultiWindowMode;
    }

    private static void clearBookmarkCache() {
        CustomizedBookmarkLoadMgr.getInstance().loadAsync();
    }

    /**
     * Start the specified jump page.
     *
     * @param activity The user agreement page that has been confirmed by the user
     * @param fromSafeBrowse whether the agreement was accepted from safe browse
     */
    public static void launchJumpPage(@NonNull Activity activity, boolean fromSafeBrowse) {
        // The bookmark reload runs two seconds later on the scheduler, so it never delays starting
        // the target page.
        AppExecutors.getInstance().getScheduler().schedule(() -> {
            clearBookmarkCache();
        }, 2, TimeUnit.SECONDS);
        // The acceptance is stored before any target starts, so that page sees the agreement as
        // already accepted.
        BrowserPreferenceManager.getInstance().setUserAgreementAccepted(true);

        Intent intent = activity.getIntent();
        // The mark goes on the agreement activity's own intent, which most branches then forward
        // as the launch intent.
        if (fromSafeBrowse) {
            SafeDownloadAgreeUtil.markFromSafeBrowse(intent);
        }
        JumpPage page = resolveJumpPage(activity);
        // The PWA and custom tab branches end with finishAndRemoveTask, which also removes the
        // agreement task, and return before the shared flags below.
        if (page == JumpPage.PWA) {
            intent.setClass(activity.getApplicationContext(),
                    WebappLauncherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            OneStepStartUtils.startActivityInOneStep(activity, intent);
            activity.finishAndRemoveTask();
            return;
        } else if (page == JumpPage.CCT) {
            Logger.infoLog(TAG, "launchCustomTabActivity");
            CustomTabWifiNetworkManager
                    .getInstance()
                    .markCallerSystemApp(activity, intent);
            // For custom tabs, a browser intent is built from the original rather than retargeting
            // the original itself.
            OneStepStartUtils.startActivityInOneStep(activity,
                    CustomTabActivityHelper.toBrowserIntent(activity, intent));
            activity.finishAndRemoveTask();
            return;
        } else if (page == JumpPage.BOOKMARK) {
            intent.setClass(activity.getApplicationContext(), BookmarkAddActivity.class);
        } else if (page == JumpPage.PC) {
            intent.setClass(activity.getApplicationContext(), BrowserPCActivity.class);
        } else if (page == JumpPage.PARENT_CONTROL) {
            // The parent control helper starts its own activity, so this branch skips the shared
            // start below.
            ParentControlUtils.startParentControlSettings(activity, intent, true);
            activity.finishAndRemoveTask();
            return;
        } else {
            intent.setClass(activity.getApplicationContext(),
                    BrowserMainActivity.class);
        }

        // The bookmark, PC and main page branches share these flags. RETAIN_IN_RECENTS is set only
        // here, and the agreement activity is finished without removing its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
        OneStepStartUtils.startActivityInOneStep(activity, intent);
        activity.finish();
    }
}
