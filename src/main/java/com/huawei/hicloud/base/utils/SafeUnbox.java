/*
 * Each wrapper type has two overloads, one with a fixed zero or false default and one with the
 * caller's default. Every overload compares against null before auto-unboxing runs.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

/**
 * Unboxes wrapper values without a NullPointerException: null gives the default (false or 0, or
 * the one passed).
 */
public final class SafeUnbox {
    private SafeUnbox() {
    }

    public static boolean unbox(@Nullable Boolean value) {
        // The && short-circuits on null, so unboxing is never reached and the result is false.
        return value != null && value;
    }

    public static boolean unbox(@Nullable Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static int unbox(@Nullable Integer value) {
        // For example, a null Integer gives 0 and Integer 7 gives 7.
        return value == null ? 0 : value;
    }

    public static int unbox(@Nullable Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static long unbox(@Nullable Long value) {
        return value == null ? 0L : value;
    }

    public static long unbox(@Nullable Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static float unbox(@Nullable Float value) {
        // A wrapped NaN is returned as NaN; only null maps to the default.
        return value == null ? 0F : value;
    }

    public static float unbox(@Nullable Float value, float defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static double unbox(@Nullable Double value) {
        return value == null ? 0D : value;
    }

    public static double unbox(@Nullable Double value, double defaultValue) {
        return value == null ? defaultValue : value;
    }
}
