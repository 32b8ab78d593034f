/*
 * Wraps a private LinkedList and synchronizes every operation on that list, so add, remove, clear
 * and iteration from different threads run one at a time. add and remove ignore null elements.
 */
package com.huawei.feedskit.webview.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action1;

import java.util.Collection;
import java.util.LinkedList;

/**
 * A thread-safe linked list.
 */
public class ThreadSafeLinkedList<E> {

    @NonNull
    private final LinkedList<E> mList;

    public ThreadSafeLinkedList() {
        this.mList = new LinkedList<>();
    }

    public ThreadSafeLinkedList(Collection<? extends E> c) {
        // LinkedList accepts nulls, so a null in c is kept; this is the only way a null element
        // can get into the list.
        this.mList = new LinkedList<>(c);
    }

    public void add(@Nullable E element) {
        if (element == null) return;
        synchronized (mList) {
            mList.add(element);
        }
    }

    public void clear() {
        synchronized (mList) {
            mList.clear();
        }
    }

    /**
     * The action runs while the lock is held. It must not add or remove through this object,
     * because the lock is reentrant and the change would break the iteration.
     */
    public void forEach(Action1<? super E> action) {
        synchronized (mList) {
            for (E item : mList) {
                action.call(item);
            }
        }
    }

    public void remove(@Nullable E element) {
        if (element == null) return;
        synchronized (mList) {
            mList.remove(element);
        }
    }

    /**
     * Gives the action the live list under the lock, so several steps can run as one step; the
     * list should not be kept after the call.
     */
    public void runWithLock(Action1<LinkedList<E>> action) {
        synchronized (mList) {
            action.call(mList);
        }
    }
}
