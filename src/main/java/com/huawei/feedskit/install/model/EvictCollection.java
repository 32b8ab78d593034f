package com.huawei.feedskit.install.model;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provide a collection which will evict the old element if reaching the capacity upper bound.
 */
public class EvictCollection<U, T> {
    private static final String TAG = "EvictCollection";

    // Kv map
    @Nullable
    private Map<U, T> mMap;

    // Key list
    @Nullable
    private List<U> mKeyList;

    /**
     * Leaves the map and list null, which is why every public method checks for null first.
     */
    @SuppressWarnings("unused")
    private EvictCollection() {
        // Useless construct
    }

    /**
     * Use this constructor to create a collection
     *
     * @param capacity Collection capacity upper bound
     */
    public EvictCollection(int capacity) {
        // Also used as the initial list size, so a negative capacity makes ArrayList throw
        // IllegalArgumentException.
        mCapacity = capacity;
        // Create map
        mMap = new HashMap<>();
        // Create key list
        mKeyList = new ArrayList<>(mCapacity);
    }

    /**
     * Add kv element to this collection, if reaching capacity upper bound, will evict the oldest element
     *
     * @param key   Key
     * @param value Value
     */
    public void add(U key, T value) {
        if (mMap == null || mKeyList == null) {
            Logger.e(TAG, "add, map or list is null");
            return;
        }
        // Keys sit in mKeyList from oldest (index 0) to newest, and the map holds the same key
        // set. A new key evicts the oldest only when the list is full. Re-adding an existing key
        // moves it to the end instead. Example with capacity 2: add a, add b, add a gives order b,
        // a; adding c then evicts b.
        if (!mMap.containsKey(key)) {
            if (mKeyList.size() >= mCapacity) {
                Logger.w(TAG, "Reach max capacity, evict oldest element");
                mMap.remove(mKeyList.get(0));
                mKeyList.remove(0);
            }
        } else {
            // A linear search, so cost grows with the number of keys.
            mKeyList.remove(key);
        }
        // Add kv
        mKeyList.add(key);
        mMap.put(key, value);
    }

    /**
     * Clear all data
     */
    public void clear() {
        if (mMap == null || mKeyList == null) {
            Logger.d(TAG, "clear, map or list is null");
            return;
        }
        mMap.clear();
        mKeyList.clear();
    }

    /**
     * Get data by key
     *
     * @param key Key
     * @return Value
     */
    @Nullable
    public T get(U key) {
        return mMap != null ? mMap.get(key) : null;
    }

    /**
     * Get kv map
     *
     * @return kv map
     */
    @Nullable
    public Map<U, T> getMap() {
        // Returns the backing map itself, so changes made through it do not update the key order
        // list.
        return mMap;
    }

    /**
     * check if collection is empty
     *
     * @return true if empty
     */
    public boolean isEmpty() {
        // Emptiness is judged by the key list.
        return mKeyList == null || mKeyList.size() == 0;
    }

    /**
     * Remove data by key
     *
     * @param key Key
     */
    public void remove(U key) {
        if (mMap == null || mKeyList == null) {
            Logger.e(TAG, "remove, map or list is null");
            return;
        }
        mMap.remove(key);
        mKeyList.remove(key);
    }

    // Max capacity
    private int mCapacity;
}
