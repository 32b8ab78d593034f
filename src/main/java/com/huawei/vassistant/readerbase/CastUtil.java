package com.huawei.vassistant.readerbase;

import java.util.Optional;

/**
 * Safe casts: an object of another type gives an empty Optional instead of an exception.
 */
public class CastUtil {
    public static <T> Optional<T> castOptional(Object object, Class<T> type) {
        if (type != null && type.isInstance(object)) {
            return Optional.of(type.cast(object));
        }
        return Optional.empty();
    }

    /**
     * Casts a system service object to its manager type.
     */
    public static <T> Optional<T> getManager(Object service, Class<T> type) {
        return castOptional(service, type);
    }

    public static <T> Optional<T> castNonNullOrEmpty(Object object, Class<T> type) {
        return castOptional(object, type);
    }
}
