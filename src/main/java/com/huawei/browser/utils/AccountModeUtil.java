package com.huawei.browser.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.utils.AgeRangeUtils;

/**
 * Account mode
 *
 */
public class AccountModeUtil {
    public static final String TAG = "AccountModeUtil";

    /**
     * Whether the account mode is enabled.
     */
    public static final boolean IS_ACCOUNT_MODE_ENABLED =
            BrowserSelfCfgCache.getInstance().isTeenagersRestricted();

    private static boolean isAgeRangeAdult(@Nullable String ageRange) {
        // Only "2" counts as adult. Null or any other value is false.
        return "2".equals(ageRange);
    }

    /**
     * Check whether the age range is allowed.
     *
     * @param ageRange age range
     * @return Is it allowed to enter the mode that matches the age range?
     */
    public static boolean isAgeRangeAllowed(@Nullable String ageRange) {
        // Adult is always allowed. Youth is allowed only when account mode is available. Any other
        // value, including null, is refused.
        if (isAgeRangeAdult(ageRange)) {
            return true;
        }
        return isAgeRangeYouth(ageRange) && isAccountModeAvailable();
    }

    /**
     * Account mode status (If the age range is read, it means that you have entered the mode
     * that matches the age range.)
     *
     * @return Return to current mode
     */
    public static boolean isAccountModeActive() {
        String ageRange = BrowserPreferenceManager.getInstance().getCurrentUidAgeRange();
        // Active when the stored age range is "1" or "2".
        return isAgeRangeAdult(ageRange) || isAgeRangeYouth(ageRange);
    }

    public static boolean isAgeRangeYouth(@Nullable String ageRange) {
        return "1".equals(ageRange);
    }

    /**
     * Check whether the account mode is enabled and notification push is not allowed.
     *
     * @return Whether the account mode is available.
     */
    public static boolean isAccountModeAvailable() {
        // Needs the config flag and also needs notification push to be disallowed.
        return IS_ACCOUNT_MODE_ENABLED
                && !ServiceLocationManager.getInstance().isNotificationPushAllowed();
    }

    /**
     * Youth mode status
     *
     * @return Indicates whether the youth mode is displayed.
     */
    public static boolean isYouthModeActive() {
        return AgeRangeUtils.isYouthMode(
                BrowserPreferenceManager.getInstance().getCurrentUidAgeRange());
    }
}
