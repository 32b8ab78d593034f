/*
 * Holds a null-tolerant emptiness check for collections.
 */
package com.huawei.hms.ads.tcf.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }
}
