package com.huawei.browser.utils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Builds a mutable set holding the given elements.
     *
     * @param elements the elements, may be null
     * @return a new set
     */
    @SafeVarargs
    public static <T> HashSet<T> newHashSet(T... elements) {
        HashSet<T> set = new HashSet<>();
        if (elements != null) {
            set.addAll(Arrays.asList(elements));
        }
        return set;
    }
}
