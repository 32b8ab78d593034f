/*
 * Sends users to the safe-browse agreement screen when conditions allow, and tags intents so later
 * screens can tell they were reached from safe browse. markFromSafeBrowse writes a boolean extra
 * that isFromSafeBrowse reads back. refreshLoginIfFromSafeBrowse uses that check to decide whether
 * to refresh the account login. startAgreeActivity is gated by canJumpToMainPage and
 * tryShowGuideOnServiceMode by shouldShowServiceModeGuide. When its gate passes, each one starts
 * SafeBrowseAgreeActivity, reports the guide show and records the popup.
 */
package com.huawei.browser.download.safedownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.SafeBrowseAgreeActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.utils.UserAgreementActivityUtils;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 安全下载辅助工具类
 *
 */
public class SafeDownloadAgreeUtil {
    private static final String TAG = "SafeDownloadAgreeUtil";

    /**
     * markFromSafeBrowse and isFromSafeBrowse must both use this key, or the flag written by one
     * is never seen by the other.
     */
    private static final String FROM_SAFE_BROWSE_EXTRA = "from_safe_browse";

    /**
     * 保存Intent信息，以确定目标页面是否由安全浏览引起的.
     *
     * @param intent {@link Intent}
     */
    public static Intent markFromSafeBrowse(@NonNull Intent intent) {
        // Changes the caller's intent in place and returns that same instance, so the call can be
        // chained into a start call.
        intent.putExtra(FROM_SAFE_BROWSE_EXTRA, true);
        return intent;
    }

    /**
     * 判断Intent是否是安全浏览引起的，默认为false.
     *
     * @param intent {@link Intent}
     * @return true or false
     */
    public static boolean isFromSafeBrowse(@Nullable Intent intent) {
        // A missing intent counts as not coming from safe browse instead of throwing.
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra(FROM_SAFE_BROWSE_EXTRA, false);
    }

    /**
     * 根据intent判断是否开启刷新登录态.
     *
     * @param activity {@link Activity}
     */
    public static void refreshLoginIfFromSafeBrowse(@NonNull final Activity activity) {
        // Only the intent that launched this activity is checked, so the login refresh happens
        // only on screens opened through a marked intent.
        if (isFromSafeBrowse(activity.getIntent())) {
            HwAccountManager.getInstance().refreshLogin(activity);
        }
    }

    /**
     * 满足条件时跳转安全浏览协议页，否则按用户协议的跳转页跳转.
     *
     * @param activity FragmentActivity
     */
    public static void startAgreeActivity(@NonNull final Activity activity) {
        // 先判断下目标是不是主页
        if (canJumpToMainPage(
            UserAgreementActivityUtils.resolveJumpPage(activity)
                == UserAgreementActivityUtils.JumpPage.MAIN_PAGE)) {
            // Builds on the activity's own incoming intent and only retargets its class, so what
            // that intent carried goes on to the agreement screen.
            final Intent intent = new SafeIntent(activity.getIntent());
            intent.setClass(activity.getApplicationContext(), SafeBrowseAgreeActivity.class);
            IntentUtils.safeStartActivity(activity, intent);
            // Finishing after the start replaces the current screen with the agreement screen
            // instead of leaving it underneath.
            activity.finish();
            SafeBrowserGuideDialogUtil.reportGuideShow("6");
            // Saves the current time with this popup record so that later interval checks can
            // measure time since the last show.
            SafeBrowserGuideDialogUtil.savePopupRecord(System.currentTimeMillis(), 1);
        } else {
            // If the target is not the main page or safe browse is unsupported, the ordinary
            // user-agreement jump runs instead.
            UserAgreementActivityUtils.launchJumpPage(activity, false);
        }
    }

    /**
     * 服务模式协议确认后，满足条件时进入安全浏览协议页.
     *
     * @param context {@link Context}
     * @return true 表示已进入
     */
    public static boolean tryShowGuideOnServiceMode(@NonNull final Context context) {
        if (shouldShowServiceModeGuide()) {
            final Intent intent = new SafeIntent(new Intent(context,
                SafeBrowseAgreeActivity.class));
            // Unlike startAgreeActivity, this launches from a plain Context, finishes nothing, and
            // flags the launch as coming from service-mode agreement.
            intent.putExtra("from_service_mode_agree", true);
            IntentUtils.safeStartActivity(context, intent);
            SafeBrowserGuideDialogUtil.reportGuideShow("6");
            // Records the popup against the current common guide popup count and the active guide
            // config.
            SafeBrowserGuideDialogUtil.recordPopup(
                BrowserPreferenceManager.getInstance().getWebSecureCommonGuidePopupCount(),
                WebSecureConfigManager.getInstance().getGuideConfig());
            return true;
        }
        return false;
    }

    /**
     * 服务模式协议确认后是否需要展示引导.
     *
     * @return true 表示需要展示
     */
    public static boolean shouldShowServiceModeGuide() {
        Logger.infoLog(TAG, "tryShowGuideOnServiceModeAgree");
        WebSecureConfigManager.DownloadGuideConfig guideConfig =
            WebSecureConfigManager.getInstance().getGuideConfig();
        // First gate: the download guide must be supported for the "serviceModeAgree" scene; the
        // config fetched above is only used by the second gate.
        if (!SafeBrowserGuideDialogUtil.isDownloadGuideSupported("serviceModeAgree")) {
            return false;
        }

        // Second gate: enough time must have passed for another popup under the guide config; both
        // gates must pass to return true.
        if (!SafeBrowserGuideDialogUtil.isPopupTimeAllowed(System.currentTimeMillis(),
            guideConfig)) {
            return false;
        }
        Logger.infoLog(TAG, "tryShowGuideOnServiceModeAgree end");
        return true;
    }

    /**
     * 是否可以跳转首页.
     *
     * @param jumpMainPage true:跳转首页
     * @return true:可以跳转首页，false：不可以跳转
     */
    public static boolean canJumpToMainPage(boolean jumpMainPage) {
        // Both conditions are required. For example, a main-page target on a device where safe
        // browse is unsupported still returns false.
        if (!jumpMainPage) {
            Logger.infoLog(TAG, "not jump to main page");
            return false;
        }
        if (!SafeBrowseSettingsUtils.isSafeBrowseSupported()) {
            Logger.infoLog(TAG, "not support");
            return false;
        }
        return true;
    }
}
