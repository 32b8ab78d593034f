package com.huawei.hicloud.concurrent.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Function;

/**
 * A value that may be absent. Unlike java.util.Optional, {@link #get()} of an empty one returns
 * null, and mapping to null gives an empty one.
 *
 * @param <T> type of the value
 */
public class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>(null);

    @Nullable
    private final T value;

    protected Optional(@Nullable T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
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
        return value == null ? empty() : new Optional<>(value);
    }

    /**
     * @return the value, or null when empty
     */
    @Nullable
    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        if (value == null) {
            return empty();
        }
        return ofNullable(mapper.apply(value));
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}
