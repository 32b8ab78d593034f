package com.huawei.browser.customtab.userdefine;

import android.content.Intent;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;

/**
 * Helper class for user define scheme check
 */
public final class UserDefineSchemeHelper {
    /**
     * Color scheme value used when the intent carries none.
     */
    public static final int COLOR_SCHEME_INVALID = -1;

    /**
     * Only 0 counts as dark. Any other value, including the -1 returned for a missing extra, is
     * not dark.
     */
    public static final int COLOR_SCHEME_DARK = 0;

    private static final String TAG = "UserDefineSchemeHelper";

    /**
     * Is dark color scheme allowed
     *
     * @param intent intent with color scheme extra
     * @return true if dark color style control is allowed by darkModeManager2 and intent
     * @see DarkModeManager#isDarkModeEnabled()
     * @see UserDefineStyleManager#COLOR_SCHEME_KEY
     */
    public static boolean isDarkColorSchemeAllowed(Intent intent) {
        // The intent is read only when dark mode is enabled, because && short-circuits.
        return DarkModeManager.isDarkModeEnabled() && isDarkColorScheme(intent);
    }

    /**
     * Get color scheme extra int value from intent.
     * @param intent intent with color scheme extra
     * @return default INVALID_INT value or color scheme extra int value
     * @see UserDefineStyleManager#COLOR_SCHEME_KEY
     */
    public static int getColorSchemeExtra(Intent intent) {
        // A null intent is treated the same as an intent without the extra.
        if (intent == null) {
            Logger.info(TAG, "intent is null");
            return COLOR_SCHEME_INVALID;
        }

        // Returns COLOR_SCHEME_INVALID when the extra is absent.
        return IntentUtils.safeGetIntExtra(intent, UserDefineStyleManager.COLOR_SCHEME_KEY, COLOR_SCHEME_INVALID);
    }

    public static boolean isDarkColorScheme(Intent intent) {
        return getColorSchemeExtra(intent) == COLOR_SCHEME_DARK;
    }
}
