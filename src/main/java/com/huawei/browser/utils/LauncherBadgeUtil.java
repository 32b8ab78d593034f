package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BaseLauncherActivity;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.LauncherShortcutActivity;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.webapps.WebappLauncherActivity;
import com.huawei.feedskit.data.usertag.UserTagReporter;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Utilities for the browser launcher badge and red dot state
 */
public class LauncherBadgeUtil {
    private static final String TAG = "LauncherBadgeUtil";

    public static final int DESKTOP_RED_DOT_SWITCH_OFF = 0;
    public static final int DESKTOP_RED_DOT_SWITCH_ON = 1;
    public static final int DESKTOP_RED_DOT_SWITCH_UNSET = -1;

    public static final int HIDE_BADGE_SCENE_CLICK = 0;
    public static final int HIDE_BADGE_SCENE_CLEAR = 1;

    public static final int BADGE_STYLE_NUMBER = 1;
    public static final int BADGE_STYLE_DOT = 2;
    public static final int BADGE_STYLE_SURPRISE = 3;

    public static final int BOOT_TYPE_NONE = -1;
    public static final int BOOT_TYPE_COLD = 0;
    public static final int BOOT_TYPE_WARM = 1;

    public static final int BADGE_STATE_UNSET = -1;
    public static final int BADGE_STATE_HIDDEN = 0;
    public static final int BADGE_STATE_SHOWN = 1;

    public static final int RED_DOT_SOURCE_NONE = 0;
    public static final int RED_DOT_SOURCE_DESKTOP = 1;
    public static final int RED_DOT_SOURCE_PUSH = 2;
    public static final int RED_DOT_SOURCE_USER_GROWTH = 3;
    public static final int RED_DOT_SOURCE_VIDEO_TAB = 4;
    public static final int RED_DOT_SOURCE_FEEDS = 5;
    public static final int RED_DOT_SOURCE_MESSAGE = 6;
    public static final int RED_DOT_SOURCE_OTHER = 7;

    private static final String HUAWEI_BADGE_URI = "content://com.huawei.android.launcher.settings/badge/";
    private static final String HONOR_BADGE_URI = "content://com.hihonor.android.launcher.settings/badge/";

    private static final String METHOD_CHANGE_BADGE = "change_badge";
    private static final String KEY_PACKAGE = "package";
    private static final String KEY_CLASS = "class";
    private static final String KEY_BADGE_NUMBER = "badgenumber";
    private static final String DEFAULT_LAUNCHER_CLASS = "com.huawei.browser.Main2";
    @Nullable
    private static volatile String launcherClassName = null;
    /**
     * -1 means the value has not been read yet; isDesktopRedDotSwitchOn then loads it from
     * preferences.
     */
    private static volatile int desktopRedDotSwitch = -1;
    private static final Lock BADGE_LOCK = new ReentrantLock();

    /**
     * Badges of the novel, user center and shortcut tabs, kept for this process only.
     */
    private static boolean novelBadgeShown;
    private static boolean userCenterBadgeShown;
    private static boolean shortcutBadgeShown;

    /**
     * Whether the launcher badge was shown when the browser was booted
     */
    private static volatile boolean isRedDotShown = false;

    /**
     * flag indicates hide the user growth red dot.
     */
    private static volatile boolean hideUserGrowthRedDot = false;

    /**
     * Boot type. Included value: -1 none, 0 cold boot, 1 warm boot
     */
    private static volatile int bootType = -1;

    /**
     * Warm boot time in milliseconds
     */
    private static volatile long warmBootTime;

    /**
     * Whether the browser was launched by a URL
     */
    private static volatile boolean urlLaunched;

    /**
     * Mark whether the push launch
     */
    private static volatile boolean pushLaunched;

    /**
     * Whether the browser was launched from an FA
     */
    private static volatile boolean faLaunched;

    /**
     * Flag of forced exposure to homepage launching
     */
    private static volatile boolean homePageForceExposed;

    /**
     * Evaluated once when the class loads, so a launcher provider that changes later is not seen
     * until the process restarts.
     */
    private static final boolean IS_HUAWEI_PROVIDER_SAFE =
        com.huawei.hicloud.framework.utils.PackageUtils.isSafeContentProvider(
            AppContextHolder.getAppContext(), Uri.parse(HUAWEI_BADGE_URI));
    private static final boolean IS_HONOR_PROVIDER_SAFE =
            com.huawei.hicloud.framework.utils.PackageUtils.isSafeContentProvider(
                    AppContextHolder.getAppContext(), Uri.parse(HONOR_BADGE_URI));

    /**
     * Actions to show and reset the red dot
     */
    public interface IRedDotAction {
        /**
         * show red number and red dot
         */
        void show();

        /**
         * reset red number and red dot
         */
        void reset();
    }

