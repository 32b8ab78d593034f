/*
 * Builds a minimal anonymous NewsRecyclerViewAdapter over strings and loads three rows with
 * changeData. It then registers an observer and appends two items with addItem. The observer turns
 * each insert or change notification into a text event. The test expects the append to produce
 * exactly one insert event that starts after the existing rows, and no change event.
 */
package com.huawei.feedskit.feedlist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed list appends the next page to the rows it already shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsRecyclerViewAdapterTest {
    @Test
    public void appendedItemsAreReportedAsInsertedRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The anonymous subclass supplies only the two abstract RecyclerView methods. The adapter
        // is never attached to a RecyclerView here, so no holder is created or bound.
        NewsRecyclerViewAdapter<String, NewsRecyclerViewViewHolder<String>> adapter =
            new NewsRecyclerViewAdapter<String, NewsRecyclerViewViewHolder<String>>(context) {
                @NonNull
                @Override
                public NewsRecyclerViewViewHolder<String> onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void onBindViewHolder(@NonNull NewsRecyclerViewViewHolder<String> holder, int position) {
                }
            };
        // An ArrayList is passed instead of the unmodifiable List.of result, so the adapter is
        // given a list that can grow.
        adapter.changeData(new ArrayList<>(List.of("a", "b", "c")));
        List<String> events = new ArrayList<>();
        // The observer is registered after changeData, so the notification for the first three
        // rows is not in events.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                events.add("changed " + positionStart + "+" + itemCount);
            }
        });

        adapter.addItem(List.of("d", "e"));
        // With three rows already present, the two new items are expected at index 3 with a count
        // of 2, as one single event.
        assertEquals(List.of("inserted 3+2"), events);
    }
}
