package com.huawei.hiassistant.platform.base.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Concurrent map holding at most a fixed number of keys: putting a new key past the limit drops the
 * key that was put first.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class FixedConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {
    private static final long serialVersionUID = 1L;

    private final int maxSize;

    private final transient ConcurrentLinkedQueue<K> order = new ConcurrentLinkedQueue<>();

    public FixedConcurrentHashMap(int maxSize) {
        super();
        this.maxSize = maxSize;
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        if (old == null) {
            order.add(key);
            while (size() > maxSize) {
                K eldest = order.poll();
                if (eldest == null) {
                    break;
                }
                super.remove(eldest);
            }
        }
        return old;
    }

    @Override
    public V remove(Object key) {
        order.remove(key);
        return super.remove(key);
    }

    @Override
    public void clear() {
        order.clear();
        super.clear();
    }
}