    /**
     * Only acts when the badge is stored as shown. It then clears the flag and stores -1 as the
     * badge number, so later reads treat the badge as hidden.
     */
    private static void resetLauncherBadgeState() {
        com.huawei.browser.preference.BrowserPreferenceManager preferenceManager =
                com.huawei.browser.preference.BrowserPreferenceManager.getInstance();

        if (!preferenceManager.isLauncherBadgeShown()) {
            return;
        }

        Logger.infoLog(TAG, "Reset launcher badge state");
        preferenceManager.setLauncherBadgeShown(false);
        preferenceManager.setLauncherBadgeNum(-1);
    }

    public static void resetBootType() {
        bootType = -1;
    }

    public static void setFALaunch(boolean isFALaunch) {
        faLaunched = isFALaunch;
    }

    public static void setForceExposeHomePage(boolean forceExposeHomePageFlag) {
        homePageForceExposed = forceExposeHomePageFlag;
    }

    public static synchronized void setHideUserGrowthRedDot(boolean hideUserGrowthRedDotFlag) {
        hideUserGrowthRedDot = hideUserGrowthRedDotFlag;
    }

    public static void setPushLaunch(boolean pushLaunchFlag) {
        pushLaunched = pushLaunchFlag;
    }

    public static void setUrlLaunch(boolean isUrlLaunch) {
        urlLaunched = isUrlLaunch;
    }

    /**
     * set application badge num
     *
     * @param context context
     * @param num badgeNum
     * @param source source of badge num
     */
    public static void setBadgeNum(Context context, final int num, final int source) {
        Logger.infoLog(TAG, "setBadgeNum, num=" + num);

        if (context == null) {
            Logger.warnLog(TAG, "context is null");
            return;
        }

        // The Huawei provider is preferred. The Honor provider is used only on an Honor ROM whose
        // provider also passes the check. Otherwise nothing is sent and the stored badge state is
        // cleared.
        final String providerUri;
        if (IS_HUAWEI_PROVIDER_SAFE) {
            providerUri = HUAWEI_BADGE_URI;
        } else if (!RomUtils.isHonor() || !IS_HONOR_PROVIDER_SAFE) {
            Logger.errorLog(TAG, "launcher is not system app");
            resetLauncherBadgeState();
            return;
        } else {
            providerUri = HONOR_BADGE_URI;
        }

        // The provider call is a cross-process call, so it runs on the db executor rather than the
        // caller's thread. The context is held until the task runs.
        AppExecutors.getInstance().getDb().submit(
                () -> updateBadge(context, num, providerUri, source));
    }

    /**
     * Updates both the in-memory copy and the stored preference, so later checks need no reload.
     */
    public static void updateDesktopRedDotSwitch(int desktopRedDotSwitch) {
        Logger.infoLog(TAG, "Updating desktop red dot switch, switch status:" + desktopRedDotSwitch);
        LauncherBadgeUtil.desktopRedDotSwitch = desktopRedDotSwitch;
        BrowserPreferenceManager.getInstance().setDesktopRedDotSwitch(desktopRedDotSwitch);
    }

    /**
     * can show desktop red dot
     *
     * @param context context
     * @return true if the desktop red dot can be shown
     */
    public static boolean canShowDesktopRedDot(Context context) {
        Logger.infoLog(TAG, "canShowDesktopRedDot");

        if (context == null) {
            Logger.warnLog(TAG, "context == null");
            return false;
        }
        int type = DeviceUtils.getDeviceType(context);
        // All four conditions are required: the preference allows it, the device type is 0 or 3,
        // the switch is on, and the app is in the background.
        return BrowserPreferenceManager.getInstance().isDesktopRedDotAllowed()
                && (type == 0 || type == 3)
                && isDesktopRedDotSwitchOn() && BrowserApplication.isRunningBackground();
    }

    /**
     * Hides the user growth red dot when the red dot was shown on the icon.
     */
    private static void handleRedDotInIcon(boolean showRedDotInIcon) {
        String startType = StartTypeUtils.getStartType();
        Logger.infoLog(TAG, "showRedDotInIcon=" + showRedDotInIcon + ", startType=" + startType);

        // Judge whether is unknown type or not.
        if (StartTypeUtils.isUnknownStartType(startType)) {
            int showSource =
                    com.huawei.browser.preference.BrowserPreferenceManager.getInstance()
                            .getShowRedDotSource();

            // The user growth dot is hidden only for an unknown start type with a shown icon badge
            // whose recorded source is the desktop. This method never sets the flag back to false.
            if (showRedDotInIcon) {
                if (showSource == RED_DOT_SOURCE_DESKTOP) {
                    // desktop red dot is shown, so the user growth red dot is hidden
                    setHideUserGrowthRedDot(true);
                }
            }
        }
    }

