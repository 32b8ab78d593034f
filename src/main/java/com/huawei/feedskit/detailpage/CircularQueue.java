/*
 * Keeps at most capacity distinct elements in insertion order and drops the oldest when a new one
 * arrives at the limit. The size field is adjusted by add and remove beside the queue itself.
 */
package com.huawei.feedskit.detailpage;

import java.util.concurrent.ConcurrentLinkedQueue;

public class CircularQueue<T> {
    private final int capacity;
    private final ConcurrentLinkedQueue<T> queue;
    private int size =0;

    public CircularQueue(int capacity) {
        this.capacity = capacity;
        queue = new ConcurrentLinkedQueue<>();
    }

    private boolean isFull() {
        return size >= capacity;
    }


    public void add(T data) {
        // A duplicate is ignored and is not moved to the newest position.
        if (queue.contains(data)) {
            return;
        }
        if (isFull()) {
            // With capacity 2 holding [a, b], add(c) polls a and leaves [b, c].
            queue.poll();
            size--;
        }
        queue.offer(data);
        size++;
    }

    public boolean contains(T data) {
        return queue.contains(data);
    }

    public void remove(T data) {
        if (!queue.contains(data)) {
            return;
        }
        size--;
        queue.remove(data);
    }

    public int size() {
        return queue.size();
    }

}
