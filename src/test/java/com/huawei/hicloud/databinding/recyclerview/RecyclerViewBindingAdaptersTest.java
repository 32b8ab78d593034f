/*
 * Checks that binding an item spacing twice on the same RecyclerView gives the same gap as binding
 * it once. It lays out two fixed-size rows and measures the space between them.
 */
package com.huawei.hicloud.databinding.recyclerview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The item spacing a layout binds on a list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewBindingAdaptersTest {
    @Test
    public void reboundSpacingKeepsItsSize() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Two items with 100x50 views give rows whose positions depend only on the decoration.
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        RecyclerViewBindingAdapters.setItemDecoration(view, 8f);
        // The repeated call binds the same value again, and the assertion requires the gap to stay
        // at 8.
        RecyclerViewBindingAdapters.setItemDecoration(view, 8f);
        // Exact 100x500 specs and a layout at the origin give room for both 50 px rows, so
        // getChildAt(0) and getChildAt(1) exist.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 500);

        // The second row's top minus the first row's bottom is the space the decoration adds
        // between them.
        assertEquals(8, view.getChildAt(1).getTop() - view.getChildAt(0).getBottom());
    }
}