    public static void reportAndResetLaunchState() {
        // The elapsed-time event is sent only for a warm boot. The force-expose flag is not
        // cleared here, so isSpecialLaunch can stay true after this call.
        if (bootType == 1) {
            EventReporter.getInstance().reportEvent(601,
                    new MetricsDataModel.ElapsedTimeData(warmBootTime));
        }
        resetBootType();
        setUrlLaunch(false);
        setPushLaunch(false);
        setFALaunch(false);
    }

    private static String getLauncherClassName(Context context, String curPkgName) {
        // Caches the first lookup. queryLauncherClassName never returns null, so the query
        // normally runs once per process. Concurrent first calls may each run it.
        if (launcherClassName == null || StringUtils.isEmpty(launcherClassName)) {
            launcherClassName = queryLauncherClassName(context, curPkgName);
        }
        return launcherClassName;
    }

    /**
     * check a cache flag, indicate whether the red dot was shown
     *
     * @return if the red dot was shown
     */
    public static synchronized boolean isRedDotShown() {
        return isRedDotShown;
    }

    /**
     * Hide Red Point Badge
     * @param context context
     */
    public static void hideBadge(Context context) {
        Logger.infoLog(TAG, "hideBadge");
        // Number 0 makes updateBadge store the badge as hidden, and -1 is passed as the source.
        setBadgeNum(context, 0, -1);
    }

    /**
     * Hide Red Point Badge
     * @param context context
     * @param scene scene in which the badge is hidden
     */
    public static void hideBadgeAndReport(Context context, int scene) {
        Logger.infoLog(TAG, "hideBadge and report");
        // Reports only when the badge is stored as shown, so hiding an already hidden badge is not
        // reported. The badge is cleared either way.
        if (BrowserPreferenceManager.getInstance().isLauncherBadgeShown()) {
            EventReporter.getInstance().reportEvent(569,
                    new MetricsDataModel.SceneIdData(scene));
        }
        setBadgeNum(context, 0, -1);
    }

    public static boolean isColdBoot() {
        return bootType == 0;
    }

    public static boolean isDesktopRedDotSwitchOn() {
        // Any stored value other than 1, including -1, counts as off.
        if (desktopRedDotSwitch == -1) {
            desktopRedDotSwitch =
                    com.huawei.browser.preference.BrowserPreferenceManager.getInstance()
                            .getDesktopRedDotSwitch();
        }
        return desktopRedDotSwitch == 1;
    }

    public static boolean isFALaunch() {
        return faLaunched;
    }

    public static boolean isForceExposeHomePage() {
        return homePageForceExposed;
    }

    /**
     * return user growth red Dot switch
     * true: not show user growth red dot
     * false: show user growth red dot
     * @return the user growth red dot switch
     */
    public static boolean isHideUserGrowthRedDot() {
        return hideUserGrowthRedDot;
    }

    public static boolean isUrlLaunch() {
        return urlLaunched;
    }

    public static boolean isPushLaunch() {
        return pushLaunched;
    }

    /**
     * Whether the browser was launched by a URL, a push, an FA or a forced home page exposure
     * @return true if any of these launch flags is set
     */
    public static boolean isSpecialLaunch() {
        return homePageForceExposed || urlLaunched || pushLaunched || faLaunched;
    }

    private static void updateBadge(Context context, final int num, final String uri,
            int source) {
        Logger.infoLog(TAG, "update browser badge on launcher");
        Bundle bundle = new Bundle();
        String packageName = context.getPackageName();

        bundle.putString(KEY_PACKAGE, packageName);
        // Taken before the lock, so the class lookup does not hold up other badge updates.
        String className = getLauncherClassName(context, packageName);
        bundle.putString(KEY_CLASS, className);
        bundle.putInt(KEY_BADGE_NUMBER, num);

        // Serialises the provider call with the preference writes, so the stored state follows the
        // order in which the calls finish.
        BADGE_LOCK.lock();
        try {
            context.getContentResolver()
                .call(Uri.parse(uri), METHOD_CHANGE_BADGE, null, bundle);

            // Any num above 0 counts as shown; 0 or a negative number counts as hidden. The
            // source, not num, is what gets stored as the badge number.
            BrowserPreferenceManager.getInstance().setLauncherBadgeShown(num > 0);
            BrowserPreferenceManager.getInstance().setLauncherBadgeNum(source);
        } catch (Throwable e) {
            Logger.warnLog(TAG, "showBadgeNum error: " + e.getMessage());
            resetLauncherBadgeState();
        } finally {
            BADGE_LOCK.unlock();
        }
    }

    private static String queryLauncherClassName(Context context, String curPkgName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> applicationInfoList =
            context.getPackageManager().queryIntentActivities(intent, 0);
        if (ListUtil.isEmpty(applicationInfoList)) {
            return DEFAULT_LAUNCHER_CLASS;
        }

        for (ResolveInfo applicationInfo : applicationInfoList) {
            if (curPkgName.equals(applicationInfo.activityInfo.packageName)) {
                return applicationInfo.activityInfo.name;
            }
        }

        return DEFAULT_LAUNCHER_CLASS;
    }

