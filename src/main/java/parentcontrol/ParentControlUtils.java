/*
 * Helpers for the browser's parent-control feature: a host extractor that passes full-form IPv6
 * addresses through unchanged, a gate that decides whether the feature is offered, and a launcher
 * for the settings screen. The gate needs four conditions to hold at once. One of them is an
 * integer read from the parent-control package's manifest meta-data. The launcher points the
 * caller's intent at ParentControlSettingActivity. It then adjusts the intent's task flags, in one
 * branch based on the flags of settings activities that are already open.
 */
package parentcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.ParentControlSettingActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ParentControlUtils
 */
public class ParentControlUtils {

    /**
     * Tag passed to every log call in this class.
     */
    public static final String logTag = "ParentControlUtils";

    /**
     * 获取Host
     *
     * @param inputUrl inputUrl
     * @return host
     */
    @Nullable
    public static String getHost(String inputUrl) {
        // Null or empty input is handed straight back, so the caller gets the same null or empty
        // value rather than a host.
        if (TextUtils.isEmpty(inputUrl)) {
            Logger.warnLog(logTag, "getHostSupportIPV6 url is null.");
            return inputUrl;
        }
        // Matches only the uncompressed IPv6 form of eight colon-separated groups of one to four
        // hex digits, e.g. fe80:0:0:0:0:0:0:1, which is returned unchanged without URL fixup;
        // compressed forms such as fe80::1 do not match and take the fixup path below.
        Pattern urlPattern = Pattern
                .compile("^([\\da-fA-F]{1,4}:){7}[\\da-fA-F]{1,4}$");
        Matcher matcher = urlPattern.matcher(inputUrl);
        if (matcher.matches()) {
            return inputUrl;
        } else {
            String urlIn = UrlUtils.fixupUrl(inputUrl);
            // A null from the fixup step gives null; otherwise the host is parsed out of the
            // fixed-up URL, not the raw input.
            if (urlIn == null) {
                Logger.warnLog(logTag, "inputUrl is null.");
                return null;
            }
            return UriUtils.getHost(urlIn);
        }
    }

    /**
     * Returns the integer flag stored under the youth-mode meta-data key of the parent-control
     * package, or 0 when there is no app context, the package is not found, or the bundle or key
     * is absent (the null fails on unboxing and is caught).
     */
    private static int getYouthModeSupport() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(logTag, "context is null");
            return 0;
        }
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager()
                            .getApplicationInfo("com.huawei.parentcontrol",
                                    PackageManager.GET_META_DATA);
            return (int) applicationInfo.metaData.get(
                    "parentcontrol_issupport_youth_mode");
        } catch (Exception ex) {
            Logger.errorLog(logTag, "Exception " + ex.getMessage());
            return 0;
        }
    }

    /**
     * huawei.intent.action.SET_YOUTH_MODE
     *
     * @param intent intent
     * @return boolean
     */
    public static boolean isYouthModeIntent(Intent intent) {
        return TextUtils.equals(intent.getAction(), "huawei.intent.action.SET_YOUTH_MODE");
    }

    /**
     * isParentControlAvailable
     *
     * @return boolean
     */
    public static boolean isParentControlAvailable() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }

        // All four inputs are read before the result is computed so that each one is logged. The
        // feature is available only on a China build, when the package is neither a cross nor a
        // preset package, and when the flag is at least 1. For example, a flag of 0 from a failed
        // lookup turns the feature off whatever the other three are.
        boolean isChina = EmuiBuildVersion.isChinaCode();
        boolean isCrossPackage = ProductDataUtils.isCrossPackage(context);
        boolean isHonorPreset = ProductDataUtils.isHonorPresetPackage(context);
        int parentControlMetaData = getYouthModeSupport();
        Logger.infoLog(logTag,
                "isChina=" + isChina + " isCrossPackage=" + isCrossPackage
                        + " isHonorPresetPackage=" + isHonorPreset
                        + " parentControlMetaData="
                        + parentControlMetaData);
        return isChina && !isCrossPackage && !isHonorPreset && (parentControlMetaData >= 1);
    }

    /**
     * Stream predicate for the check below. It unboxes the Integer flags of each open settings
     * activity's intent and tests the new-task bit.
     */
    private static boolean isNewTaskFlagSet(Integer intentFlags) {
        return (intentFlags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
    }

    /**
     * startParentControlSettings
     *
     * @param mActivity  mActivity
     * @param fromLaunch fromLaunch
     * @param intent     intent
     */
    public static void startParentControlSettings(
            @NonNull Activity mActivity, Intent intent, boolean fromLaunch) {
        // Changes the caller's intent in place so that it targets the settings screen; its
        // existing extras and flags are kept.
        intent.setClass(mActivity, ParentControlSettingActivity.class);
        int flags = intent.getFlags();
        // When the caller already asked for a new task, multiple-task plus new-document make the
        // system open another settings task instead of bringing an existing one forward.
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else if (fromLaunch
                && BrowserActivityManager.getInstance()
                .findActivities(ParentControlSettingActivity.class).stream()
                .map(Activity::getIntent).map(Intent::getFlags)
                .anyMatch(ParentControlUtils::isNewTaskFlagSet)) {
            // Reached only on launch, when the caller gave no new-task flag but an open settings
            // activity was itself started with one; only the new-document flag is added in that
            // case.
            Logger.debugLog(logTag, "Reuse the current stack.");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        IntentUtils.safeStartActivity(mActivity, intent);
    }
}
