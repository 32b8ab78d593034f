package com.huawei.hicloud.download.utils;

/**
 * Argument checks.
 */
public final class PreconditionsUtils {
    private PreconditionsUtils() {
    }

    /**
     * @throws IllegalArgumentException when the expression is false
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
