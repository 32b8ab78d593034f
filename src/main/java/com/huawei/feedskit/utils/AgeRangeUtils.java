/*
 * Classifies account age-range codes and detects transitions between them. "0" and "-1" count as
 * adult, "2" as child, and "1" as youth only when the device supports youth mode. The transition
 * checks combine these tests on the old and new codes.
 */
package com.huawei.feedskit.utils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;

/**
 * 针对ageRange做一些操作。
 *
 */
public class AgeRangeUtils {
    private static final String TAG = "AgeRangeUtils";

    private static boolean isAdultAccount(@Nullable String ageRange) {
        return Arrays.asList("0", "-1").contains(ageRange);
    }

    @VisibleForTesting
    public static boolean isChildAccount(@Nullable String ageRange) {
        return "2".equals(ageRange);
    }

    /**
     * Example: "1" on a device without youth-mode support gives false, so the youth transition
     * checks below also give false for it.
     */
    public static boolean isYouthMode(@Nullable String ageRange) {
        return "1".equals(ageRange)
                && YouthAccountUtils.isSupportYouthMode(com.huawei.hicloud.base.utils.ContextUtils.getApplicationContext());
    }

    public static boolean isUpgradeFromYouth(@Nullable String oldAgeRange, @Nullable String newAgeRange) {
        if (!isYouthMode(oldAgeRange)) {
            return false;
        }
        return Arrays.asList("0", "-1").contains(newAgeRange);
    }

    public static boolean isDowngradeToYouth(@Nullable String oldAgeRange, @Nullable String newAgeRange) {
        if (!isYouthMode(newAgeRange)) {
            return false;
        }
        return Arrays.asList("0", "-1").contains(oldAgeRange);
    }

    public static boolean isChildGrowUpToTeens(@Nullable String oldAgeRange, @Nullable String newAgeRange) {
        if (!isYouthMode(newAgeRange)) {
            return false;
        }
        return isChildAccount(oldAgeRange);
    }

    /**
     * Example: "0" to "-1" is unchanged because both are adult, while "0" to "1" or "1" to "2"
     * counts as changed. Unlike the checks above, youth-mode support is not consulted.
     */
    public static boolean isAgeRangeChanged(@Nullable String oldAgeRange, @Nullable String newAgeRange) {
        if (oldAgeRange == null || newAgeRange == null) {
            Logger.w(TAG, "oldAgeRange or newAgeRange is null");
            return false;
        }

        if (StringUtils.equals(oldAgeRange, newAgeRange)) {
            Logger.i(TAG, "oldAgeRange equals newAgeRange");
            return false;
        }

        if (isAdultAccount(oldAgeRange) && isAdultAccount(newAgeRange)) {
            Logger.i(TAG, "both adult ageRange");
            return false;
        }

        return true;
    }
}
