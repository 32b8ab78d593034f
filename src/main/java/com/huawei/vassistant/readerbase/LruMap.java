package com.huawei.vassistant.readerbase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU map
 *
 * @param <K> map key
 * @param <V> map value
 */
public class LruMap<K, V> extends LinkedHashMap<K, V> {
    private int maxSize;

    public LruMap(int initialCapacity, int maxSize) {
        super(initialCapacity);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Evicts one entry per put once size passes maxSize. Insertion order decides which, and
        // reads do not refresh an entry.
        return size() > maxSize;
    }
}
