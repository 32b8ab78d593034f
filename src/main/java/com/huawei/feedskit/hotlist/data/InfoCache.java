/*
 * Generic cache contract: add stores an item, get fetches by key.
 */
package com.huawei.feedskit.hotlist.data;

public interface InfoCache<T> {
    void add(T info);

    T get(String key);
}
