/*
 * Adapts an AsyncPagedListDiffer into an ObservableList for data binding. update hands a paged
 * list to the differ, and the differ reports ranged changes through the inner UpdateCallback.
 * UpdateCallback forwards each range to every registered OnListChangedCallback, with this list as
 * sender. get and size read the differ's item and count, so they follow whichever paged list it
 * currently holds.
 */
package com.huawei.hicloud.databinding.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A read-only observable list over a paged list, replaced with {@link #update(PagedList)}: the
 * differences are computed in the background and reported to the list's callbacks. Reading an item
 * asks the paged list to load around it.
 *
 * @param <T> type of the items
 */
class AsyncDiffPagedObservableList<T> extends AbstractList<T> implements ObservableList<T> {
    /**
     * Copy-on-write, so callbacks may register or unregister while a notification loop is running;
     * each loop iterates a snapshot.
     */
    private final List<OnListChangedCallback<? extends ObservableList<T>>> callbacks = new CopyOnWriteArrayList<>();

    private final AsyncPagedListDiffer<T> differ;

    AsyncDiffPagedObservableList(@NonNull DiffUtil.ItemCallback<T> itemCallback) {
        // UpdateCallback is an inner class and reads this instance's callbacks list; the field
        // initializer has already run when it is created here.
        differ = new AsyncPagedListDiffer<>(new UpdateCallback(), new AsyncDifferConfig.Builder<>(itemCallback).build());
    }

    /**
     * Replaces the content with the paged list.
     */
    void update(@Nullable PagedList<T> items) {
        // A null list clears the content. Pages loaded later into the submitted list also reach
        // UpdateCallback as ranged changes, not only the switch made here.
        differ.submitList(items);
    }

    @Override
    public T get(int index) {
        // May return null for a position the paged list holds as a placeholder.
        return differ.getItem(index);
    }

    @Override
    public int size() {
        // Counts placeholders as well as loaded items, and is 0 while no list is held.
        return differ.getItemCount();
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
     * Turns the differ's updates into list-changed callbacks.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private class UpdateCallback implements ListUpdateCallback {
        @Override
        public void onInserted(int position, int count) {
            for (OnListChangedCallback callback : callbacks) {
                callback.onItemRangeInserted(AsyncDiffPagedObservableList.this, position, count);
            }
        }

        @Override
        public void onRemoved(int position, int count) {
            for (OnListChangedCallback callback : callbacks) {
                callback.onItemRangeRemoved(AsyncDiffPagedObservableList.this, position, count);
            }
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            for (OnListChangedCallback callback : callbacks) {
                // Moves arrive one item at a time, so the count is always 1.
                callback.onItemRangeMoved(AsyncDiffPagedObservableList.this, fromPosition, toPosition, 1);
            }
        }

        @Override
        public void onChanged(int position, int count, @Nullable Object payload) {
            for (OnListChangedCallback callback : callbacks) {
                // The payload is dropped because the list-changed callback has no parameter for
                // it.
                callback.onItemRangeChanged(AsyncDiffPagedObservableList.this, position, count);
            }
        }
    }
}
