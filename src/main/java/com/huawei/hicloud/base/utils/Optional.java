package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

/**
 * The base library's name for {@link com.huawei.hicloud.concurrent.utils.Optional}.
 *
 * @param <T> type of the value
 */
public final class Optional<T> extends com.huawei.hicloud.concurrent.utils.Optional<T> {
    private Optional(@Nullable T value) {
        super(value);
    }

    /**
     * @throws NullPointerException if value is null
     */
    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(@Nullable T value) {
        return new Optional<>(value);
    }
}
