/*
 * Null-safe emptiness tests for collections and maps, where null counts as empty.
 */
package com.huawei.ads.adsrec;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * Short-circuiting skips the isEmpty call when the argument is null.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
