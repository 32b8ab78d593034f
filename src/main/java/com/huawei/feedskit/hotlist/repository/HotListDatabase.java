/*
 * Storage contract for hot-list rows of type T, keyed by an int source.
 */
package com.huawei.feedskit.hotlist.repository;

import java.util.List;

public interface HotListDatabase<T> {
    void deleteBySource(int source);

    List<T> getDataWithSortAndLimit(int source, int limit);

    void saveData(int source, List<T> hotListRecordList);
}
