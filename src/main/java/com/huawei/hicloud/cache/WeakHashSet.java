/*
 * Set backed by the keys of a WeakHashMap, so an element stays only while something else holds a
 * strong reference to it; every key maps to the shared PRESENT marker.
 */
package com.huawei.hicloud.cache;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * weakHashSet
 */
public class WeakHashSet<T> {
    private static final Object PRESENT = new Object();
    private WeakHashMap<T, Object> weakHashMap;

    public WeakHashSet() {
        this.weakHashMap = new WeakHashMap<>();
    }

    /**
     * 添加元素
     *
     * @param t t
     * @return boolean 新增元素是否成功
     */
    public boolean add(T t) {
        // put returns null only when the key was absent, so true means newly added.
        return weakHashMap.put(t, PRESENT) == null;
    }

    public void clear() {
        weakHashMap.clear();
    }

    public boolean contains(Object o) {
        return weakHashMap.containsKey(o);
    }

    public boolean isEmpty() {
        return weakHashMap.isEmpty();
    }

    public Iterator<T> iterator() {
        return weakHashMap.keySet().iterator();
    }

    /**
     * 移除元素o
     *
     * @param o o
     * @return boolean 移除元素o是否成功
     */
    public boolean remove(Object o) {
        // True only if o was present, since every stored value is PRESENT.
        return weakHashMap.remove(o) == PRESENT;
    }
}
