/*
 * Keeps elements grouped into buckets by integer priority, each bucket a queue of distinct
 * elements, with buckets held in descending priority order. add and remove both go through
 * getPriorityList, which finds or creates the bucket for a priority. asList flattens the buckets
 * highest priority first and keeps insertion order inside each bucket.
 */
package com.huawei.feedskit.common.base.utils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;

/**
 * CustomPriorityList.
 */
public class CustomPriorityList<T> {
    public static final int PRIORITY_HIGH = 2;

    public static final int PRIORITY_NORMAL = 1;

    private static final String TAG = "CustomPriorityList";

    final List<InnerPirorityList<T>> mPriorityList = new LinkedList<>();

    /**
     * Skips buckets with higher priority and returns an equal one. Otherwise it inserts a new
     * empty bucket before the first lower one, or at the end. Example: with buckets [2, 1],
     * priority 3 is inserted at index 0 giving [3, 2, 1], and priority 0 is appended giving [2, 1,
     * 0].
     */
    private InnerPirorityList<T> getPriorityList(int priority) {
        int i = 0;
        while (i < mPriorityList.size()) {
            if (priority < mPriorityList.get(i).priority) {
                ++i;
            } else if (priority == mPriorityList.get(i).priority) {
                return mPriorityList.get(i);
            } else {
                break;
            }
        }
        mPriorityList.add(i, new InnerPirorityList<>(priority));
        return mPriorityList.get(i);
    }

    public void add(T element, int priority) {
        InnerPirorityList<T> innerPirorityList = getPriorityList(priority);
        innerPirorityList.add(element);
    }

    public List<T> asList() {
        return mPriorityList.stream().flatMap(it -> it.getQueue().stream()).collect(Collectors.toList());
    }

    public void clear() {
        mPriorityList.clear();
    }

    /**
     * Looking up the bucket creates it if absent, and the emptiness check then drops it again, so
     * removing from an unknown priority leaves the list unchanged.
     */
    public void remove(T element, int priority) {
        InnerPirorityList<T> innerPirorityList = getPriorityList(priority);
        innerPirorityList.remove(element);
        if (innerPirorityList.size() <= 0) {
            mPriorityList.removeIf(it -> it.priority == priority);
        }
    }

    /**
     * Counts priority buckets, not elements: buckets [2, 1] holding five elements give 2.
     */
    public int size() {
        return mPriorityList.size();
    }

    private static class InnerPirorityList<T> {
        private final int priority;

        @NonNull
        private final ConcurrentLinkedQueue<T> linkedQueue = new ConcurrentLinkedQueue<>();

        private InnerPirorityList(int priority) {
            this.priority = priority;
        }

        /**
         * Skips elements already in this bucket, so each bucket holds an element once; the same
         * element may still sit in buckets of other priorities.
         */
        private void add(@NonNull T element) {
            if (!linkedQueue.contains(element)) {
                Logger.d(TAG, "add listener " + element.hashCode() + " for " + priority);
                linkedQueue.add(element);
            } else {
                Logger.i(TAG, "listener is already added, hashcode: " + element.hashCode());
            }
        }

        private ConcurrentLinkedQueue<T> getQueue() {
            return linkedQueue;
        }

        private void remove(@NonNull T element) {
            linkedQueue.remove(element);
        }

        private int size() {
            return linkedQueue.size();
        }
    }
}
