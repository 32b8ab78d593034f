/*
 * Adapts an AsyncListDiffer into an ObservableList for data binding. A call to update hands the
 * new list to the differ, which compares it with the current one and then reports the inserted,
 * removed, moved and changed ranges through ObservableListUpdateCallback. That callback forwards
 * each range to every registered OnListChangedCallback, with this list as sender. Reads through
 * get and size always go to the differ's current list, so they see the new items as soon as the
 * ranges are reported.
 */
package com.huawei.hicloud.databinding.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A read-only observable list whose content is replaced with {@link #update(List)}: the
 * differences are computed in the background and reported to the list's callbacks as ranged
 * changes.
 *
 * @param <T> type of the items
 */
class AsyncDiffObservableList<T> extends AbstractList<T> implements ObservableList<T> {
    /**
     * Copy-on-write, so a callback can add or remove callbacks while notifyCallbacks iterates; the
     * loop runs over a snapshot and sees such changes only at the next notification.
     */
    private final List<OnListChangedCallback<? extends ObservableList<T>>> callbacks = new CopyOnWriteArrayList<>();

    private final AsyncListDiffer<T> differ;

    AsyncDiffObservableList(@NonNull DiffUtil.ItemCallback<T> itemCallback) {
        // The update callback holds this list, so every change the differ reports becomes a
        // notification on this object's callbacks.
        differ = new AsyncListDiffer<>(new ObservableListUpdateCallback<>(this),
                new AsyncDifferConfig.Builder<>(itemCallback).build());
    }

    /**
     * Replaces the content with the items.
     */
    void update(@Nullable List<T> items) {
        // When both the old and the new list have items, the diff runs in the background and get
        // and size keep returning the old items until it is applied. A null list clears the
        // content with a removal of every current item.
        differ.submitList(items);
    }

    @Override
    public T get(int index) {
        // Throws IndexOutOfBoundsException when index is not below size().
        return differ.getCurrentList().get(index);
    }

    @Override
    public int size() {
        return differ.getCurrentList().size();
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    /**
     * Raw types let this list be passed as sender to callbacks whose wildcard type would not
     * accept it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void notifyCallbacks(Notifier notifier) {
        for (OnListChangedCallback callback : callbacks) {
            notifier.notify(callback, this);
        }
    }

    /**
     * Tells one callback about a change.
     */
    @SuppressWarnings("rawtypes")
    private interface Notifier {
        void notify(OnListChangedCallback callback, ObservableList list);
    }

    /**
     * Turns the differ's updates into list-changed callbacks.
     */
    static class ObservableListUpdateCallback<T> implements ListUpdateCallback {
        private final AsyncDiffObservableList<T> list;

        ObservableListUpdateCallback(AsyncDiffObservableList<T> list) {
            this.list = list;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onInserted(int position, int count) {
            list.notifyCallbacks((callback, sender) -> callback.onItemRangeInserted(sender, position, count));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onRemoved(int position, int count) {
            list.notifyCallbacks((callback, sender) -> callback.onItemRangeRemoved(sender, position, count));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // ListUpdateCallback reports moves one item at a time, so the range count is always 1.
            list.notifyCallbacks((callback, sender) -> callback.onItemRangeMoved(sender, fromPosition, toPosition, 1));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onChanged(int position, int count, @Nullable Object payload) {
            // The payload is dropped because the list-changed callback has no parameter for it.
            list.notifyCallbacks((callback, sender) -> callback.onItemRangeChanged(sender, position, count));
        }
    }
}
