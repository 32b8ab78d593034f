package com.huawei.hiassistant.platform.base.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Synchronized wrapper of a map; the iterator walks a snapshot of the entries.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class SynchronizedArrayMap<K, V> {
    private final Map<K, V> map;

    public SynchronizedArrayMap(Map<K, V> map) {
        this.map = map;
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public synchronized void clear() {
        map.clear();
    }

    public synchronized Iterator<Map.Entry<K, V>> getIterator() {
        return new ArrayList<>(map.entrySet()).iterator();
    }
}
