/*
 * Checks that the binding adapter still forwards list changes after its RecyclerView detaches and
 * reattaches it. Items is a minimal ObservableList that fires onItemRangeInserted on each add. The
 * test counts the inserts that reach the adapter's observers.
 */
package com.huawei.hicloud.databinding.recyclerview;

import static org.junit.Assert.assertEquals;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list bound to the adapter refreshes the rows shown by its RecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingRecyclerViewAdapterTest {
    /** An observable list that reports each add. */
    private static class Items extends ArrayList<String> implements ObservableList<String> {
        private final List<OnListChangedCallback> callbacks = new ArrayList<>();

        @Override
        public boolean add(String item) {
            super.add(item);
            // A copy of the callbacks is iterated, so a callback that registers or unregisters
            // during notification cannot cause a ConcurrentModificationException.
            for (OnListChangedCallback callback : new ArrayList<>(callbacks)) {
                // Each add appends one element, so the range starts at the new last index and has
                // a count of 1.
                callback.onItemRangeInserted(this, size() - 1, 1);
            }
            return true;
        }

        @Override
        public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<String>> callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<String>> callback) {
            callbacks.remove(callback);
        }
    }

    @Test
    public void listChangeAfterAdapterIsSetAgainReachesTheRows() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        BindingRecyclerViewAdapter<String> adapter = new BindingRecyclerViewAdapter<>(null, null, null);
        Items items = new Items();
        adapter.setItems(items);
        // Setting, clearing and setting the adapter again takes it through a detach and a
        // reattach. The assertion requires the list callback to be live afterwards.
        view.setAdapter(adapter);
        view.setAdapter(null);
        view.setAdapter(adapter);
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });

        items.add("news");

        // Exactly one insert must arrive. Zero means the callback was lost on detach, and two
        // means it was registered twice.
        assertEquals(1, inserted[0]);
    }
}
