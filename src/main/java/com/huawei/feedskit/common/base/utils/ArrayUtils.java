package com.huawei.feedskit.common.base.utils;

import androidx.annotation.Nullable;

/**
 * Array helpers.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * Each float truncated to int; null for a null array.
     */
    @Nullable
    public static int[] floatTransToInt(@Nullable float[] values) {
        if (values == null) {
            return null;
        }
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (int) values[i];
        }
        return result;
    }
}
