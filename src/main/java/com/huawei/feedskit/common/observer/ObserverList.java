package com.huawei.feedskit.common.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of observers that may be changed while it is being iterated: an iteration sees the
 * observers as they were when it began. An observer is held at most once; null is ignored.
 *
 * @param <E> the observer type.
 */
public class ObserverList<E> implements Iterable<E> {
    private final CopyOnWriteArrayList<E> observers = new CopyOnWriteArrayList<>();

    /**
     * Adds an observer unless it is null or already present.
     *
     * @param observer the observer.
     * @return true if it was added.
     */
    public boolean addObserver(@Nullable E observer) {
        if (observer == null) {
            return false;
        }
        return observers.addIfAbsent(observer);
    }

    /**
     * Removes an observer.
     *
     * @param observer the observer.
     * @return true if it was present.
     */
    public boolean removeObserver(@Nullable E observer) {
        if (observer == null) {
            return false;
        }
        return observers.remove(observer);
    }

    public void clear() {
        observers.clear();
    }

    @NonNull
    @Override
    public Iterator<E> iterator() {
        return observers.iterator();
    }
}
