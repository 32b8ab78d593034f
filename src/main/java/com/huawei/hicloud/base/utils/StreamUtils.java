package com.huawei.hicloud.base.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stream Utils
 *
 */
public class StreamUtils {
    /**
     * distinctByKey
     *
     * @param keyExtractor keyExtractor
     * @param <T> input type
     * @return predicate that accepts only the first element for each key
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        // The map belongs to one predicate, so each stream needs a new call. ConcurrentHashMap
        // keeps putIfAbsent atomic in parallel streams. A null key throws.
        Map<Object, Boolean> map = new ConcurrentHashMap<>();
        return t -> map.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }
}
