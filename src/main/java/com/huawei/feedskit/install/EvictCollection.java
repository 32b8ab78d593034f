package com.huawei.feedskit.install;

import com.huawei.feedskit.data.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Key-value collection of bounded size that evicts the oldest entry when full.
 */
public class EvictCollection<U, T> {
    private static final String TAG = "EvictCollection";

    private Map<U, T> map;

    /**
     * Keys oldest first; always holds the same keys as map.
     */
    private List<U> order;

    private int capacity;

    private EvictCollection() {
    }

    /**
     * Constructor
     *
     * @param capacity the capacity of the EvictCollection
     */
    public EvictCollection(int capacity) {
        // Must be at least 1; with 0, the eviction step reads index 0 of an empty list and throws.
        this.capacity = capacity;
        map = new HashMap<U, T>();
        order = new ArrayList<U>(capacity);
    }

    /**
     * When EvictCollection is full, remove the oldest element
     * and add this element to EvictCollection
     *
     * @param key key
     * @param element value
     */
    public void add(U key, T element) {
        // Example with capacity 2: add a, b, c evicts a, leaving [b, c]; adding b again gives [c,
        // b] with no eviction.
        if (!map.containsKey(key)) {
            if (order.size() >= capacity) {
                Logger.d(TAG, "Reach max capacity, evict oldest element");
                map.remove(order.get(0));
                order.remove(0);
            }
        } else {
            // An existing key is moved to the newest position instead of counting against
            // capacity.
            order.remove(key);
        }
        order.add(key);
        map.put(key, element);
    }

    /**
     * get the element value by key
     *
     * @param key element key
     * @return element value
     */
    public T get(U key) {
        return map.get(key);
    }

    /**
     * is the EvictCollection empty
     *
     * @return is the EvictCollection empty
     */
    public boolean isEmpty() {
        return (order.size() == 0);
    }

    /**
     * Remove element by element key from EvictCollection
     *
     * @param key the key of remove element
     */
    public void remove(U key) {
        map.remove(key);
        // Removing an absent key leaves both structures unchanged.
        order.remove(key);
    }
}
