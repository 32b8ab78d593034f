package com.huawei.browser.utils;

import android.content.Context;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.UpgradeAppMarketManager;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Locale;

public class PersonalCenterUtil {

    private static final String TAG = "PersonalCenterUtil";

    private static final int MAX_DISPLAY_COUNT = 20000;

    private static final String MAX_DISPLAY_TEXT = "20000+";

    /**
     * Formats the count of unread messages for display.
     *
     * @param unreadCount the count of unread message.
     * @return if it is larger than 20000, display as "20000+"
     */
    public static String formatUnreadCount(final int unreadCount) {
        return unreadCount <= MAX_DISPLAY_COUNT
                ? String.format(Locale.getDefault(), "%d", unreadCount) : MAX_DISPLAY_TEXT;
    }

    /**
     * get the minimum head height of the personal center minus the tool margin top
     *
     * @return headerHeight
     */
    public static float getPersonalCenterHeadHeight() {
        Context context = AppContextHolder.getAppContext();
        return ResUtils.getDimensionPixelSize(context, R.dimen.personal_center_min_head_height)
                - ResUtils.getDimensionPixelSize(context,
                                                 R.dimen.personal_center_tool_margin_top);
    }

    /**
     * check whether update is received, show red dot if yes
     *
     * @return if new update is received, return true
     */
    public static boolean shouldShowRedDot() {
        int newApkVersion = BrowserPreferenceManager.getInstance().getApkVersion(-1);
        int oldApkVersion = BrowserPreferenceManager.getInstance().getRedDotApkVersion(-1);
        boolean hasNewVersion = UpgradeAppMarketManager.getInstance().hasUpdateInfo();
        Logger.infoLog(TAG, "hasNewVersion = " + hasNewVersion + ", apkVersion = " + newApkVersion
                + ", alreadyShowRedDotApkVersion = " + oldApkVersion);

        if (!hasNewVersion) {
            return false;
        }

        if (newApkVersion == oldApkVersion && oldApkVersion != -1) {
            return false;
        }
        Logger.infoLog(TAG, "show red dot");
        return true;
    }

    /**
     * check whether the unread message count differs from the saved one
     *
     * @param unReadMessageCount unReadMessageCount
     * @return if there are unread messages not yet saved, return true
     */
    public static boolean hasNewUnreadMessages(final int unReadMessageCount) {
        return unReadMessageCount > 0 && unReadMessageCount
                != BrowserPreferenceManager.getInstance().getUnreadMessageCount(-1);
    }

    /**
     * check whether update is received, show red dot in setting view
     *
     * @return if new update is received, return true
     */
    public static boolean shouldShowSettingRedDot() {
        // There is no need to display red dot if upgrade is not supported.
        if (!UpgradeAppMarketManager.getInstance().isUpgradeSupported()) {
            Logger.infoLog(TAG, "not show setting red dot when isAutoUpgradeDetectEnable is false");
            return false;
        }
        int apkVersion = BrowserPreferenceManager.getInstance().getApkVersion(-1);
        int alreadyShowSettingRedDotApkVersion =
                BrowserPreferenceManager.getInstance().getSettingRedDotApkVersion(-1);

        boolean hasNewVersion = UpgradeAppMarketManager.getInstance().hasUpdateInfo();
        Logger.infoLog(TAG, "hasNewVersion = " + hasNewVersion + ", apkVersion = " + apkVersion
                + ", alreadyShowSettingRedDotApkVersion = " + alreadyShowSettingRedDotApkVersion);
        if (hasNewVersion && (apkVersion != alreadyShowSettingRedDotApkVersion)) {
            Logger.infoLog(TAG, "show setting red dot");
            return true;
        }
        return false;
    }

    /**
     * save the current apk version as the one the red dot was shown for
     */
    public static void saveRedDotApkVersion() {
        // Save current apkVersion when showing red_dot
        int apkVersion  = BrowserPreferenceManager.getInstance().getApkVersion(-1);
        BrowserPreferenceManager.getInstance().setRedDotApkVersion(apkVersion);
    }

    /**
     * save the current apk version as the one the setting red dot was shown for
     */
    public static void saveSettingRedDotApkVersion() {
        int apkVersion  = BrowserPreferenceManager.getInstance().getApkVersion(-1);
        // Save current apkVersion when showing setting red dot
        BrowserPreferenceManager.getInstance().setSettingRedDotApkVersion(apkVersion);
    }

    /**
     * save the unread message count
     *
     * @param unReadMessageCount unReadMessageCount
     */
    public static void saveUnReadMessageCount(final int unReadMessageCount) {
        // Save current unReadMessageCount when showing unReadMessageCount
        BrowserPreferenceManager.getInstance().setUnreadMessageCount(unReadMessageCount);
    }
}
