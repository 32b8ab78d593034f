package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import java.util.Optional;

/**
 * Casting helpers.
 */
public final class ClassCastUtils {
    private ClassCastUtils() {
    }

    /**
     * Unchecked cast to the type the caller expects; a wrong type fails where the value is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(@Nullable Object value) {
        return (T) value;
    }

    /**
     * @return the value as clazz, or null when it is null or not one
     */
    @Nullable
    public static <T> T cast(@Nullable Object value, Class<T> clazz) {
        if (clazz == null || !clazz.isInstance(value)) {
            return null;
        }
        return clazz.cast(value);
    }

    /**
     * @return the value as clazz, empty when it is null or not one
     */
    public static <T> Optional<T> castOpt(@Nullable Object value, Class<T> clazz) {
        return Optional.ofNullable(cast(value, clazz));
    }
}