    /**
     * Record the red dot state on cold boot.
     */
    public static synchronized void recordRedDotInfoOnColdBoot(@NonNull Activity activity) {
        // Start from BaseLauncherActivity,
        // WebappLauncherActivity,
        // BrowserCustomTabActivity,
        // LauncherShortcutActivity.

        Logger.infoLog(TAG, "recordRedDotInfoOnColdBoot");

        // Cold boot start
        if ((activity instanceof BaseLauncherActivity)
            || (activity instanceof WebappLauncherActivity)
            || (activity instanceof BrowserCustomTabActivity)
            || (activity instanceof LauncherShortcutActivity)) {
            // Takes a snapshot of the stored badge state at start, before anything hides it. Other
            // activity types leave the boot state unchanged.
            isRedDotShown = BrowserPreferenceManager.getInstance().isLauncherBadgeShown();
            bootType = 0;
            warmBootTime = 0L;

            handleRedDotInIcon(isRedDotShown);
            UserTagReporter.doReport(5);
        }
    }

    /**
     * Record the red dot state on warm boot.
     */
    public static synchronized void recordRedDotInfoOnWarmBoot() {
        Logger.infoLog(TAG, "recordRedDotInfoOnWarmBoot");
        // Once a cold boot is recorded, warm-boot calls are ignored until resetBootType runs, so a
        // warm start cannot overwrite it.
        if (bootType == 0) {
            Logger.infoLog(TAG, "Cold boot, ignore");
            return;
        }
        bootType = 1;
        // Wall-clock start time in milliseconds, reported later by reportAndResetLaunchState.
        warmBootTime = System.currentTimeMillis();
        // Warm boot start
        handleRedDotInIcon(BrowserPreferenceManager.getInstance().isLauncherBadgeShown());
        UserTagReporter.doReport(6);
    }

    public static synchronized void refreshRedDotShown() {
        isRedDotShown = com.huawei.browser.preference.BrowserPreferenceManager.getInstance()
                .isLauncherBadgeShown();
    }

    private static void reportUserGrowthBadge(int status) {
        Logger.infoLog(TAG, "reportUserGrowthBadge");
        // Badge status events go out only in native home mode. Status is 1 shown, 2 back home, 3
        // video tab open and 4 icon click.
        if (!HomePageUtils.isNativeHomeModeEnabled()) {
            Logger.infoLog(TAG, "Current homepage not in tab mode");
            return;
        }
        EventReporter.getInstance().reportEvent(600,
                new MetricsDataModel.BadgeStatusData(0, status));
    }

    public static void reportBadgeOnIconClick() {
        reportUserGrowthBadge(4);
    }

    public static void reportBadgeOnBackHome() {
        reportUserGrowthBadge(2);
    }

    public static void reportBadgeOnVideoTabOpen() {
        // The video tab event is sent only when that tab's badge is currently shown.
        if (!BrowserPreferenceManager.getInstance().isVideoTabBadgeShown()) {
            Logger.infoLog(TAG, "Video tab badge not shown");
            return;
        }
        reportUserGrowthBadge(3);
    }

    public static void reportBadgeShown() {
        reportUserGrowthBadge(1);
    }

    /**
     * Whether the launcher badge is stored as shown.
     */
    public static boolean isBadgeShown() {
        return BrowserPreferenceManager.getInstance().isLauncherBadgeShown();
    }

    /**
     * Hides the launcher badge; a badge is shown only through {@link #setBadgeNum}.
     */
    public static void setBadgeVisible(boolean visible) {
        Logger.infoLog(TAG, "setBadgeVisible " + visible);
        if (!visible) {
            hideBadge(AppContextHolder.getAppContext());
        }
    }

    public static void setVideoBadgeShown(boolean shown) {
        BrowserPreferenceManager.getInstance().setVideoTabBadgeShown(shown);
    }

    public static synchronized void setNovelBadgeShown(boolean shown) {
        novelBadgeShown = shown;
    }

    public static synchronized void setUserCenterBadgeShown(boolean shown) {
        userCenterBadgeShown = shown;
    }

    public static synchronized void setShortcutBadgeShown(boolean shown) {
        shortcutBadgeShown = shown;
    }

    /**
     * The video tab was opened by a click: the badge is reported while still shown, then cleared.
     */
    public static void clearVideoBadgeOnTabClick() {
        reportBadgeOnVideoTabOpen();
        setVideoBadgeShown(false);
    }

    /**
     * A news jump leaves the video tab: its badge is cleared without a report.
     */
    public static void clearVideoBadgeOnNewsJump() {
        setVideoBadgeShown(false);
    }
}
