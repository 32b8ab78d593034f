/*
 * Keeps reporting data as EventData entries in one shared in-memory set, addressed by the domain,
 * subDomain and key strings and guarded by a single read-write lock. add and the three remove
 * overloads take the write lock. contains and the plain get take the read lock, so lookups can run
 * together while changes run alone. The get with a fallback holds the write lock while it calls
 * get and add; this works because ReentrantReadWriteLock lets the thread holding the write lock
 * also take the read lock and take the write lock again.
 */
package com.huawei.feedskit.data.report.datapool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Data storage pool for storage middle data while event reporting.
 *
 */
class EventReportDataPoolImpl implements EventReportDataPool {
    /**
     * Sole instance, reached through EventReportDataPool.instance(); every caller shares its set.
     */
    static final EventReportDataPool INST = new EventReportDataPoolImpl();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Only touched while the lock is held. EventData defines hashCode but not equals, so the set
     * compares entries by identity. Adding two objects with the same domain, subDomain and key
     * keeps both, and lookups may then match either one.
     */
    private final Set<EventData<?>> dataSet = new HashSet<>();

    private void removeInternal(Function<EventData<?>, Boolean> judge) {
        try {
            lock.writeLock().lock();
            // Matches are first copied to a list and then removed, since removing from the HashSet
            // while its stream is still iterating would throw ConcurrentModificationException. A
            // predicate that matches nothing leaves the set unchanged.
            dataSet.stream().filter(judge::apply).collect(Collectors.toList()).forEach(dataSet::remove);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void add(@NonNull EventData<?> data) {
        try {
            lock.writeLock().lock();
            dataSet.add(data);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public boolean contains(@NonNull String domain, @NonNull String subDomain, @NonNull String key) {
        try {
            lock.readLock().lock();
            // Scans every entry and returns true if at least one matches all three strings.
            return dataSet.stream().filter(data -> StringUtils.equals(domain, data.getDomain())
                    && StringUtils.equals(subDomain, data.getSubDomain())
                    && StringUtils.equals(key, data.getKey())).count() > 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Nullable
    @Override
    public <T> T get(@NonNull String domain, @NonNull String subDomain, @NonNull String key,
            @NonNull Class<T> clazz) {
        try {
            lock.readLock().lock();
            // If several entries match, findAny picks any one of them; with no match the result is
            // null.
            return dataSet.stream().filter(data -> StringUtils.equals(domain, data.getDomain())
                    && StringUtils.equals(subDomain, data.getSubDomain())
                    && StringUtils.equals(key, data.getKey()))
                    .findAny().map(data -> ClassCastUtils.cast(data.getData(), clazz)).orElse(null);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void remove(@NonNull String domain) {
        removeInternal(data -> StringUtils.equals(domain, data.getDomain()));
    }

    @Override
    public void remove(@NonNull String domain, @NonNull String subDomain) {
        removeInternal(data -> StringUtils.equals(domain, data.getDomain())
                && StringUtils.equals(subDomain, data.getSubDomain()));
    }

    @Override
    public void remove(@NonNull String domain, @NonNull String subDomain, @NonNull String key) {
        removeInternal(data -> StringUtils.equals(domain, data.getDomain())
                && StringUtils.equals(subDomain, data.getSubDomain())
                && StringUtils.equals(key, data.getKey()));
    }

    @Nullable
    @Override
    public <T> T get(@NonNull String domain, @NonNull String subDomain, @NonNull String key,
            @NonNull Class<T> clazz, @NonNull Supplier<T> fallback) {
        // Get-or-create: on a miss the fallback value is added, so later lookups find it. A null
        // from the fallback stores nothing and returns null. The lookup and the add run together
        // under the write lock.
        try {
            lock.writeLock().lock();
            T data = get(domain, subDomain, key, clazz);
            if (data == null) {
                T provide = fallback.get();
                if (provide == null) {
                    return null;
                }
                EventData<T> eventData = new EventData<>(domain, subDomain, key, provide);
                add(eventData);
                return provide;
            }
            return data;
        } finally {
            lock.writeLock().unlock();
        }
    }
}
