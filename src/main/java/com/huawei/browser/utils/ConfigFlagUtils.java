/*
 * Computes once whether the app context's UI mode type, as ColorUtils reads it, equals 1, and
 * caches the answer in a volatile field, so later configuration changes are not picked up.
 */
package com.huawei.browser.utils;

import androidx.annotation.Nullable;

public class ConfigFlagUtils {
    @Nullable
    private static volatile Boolean cachedValue;

    private ConfigFlagUtils() {
    }

    public static boolean getConfigFlag() {
        if (cachedValue == null) {
            cachedValue = ColorUtils.getUiModeType(AppContextHolder.getAppContext().getResources().getConfiguration())
                    == 1;
        }
        return cachedValue;
    }
}
