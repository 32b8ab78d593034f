package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

/**
 * Number helpers.
 */
public final class NumberUtils {
    private static final float FLOAT_EPSILON = 1e-6F;

    private NumberUtils() {
    }

    /**
     * @return the value, defValue for null
     */
    public static int intValue(@Nullable Integer value, int defValue) {
        return value == null ? defValue : value;
    }

    /**
     * @return true when the two floats differ by less than a millionth
     */
    public static boolean isFloatNumberEquals(float first, float second) {
        return Math.abs(first - second) < FLOAT_EPSILON;
    }
}
