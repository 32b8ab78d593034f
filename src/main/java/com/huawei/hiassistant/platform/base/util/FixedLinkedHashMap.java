package com.huawei.hiassistant.platform.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Insertion-ordered map holding at most a fixed number of entries: the eldest entry goes first.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class FixedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private static final long serialVersionUID = 1L;

    private final int maxSize;

    public FixedLinkedHashMap(int maxSize) {
        super();
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
